// Stands in for the charge operator's backend at BuildConfig.BASE_URL and its SMS gateway: an
// in-process HTTPS server on a free loopback port, with a certificate for the backend's host made at
// start by the JDK's keytool and trusted by this JVM, that the app reaches through a CONNECT tunnel
// set as its HTTPS proxy, answering in the BaseHttpResult envelope; the SMS gateway prints each
// code it sends and keeps the last one per number, as a phone's inbox would.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.evvanor.chargeadmin.BuildConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, String> INBOX = new ConcurrentHashMap<>();
    private static volatile Backend backend;
    private static int port;
    private static volatile boolean down;

    private StubServer() {
    }

    /** Starts the server once (later calls return the same port) and points the JVM's HTTPS proxy at it. */
    public static synchronized int start() {
        if (port == 0) {
            backend = new Backend(StubServer.class.getResourceAsStream("seed.json"));
            try {
                char[] pass = "stubserver".toCharArray();
                File keys = File.createTempFile("stubserver", ".p12");
                keys.delete();
                keys.deleteOnExit();
                String host = URI.create(BuildConfig.BASE_URL).getHost();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                        "-genkeypair", "-keyalg", "RSA", "-alias", "stubserver", "-validity", "2",
                        "-dname", "CN=" + host, "-ext", "SAN=dns:" + host, "-storetype", "PKCS12",
                        "-keystore", keys.getPath(), "-storepass", new String(pass)).inheritIO().start();
                if (keytool.waitFor() != 0) throw new IOException("keytool failed");
                KeyStore store = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keys)) {
                    store.load(in, pass);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(store, pass);
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(tls));
                server.createContext("/", StubServer::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread inherits daemon status from the thread that starts it.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                port = tunnel(server.getAddress().getPort());
                System.setProperty("javax.net.ssl.trustStore", keys.getPath());
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty("javax.net.ssl.trustStorePassword", new String(pass));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(port));
        }
        return port;
    }

    /** A proxy that answers each CONNECT by piping the connection to the HTTPS server; returns its port. */
    private static int tunnel(int httpsPort) throws IOException {
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = proxy.accept();
                daemon(() -> {
                    InputStream in = client.getInputStream();
                    // The CONNECT request's head ends with an empty line.
                    for (int b, ends = 0; ends < 4 && (b = in.read()) != -1; ) {
                        ends = (b == '\r' || b == '\n') ? ends + 1 : 0;
                    }
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    Socket server = new Socket(InetAddress.getLoopbackAddress(), httpsPort);
                    daemon(() -> server.getInputStream().transferTo(client.getOutputStream()));
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                });
            }
        });
        return proxy.getLocalPort();
    }

    private interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) {
                // The app closed its connection.
            }
        }, "stub-tunnel");
        t.setDaemon(true);
        t.start();
    }

    /** Starts over from the seed, as a freshly deployed backend would, so each test has its own store. */
    public static synchronized void reset() {
        start();
        backend = new Backend(StubServer.class.getResourceAsStream("seed.json"));
        down = false;
    }

    /** While down, every request is answered with HTTP 503, as a backend that is out of service. */
    public static void down(boolean isDown) {
        down = isDown;
    }

    /** The last SMS code sent to a number, or null if none was. */
    public static String lastSmsCode(String phone) {
        return INBOX.get(phone);
    }

    static void deliverSms(String phone, String code) {
        System.out.println("[短信] " + phone + "：您的验证码是" + code);
        INBOX.put(phone, code);
    }

    private static void serve(HttpExchange ex) throws IOException {
        if (down) {
            ex.sendResponseHeaders(HttpURLConnection.HTTP_UNAVAILABLE, -1);
            ex.close();
            return;
        }
        URI uri = ex.getRequestURI();
        String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) q.put(e.getKey(), e.getValue().getAsString());
            }
        }
        String session = ex.getRequestHeaders().getFirst("sessionKey");
        if (session != null) q.putIfAbsent("sessionKey", session);
        int status = HttpURLConnection.HTTP_OK;
        Map<String, Object> envelope;
        synchronized (backend) {
            try {
                Backend.Reply reply = backend.answer(path, q);
                if (reply == null) {
                    status = HttpURLConnection.HTTP_NOT_FOUND;
                    envelope = Backend.map("code", 404, "message", "接口不存在：" + path);
                } else {
                    envelope = Backend.map("code", 1, "message", "成功", "data", reply.data, "list", reply.list,
                            "current_page_index", reply.page, "total_page", reply.total);
                }
            } catch (Backend.Fail fail) {
                envelope = Backend.map("code", fail.code, "message", fail.getMessage());
            }
        }
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
