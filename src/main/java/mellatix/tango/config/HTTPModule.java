package mellatix.tango.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

/**
 * Keeps a document in FileModule's format at an http URL. The document is held in a temporary
 * file that FileModule reads and writes: open GETs it from the URL, and update PUTs it back. When
 * id is not null, id and pwd go with each request as HTTP Basic credentials.
 */
public class HTTPModule extends FileModule {

	/** The URL given to create or open. update() sends to it, and update(String) leaves it unchanged. */
	private String url;
	private String id;
	private String pwd;
	private File tmpFile;

	public HTTPModule() {

	}

	/**
	 * Starts an empty document, as FileModule does. The server is not contacted until update.
	 */
	public void create(String protocol, String location, String id, String pwd) throws Exception {
		setSource(location, id, pwd);
		super.create(protocol, tmpFile.getPath(), id, pwd);
	}

	/**
	 * GETs the document. An answer other than 2xx throws, a 404 as FileNotFoundException.
	 */
	public void open(String protocol, String location, String id, String pwd) throws Exception {
		setSource(location, id, pwd);
		HttpURLConnection connection = connect(location);
		try (InputStream in = connection.getInputStream()) {
			if (connection.getResponseCode() / 100 != 2) {
				throw new IOException(location + ": HTTP " + connection.getResponseCode());
			}
			Files.copy(in, tmpFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		super.open(protocol, tmpFile.getPath(), id, pwd);
	}

	public void update() throws IOException {
		update(url);
	}

	/**
	 * PUTs the document to location. A failure prints its trace and is thrown on to the caller.
	 */
	public void update(String location) throws IOException {
		super.update();
		try {
			HttpURLConnection connection = connect(location);
			connection.setRequestMethod("PUT");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				Files.copy(tmpFile.toPath(), out);
			}
			if (connection.getResponseCode() / 100 != 2) {
				throw new IOException(location + ": HTTP " + connection.getResponseCode());
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	private void setSource(String location, String id, String pwd) throws IOException {
		url = location;
		this.id = id;
		this.pwd = pwd;
		tmpFile = File.createTempFile("http", ".xml");
		tmpFile.deleteOnExit();
	}

	private HttpURLConnection connect(String location) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
		if (id != null) {
			String credentials = id + ":" + (pwd != null ? pwd : "");
			connection.setRequestProperty("Authorization", "Basic "
					+ Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
		}
		return connection;
	}
}
