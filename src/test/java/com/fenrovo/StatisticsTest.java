/*
 * Checks how StatsReporter records launch and payment events into StatsStorage and posts them.
 * Each test starts with Fresh.process, a PriceRouter bound to a Robolectric activity, and an
 * emptied store. Records are read back by splitting readAllInfo on "\r\n#####\r\n" and
 * Base64-decoding each one. The last test runs a local HTTP server and points the stats.url system
 * property at it, to see what is posted and when the store is cleared.
 */
package com.fenrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.Jalnotia.Fresh;
import com.pay.api.PriceRouter;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	@Before
	public void launch() {
		Fresh.process();
		PriceRouter.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
		// The records live on external storage, which earlier tests' launches also wrote to.
		StatsStorage.getInstance().clearInfo();
	}

	private static String[] records() {
		String all = StatsStorage.getInstance().readAllInfo();
		// Splitting "" would give one empty record, so an empty store is mapped to no records at
		// all.
		return all.isEmpty() ? new String[0] : all.split("\r\n#####\r\n");
	}

	private static String decoded(String record) {
		// Stored records are Base64 text, and only the decoded form holds the CRLF-separated
		// fields.
		return new String(Base64.decode(record, Base64.DEFAULT));
	}

	@Test
	public void entryIsRecordedOnTheFirstRunOnly() {
		StatsReporter.getInstance().recordEntry();
		assertEquals(1, records().length);
		assertTrue(decoded(records()[0]).contains("\r\nEntry\r\n"));

		// After Fresh.process, a second recordEntry must add nothing and leave the one Entry
		// record.
		Fresh.process();
		StatsReporter.getInstance().recordEntry();
		assertEquals(1, records().length);
	}

	@Test
	public void payRecordHoldsTheItemAndCodes() {
		StatsReporter.getInstance().savePayRecord(7, 1, 2001);
		String record = decoded(records()[0]);
		assertTrue(record.contains("TDMM37W-001\r\nDateTime:"));
		// The three arguments end the record, each on its own line, after "Pay:".
		assertTrue(record.endsWith("\r\nPay:7\r\n1\r\n2001"));
	}

	@Test
	public void aDatabaseThatWontOpenIsReportedNotThrown() {
		Fresh.process();
		// Replacing the database file with a directory makes opening it fail. saveInfo must then
		// return false, and reads must give an empty string.
		File file = new File(StatsStorage.getInstance().getStoragePath() + "Storge.db");
		file.delete();
		file.mkdir();
		try {
			assertFalse(StatsStorage.getInstance().saveInfo("record"));
			assertEquals("", StatsStorage.getInstance().readAllInfo());
		} finally {
			// Removes the directory so that later tests can create the database file again.
			file.delete();
		}
	}

	@Test
	public void runPostsTheRecordsAndClearsThemOnlyOn200() throws Exception {
		// Held in an array so the handler lambda can read a status that the test changes between
		// runs.
		final int[] status = {500};
		final StringBuilder received = new StringBuilder();
		// Port 0 lets the system pick a free port, which is read back later through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			received.setLength(0);
			// Takes the body to be a single "data=" field. The decoded rest replaces whatever the
			// previous post left.
			received.append(URLDecoder.decode(body.substring("data=".length()), StandardCharsets.UTF_8));
			// Two is the length of the "ok" body.
			exchange.sendResponseHeaders(status[0], 2);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write("ok".getBytes());
			}
		});
		server.start();
		String setting = System.getProperty("stats.url");
		// The old value saved above is put back in finally, so other tests see the setting they
		// had.
		System.setProperty("stats.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/statisticschanel.php");
		try {
			StatsReporter.getInstance().savePayRecord(3, 1, 2001);
			String stored = StatsStorage.getInstance().readAllInfo();

			// With a 500 answer the server still gets exactly the stored text, but the record must
			// stay.
			StatsReporter.getInstance().run();
			assertEquals(stored, received.toString());
			assertEquals(1, records().length);

			status[0] = 200;
			// With a 200 answer the same text is posted and the store is emptied.
			StatsReporter.getInstance().run();
			assertEquals(stored, received.toString());
			assertEquals(0, records().length);
		} finally {
			server.stop(0);
			if (setting == null) System.clearProperty("stats.url");
			else System.setProperty("stats.url", setting);
		}
	}
}
