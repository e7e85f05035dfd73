package com.nortator.fate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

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
	private HttpServer server;
	private final byte[] source = new byte[5000];
	private File local;

	@Before
	public void serve() throws Exception {
		new Random(1).nextBytes(source);
		Files.write(dir.newFolder("www").toPath().resolve("game.bin"), source);
		server = FileServer.start(new File(dir.getRoot(), "www"), 0);
		local = new File(dir.getRoot(), "res/game.bin");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Starts the download and waits, bounded, for its last report to Lua. */
	private String download(String url) throws Exception {
		printed();
		DownloadHelper.downloadSyn(new JSONObject().put("local_path", local.getPath())
				.put("remote_url", url).toString());
		String printed = "";
		for (int i = 0; i < 200 && !printed.contains("isComp\":true") && !printed.contains("onDownloadErr"); i++) {
			Thread.sleep(50);
			printed += printed();
		}
		return printed;
	}

	private String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/game.bin";
	}

	@Test
	public void downloadsTheWholeFile() throws Exception {
		String printed = download(url());
		assertArrayEquals(source, Files.readAllBytes(local.toPath()));
		String last = printed.substring(printed.lastIndexOf("lua onDownloadCallback ") + 23).trim();
		JSONObject done = new JSONObject(last);
		assertEquals(5000, done.getLong("current"));
		assertEquals(5000, done.getLong("total"));
	}

	@Test
	public void resumesAPartialFileFromWhereItStops() throws Exception {
		local.getParentFile().mkdirs();
		Files.write(local.toPath(), Arrays.copyOf(source, 2000));
		String printed = download(url());
		assertTrue(printed, printed.contains("Range: bytes=2000-"));
		assertTrue(printed.contains("isComp\":true"));
		assertArrayEquals(source, Files.readAllBytes(local.toPath()));
	}

	@Test
	public void aMalformedUrlReportsAnError() throws Exception {
		assertTrue(download("no url").contains("lua onDownloadErr {\"err\":\"URL"));
	}
}
