/*
 * Serves the Registration remote calls, with all state kept in text files accessed through
 * DataModule: avatar names in data/avatars.txt, user attributes in data/users.txt, the UID
 * counters in data/id.txt, and codewords in per-first-letter files under data/, named as
 * Translator names them. Each method opens a fresh DataModule, reads or changes entries and calls
 * update to persist them, so nothing is kept between calls. Every remote method is synchronized,
 * so calls on the instance bound by main run one at a time.
 */
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;

import mellatix.tango.config.DataModule;

public class RegistrationImpl extends UnicastRemoteObject implements Registration {

    public RegistrationImpl() throws RemoteException {
	super();
    }

    /**
     * Reserves and returns a free avatar name based on baseName, or null when the file cannot be
     * opened, baseName is null or saving fails. A free base name is used as it is; otherwise the
     * suffixes 1, 2, ... are tried in turn, so with bob and bob1 taken the loop tries bob1, then
     * bob2, and reserves bob2.
     */
    public synchronized String getAvatarName(String baseName)
    {
	String name;
	int counter = 0;
	String current;
	DataModule data = new DataModule();
	try{
	    data.open("file", "data/avatars.txt", null, null);
	}catch(Exception e){
	    e.printStackTrace(System.out);
	    return null;
	}
	if (baseName == null)
	    return null;
	name = data.getValue("avatar", baseName, "name");
	try{
	    if (name == null)
		{
		    data.addObject("avatar", baseName);
		    name = baseName;
		}
	    else {
		// append an increasing number until the name is not taken
		do {
		    counter++;
		    name = baseName + counter;
		    current = data.getValue("avatar", name, "name");
		} while (current != null);
		data.addObject("avatar", name);
	    }
	    data.update();
	    System.out.println(new Date() + ":GNPRegistrationServer:getAvatarName:" + name + " reserved");
	}catch(Exception e){
	    e.printStackTrace(System.out);
	    name = null;
	}
	return name;
    }


    /**
     * Read-only lookup of key in user record UID; it returns null for an unopenable file, a null
     * argument or an absent value.
     */
    public synchronized String getData(String UID, String key)
    {
	String value;
	DataModule data = new DataModule();
	try{
	    data.open("file", "data/users.txt", null, null);
	}catch(Exception e){
	    e.printStackTrace(System.out);
	    return null;
	}
	if ((UID == null) || (key == null))
	    return null;
	value = data.getValue("user", UID, key);
	System.out.println(new Date() + ":GNPRegistrationServer:getData:UID=" + UID + ":key=" + key + ":value=" + value + " accessed");
	return value;
    }


    /**
     * Advances the two counters in data/id.txt, saves them, then formats the new values as the
     * UID. It returns null if the file cannot be opened, a counter is missing or not numeric, or
     * saving fails.
     */
    public synchronized String getUID()
    {
	DataModule data = new DataModule();
	try{
	    data.open("file", "data/id.txt", null, null);
	}catch(Exception e){
	    e.printStackTrace(System.out);
	    return null;
	}
	String majorid;
	String minorid;
	String stringMajor;
	String stringMinor;
	int major;
	int minor;
	
	String current;
	String UID;
	current = data.getValue("ID", "ID", "name");
	try{	
	    // A record whose name value is null is started again at 1 and 1, which gives A001A001!.
	    if (current == null){
		data.addObject("ID", "ID");
		data.setValue("ID", "ID", "MAJORID", "1");
		data.setValue("ID", "ID", "MINORID", "1");
		major = 1;
		minor = 1;
	    }
	    else{
		majorid = data.getValue("ID", "ID", "MAJORID");
		minorid = data.getValue("ID", "ID", "MINORID");
		if ((minorid == null) || (majorid == null))
		    return null;
		major = Integer.parseInt(majorid);
		minor = Integer.parseInt(minorid);
		// minor runs from 1 to 999 and then carries: stored values 4 and 999 give minor 1000,
		// which is reset to 1 with major 5, issued as A005A001!.
		minor++;
		if (minor > 999){
		    minor = 1;
		    major++;
		}
		data.setValue("ID", "ID", "MAJORID", String.valueOf(major));
		data.setValue("ID", "ID", "MINORID", String.valueOf(minor));
	    }
	    data.update();
	    // zero-pad both counters to three digits
	    stringMajor = "000" + major;
	    stringMinor = "000" + minor;
	    // major and minor now hold string lengths; taking the last three characters turns 0007
	    // into 007 and keeps only the last three digits of larger values.
	    major = stringMajor.length();
	    stringMajor = stringMajor.substring(major - 3, major);
	    minor = stringMinor.length();
	    stringMinor = stringMinor.substring(minor - 3, minor);
	    UID = "A" + stringMajor + "A" + stringMinor + "!" ;
	    System.out.println(new Date() + ":GNPRegistrationServer:getUID:UID=" + UID + " created");
	}catch(Exception e){
	    e.printStackTrace(System.out);
	    UID = null;
	}
	return UID;
    }

    /**
     * Installs an RMISecurityManager if none is set, then binds one instance as
     * GNPRegistrationServer on port 2001 of the host given by the registry.host system property;
     * failures are only printed.
     */
    public static void main(String args[]) {

	// Create the necessary security manager
	if (System.getSecurityManager() == null)
	    {
		System.setSecurityManager(new RMISecurityManager());
	    }
	try {
	    RegistrationImpl obj = new RegistrationImpl();
	    Naming.rebind("//" + System.getProperty("registry.host", "registry.example") + ":2001/GNPRegistrationServer", obj);
	    System.out.println(new Date() + ":GNPRegistrationServer:main:server bound in registry");
	} catch (Exception e) {
	    e.printStackTrace(System.out);
	}
    }
/**
  Marks a codeword participates in a registration.

  @param codeWord The codeword to be tuned reserved.
  @return status in int: <code>SUCCESS</code>; <code>FAILURE_NOCODEWORD</code>; <code>FAILURE_MARKED</code>; <code>FAILURE_NO_ACCESS</code>; <code>FAILURE_MODIFICATION_ERROR</code>; <code>FAILURE_NULL_PARAMETERS</code>.
  */
    public synchronized int markCodeWord(String codeWord)
    {
	int status;
	DataModule codeFile;
	String current;
	byte[] buffer;
	int firstLetter;

	codeFile = new DataModule();
	if (codeWord == null)
	    return FAILURE_NULL_PARAMETERS;
	if (codeWord.length() == 0)
	    return FAILURE_NOCODEWORD;
	try {
	    buffer = codeWord.getBytes();
	    // The first byte, in the platform default encoding, picks the file: uppercase X opens
	    // data/codeuX.txt, lowercase x opens data/codelx.txt, anything else gives
	    // FAILURE_NOCODEWORD, and a failed open gives FAILURE_NO_ACCESS.
	    firstLetter = buffer[0];
	    if (Character.isLetter((char) firstLetter))
		{
		    if (Character.isUpperCase((char) firstLetter))
			codeFile.open("file", "data/codeu" + (char) firstLetter + ".txt", null, null);
		    else
			codeFile.open("file", "data/codel" + (char) firstLetter + ".txt", null, null);
		}
	    else
		return FAILURE_NOCODEWORD;
	}catch(Exception e)
	{
	    e.printStackTrace(System.out);
	    return FAILURE_NO_ACCESS;
	}
	// null means the codeword is absent and yes means it is already marked; any other value, such
	// as no, is set to yes, and a failing update turns the SUCCESS into
	// FAILURE_MODIFICATION_ERROR.
	current = codeFile.getValue("codeword", codeWord, "marked");
	if (current == null)
	    status = FAILURE_NOCODEWORD;
	else if (current.equals("yes"))
	    status = FAILURE_MARKED;
	else
	    try{
		codeFile.setValue("codeword", codeWord, "marked", "yes");
		status = SUCCESS;
		codeFile.update();
		System.out.println(new Date() + ":GNPRegistrationServer:markCodeWord:" + codeWord + " marked");
	    }catch(Exception e)
		{
		    e.printStackTrace(System.out);
		    status = FAILURE_MODIFICATION_ERROR;
		}
	return status;
    }

/**
  Marks an avatar name free in the database.

  @param avatarName the name to be freed.
  @return status in int: <code>SUCCESS</code>; <code>FAILURE_MODIFICATION_ERROR</code>; <code>FAILURE_NULL_PARAMETERS</code>.
  */
    public synchronized int releaseAvatarName(String avatarName)
    {
	int status;
	DataModule avatarFile;

	avatarFile = new DataModule();
	if (avatarName == null)
	    return FAILURE_NULL_PARAMETERS;
	// The name is removed without a prior lookup, so SUCCESS does not show that it was reserved;
	// any failure, opening included, gives FAILURE_MODIFICATION_ERROR.
	try{
	    avatarFile.open("file", "data/avatars.txt", null, null);
	    avatarFile.removeObject("avatar", avatarName);
	    status = SUCCESS;
	    avatarFile.update();
	    System.out.println(new Date() + ":GNPRegistrationServer:releaseAvatarName:" + avatarName + " reserved");
	}catch(Exception e){
	    e.printStackTrace(System.out);
	    status = FAILURE_MODIFICATION_ERROR;
	}
	return status;
    }


/**
   Marks a codeword free.

   @param codeWord: the codeword to be freed.
   @return status in int: <code>SUCCESS</code>; <code>FAILURE_NOCODEWORD</code>; <code>FAILURE_NULL_PARAMETERS</code>.
   */
    public synchronized int releaseCodeWord(String codeWord)
    {
	int status;
	DataModule codeFile;
	byte[] buffer;
	int firstLetter;

	codeFile = new DataModule();
	if (codeWord == null)
	    return FAILURE_NULL_PARAMETERS;
	// Picks the file as markCodeWord does but writes no without reading the current value. An
	// empty codeWord makes buffer[0] throw, and that, like any other exception here, gives
	// FAILURE_NOCODEWORD.
	try {
		buffer = codeWord.getBytes();
		firstLetter = buffer[0];
		if (Character.isLetter((char) firstLetter))
		    {
			if (Character.isUpperCase((char) firstLetter))
			    codeFile.open("file", "data/codeu" + (char) firstLetter + ".txt", null, null);
			else
			    codeFile.open("file", "data/codel" + (char) firstLetter + ".txt", null, null);
		    }
		else
		    return FAILURE_NOCODEWORD;
	    codeFile.setValue("codeword", codeWord, "marked", "no");
	    status = SUCCESS;
	    codeFile.update();
	    System.out.println(new Date() + ":GNPRegistrationServer:releaseCodeWord:" + codeWord + " released");
	}catch(Exception e){
	    e.printStackTrace(System.out);
	    status = FAILURE_NOCODEWORD;
	}
	return status;
    }


/**
  Sets the data in the userbase associated to a particular ID and key.

  @param UID The unique ID.
  @param key The key whose value is to be set.
  @param value The data value to be set.
  @return status in int: <code>SUCCESS</code>; <code>FAILURE_NO_ACCESS</code>; <code>FAILURE_MODIFICATION_ERROR</code>; <code>FAILURE_NULL_PARAMETERS</code>.
  */
    public synchronized int setData(String UID, String key, String value)
    {
	DataModule data = new DataModule();
	try{
	    data.open("file", "data/users.txt", null, null);
	}catch(Exception e){
	    e.printStackTrace(System.out);
	    return FAILURE_NO_ACCESS;
	}
	// The file is opened before the null check, so an unopenable file gives FAILURE_NO_ACCESS even
	// for null arguments.
	String current;
	int status;
	if ((UID == null) || (key == null) || (value == null))
	    return FAILURE_NULL_PARAMETERS;
	// A record without a name value is added first, so setData can create a user entry.
	current = data.getValue("user", UID, "name");
	try{
	    if (current == null)
		data.addObject("user", UID);
	    data.setValue("user", UID, key, value);
	    data.update();
	    status = SUCCESS;
	    System.out.println(new Date() + ":GNPRegistrationServer:setData:UID=" + UID + ":key=" + key + ":value=" + value + " set");
	}catch(Exception e){
	    e.printStackTrace(System.out);
	    current = null;
	    status = FAILURE_MODIFICATION_ERROR;
	}
	return status;
    }
}
