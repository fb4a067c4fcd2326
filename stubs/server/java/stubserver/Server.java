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
import java.security.SecureRandom;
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
    /** The one-time code waiting at each phone number or e-mail address: its verify_id and code. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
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
        codes.clear();
        scripts.clear();
        scripts.put("get_all_quiz_type.php", this::quizTypes);
        scripts.put("get_all_quiz.php", this::allQuiz);
        scripts.put("login_v1.php", this::login);
        scripts.put("validate_user.php", this::validateUser);
        scripts.put("register_v1.php", this::register);
        scripts.put("resend_otp_v1.php", request -> ok().put("msg", "OTP sent").put("verify_id", sendCode(request.get("phone"))));
        scripts.put("verify_otp_v1.php", this::verifyOtp);
        scripts.put("get_support_details.php", request -> ok().put("msg", seed.getJSONObject("support")));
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

    /**
     * Logs in by Google (the account is made on first use) or by mobile number: a known number gets
     * 302 and its user id, a new one 200 and a verify_id; both get a code by SMS.
     */
    private JSONObject login(Map<String, String> request) throws JSONException {
        if ("GOOGLE".equals(request.get("login_by"))) {
            JSONObject user = find("email", request.get("username"));
            if (user == null) {
                user = newUser(request.get("name"), request.get("username"), "", "").put("photo", request.get("photo_url"))
                        .put("is_verify_email", "SUCCESS");
            }
            return ok().put("msg", "Login successful").put("wallet_amount", wallet(user)).put("details", details(user));
        }
        String phone = request.getOrDefault("username", "");
        if (!phone.matches("\\d{10}")) {
            return status("400", "Please enter a valid mobile number");
        }
        JSONObject user = find("phone", phone);
        String verifyId = sendCode(phone);
        if (user != null) {
            return status("302", "OTP sent to your mobile number").put("user_id", user.getString("id"));
        }
        return ok().put("msg", "OTP sent to your mobile number").put("verify_id", verifyId);
    }

    /** Checks a new player's mobile number and e-mail, and sends the code to the number. */
    private JSONObject validateUser(Map<String, String> request) throws JSONException {
        String phone = request.getOrDefault("phone", "");
        if (!phone.matches("\\d{10}")) {
            return status("400", "Please enter a valid mobile number");
        }
        if (find("phone", phone) != null) {
            return status("409", "This mobile number is already registered");
        }
        if (find("email", request.get("email")) != null) {
            return status("409", "This email is already registered");
        }
        return ok().put("msg", "OTP sent to your mobile number").put("verify_id", sendCode(phone));
    }

    /** Makes the account once the code sent to its number is given back. */
    private JSONObject register(Map<String, String> request) throws JSONException {
        if (!checkCode(request)) {
            return status("400", "Invalid OTP");
        }
        if (find("phone", request.get("phone")) != null) {
            return status("409", "This mobile number is already registered");
        }
        JSONObject user = newUser(request.get("name"), request.get("email"), request.get("phone"), request.get("referred_by"))
                .put("is_verify_mobile", "SUCCESS");
        return ok().put("msg", "Registered successfully").put("user_id", user.getString("id"))
                .put("session_key", details(user).getString("session_key"));
    }

    /**
     * A code given back: with verification_type OTP it logs in by mobile number (the account is
     * made on first use); with EMAIL or PHONE it verifies that address of the user.
     */
    private JSONObject verifyOtp(Map<String, String> request) throws JSONException {
        if (!checkCode(request)) {
            return status("400", "Invalid OTP");
        }
        String type = request.get("verification_type");
        JSONObject user;
        if ("OTP".equals(type)) {
            user = find("phone", request.get("phone"));
            if (user == null) {
                user = newUser("", "", request.get("phone"), request.get("referred_by"));
            }
            user.put("is_verify_mobile", "SUCCESS");
        } else {
            user = find("id", request.get("user_id"));
            if (user == null) {
                return status("404", "No such user");
            }
            boolean email = "EMAIL".equals(type);
            user.put(email ? "email" : "phone", request.get("phone")).put(email ? "is_verify_email" : "is_verify_mobile", "SUCCESS");
        }
        return ok().put("msg", "Verified successfully").put("details", details(user));
    }

    /** Sends a new code to a phone number or e-mail address, in place of any earlier one; its verify_id. */
    String sendCode(String to) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String verifyId = String.valueOf(1 + random.nextInt(999_999));
        codes.put(to, new String[]{verifyId, code});
        String message = "To " + to + ": " + code + " is your Hittso verification code.";
        outbox.add(message);
        System.out.println("Outbox: " + message);
        return verifyId;
    }

    /** Whether the request gives back the code waiting at its phone (and its verify_id, if it names one); it is used up. */
    private boolean checkCode(Map<String, String> request) {
        String[] waiting = codes.get(request.get("phone"));
        String verifyId = request.getOrDefault("verify_id", "null");
        if (waiting == null || !waiting[1].equals(request.get("otp")) || !(verifyId.equals("null") || verifyId.equals(waiting[0]))) {
            return false;
        }
        codes.remove(request.get("phone"));
        return true;
    }

    /** A new account with its own referral code; a known referral code credits its owner's bonus. */
    private JSONObject newUser(String name, String email, String phone, String referredBy) throws JSONException {
        JSONArray users = seed.getJSONArray("users");
        String id = String.valueOf(users.getJSONObject(users.length() - 1).getInt("id") + 1);
        JSONObject user = new JSONObject().put("id", id).put("name", name).put("email", email).put("phone", phone)
                .put("r_id", "HIT" + id).put("add_cash", 0).put("referral_bonus", 0).put("cash_bonus", 0).put("cash_winning", 0);
        JSONObject referrer = referredBy == null || referredBy.isEmpty() ? null : find("r_id", referredBy);
        if (referrer != null) {
            user.put("referred_by", referrer.getString("id"));
            referrer.put("referral_bonus", referrer.getDouble("referral_bonus") + seed.getDouble("referral_bonus"));
        }
        users.put(user);
        return user;
    }

    /** The user whose field has the value, or null. */
    public JSONObject find(String field, String value) throws JSONException {
        JSONArray users = seed.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).optString(field).equals(value) && !"".equals(value)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    static double wallet(JSONObject user) throws JSONException {
        return user.getDouble("add_cash") + user.getDouble("referral_bonus") + user.getDouble("cash_bonus") + user.getDouble("cash_winning");
    }

    /** The user as the app stores it in its profile, with a new session key. */
    private JSONObject details(JSONObject user) throws JSONException {
        user.put("session_key", String.format("%016x", random.nextLong()));
        JSONObject details = new JSONObject();
        for (String field : new String[]{"id", "name", "team_name", "is_edit_team_name", "phone", "email", "gender", "dob", "address",
                "city", "state", "state_id", "country", "photo", "pincode", "r_id", "session_key"}) {
            details.put(field, user.optString(field));
        }
        for (String field : new String[]{"add_cash", "referral_bonus", "cash_bonus", "cash_winning"}) {
            details.put(field, user.getDouble(field));
        }
        return details;
    }

    static JSONObject status(String status, String msg) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg);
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
            InputStream file = path.matches("/(files|pages)/[^/]+") ? Server.class.getResourceAsStream(path) : null;
            if (file != null) {
                try (file) {
                    reply = file.readAllBytes();
                }
                exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                        : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/vnd.android.package-archive");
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
