/*
 * Runs DownloadHelper.downloadSyn against two local servers and checks both the file on disk and
 * the progress Lua receives. The cases are a full download, resuming a partial file, two downloads
 * at once and a bad url. FileServer honours Range and prints each request; the plain server never
 * does. Progress arrives as 'lua onDownloadCallback' JSON lines, which lastReport gathers until
 * one is complete or an error appears.
 */
package com.nortator.fate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import play.FileServer;

public class DownloadTest extends FateTestCase {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private HttpServer server, plain;
	/**
	 * The bytes come from a Random seeded with 1, so every run serves the same 5000 bytes.
	 */
	private final byte[] source = new byte[5000];
	private File local;
	/**
	 * stalled opens once the ranged /slow reply has sent its first 2000 bytes; release lets it
	 * send the other 3000.
	 */
	private final CountDownLatch stalled = new CountDownLatch(1), release = new CountDownLatch(1);

	@Before
	public void serve() throws Exception {
		new Random(1).nextBytes(source);
		Files.write(dir.newFolder("www").toPath().resolve("game.bin"), source);
		server = FileServer.start(new File(dir.getRoot(), "www"), 0);
		local = new File(dir.getRoot(), "res/game.bin");
		// A server that ignores Range and sends each file whole; "/slow" stops after 2000 bytes
		// of a ranged request until released.
		plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		plain.setExecutor(Executors.newCachedThreadPool());
		plain.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, source.length);
			exchange.getResponseBody().write(source, 0, 2000);
			exchange.getResponseBody().flush();
			if (exchange.getRequestURI().getPath().equals("/slow") && exchange.getRequestHeaders().containsKey("Range")) {
				stalled.countDown();
				try {
					release.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
			exchange.getResponseBody().write(source, 2000, 3000);
			exchange.close();
		});
		plain.start();
	}

	@After
	public void stop() {
		// Releasing first lets a still-held /slow reply finish before the servers stop.
		release.countDown();
		server.stop(0);
		plain.stop(0);
	}

	/** Starts the download and waits, bounded, for its last report to Lua. */
	private String download(String url) throws Exception {
		printed();
		start(local, url);
		return lastReport();
	}

	private void start(File file, String url) throws Exception {
		DownloadHelper.downloadSyn(new JSONObject().put("local_path", file.getPath())
				.put("remote_url", url).toString());
	}

	private String lastReport() throws Exception {
		String printed = "";
		// Polls every 50 ms for at most 200 rounds, about 10 s, keeping all output until a report
		// has isComp true or onDownloadErr appears.
		for (int i = 0; i < 200 && !printed.contains("isComp\":true") && !printed.contains("onDownloadErr"); i++) {
			Thread.sleep(50);
			printed += printed();
		}
		return printed;
	}

	private String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/game.bin";
	}

	private String plainUrl(String path) {
		return "http://127.0.0.1:" + plain.getAddress().getPort() + path;
	}

	@Test
	public void downloadsTheWholeFile() throws Exception {
		String printed = download(url());
		assertArrayEquals(source, Files.readAllBytes(local.toPath()));
		// 23 is the length of "lua onDownloadCallback ", so this parses the last progress JSON.
		String last = printed.substring(printed.lastIndexOf("lua onDownloadCallback ") + 23).trim();
		JSONObject done = new JSONObject(last);
		assertEquals(5000, done.getLong("current"));
		assertEquals(5000, done.getLong("total"));
	}

	@Test
	public void resumesFromWhatIsAlreadyOnDisk() throws Exception {
		local.getParentFile().mkdirs();
		Files.write(local.toPath(), Arrays.copyOf(source, 2000));
		String printed = download(url());
		// With 2000 bytes on disk, the request asks for bytes 2000 onward, as FileServer's printed
		// line shows, and the rest is appended.
		assertTrue(printed, printed.contains("Range: bytes=2000-"));
		assertTrue(printed.contains("isComp\":true"));
		assertArrayEquals(source, Files.readAllBytes(local.toPath()));

		// a whole file is complete as it is; a server answers its range with 416
		printed = download(url());
		assertTrue(printed, printed.contains("\"current\":5000,\"total\":5000,\"isComp\":true"));
		// a server that ignores the range sends the whole file, which replaces the part on disk
		Files.write(local.toPath(), Arrays.copyOf(source, 2000));
		download(plainUrl("/game.bin"));
		assertArrayEquals(source, Files.readAllBytes(local.toPath()));
	}

	@Test
	public void twoDownloadsAtOnceKeepTheirOwnFilesAndProgress() throws Exception {
		File slow = new File(dir.getRoot(), "res/slow.bin");
		// The slow download is held mid-body while a second one runs to completion. The slow one
		// must still finish with its own file name and full size.
		start(slow, plainUrl("/slow"));
		assertTrue(stalled.await(10, TimeUnit.SECONDS));
		download(plainUrl("/game.bin"));
		release.countDown();
		String printed = lastReport();
		assertTrue(printed, printed.contains("slow.bin\",\"current\":5000,\"total\":5000,\"isComp\":true"));
		assertArrayEquals(source, Files.readAllBytes(slow.toPath()));
		assertArrayEquals(source, Files.readAllBytes(local.toPath()));
	}

	@Test
	public void aMalformedUrlReportsAnError() throws Exception {
		assertTrue(download("no url").contains("lua onDownloadErr {\"err\":\"URL"));
	}
}
