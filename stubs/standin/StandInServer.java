// Stand-in for the app's own servers, which can't be had here. It answers each request with the response file
// that the run gave it for the request's path (<folder>/api/news/list.json for /api/news/list, <folder>/index.json
// for /, whichever host was asked; a missing file is a 404) and records each request it gets (method, host, path,
// query, body).
package standin;


import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** One request as the stand-in got it. */
    public static final class Record {
        public final String method, host, path, query, body;

        Record(String method, String host, String path, String query, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + host + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** The loopback address that the hosts file points the servers' names at (setting standin.address). */
    private static final String ADDRESS = System.getProperty("standin.address", "127.0.0.1");

    private final File responses;
    private final File recordFile;
    private Process process;

    private StandInServer(File responses, File recordFile) {
        this.responses = responses;
        this.recordFile = recordFile;
    }

    /**
     * Starts the stand-in in a process of its own on the standard ports (Robolectric's sandbox can't serve TLS)
     * and waits until it listens. Each request it gets is appended to recordFile, one line each.
     */
    public static StandInServer start(File responses, File recordFile) throws Exception {
        StandInServer s = new StandInServer(responses, recordFile);
        recordFile.delete();
        s.process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dstandin.keystore=" + System.getProperty("standin.keystore", "target/standin.jks"),
                "-Dstandin.address=" + ADDRESS,
                "-cp", System.getProperty("java.class.path"), StandInServer.class.getName(),
                responses.getAbsolutePath(), recordFile.getAbsolutePath()).inheritIO().start();
        for (int i = 0; i < 200; i++) {
            try (Socket ignored = new Socket(ADDRESS, 443)) {
                return s;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        s.stop();
        throw new IOException("The servers' stand-in did not start");
    }

    /** Serves on ports 80 and 443 of ADDRESS until the process ends. The TLS key is read from the key store in
     * the system property standin.keystore (password "changeit"), which the build makes as target/standin.jks. */
    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(new File(args[0]), new File(args[1]));
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.jks"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress address = InetAddress.getByName(ADDRESS);
        s.serve(new ServerSocket(80, 50, address));
        s.serve(ssl.getServerSocketFactory().createServerSocket(443, 50, address));
    }

    /** Answers each connection of this socket on a thread of its own, one request a connection. */
    private void serve(ServerSocket socket) {
        new Thread(() -> {
            while (true) {
                try {
                    Socket c = socket.accept();
                    new Thread(() -> {
                        try (Socket conn = c) {
                            handle(new BufferedInputStream(conn.getInputStream()), conn.getOutputStream());
                        } catch (IOException ignored) {
                            // the app gave up on the request
                        }
                    }).start();
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
    }

    public void stop() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }

    /** The requests received so far, oldest first. */
    public List<Record> records() throws IOException {
        List<Record> out = new ArrayList<>();
        if (recordFile.isFile()) {
            for (String line : Files.readAllLines(recordFile.toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t", -1);
                out.add(new Record(f[0], f[1], f[2], f[3].isEmpty() ? null : f[3], f[4].replace("\\n", "\n").replace("\\r", "\r")));
            }
        }
        return out;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                b.write(c);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0, r; off < n; off += r) {
            if ((r = in.read(b, off, n - off)) < 0) {
                throw new IOException("short body");
            }
        }
        return b;
    }

    private void handle(InputStream in, OutputStream o) throws IOException {
        String[] request = line(in).split(" ");
        if (request.length < 2) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        for (String h; !(h = line(in)).isEmpty(); ) {
            int colon = h.indexOf(':');
            headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
                body.write(read(in, n));
            }
        } else if (headers.containsKey("content-length")) {
            body.write(read(in, Integer.parseInt(headers.get("content-length"))));
        }
        String target = request[1];
        int q = target.indexOf('?');
        String path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), "UTF-8");
        String host = headers.get("host");
        Record r = new Record(request[0], host == null ? null : host.replaceAll(":\\d+$", ""), path,
                q < 0 ? null : target.substring(q + 1), new String(body.toByteArray(), StandardCharsets.UTF_8));
        synchronized (this) {
            try (Writer w = new OutputStreamWriter(new FileOutputStream(recordFile, true), StandardCharsets.UTF_8)) {
                w.write(r.method + "\t" + r.host + "\t" + r.path + "\t" + (r.query == null ? "" : r.query) + "\t"
                        + r.body.replace("\n", "\\n").replace("\r", "\\r").replace("\t", " ") + "\n");
            }
        }
        File f = new File(responses, path);
        if (!f.isFile()) {
            String name = path.replaceAll("/+$", "");
            f = new File(responses, (name.isEmpty() ? "index" : name) + ".json");
        }
        byte[] out = f.isFile() ? Files.readAllBytes(f.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
        String type = f.getName();
        String head = "HTTP/1.1 " + (f.isFile() ? "200 OK" : "404 Not Found") + "\r\nContent-Type: "
                + (type.endsWith(".json") ? "application/json; charset=utf-8"
                : type.endsWith(".htm") || type.endsWith(".html") ? "text/html; charset=utf-8"
                : type.endsWith(".png") ? "image/png" : type.endsWith(".jpg") ? "image/jpeg"
                : "application/octet-stream")
                + "\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n";
        o.write(head.getBytes(StandardCharsets.UTF_8));
        o.write(out);
        o.flush();
    }
}
