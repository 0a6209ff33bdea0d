package mellatix.tango.config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps the data in one table of a database reached by a JDBC URL, one row a key: object type,
 * object name, key and value. As in FileModule, an object's name is also its key "name", keys
 * match regardless of case and come back in lower case, and changes reach the database only
 * through update. id and pwd are the database user and password; the database's JDBC driver must
 * be on the classpath.
 */
public class JDBCModule implements DataAccess {

	private static final String TABLE = "TANGO_DATA";

	private Connection connection;
	private String id;
	private String pwd;

	public JDBCModule() {

	}

	public void addObject(String type, String name) throws Exception {
		// an existing object with the same type and name is replaced
		removeObject(type, name);
		insert(connection, type, name, "name", name);
	}

	/**
	 * Closes the connection; what update has not committed is dropped.
	 */
	public void close() {
		try {
			connection.rollback();
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Connects and starts an empty table, creating it when it is missing. The table keeps what it
	 * held until update.
	 */
	public void create(String protocol, String location, String id, String pwd) throws Exception {
		this.id = id;
		this.pwd = pwd;
		connection = connect(location);
		empty(connection);
	}

	public Enumeration getObjectKeys(String type, String name) {
		Vector result = select("SELECT OBJ_KEY FROM " + TABLE + " WHERE OBJ_TYPE = ? AND OBJ_NAME = ?",
				type, name);
		// Null when there is no such object, as in FileModule.
		return result.isEmpty() ? null : result.elements();
	}

	public Enumeration getObjects(String type) {
		return select("SELECT DISTINCT OBJ_NAME FROM " + TABLE + " WHERE OBJ_TYPE = ?", type)
				.elements();
	}

	public Enumeration getTypes() {
		return select("SELECT DISTINCT OBJ_TYPE FROM " + TABLE).elements();
	}

	public String getValue(String type, String name, String key) {
		Vector result = select("SELECT OBJ_VALUE FROM " + TABLE
				+ " WHERE OBJ_TYPE = ? AND OBJ_NAME = ? AND OBJ_KEY = ?", type, name, key.toLowerCase());
		return result.isEmpty() ? null : (String) result.firstElement();
	}

	/**
	 * Connects to a database that already holds the table; a missing table throws.
	 */
	public void open(String protocol, String location, String id, String pwd) throws Exception {
		this.id = id;
		this.pwd = pwd;
		connection = connect(location);
		try (Statement check = connection.createStatement()) {
			check.executeQuery("SELECT OBJ_TYPE FROM " + TABLE + " WHERE 1 = 0").close();
		} catch (SQLException e) {
			connection.close();
			throw e;
		}
	}

	public void removeKey(String type, String name, String key) throws Exception {
		execute(connection, "DELETE FROM " + TABLE + " WHERE OBJ_TYPE = ? AND OBJ_NAME = ? AND OBJ_KEY = ?",
				type, name, key.toLowerCase());
	}

	public void removeObject(String type, String name) throws Exception {
		execute(connection, "DELETE FROM " + TABLE + " WHERE OBJ_TYPE = ? AND OBJ_NAME = ?", type, name);
	}

	/**
	 * Replaces the value of a key, or adds the key; nothing changes when there is no such object.
	 */
	public void setValue(String type, String name, String key, String value) throws Exception {
		if (getValue(type, name, "name") == null) {
			return;
		}
		if (execute(connection, "UPDATE " + TABLE + " SET OBJ_VALUE = ?"
				+ " WHERE OBJ_TYPE = ? AND OBJ_NAME = ? AND OBJ_KEY = ?",
				value, type, name, key.toLowerCase()) == 0) {
			insert(connection, type, name, key, value);
		}
	}

	public void update() throws SQLException {
		try {
			connection.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Writes the whole data set into the table at another JDBC URL, with the same user and
	 * password, replacing what it held.
	 */
	public void update(String location) throws SQLException {
		try (Connection target = connect(location);
				Statement rows = connection.createStatement();
				ResultSet rs = rows.executeQuery("SELECT OBJ_TYPE, OBJ_NAME, OBJ_KEY, OBJ_VALUE FROM " + TABLE)) {
			empty(target);
			while (rs.next()) {
				insert(target, rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4));
			}
			target.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
	}

	private Connection connect(String location) throws SQLException {
		Connection result = DriverManager.getConnection(location, id, pwd);
		result.setAutoCommit(false);
		return result;
	}

	private static void empty(Connection target) throws SQLException {
		try (Statement statement = target.createStatement()) {
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + TABLE + " (OBJ_TYPE VARCHAR(255),"
					+ " OBJ_NAME VARCHAR(255), OBJ_KEY VARCHAR(255), OBJ_VALUE VARCHAR(4000))");
			statement.executeUpdate("DELETE FROM " + TABLE);
		}
	}

	private static void insert(Connection target, String type, String name, String key, String value)
			throws SQLException {
		execute(target, "INSERT INTO " + TABLE + " (OBJ_TYPE, OBJ_NAME, OBJ_KEY, OBJ_VALUE) VALUES (?, ?, ?, ?)",
				type, name, key.toLowerCase(), value);
	}

	private static PreparedStatement prepare(Connection target, String sql, String... values)
			throws SQLException {
		PreparedStatement statement = target.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			statement.setString(i + 1, values[i]);
		}
		return statement;
	}

	private static int execute(Connection target, String sql, String... values) throws SQLException {
		try (PreparedStatement statement = prepare(target, sql, values)) {
			return statement.executeUpdate();
		}
	}

	/**
	 * Returns the first column of each row; a failed query prints its trace and gives no rows.
	 */
	private Vector select(String sql, String... values) {
		Vector result = new Vector(20);
		try (PreparedStatement statement = prepare(connection, sql, values);
				ResultSet rs = statement.executeQuery()) {
			while (rs.next()) {
				result.addElement(rs.getString(1));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
}
