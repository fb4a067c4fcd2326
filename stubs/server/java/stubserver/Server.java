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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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
    private String base;
    /** The state: the seed's data and what was done since; tests may change it. */
    public JSONObject seed;
    /** The time of the last reset: the seed's quiz times count from it. */
    private long clock;

    public Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        reset();
    }

    /** Starts serving; the base URL to give the app as hittso.server. */
    public String start() {
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return base;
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
        clock = System.currentTimeMillis();
        outbox.clear();
        scripts.clear();
        scripts.put("get_all_quiz_type.php", this::quizTypes);
        scripts.put("get_all_quiz.php", this::allQuiz);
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

    /**
     * The quizzes of one type that are UPCOMING (not started yet) or LIVE (started, not ended), as
     * the request's status asks; with the banners and the app's latest version.
     */
    private JSONObject allQuiz(Map<String, String> request) throws JSONException {
        long now = System.currentTimeMillis();
        boolean live = "LIVE".equals(request.get("status"));
        JSONArray list = new JSONArray();
        JSONArray quizzes = seed.getJSONArray("quizzes");
        for (int i = 0; i < quizzes.length(); i++) {
            JSONObject quiz = quizzes.getJSONObject(i);
            long start = clock + quiz.getLong("starts_in_minutes") * 60_000;
            long end = clock + quiz.getLong("ends_in_minutes") * 60_000;
            if (!String.valueOf(quiz.getInt("type_id")).equals(request.get("type_id")) || end <= now || live != (start <= now)) {
                continue;
            }
            JSONArray leagues = quiz.getJSONArray("leagues");
            long prizePool = 0;
            for (int j = 0; j < leagues.length(); j++) {
                prizePool += leagues.getJSONObject(j).getLong("winning_amount");
            }
            list.put(new JSONObject().put("quiz_id", quiz.getInt("id")).put("quiz_type_id", quiz.getInt("type_id"))
                    .put("quiz_name", quiz.getString("name")).put("start_dt", date(start)).put("end_dt", date(end))
                    .put("prize_pool", String.valueOf(prizePool))
                    .put("total_joined_user", String.valueOf(joined(quiz.getInt("id"))))
                    .put("total_contest", String.valueOf(leagues.length())));
        }
        JSONArray banners = new JSONArray();
        for (int i = 0; i < seed.getJSONArray("banners").length(); i++) {
            JSONObject banner = seed.getJSONArray("banners").getJSONObject(i);
            banners.put(new JSONObject().put("id", banner.getInt("id")).put("name", base + "files/" + banner.getString("image"))
                    .put("banner_type", banner.getString("banner_type")));
        }
        JSONObject version = new JSONObject(seed.getJSONObject("app_update").toString());
        version.put("app_link", base + "files/" + version.remove("apk"));
        return ok().put("contest_list", list).put("banners", banners).put("app_update", version);
    }

    /** How many times players joined a league of the quiz. */
    private int joined(int quizId) throws JSONException {
        int count = 0;
        JSONArray joins = seed.getJSONArray("joins");
        for (int i = 0; i < joins.length(); i++) {
            if (joins.getJSONObject(i).getInt("quiz_id") == quizId) {
                count++;
            }
        }
        return count;
    }

    /** A time as the app reads it. */
    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(time));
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
            InputStream file = path.startsWith("/files/") ? Server.class.getResourceAsStream(path) : null;
            if (file != null) {
                try (file) {
                    reply = file.readAllBytes();
                }
                exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive");
            } else if (script == null || !path.startsWith("/webservices/")) {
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
        exchange.getResponseHeaders().putIfAbsent("Content-Type", List.of("application/json; charset=utf-8"));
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
