package mellatix.tango.config;

import java.util.Enumeration;

/**
 * The DataAccess interface is used by the DataModule class.
 */

public interface DataAccess {
/**
 * Adds an object of the specified type and name to the data source.
 * @param type the object type.
 * @param name the name of the object that is to be inserted.
 */
    public void addObject(String type, String name) throws Exception;  

/**
 * Closes the source of the opened data.
 */  
    
    public void close();
 
/**
 * Creates a new data source.
 * @param protocol the protocol of the source of the data.
 * @param location the location of data.
 * @param id the name of the source of the data (i.e. for protocols, 
 * such as http, this could be understood as a user name).
 * @param pwd the password of the source of data ("id").
 */  
    
    public void create(String protocol, String location, 
		       String id, String pwd) throws Exception;

/**
 * Returns an Enumeration of keys of a specified object in the datasource.
 * @param type the type of the object.
 * @param name the name of the object.
 * @return an Enumeration object.
 */
    
    public Enumeration getObjectKeys(String type, String name);
    

/**
 * Returns an Enumeration of the names of the objects of a specified type.
 * @param type the type of the objects.
 * @return an Enumeration object.
 */
    
    public Enumeration getObjects(String type);

/**
 * Returns an Enumeration of the object types in the data source.
 * @return a list of object types.
 */
    public Enumeration getTypes();
    
/**
 * Returns the value of the object that is identified by type, name, and key.
 * @param type the type of the object.
 * @param name the name of the object.
 * @param key the name of the key.
 * @return the value as a String object.
 */
    public String getValue(String type, String name, String key);
    

/**
 * Opens an already existing data source.
 * @param protocol the protocol of the source of the data.
 * @param location the location of the data.
 * @param id the name of the current user of data.
 * @param pwd the password of the current user of data.
 */  
    public void open(String protocol, String location, 
		     String id, String pwd) throws Exception;	

/**
 * Removes a specified key from a specified object.
 * @param type the object type.
 * @param name the name of the object.
 * @param key the key that is to be deleted.
 */
    public void removeKey(String type, String name, String key) throws Exception;

/**
 * Removes a specified object (including all of its keys and values) 
 * from the data source.
 * @param type the type of the object that is to be removed.
 * @param name the name of the object that is to be removed.
 */
    
    public void removeObject(String type, String name) throws Exception;


/**
 * Sets the value of the object that is identified by type, name, and key.
 * @param type the type of the object.
 * @param name the name of the object.
 * @param key the key of the object.
 * @param value the value of the object.
 */
    
    public void setValue(String type, String name, 
			 String key, String value) throws Exception;
    
    
/**
 * Writes all changes in data to the persistent storage.
 */

    public void update() throws Exception;
   
/**
 * Writes all changes in data to a specified location in persistent storage.
 * @param location the location of the persistent storage that the data is to be
 * written to.
 */

    public void update(String location) throws Exception;
}
