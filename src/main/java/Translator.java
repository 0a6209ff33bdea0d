/*
 * Builds codeword files in the naming and format that markCodeWord and releaseCodeWord read: each
 * nonempty line of cut33a.txt becomes a codeword entry with marked set to no. A new file is
 * started whenever a line's first byte differs from the previous line's; it is named codeu plus
 * that character if it is uppercase, and codel plus it otherwise.
 */
import java.io.BufferedReader;
import java.io.FileReader;

import mellatix.tango.config.DataModule;

public class Translator
{
    public static void main(String[] args)
    {
	// Starts at the code of A, matching codeuA.txt, which is created before any line is read.
	int letter = 65;
	int firstLetter;
	int counter = 0;
	try{
	    BufferedReader codewords = new BufferedReader(new FileReader("cut33a.txt"));
	    DataModule codeFile = new DataModule();
	    codeFile.create("file", "codeuA.txt", null, null);
	    String line;
	    do {
		line = codewords.readLine();
		if ((line != null) && (line.length() > 0))
		    {
			firstLetter = line.getBytes()[0];
			if (letter == firstLetter)
			    counter++;
			else
			    {
				// first letter changed: close the current file and start a new one
				codeFile.update();
				codeFile = new DataModule();
				if (Character.isUpperCase((char) firstLetter))
				    codeFile.create("file", "codeu" + (char) firstLetter + ".txt", null, null);
				else
				    codeFile.create("file", "codel" + (char) firstLetter + ".txt", null, null);
				System.out.println(line);
				System.out.println("letter " + ((char) letter) + " count " + counter);
				letter = firstLetter;
				counter = 1;
			    }
			codeFile.addObject("codeword", line);
			codeFile.setValue("codeword", line, "marked", "no");
		    }
	    }while(line != null);
	    codeFile.update();
	    codewords.close();
	}catch(Exception e){
	    e.printStackTrace();
	}
    }
}
