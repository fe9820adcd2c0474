/*
 * Runs JsonRequest and HttpProcess against a JDK HttpServer bound to loopback, which tests fill
 * with handlers; a fresh server starts before each test and stops after it. The handlers count or
 * record what arrives, and closedPort gives an address that refuses connections. Together they pin
 * the retry count of a GET, the "" and "-1" failure answers, and the form body a POST sends.
 */
package com.connection;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JsonRequest's bodies and HttpProcess's calls against a server of the test's own on localhost. */
@RunWith(RobolectricTestRunner.class)
public class HttpProcessTest {

	private HttpServer server;
	private String base;

	@Before
	public void serve() throws IOException {
		// Port 0 lets the system pick a free port and backlog 0 takes the default; binding to
		// loopback keeps the server off other interfaces.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.start();
		// "localhost" must resolve to the loopback address bound above.
		base = "http://localhost:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		// Stops at once, with no delay, so each test gets its own server.
		server.stop(0);
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// With this server a length of 0 means a chunked body of any size, so an empty body must
		// send -1, meaning no body at all.
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** A port that nothing listens on. */
	private static int closedPort() throws IOException {
		// The socket takes a free port and closes on return, so connecting there is then refused
		// unless something else has taken the port meanwhile.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	@Test
	public void aRequestBodyNestsItsRenamedFieldsUnderReq() throws Exception {
		String body = JsonRequest.myAccountRequest("7", "Ana", "Ruiz", "1 Main St", "US", "NY", "New York", "555",
				"10001", "https://example.org", null, "ana", "ana@example.org", "1", "2", "NYC", "driver", "MTA", "p.png");
		JSONObject req = new JSONObject(body).getJSONObject("req");
		assertEquals("US", req.getString("countryid"));
		assertEquals("10001", req.getString("zipcode"));
		assertEquals("https://example.org", req.getString("websiteurl"));
		// A null value leaves its key out.
		assertEquals(false, req.has("fax"));
		// Nineteen values are passed and the one null is dropped, leaving 18 keys.
		assertEquals(18, req.length());
	}

	@Test
	public void aGetRetriesAnEmptyBodyTwice() throws Exception {
		AtomicInteger calls = new AtomicInteger(), emptyCalls = new AtomicInteger();
		// Answers empty on calls 1 and 2 and with JSON on call 3, so the GET must try three times
		// to see it.
		server.createContext("/third-time", e -> answer(e, 200, calls.incrementAndGet() < 3 ? "" : "{\"ok\":true}"));
		server.createContext("/never", e -> {
			emptyCalls.incrementAndGet();
			answer(e, 200, "");
		});

		assertEquals("{\"ok\":true}", HttpProcess.postDataOnServer(base + "/third-time"));
		assertEquals(3, calls.get());
		assertEquals("", HttpProcess.postDataOnServer(base + "/never"));
		// A body that stays empty gives up after three calls in all and answers "".
		assertEquals(3, emptyCalls.get());
	}

	@Test
	public void aGetAnswersEmptyWhenItCannotConnectAndMinusOneOnAnErrorStatus() throws Exception {
		// A refused connection answers "", while a 404 answers "-1".
		assertEquals("", HttpProcess.postDataOnServer("http://localhost:" + closedPort() + "/x"));
		server.createContext("/missing", e -> answer(e, 404, "not here"));
		assertEquals("-1", HttpProcess.postDataOnServer(base + "/missing"));
	}

	@Test
	public void aFormPostSendsThePairsAndJoinsTheAnswersLines() throws Exception {
		StringBuilder received = new StringBuilder();
		server.createContext("/form", e -> {
			// Records the method, the content type without parameters such as a charset, and the
			// raw body.
			received.append(e.getRequestMethod()).append(' ').append(e.getRequestHeaders().getFirst("Content-Type").split(";")[0])
					.append(' ').append(new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			answer(e, 200, "first\nsecond\n");
		});
		List<org.apache.http.NameValuePair> pairs = List.of(new BasicNameValuePair("stop", "5 AV/W 23 ST"),
				new BasicNameValuePair("code", "400004"));

		// The answer's lines come back joined with their line breaks dropped: "first\nsecond\n"
		// gives "firstsecond".
		assertEquals("firstsecond", HttpProcess.postDataOnServerPOST(base + "/form", pairs));
		// Form encoding turns spaces into "+" and "/" into "%2F".
		assertEquals("POST application/x-www-form-urlencoded stop=5+AV%2FW+23+ST&code=400004",
				received.toString());
		// A POST that cannot connect answers "-1", where a GET answers "".
		assertEquals("-1", HttpProcess.postDataOnServerPOST("http://localhost:" + closedPort() + "/form", pairs));
	}
}
