/*
 * Checks the file-backed store through DataModule's file protocol: create and update write a file,
 * and a fresh open reads it back for checking. created saves one user with an email and one
 * avatar, and opened reads a file into a new module. list turns an Enumeration into a List and is
 * also used by JDBCModuleTest.
 */
package mellatix.tango.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

public class FileModuleTest {

	static List list(Enumeration e) {
		return Collections.list(e);
	}

	private DataModule created(String location) throws Exception {
		DataModule data = new DataModule();
		data.create("file", location, null, null);
		data.addObject("user", "A001A001!");
		// The key is set as Email on purpose; later it is read as EMAIL and email and listed as
		// email.
		data.setValue("user", "A001A001!", "Email", "a@example.org");
		data.addObject("avatar", "Bob");
		data.update();
		return data;
	}

	private DataModule opened(String location) throws Exception {
		DataModule data = new DataModule();
		data.open("file", location, null, null);
		return data;
	}

	@Test
	public void createdFileReadsBack() throws Exception {
		created("round.txt");
		DataModule data = opened("round.txt");
		// Keys match regardless of case. A key that was never set gives null, and types and keys
		// come back in the order they were added, with name first.
		assertEquals("a@example.org", data.getValue("user", "A001A001!", "EMAIL"));
		assertEquals("Bob", data.getValue("avatar", "Bob", "name"));
		assertNull(data.getValue("avatar", "Bob", "email"));
		assertEquals(List.of("A001A001!"), list(data.getObjects("user")));
		assertEquals(List.of("user", "avatar"), list(data.getTypes()));
		assertEquals(List.of("name", "email"), list(data.getObjectKeys("user", "A001A001!")));
		assertNull(data.getObjectKeys("user", "nobody"));

		// reading and writing again leaves the text as it was
		byte[] written = Files.readAllBytes(new File("round.txt").toPath());
		opened("round.txt").update();
		assertArrayEquals(written, Files.readAllBytes(new File("round.txt").toPath()));
	}

	@Test
	public void setValueReplacesAndRemoveDeletes() throws Exception {
		DataModule data = created("remove.txt");
		// No object of that name exists, so this set is dropped; the null name after reopening
		// shows no object was made.
		data.setValue("user", "A001A001!", "email", "b@example.org");
		data.setValue("user", "nobody", "email", "c@example.org");
		data.removeKey("user", "A001A001!", "EMAIL");
		data.update();
		data = opened("remove.txt");
		assertNull(data.getValue("user", "A001A001!", "email"));
		assertEquals(List.of("name"), list(data.getObjectKeys("user", "A001A001!")));
		assertNull(data.getValue("user", "nobody", "name"));
		// Removing the last object of a type also drops the type from getTypes.
		data.removeObject("avatar", "Bob");
		assertEquals(List.of(), list(data.getObjects("avatar")));
		assertEquals(List.of("user"), list(data.getTypes()));
	}

	@Test
	public void addObjectReplacesObjectOfSameName() throws Exception {
		DataModule data = created("replace.txt");
		// Adding an existing name replaces the whole object: the old email is gone and the name is
		// listed once.
		data.addObject("user", "A001A001!");
		assertNull(data.getValue("user", "A001A001!", "email"));
		assertEquals(List.of("A001A001!"), list(data.getObjects("user")));
	}

	@Test
	public void updateToLocationLeavesOpenedFile() throws Exception {
		DataModule data = created("first.txt");
		data.setValue("user", "A001A001!", "email", "copy@example.org");
		// The copy gets the unsaved change, while first.txt keeps what the last update wrote.
		data.update("copy.txt");
		assertEquals("a@example.org", opened("first.txt").getValue("user", "A001A001!", "email"));
		assertEquals("copy@example.org", opened("copy.txt").getValue("user", "A001A001!", "email"));
	}

	@Test(expected = FileNotFoundException.class)
	public void openMissingFileThrows() throws Exception {
		opened("missing.txt");
	}

	@Test
	public void updateFailuresReachTheCaller() throws Exception {
		DataModule data = new DataModule();
		// create writes nothing, so the missing folder shows only when update throws.
		data.create("file", "nofolder/new.txt", null, null);
		assertThrows(FileNotFoundException.class, () -> data.update());
		assertThrows(FileNotFoundException.class, () -> data.update("nofolder/copy.txt"));
		// a full disk
		assertThrows(IOException.class, () -> data.update("/dev/full"));
		assertThrows(IOException.class, () -> created("/dev/full"));
	}

	@Test
	public void latin1TextReadsBack() throws Exception {
		DataModule data = created("latin1.txt");
		// These characters lie outside ASCII but inside ISO-8859-1; both files must keep them.
		data.setValue("user", "A001A001!", "city", "Zo\u00eb caf\u00e9");
		data.update();
		data.update("latin1copy.txt");
		assertEquals("Zo\u00eb caf\u00e9", opened("latin1.txt").getValue("user", "A001A001!", "city"));
		assertEquals("Zo\u00eb caf\u00e9", opened("latin1copy.txt").getValue("user", "A001A001!", "city"));
	}

	@Test(expected = ProtocolNotSupportedException.class)
	public void unknownProtocolThrows() throws Exception {
		new DataModule().create("ftp", "new.txt", null, null);
	}

	@Test
	public void callBeforeOpenGivesNull() throws Exception {
		// A module that was never opened answers null, and setValue and update do not throw.
		DataModule data = new DataModule();
		assertNull(data.getValue("user", "A001A001!", "email"));
		data.setValue("user", "A001A001!", "email", "a@example.org");
		data.update();
	}
}
