package com.ixvotor.viralmyvideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/** Starts the backend stand-in for each test and points the app's settings at this machine. */
abstract class AppTest {
    static final String ANN = "ann@example.com";
    Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        System.setProperty("vmv.backend", backend.url());
        System.setProperty("vmv.host", "localhost");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** What another client (another user's phone) gets from the backend. */
    String call(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + pathAndQuery).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Bob adds a video; the token that watching it gives Ann. */
    String watchToken() throws Exception {
        call("gtd.php?email=bob@example.com&ytvideo=https://youtu.be/bbbbbbbbbbb");
        return call("watchvid.php?email=" + ANN).split(",")[1];
    }

    /** Runs the main looper until the network replies make the condition true. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
