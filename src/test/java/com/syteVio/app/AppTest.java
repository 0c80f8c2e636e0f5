package com.syteVio.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: starts the stand-in API server of stubs/ on the port that the app's
 * config.json names (unless one already runs there), and waits for answers that OkHttp delivers on
 * its own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static int port;
    static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        String config = new String(Files.readAllBytes(Paths.get("src/main/assets/config.json")), "UTF-8");
        port = URI.create(new JSONObject(config).getString("appUrl")).getPort();
        if (reachable()) {
            return;
        }
        server = new ProcessBuilder("java", "stubs/ApiServer.java", String.valueOf(port), "target/stub-data")
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 60000;
        while (!reachable()) {
            if (System.currentTimeMillis() > end || !server.isAlive()) {
                throw new IllegalStateException("stand-in server did not start: see target/stub-server.log");
            }
            Thread.sleep(100);
        }
    }

    static boolean reachable() {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
