/*
 * Answers each path resolved against root with 404 for a missing file and 200 for a whole file. A
 * Range header gets 206 with the tail from its start offset, and 416 when that start is at or past
 * the end. Port 0 lets the system pick a free port, which callers read back from the returned
 * server.
 */
package play;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Serves the files below one folder on 127.0.0.1, honouring "Range: bytes=N-" as a download
 * server does, and prints a line for each request.
 */
public class FileServer {
	public static HttpServer start(final File root, int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String range = exchange.getRequestHeaders().getFirst("Range");
				System.out.println("server GET " + exchange.getRequestURI().getPath()
						+ (range == null ? "" : " Range: " + range));
				File file = new File(root, exchange.getRequestURI().getPath());
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				byte[] body = Files.readAllBytes(file.toPath());
				int length = body.length;
				int code = 200;
				if (range != null) {
					// Takes the number between "bytes=" and '-'. For example, "bytes=2000-" on a
					// 5000-byte file gives from 2000, a 3000-byte body and "bytes 2000-4999/5000".
					int from = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
					if (from >= length) {
						exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
						exchange.sendResponseHeaders(416, -1);
						exchange.close();
						return;
					}
					body = Arrays.copyOfRange(body, from, length);
					exchange.getResponseHeaders().set("Content-Range",
							"bytes " + from + "-" + (length - 1) + "/" + length);
					code = 206;
				}
				// HttpServer treats -1 as no body and 0 as a chunked body, so an empty body is
				// sent as -1.
				exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
