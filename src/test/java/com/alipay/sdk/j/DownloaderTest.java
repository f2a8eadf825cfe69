/*
 * Checks the downloader against a local HTTP server that serves a fixed 40000-byte file and
 * honours open-ended Range requests. One test fetches the file whole. The other holds the first
 * response at the halfway point and stops the download there. It then expects a second resumable
 * download to ask only for the rest and finish with identical bytes.
 */
package com.alipay.sdk.j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resumable downloader (FileDownloader, DownloadRunnable, DownloadTask) against a file served on this machine, honouring Range. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

	private static final byte[] DATA = new byte[40000];
	private static final int HALF = 20000;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private String url;
	private File target;
	/** While set, an answer without Range sends the first half and waits for it before the rest. */
	private volatile CountDownLatch gate;
	/**
	 * Every Range header received, in order, so a test can check exactly which resumes were
	 * requested.
	 */
	private final List<String> ranges = new CopyOnWriteArrayList<>();

	static class Report implements FileDownloader.Listener {
		int done, failed;
		public void onFinished() { done++; }
		public void onProgress() { }
		public void onFailed() { failed++; }
	}

	@Before
	public void serve() throws Exception {
		// A fixed seed gives the same content in every run; DATA is static, so each test rewrites
		// it identically.
		new Random(7).nextBytes(DATA);
		// Port 0 lets the system pick a free port, which is read back below to build url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/file.bin", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			int from = 0;
			if (range != null) {
				ranges.add(range);
				// Takes the number between "bytes=" and the trailing "-": "bytes=20000-" gives
				// 20000, and the reply is headed "bytes 20000-39999/40000".
				from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
				exchange.getResponseHeaders().add("Content-Range",
						"bytes " + from + "-" + (DATA.length - 1) + "/" + DATA.length);
			}
			exchange.sendResponseHeaders(range == null ? 200 : 206, DATA.length - from);
			// Read once, so clearing gate in a test does not change a response already under way.
			CountDownLatch held = gate;
			try (OutputStream out = exchange.getResponseBody()) {
				if (range == null && held != null) {
					out.write(DATA, 0, HALF);
					out.flush();
					// Holding here keeps the download stopped at exactly HALF until the test
					// releases it, for at most ten seconds.
					held.await(10, TimeUnit.SECONDS);
					from = HALF;
				}
				// Writes from here fail if the client has already gone, and the empty catch below
				// ignores that.
				out.write(DATA, from, DATA.length - from);
			} catch (Exception clientGone) {
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
		target = new File(folder.getRoot(), "file.bin");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private FileDownloader download(boolean resumable, Report report) {
		FileDownloader downloader = new FileDownloader();
		downloader.resumable = resumable;
		downloader.setUrl(url);
		downloader.setFilePath(target.getPath());
		downloader.setListener(report);
		downloader.start();
		return downloader;
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			// Idling the main looper lets work posted to the main thread run between checks; the
			// loop gives up after 500 rounds of 20ms, about ten seconds.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void downloadsTheWholeFile() throws Exception {
		Report report = new Report();
		download(false, report);
		waitFor(() -> report.done == 1);
		assertEquals(0, report.failed);
		assertArrayEquals(DATA, Files.readAllBytes(target.toPath()));
	}

	@Test
	public void aStoppedDownloadGoesOnFromItsSavedProgress() throws Exception {
		gate = new CountDownLatch(1);
		Report first = new Report();
		FileDownloader downloader = download(true, first);
		waitFor(() -> downloader.task != null && downloader.task.getDone() == HALF);
		downloader.stop();
		waitFor(() -> first.failed > 0);
		gate.countDown();
		// Cleared so that a later request without Range would be served straight through.
		gate = null;
		assertEquals(0, first.done);
		assertEquals(HALF, target.length());

		Report second = new Report();
		download(true, second);
		waitFor(() -> second.done == 1);
		// The only Range seen is the second run resuming at byte 20000; the first run sent none.
		assertEquals(Collections.singletonList("bytes=" + HALF + "-"), ranges);
		assertArrayEquals(DATA, Files.readAllBytes(target.toPath()));
	}
}
