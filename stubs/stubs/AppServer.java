/* Replacement for the app's server (register.example / appserver.example, not reachable here): a JDK
 * HttpServer on a loopback port. The JVM's http.proxyHost/http.proxyPort point the app's URLs at it. */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppServer {
	/** Registered apps: app id to its RSA-encrypted key (hex). */
	public final Map<String, String> apps = new ConcurrentHashMap<>();
	/** What toWeb stored: code to contents. */
	public final Map<String, String> contents = new ConcurrentHashMap<>();
	private final AtomicInteger lastCode = new AtomicInteger(100000);
	private final HttpServer server;

	public AppServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/tmp-data/register", exchange -> {
			Map<String, String> form = readForm(exchange);
			String appId = form.get("appId"), key = form.get("privateKey");
			if (isEmpty(appId) || isEmpty(key)) {
				answer(exchange, "FAIL", null);
				return;
			}
			apps.put(appId, key);
			answer(exchange, "SUCC", null);
		});
		server.createContext("/tmp-data/toWeb", exchange -> {
			Map<String, String> form = readForm(exchange);
			String text = form.get("contents");
			if (!apps.containsKey(String.valueOf(form.get("appId")))
					|| isEmpty(exchange.getRequestHeaders().getFirst("token")) || isEmpty(text)) {
				answer(exchange, "FAIL", null);
				return;
			}
			String code = Integer.toString(lastCode.incrementAndGet(), 36);
			contents.put(code, text);
			answer(exchange, "SUCC", code);
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Sends the JVM's plain HTTP through this server. */
	public AppServer useAsProxy() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", Integer.toString(port()));
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			in.transferTo(body);
		}
		Map<String, String> form = new HashMap<>();
		for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String code, String data) throws IOException {
		Map<String, String> result = new HashMap<>();
		result.put("code", code);
		if (data != null) result.put("data", data);
		byte[] bytes = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
