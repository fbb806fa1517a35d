/*
 * Stand-in for the SMS service's verify/lookup call (api.kavenegar.com), a sign-in service that can't be had here.
 * It answers over HTTPS on 127.0.0.1:443, which the JVM reaches by settings only: jdk.net.hosts.file maps the
 * service's name to this machine and javax.net.ssl.trustStore trusts stubs/server/sms.p12. It keeps and prints
 * the receptor and token of each code it is asked to send, as the phone would show them.
 */
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SmsServer {
    /** The codes sent, each as {receptor, token}. */
    public static final List<String[]> sent = new ArrayList<>();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ContentServer.DIR.resolve("sms.p12").toFile())) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v1/", exchange -> {
            Map<String, String> query = ContentServer.decode(exchange.getRequestURI().getRawQuery());
            JSONObject answer = new JSONObject();
            try {
                if (exchange.getRequestURI().getPath().endsWith("/verify/lookup.json") && query.get("receptor") != null) {
                    synchronized (sent) {
                        sent.add(new String[]{query.get("receptor"), query.get("token")});
                    }
                    System.out.println("SMS to " + query.get("receptor") + ": " + query.get("token"));
                    answer.put("return", new JSONObject().put("status", 200).put("message", "تایید شد"));
                } else {
                    answer.put("return", new JSONObject().put("status", 404).put("message", "not found"));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }
}
