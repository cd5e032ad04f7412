package com.sybetra.ly.android;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import standin.StandInServer;

/**
 * Base of the app's tests: one servers' stand-in for the run, answering from the responses each test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final File RESPONSES = new File("target/test-responses");
    private static StandInServer server;
    private static int seen;

    @Before
    public void startStandIn() throws Exception {
        // The server is started once per JVM and shared by all test classes; the shutdown hook
        // stops it at the end of the run.
        if (server == null) {
            server = StandInServer.start(RESPONSES, new File("target/test-requests.log"));
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    server.stop();
                } catch (InterruptedException ignored) {
                }
            }));
        }
        // Each test starts with no response files, so one written by an earlier test never answers
        // this one.
        deleteAll(RESPONSES);
        RESPONSES.mkdirs();
        // Marks where this test's requests begin in the shared record; requests() returns only
        // those after this index.
        seen = server.records().size();
    }

    /** The stand-in answers requests for this path (e.g. "/api/news/list.json") with this text. */
    protected static void respond(String path, String body) throws IOException {
        File f = new File(RESPONSES, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests the stand-in got during this test. */
    protected static List<StandInServer.Record> requests() throws IOException {
        List<StandInServer.Record> all = server.records();
        return all.subList(seen, all.size());
    }

    /**
     * Children are deleted before their directory, because File.delete fails on a non-empty
     * directory; failed deletes are ignored.
     */
    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteAll(c);
            }
        }
        f.delete();
    }
}
