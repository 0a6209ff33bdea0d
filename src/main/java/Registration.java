/**
  The Registration interface provides the developer with access, through an RMI 
  server, to the avatar and password registration information.
  */
    
public interface Registration extends java.rmi.Remote
{
	/**
	  Returns a unique userID (UID) for a specific user.

	  @return The unique ID as String.
	  @exception java.rmi.RemoteException
	  */
	String getUID() throws java.rmi.RemoteException;

	/**
	   Returns the data from userbase associated to a particular ID and key.

 	  @param UID The unique ID.
 	  @param key The key whose value is to be retrieved.
	  @return The value of the data in the user database as String.
	  @exception java.rmi.RemoteException
	  */
	String getData(String UID, String key) throws java.rmi.RemoteException;

	/**
	   Sets the data in the userbase associated to a particular ID and key.

	   @param UID The unique ID.
	   @param key The key whose value is to be set.
	   @param value The data value to be set.
	   @return status in int: <code>SUCCESS</code>; <code>FAILURE_NO_ACCESS</code>; <code>FAILURE_MODIFICATION_ERROR</code>; <code>FAILURE_NULL_PARAMETERS</code>.
	   @exception java.rmi.RemoteException
	   */
	int setData(String UID, String key, String value) throws java.rmi.RemoteException;

	/**
	   Gets an avatar name and mark it reserved in the database.

	   @param baseName The basic name from which the generate new name to be used as avatar is based.
	   @return the avatar name provided. Returns null if the operation failed
	   @exception java.rmi.RemoteException
	   */
	String getAvatarName(String baseName) throws java.rmi.RemoteException;

	/**
	   Marks a codeword participates in a registration.

	   @param codeWord The codeword to be tuned reserved.
	   @return status in int: <code>SUCCESS</code>; <code>FAILURE_NOCODEWORD</code>; <code>FAILURE_MARKED</code>; <code>FAILURE_NO_ACCESS</code>; <code>FAILURE_MODIFICATION_ERROR</code>; <code>FAILURE_NULL_PARAMETERS</code>.
	   @exception java.rmi.RemoteException
	   */
	int markCodeWord(String codeWord) throws java.rmi.RemoteException;

	/**
	  Marks an avatar name free in the database.

	  @param avatarName the name to be freed.
	  @return status in int: <code>SUCCESS</code>; <code>FAILURE_NO_ACCESS</code>; <code>FAILURE_MODIFICATION_ERROR</code>; <code>FAILURE_NULL_PARAMETERS</code>.
	  @exception java.rmi.RemoteException
	  */
	int releaseAvatarName(String avatarName)  throws java.rmi.RemoteException;

	/**
	   Marks a codeword free.

	   @param codeWord: the codeword to be freed.
	   @return status in int: <code>SUCCESS</code>; <code>FAILURE_NOCODEWORD</code>; <code>FAILURE_MARKED</code>; <code>FAILURE_NO_ACCESS</code>; <code>FAILURE_MODIFICATION_ERROR</code>; <code>FAILURE_NULL_PARAMETERS</code>.
	   @exception java.rmi.RemoteException
	   */
	int releaseCodeWord(String codeWord)  throws java.rmi.RemoteException;

    static final int SUCCESS = 0;
    static final int FAILURE_NOCODEWORD = 1;
    static final int FAILURE_MARKED = 2;
    static final int FAILURE_NO_ACCESS = 3;
    static final int FAILURE_MODIFICATION_ERROR = 4;
    static final int FAILURE_NULL_PARAMETERS = 5;
}
