/*
 * Checks the database store through DataModule's jdbc protocol on H2 files under h2/ in the
 * working directory, as user sa with an empty password. create empties the table, open needs it to
 * exist, and only what update commits lasts past close, which the tests confirm by reopening.
 */
package mellatix.tango.config;

import static mellatix.tango.config.FileModuleTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import org.junit.Test;

public class JDBCModuleTest {

	private static String database(String name) {
		return "jdbc:h2:" + new File("h2/" + name).getAbsolutePath();
	}

	private static DataModule opened(String location) throws Exception {
		DataModule data = new DataModule();
		data.open("jdbc", location, "sa", "");
		return data;
	}

	@Test
	public void updatedDataReadsBackAndUnsavedChangesAreDropped() throws Exception {
		DataModule data = new DataModule();
		data.create("jdbc", database("main"), "sa", "");
		data.addObject("user", "A001A001!");
		data.setValue("user", "A001A001!", "Email", "a@example.org");
		// No such object, so this set is dropped and nobody never appears.
		data.setValue("user", "nobody", "email", "b@example.org");
		data.addObject("avatar", "Bob");
		data.update();
		data.close();

		data = opened(database("main"));
		assertEquals("a@example.org", data.getValue("user", "A001A001!", "EMAIL"));
		assertEquals("Bob", data.getValue("avatar", "Bob", "name"));
		assertEquals(List.of("A001A001!"), list(data.getObjects("user")));
		// Rows come back in no fixed order, so the lists are sorted before comparing.
		assertEquals(List.of("avatar", "user"), list(data.getTypes()).stream().sorted().toList());
		assertEquals(List.of("email", "name"), list(data.getObjectKeys("user", "A001A001!")).stream().sorted().toList());
		assertNull(data.getObjectKeys("user", "nobody"));

		data.setValue("user", "A001A001!", "email", "c@example.org");
		// The copy reads through this connection, which sees its own uncommitted change, so it
		// gets the new email.
		data.update(database("copy"));
		// None of this is committed; close rolls it back along with the email change.
		data.addObject("user", "A001A001!");
		data.removeObject("avatar", "Bob");
		data.close();

		data = opened(database("main"));
		assertEquals("a@example.org", data.getValue("user", "A001A001!", "email"));
		assertEquals("Bob", data.getValue("avatar", "Bob", "name"));
		data.close();
		assertEquals("c@example.org", opened(database("copy")).getValue("user", "A001A001!", "email"));
	}

	@Test
	public void setValueReplacesAndRemoveKeyDeletes() throws Exception {
		DataModule data = new DataModule();
		data.create("jdbc", database("keys"), "sa", "");
		data.addObject("user", "A001A001!");
		data.setValue("user", "A001A001!", "email", "a@example.org");
		// Both keys lower-case to email, so the second set replaces the value instead of adding a
		// row.
		data.setValue("user", "A001A001!", "EMAIL", "b@example.org");
		assertEquals("b@example.org", data.getValue("user", "A001A001!", "email"));
		data.removeKey("user", "A001A001!", "Email");
		assertNull(data.getValue("user", "A001A001!", "email"));
		// No driver accepts this URL, so update gets and passes on SQLException.
		assertThrows(SQLException.class, () -> data.update("jdbc:nosuchdriver:copy"));
		data.close();
	}

	@Test(expected = SQLException.class)
	public void openWithoutTableThrows() throws Exception {
		opened(database("empty"));
	}
}
