/*
 * Writes a small word list, runs Translator on it and opens each file it writes. Each test word
 * must be a codeword object marked no, in the file for its first letter, in input order.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import mellatix.tango.config.DataModule;

public class TranslatorTest {

	private static DataModule opened(String location) throws Exception {
		DataModule data = new DataModule();
		data.open("file", location, null, null);
		return data;
	}

	@Test
	public void writesOneFilePerFirstLetter() throws Exception {
		// Upper and lower first letters are mixed, so both file name forms are checked: codeu or
		// codel, then the letter itself.
		Files.writeString(new File("cut33a.txt").toPath(), "Apple\nAnt\nbanana\nbean\nCat\n");
		Translator.main(new String[0]);
		String[][] expected = { { "codeuA.txt", "Apple", "Ant" }, { "codelb.txt", "banana", "bean" },
				{ "codeuC.txt", "Cat" } };
		for (String[] file : expected) {
			DataModule data = opened(file[0]);
			List<String> words = List.of(file).subList(1, file.length);
			assertEquals(List.of("codeword"), Collections.list(data.getTypes()));
			assertEquals(words, Collections.list(data.getObjects("codeword")));
			for (String word : words) {
				assertEquals("no", data.getValue("codeword", word, "marked"));
			}
		}
	}
}
