/*
 * Runs the JDK's HTTP server on a free local port for each test, with one document at /data.xml
 * behind Basic authentication, and points DataModule's http protocol at it. GET returns the held
 * bytes and PUT replaces them, so a test reads what update sent straight from held.
 */
package mellatix.tango.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpServer;

public class HTTPModuleTest {

	private HttpServer server;
	private String url;
	/** What the server holds at /data.xml. */
	private volatile byte[] held = ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<doc>\n"
			+ "<object type=\"user\"><name><![CDATA[A001A001!]]></name><email><![CDATA[a@example.org]]></email></object>\n"
			+ "</doc>\n").getBytes(StandardCharsets.ISO_8859_1);

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system choose; the URL takes the chosen port, so tests never clash.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/data.xml", exchange -> {
			// Any method but PUT is answered as a GET. A PUT gets 204 with no body, which update
			// takes as success.
			if (exchange.getRequestMethod().equals("PUT")) {
				held = exchange.getRequestBody().readAllBytes();
				exchange.sendResponseHeaders(204, -1);
			} else {
				exchange.sendResponseHeaders(200, held.length);
				exchange.getResponseBody().write(held);
			}
			exchange.close();
		}).setAuthenticator(new BasicAuthenticator("data") {
			public boolean checkCredentials(String user, String pwd) {
				return user.equals("tango") && pwd.equals("secret");
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void openReadsAndUpdatePuts() throws Exception {
		DataModule data = new DataModule();
		data.open("http", url + "/data.xml", "tango", "secret");
		assertEquals("a@example.org", data.getValue("user", "A001A001!", "email"));
		data.setValue("user", "A001A001!", "email", "b@example.org");
		data.update();
		assertTrue(new String(held, StandardCharsets.ISO_8859_1).contains("b@example.org"));

		DataModule refused = new DataModule();
		// create does not contact the server, so the wrong password first shows at update, which
		// then throws.
		refused.create("http", url + "/data.xml", "tango", "wrong");
		assertThrows(IOException.class, () -> refused.update());
	}

	@Test
	public void openFailsOnWrongCredentialsAndMissingPath() throws Exception {
		try {
			new DataModule().open("http", url + "/data.xml", "tango", "wrong");
			fail("wrong credentials were taken");
		} catch (IOException e) {
			// A refused GET is thrown as IOException whose message carries status 401.
			assertTrue(e.getMessage().contains("401"));
		}
		try {
			// No handler serves this path, so the server answers 404, which getInputStream throws
			// as FileNotFoundException.
			new DataModule().open("http", url + "/missing.xml", "tango", "secret");
			fail("a missing path was read");
		} catch (FileNotFoundException e) {
		}
	}
}
