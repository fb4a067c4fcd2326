// Stand-in for the app's backend (its PHP web services), which can't be had: a small HTTP server on
// this machine that does the backend's work in memory, seeded from data/hittso-seed.json. Bodies are
// `k=v&k=v`, not URL-encoded; requests are routed by the script name of their path, whatever the host.
// The SMS and e-mail that would carry one-time codes go to an outbox that runs and tests read.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Server {

    /** One web service: the request's fields in, the JSON reply out. */
    public interface Script {
        JSONObject run(Map<String, String> request) throws JSONException;
    }

    public final Map<String, Script> scripts = new ConcurrentHashMap<>();
    public final List<String> outbox = new ArrayList<>();
    private final HttpServer http;
    private JSONObject seed;

    public Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        reset();
    }

    /** Starts serving; the base URL to give the app as hittso.server. */
    public String start() {
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets everything done since the start: the state is the seed's again. */
    public synchronized void reset() {
        try (InputStream in = Server.class.getResourceAsStream("/hittso-seed.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("hittso-seed.json", e);
        }
        outbox.clear();
        scripts.clear();
        scripts.put("get_all_quiz_type.php", this::quizTypes);
    }

    private JSONObject quizTypes(Map<String, String> request) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray types = seed.getJSONArray("quiz_types");
        for (int i = 0; i < types.length(); i++) {
            JSONObject type = types.getJSONObject(i);
            list.put(new JSONObject().put("id", type.getInt("id")).put("name", type.getString("name"))
                    .put("slug", type.getString("slug")));
        }
        return ok().put("list", list);
    }

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "200");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] reply;
        int code = 200;
        try {
            Script script = scripts.get(name);
            if (script == null || !path.startsWith("/webservices/")) {
                code = 404;
                reply = "{\"status\":\"404\",\"msg\":\"No such script\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                JSONObject response;
                synchronized (this) {
                    response = script.run(form(read(exchange.getRequestBody())));
                }
                reply = response.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException | RuntimeException e) {
            code = 500;
            reply = ("{\"status\":\"500\",\"msg\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        return body.toByteArray();
    }

    /** `k=v&k=v` as the app sends it: nothing is decoded, and a later key wins. */
    static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }
}
