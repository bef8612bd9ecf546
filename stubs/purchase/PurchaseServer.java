package purchase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the purchase server that ir.torribex.erfannj asks about a purchase token; not part
 * of the app. It serves on loopback and answers unpaid: GET /verify?token=T answers "purchase: ok"
 * only for a token that a test's own call to markPaid marked paid, and an empty answer for any other
 * token; any other path gets an HTML error page, as a web server would.
 */
public class PurchaseServer implements HttpHandler {

	private final Set<String> paidTokens = new HashSet<String>();
	private final HttpServer server;

	public PurchaseServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** This server's address for a path, such as "/verify". */
	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** For tests only: the store was paid for the purchase with this token. */
	public void markPaid(String token) {
		paidTokens.add(token);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
		int status = 200;
		String answer = "";
		if (!uri.getPath().equals("/verify")) {
			status = 404;
			answer = "<!DOCTYPE HTML><HTML><BODY><H1>404 Not Found</H1></BODY></HTML>";
		} else if (query.startsWith("token=")
				&& paidTokens.contains(URLDecoder.decode(query.substring(6), "UTF-8"))) {
			answer = "purchase: ok";
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
