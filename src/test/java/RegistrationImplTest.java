/*
 * Starts one registration server for the whole class and runs each test against that shared
 * object, so later calls see what earlier ones changed. The setup copies the data files, writes a
 * codeword file, binds the server and looks it up over RMI.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;

import org.junit.BeforeClass;
import org.junit.Test;

import mellatix.tango.config.DataModule;

/**
 * Starts the server as its users do, bound in a registry on port 2001, and calls it through the
 * stub that the registry hands out. It works on copies of the shipped data files under the test
 * working directory.
 */
public class RegistrationImplTest {

	private static Registration server;

	@BeforeClass
	public static void startServer() throws Exception {
		// REPLACE_EXISTING restores the shipped contents on every run, so ids and reserved names
		// start from the same point each time.
		new File("data").mkdirs();
		for (String name : new String[] { "id.txt", "users.txt", "avatars.txt" }) {
			Files.copy(new File(System.getProperty("basedir"), "data/" + name).toPath(),
					new File("data/" + name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The codeword file is written here, not copied: one codeword, marked no. Its name follows
		// the form TranslatorTest checks, code plus u plus the upper-case first letter.
		DataModule codewords = new DataModule();
		codewords.create("file", "data/codeuT.txt", null, null);
		codewords.addObject("codeword", "Tango");
		codewords.setValue("codeword", "Tango", "marked", "no");
		codewords.update();

		// The lookup below must use this same port; createRegistry fails when the port is already
		// taken.
		LocateRegistry.createRegistry(2001);
		System.setProperty("registry.host", "localhost");
		RegistrationImpl.main(new String[0]);
		server = (Registration) Naming.lookup("//localhost:2001/GNPRegistrationServer");
		// the pregenerated stub, not a dynamic proxy
		assertEquals(RegistrationImpl_Stub.class, server.getClass());
	}

	@Test
	public void getUIDCounts() throws Exception {
		assertEquals("A001A001!", server.getUID());
		assertEquals("A001A002!", server.getUID());
	}

	@Test
	public void setDataThenGetData() throws Exception {
		assertEquals(Registration.SUCCESS, server.setData("A009A009!", "email", "a@example.org"));
		assertEquals("a@example.org", server.getData("A009A009!", "email"));
	}

	@Test
	public void avatarNamesAreReservedAndReleased() throws Exception {
		// A reserved name asked for again comes back with 1 appended; releasing the plain name
		// frees it once more.
		assertEquals("Bob", server.getAvatarName("Bob"));
		assertEquals("Bob1", server.getAvatarName("Bob"));
		assertEquals(Registration.SUCCESS, server.releaseAvatarName("Bob"));
		assertEquals("Bob", server.getAvatarName("Bob"));
	}

	@Test
	public void codeWordsAreMarkedAndReleased() throws Exception {
		// Marking twice reports FAILURE_MARKED until release clears the mark; an unknown word and
		// null each get their own code.
		assertEquals(Registration.SUCCESS, server.markCodeWord("Tango"));
		assertEquals(Registration.FAILURE_MARKED, server.markCodeWord("Tango"));
		assertEquals(Registration.SUCCESS, server.releaseCodeWord("Tango"));
		assertEquals(Registration.SUCCESS, server.markCodeWord("Tango"));
		assertEquals(Registration.FAILURE_NOCODEWORD, server.markCodeWord("1Tango"));
		assertEquals(Registration.FAILURE_NULL_PARAMETERS, server.markCodeWord(null));
	}
}
