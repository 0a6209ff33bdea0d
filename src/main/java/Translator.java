import java.io.BufferedReader;
import java.io.FileReader;

import mellatix.tango.config.DataModule;

public class Translator
{
    public static void main(String[] args)
    {
	int letter = 65;
	int tmp;
	int counter = 0;
	try{
	    BufferedReader codewords = new BufferedReader(new FileReader("cut33a.txt"));
	    DataModule iMan = new DataModule();
	    iMan.create("file", "codeuA.txt", null, null);
	    String line;
	    do {
		line = codewords.readLine();
		if ((line != null) && (line.length() > 0))
		    {
			tmp = (int) line.getBytes()[0];
			if (letter == tmp)
			    counter++;
			else
			    {
				// first letter changed: close the current file and start a new one
				iMan.update();
				iMan = new DataModule();
				if (Character.isUpperCase((char) tmp))
				    iMan.create("file", "codeu" + (char) tmp + ".txt", null, null);
				else
				    iMan.create("file", "codel" + (char) tmp + ".txt", null, null);
				System.out.println(line);
				System.out.println("letter " + ((char) letter) + " count " + counter);
				letter = tmp;
				counter = 1;
			    }
			iMan.addObject("codeword", line);
			iMan.setValue("codeword", line, "marked", "no");
		    }
	    }while(line != null);
	    iMan.update();
	    codewords.close();
	}catch(Exception e){
	    e.printStackTrace();
	}
    }
}
