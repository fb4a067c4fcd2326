// Stand-in for the app's backend (its PHP web services), which can't be had: a small HTTP server on
// this machine that does the backend's work in memory, seeded from data/hittso-seed.json. Bodies are
// URL-encoded forms; requests are routed by the script name of their path, whatever the host.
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
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** The pictures uploaded, by file name; served under /uploads/. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The payment orders made, by order id. */
    private final Map<String, JSONObject> orders = new HashMap<>();

    /** The payment gateway that says whether an order was paid. */
    public interface Gateway {
        boolean paid(String orderId, double amount);
    }

    /** The stand-in gateway answers unpaid; only a test may put one here that answers paid. */
    public Gateway gateway;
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
        orders.clear();
        uploads.clear();
        gateway = (orderId, amount) -> false;
        scripts.clear();
        scripts.put("get_all_quiz_type.php", this::quizTypes);
        scripts.put("get_all_quiz.php", this::allQuiz);
        scripts.put("login_v1.php", this::login);
        scripts.put("validate_user.php", this::validateUser);
        scripts.put("register_v1.php", this::register);
        scripts.put("resend_otp_v1.php", request -> ok().put("msg", "OTP sent").put("verify_id", sendCode(request.get("phone"))));
        scripts.put("verify_otp_v1.php", this::verifyOtp);
        scripts.put("get_support_details.php", request -> ok().put("msg", seed.getJSONObject("support")));
        scripts.put("league_v1.php", this::leagues);
        scripts.put("contest_joined_v1.php", this::joinLeague);
        scripts.put("quiz_question.php", this::questions);
        scripts.put("submit_answer.php", this::submitAnswer);
        scripts.put("quiz_result.php", this::quizResult);
        scripts.put("my_quiz_result.php", this::myQuizResult);
        scripts.put("get_join_teams_v1.php", this::teams);
        scripts.put("winner_breakup.php", this::winnerBreakup);
        scripts.put("my_contest_history.php", this::contestHistory);
        scripts.put("get_contest_joined_history_v1.php", this::joinedLeagues);
        scripts.put("get_wallet.php", this::wallet);
        scripts.put("get_promocodes.php", this::promocodes);
        scripts.put("create_payment_order_v2.php", this::createOrder);
        scripts.put("add_cash_v1.php", this::addCash);
        scripts.put("get_transaction_history.php", this::transactions);
        scripts.put("aadhaar_send_otp.php", this::aadhaarSendOtp);
        scripts.put("aadhaar_verify_otp.php", this::aadhaarVerifyOtp);
        scripts.put("withdraw_request.php", this::withdraw);
        scripts.put("profile_details.php", this::profileDetails);
        scripts.put("update_profile.php", this::updateProfile);
        scripts.put("upload_profile_picture.php", this::uploadPicture);
        scripts.put("get_user_verification_details.php", this::verificationDetails);
        scripts.put("update_bank_details.php", this::updateBankDetails);
        scripts.put("user_referral.php", this::referral);
        scripts.put("get_referral_history.php", this::referralHistory);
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
            long start = start(quiz);
            long end = end(quiz);
            if (!String.valueOf(quiz.getInt("type_id")).equals(request.get("type_id")) || end <= now || live != (start <= now)) {
                continue;
            }
            list.put(allQuizRow(quiz));
        }
        JSONArray banners = new JSONArray();
        for (int i = 0; i < seed.getJSONArray("banners").length(); i++) {
            JSONObject banner = seed.getJSONArray("banners").getJSONObject(i);
            banners.put(new JSONObject().put("id", banner.getInt("id")).put("name", base + "files/" + banner.getString("image"))
                    .put("banner_type", banner.getString("banner_type")).putOpt("banner_url", banner.opt("url")));
        }
        JSONObject version = new JSONObject(seed.getJSONObject("app_update").toString());
        version.put("app_link", base + "files/" + version.remove("apk"));
        return ok().put("contest_list", list).put("banners", banners).put("app_update", version);
    }

    /** The leagues of a quiz, with the spots left and what the user joined. */
    private JSONObject leagues(Map<String, String> request) throws JSONException {
        JSONObject quiz = quiz(Integer.parseInt(request.get("quiz_id")));
        JSONArray list = new JSONArray();
        int joinedInQuiz = 0;
        for (int i = 0; i < quiz.getJSONArray("leagues").length(); i++) {
            JSONObject league = quiz.getJSONArray("leagues").getJSONObject(i);
            List<JSONObject> joins = joins(league.getInt("id"));
            JSONObject mine = join(league.getInt("id"), request.get("user_id"));
            joinedInQuiz += mine == null ? 0 : 1;
            list.put(new JSONObject().put("id", league.getInt("id")).put("quiz_id", String.valueOf(quiz.getInt("id")))
                    .put("type", league.getString("type")).put("league_name", league.getString("name"))
                    .put("winning_amount", league.getString("winning_amount")).put("contest_size", league.getString("size"))
                    .put("winners", league.getString("winners")).put("quiz_type_name", league.getString("quiz_type_name"))
                    .put("entry_fees", league.getInt("entry_fee")).put("multi_joined", 0).put("cancel_contest", 0)
                    .put("is_played", mine != null && mine.getBoolean("played") ? 1 : 0)
                    .put("start_dt", date(start(quiz))).put("end_dt", date(end(quiz))).put("image", "")
                    .put("max_cash_bonus_used", league.getDouble("max_cash_bonus_used"))
                    .put("max_referral_bonus_used", league.getDouble("max_referral_bonus_used"))
                    .put("is_joined", mine != null).put("spot_left", league.getInt("size") - joins.size())
                    .put("league_joined_count", joins.size()).put("joined_id", mine == null ? 0 : mine.getInt("id"))
                    .put("max_teams", 1).put("joined_count", mine == null ? 0 : 1).put("slug", league.getString("type").toLowerCase(Locale.ENGLISH)));
        }
        return ok().put("contest_joined", String.valueOf(joinedInQuiz)).put("league", list);
    }

    /**
     * Joins a league, paying its entry fee: first from the bonuses, each up to what the league lets
     * be used of it, then from added cash, then from winnings. A full league, a second join or too
     * little in the wallet is refused.
     */
    private JSONObject joinLeague(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        int leagueId = Integer.parseInt(request.get("league_id"));
        JSONObject league = league(leagueId);
        if (user == null || league == null) {
            return status("404", "No such user or league");
        }
        if (join(leagueId, user.getString("id")) != null) {
            return status("409", "You have already joined this league");
        }
        if (joins(leagueId).size() >= league.getInt("size")) {
            return status("409", "This league is full");
        }
        double fee = league.getDouble("entry_fee");
        double cashBonus = Math.min(Math.min(user.getDouble("cash_bonus"), league.getDouble("max_cash_bonus_used")), fee);
        double referralBonus = Math.min(Math.min(user.getDouble("referral_bonus"), league.getDouble("max_referral_bonus_used")), fee - cashBonus);
        double rest = fee - cashBonus - referralBonus;
        double addCash = Math.min(user.getDouble("add_cash"), rest);
        if (rest - addCash > user.getDouble("cash_winning")) {
            return status("402", "Insufficient balance to join this league");
        }
        user.put("cash_bonus", user.getDouble("cash_bonus") - cashBonus).put("referral_bonus", user.getDouble("referral_bonus") - referralBonus)
                .put("add_cash", user.getDouble("add_cash") - addCash).put("cash_winning", user.getDouble("cash_winning") - (rest - addCash));
        JSONArray joins = seed.getJSONArray("joins");
        joins.put(new JSONObject().put("id", joins.length() + 1).put("quiz_id", quizOf(leagueId).getInt("id")).put("league_id", leagueId)
                .put("user_id", user.getString("id")).put("played", false).put("answers", new JSONObject()));
        transaction(user, request.getOrDefault("txn_id", ""), fee, "DEBIT", "Contest", "Joined " + league.getString("name"));
        return ok().put("msg", "You have joined " + league.getString("name")).put("add_cash", user.getDouble("add_cash"))
                .put("referral_bonus", user.getDouble("referral_bonus")).put("cash_bonus", user.getDouble("cash_bonus"))
                .put("cash_winning", user.getDouble("cash_winning"));
    }

    /** A quiz's questions with their choices, the right one marked. */
    private JSONObject questions(Map<String, String> request) throws JSONException {
        JSONObject quiz = quiz(Integer.parseInt(request.get("quiz_id")));
        JSONArray list = new JSONArray();
        for (int i = 0; i < quiz.getJSONArray("questions").length(); i++) {
            JSONObject question = quiz.getJSONArray("questions").getJSONObject(i);
            JSONArray options = new JSONArray();
            for (int j = 0; j < question.getJSONArray("options").length(); j++) {
                JSONObject option = question.getJSONArray("options").getJSONObject(j);
                options.put(new JSONObject().put("choice_id", option.getInt("id")).put("is_right_choice", option.optBoolean("right") ? 1 : 0)
                        .put("choice", option.getString("choice")));
            }
            list.put(new JSONObject().put("quiz_type_id", String.valueOf(quiz.getInt("type_id"))).put("question_id", question.getInt("id"))
                    .put("quiz_id", String.valueOf(quiz.getInt("id"))).put("question", question.getString("question")).put("status", "ACTIVE")
                    .put("created_dt", date(clock)).put("question_time", question.getInt("time")).put("options", options));
        }
        return ok().put("quiz_question", list);
    }

    /** Records a player's choice (0: none, as on a timeout) and its time in ms for one question of a join. */
    private JSONObject submitAnswer(Map<String, String> request) throws JSONException {
        JSONObject join = joinById(request.get("contest_joined_id"), request.get("user_id"));
        if (join == null) {
            return status("404", "No such contest joined");
        }
        int choice = Integer.parseInt(request.get("choice_id"));
        join.getJSONObject("answers").put(request.get("question_id"), new JSONObject().put("choice", choice)
                .put("time", Long.parseLong(request.get("time_stamp"))));
        JSONArray choices = new JSONArray();
        JSONArray options = question(join.getInt("quiz_id"), Integer.parseInt(request.get("question_id"))).getJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            choices.put(new JSONObject().put("choice_id", options.getJSONObject(i).getInt("id"))
                    .put("user_answer", options.getJSONObject(i).getInt("id") == choice ? 1 : 0));
        }
        return ok().put("msg", "Answer submitted").put("quiz_id", String.valueOf(join.getInt("quiz_id"))).put("choices", choices);
    }

    /** The score of a join: right answers, attempts and times in seconds; FINISH marks it played. */
    private JSONObject quizResult(Map<String, String> request) throws JSONException {
        JSONObject join = joinById(request.get("joined_id"), request.get("user_id"));
        if (join == null) {
            return status("404", "No such contest joined");
        }
        if ("FINISH".equals(request.get("type"))) {
            join.put("played", true);
        }
        long[] score = score(join);
        int total = quiz(join.getInt("quiz_id")).getJSONArray("questions").length();
        return ok().put("right_ans", String.valueOf(score[0])).put("total_question", String.valueOf(total))
                .put("your_score", String.valueOf(total == 0 ? 0 : score[0] * 100 / total)).put("total_answer_time", score[1] / 1000.0)
                .put("correct_answer_time", score[2] / 1000.0).put("total_attempt_question", String.valueOf(score[3]))
                .put("dis_msg", score[0] + " of " + total + " right");
    }

    /** Right answers, total time, time on right answers and answers given, of a join. */
    private long[] score(JSONObject join) throws JSONException {
        long[] score = new long[4];
        JSONObject answers = join.getJSONObject("answers");
        for (String questionId : answers.keySet()) {
            JSONObject answer = answers.getJSONObject(questionId);
            boolean right = option(question(join.getInt("quiz_id"), Integer.parseInt(questionId)), answer.getInt("choice")).optBoolean("right");
            score[0] += right ? 1 : 0;
            score[1] += answer.getLong("time");
            score[2] += right ? answer.getLong("time") : 0;
            score[3] += answer.getInt("choice") == 0 ? 0 : 1;
        }
        return score;
    }

    /** Each question of the quiz with its choices and the player's choice in the league. */
    private JSONObject myQuizResult(Map<String, String> request) throws JSONException {
        JSONObject join = join(Integer.parseInt(request.get("league_id")), request.get("user_id"));
        JSONObject quiz = quiz(Integer.parseInt(request.get("quiz_id")));
        JSONArray list = new JSONArray();
        for (int i = 0; join != null && i < quiz.getJSONArray("questions").length(); i++) {
            JSONObject question = quiz.getJSONArray("questions").getJSONObject(i);
            JSONObject answer = join.getJSONObject("answers").optJSONObject(question.getString("id"));
            int choice = answer == null ? 0 : answer.getInt("choice");
            JSONArray options = new JSONArray();
            for (int j = 0; j < question.getJSONArray("options").length(); j++) {
                JSONObject option = question.getJSONArray("options").getJSONObject(j);
                options.put(new JSONObject().put("choice_id", option.getString("id")).put("is_right_choice", option.optBoolean("right") ? 1 : 0)
                        .put("choice", option.getString("choice")));
            }
            list.put(new JSONObject().put("quiz_id", String.valueOf(quiz.getInt("id"))).put("question_id", question.getInt("id"))
                    .put("quiz_type", String.valueOf(quiz.getInt("type_id"))).put("question", question.getString("question"))
                    .put("choice_id", String.valueOf(choice)).put("choice", choice == 0 ? "" : option(question, choice).getString("choice"))
                    .put("answer_time", String.valueOf(answer == null ? 0 : answer.getLong("time") / 1000.0)).put("questions", options));
        }
        return ok().put("quiz_questions", list);
    }

    /** A league and its players, ranked by right answers, then by the least time. */
    private JSONObject teams(Map<String, String> request) throws JSONException {
        int leagueId = Integer.parseInt(request.get("league_id"));
        JSONObject league = league(leagueId);
        JSONObject quiz = quizOf(leagueId);
        List<JSONObject> joins = ranked(leagueId);
        JSONArray teams = new JSONArray();
        for (int i = 0; i < joins.size(); i++) {
            JSONObject user = find("id", joins.get(i).getString("user_id"));
            teams.put(new JSONObject().put("id", joins.get(i).getInt("id")).put("league_id", String.valueOf(leagueId))
                    .put("photo", user.optString("photo")).put("user_team_name", user.optString("team_name", user.optString("name")))
                    .put("rank", String.valueOf(i + 1)).put("points", String.valueOf(score(joins.get(i))[0]))
                    .put("quiz_id", String.valueOf(quiz.getInt("id"))).put("user_id", user.getString("id"))
                    .put("winning_amount", String.valueOf(prize(league, i + 1))).put("contest_status", status(quiz)));
        }
        JSONObject details = new JSONObject().put("id", leagueId).put("winning_amount", league.getString("winning_amount"))
                .put("winner", league.getString("winners")).put("quiz_name", quiz.getString("name")).put("quiz_id", String.valueOf(quiz.getInt("id")))
                .put("contest_size", league.getInt("size")).put("entry_fees", league.getString("entry_fee")).put("team_name", league.getString("name"))
                .put("spot_left", String.valueOf(league.getInt("size") - joins.size()));
        return ok().put("league_details", details).put("teams", teams);
    }

    /** The user's balances and whether a withdrawal may be asked for: only with a verified bank account. */
    private JSONObject wallet(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        if (user == null) {
            return status("404", "No such user");
        }
        return ok().put("add_cash", user.getDouble("add_cash")).put("referral_bonus", user.getDouble("referral_bonus"))
                .put("cash_bonus", user.getDouble("cash_bonus")).put("cash_winning", user.getDouble("cash_winning"))
                .put("min_amount", seed.getDouble("min_withdraw")).put("is_withdraw_request", "SUCCESS".equals(user.optString("is_bank_verify")))
                .put("withdraw_request_status", "").put("withdraw_type", "BANK");
    }

    /** The offers on adding cash, the states where paid contests are barred, and the user's Aadhaar check. */
    private JSONObject promocodes(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < seed.getJSONArray("promocodes").length(); i++) {
            JSONObject promo = seed.getJSONArray("promocodes").getJSONObject(i);
            list.put(new JSONObject().put("code", promo.getString("code")).put("message", promo.getString("message"))
                    .put("end_dt", date(clock + promo.getLong("ends_in_days") * 86_400_000)).put("min_amount", promo.getString("min_amount")));
        }
        return ok().put("terms", "Offers apply once per payment.").put("state_list", seed.getJSONArray("restricted_states"))
                .put("is_aadhar_verify", user != null && user.optBoolean("is_aadhar_verify")).put("promocodes", list);
    }

    /** The promo code's bonus on an amount, 0 when there is no such code or the amount is under its minimum. */
    private double bonus(String code, double amount) throws JSONException {
        for (int i = 0; i < seed.getJSONArray("promocodes").length(); i++) {
            JSONObject promo = seed.getJSONArray("promocodes").getJSONObject(i);
            if (promo.getString("code").equals(code) && amount >= promo.getDouble("min_amount")) {
                return Math.min(amount * promo.getDouble("bonus_percent") / 100, promo.getDouble("max_bonus"));
            }
        }
        return 0;
    }

    /** An order to pay, with the pay request the PhonePe page takes: its payload in Base64 and checksum. */
    private JSONObject createOrder(Map<String, String> request) throws JSONException {
        double amount;
        try {
            amount = Double.parseDouble(request.get("amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0 || find("id", request.get("user_id")) == null) {
            return status("400", "Please enter an amount greater than 0");
        }
        String orderId = "ORD" + (orders.size() + 1) + String.format("%06d", random.nextInt(1_000_000));
        orders.put(orderId, new JSONObject().put("user_id", request.get("user_id")).put("amount", amount)
                .put("promocode", request.getOrDefault("promocode", "")).put("credited", false));
        String payload = Base64.getEncoder().encodeToString(new JSONObject().put("merchantId", "YOUR_MERCHANT_ID")
                .put("merchantTransactionId", orderId).put("merchantUserId", request.get("user_id")).put("amount", Math.round(amount * 100))
                .put("paymentInstrument", new JSONObject().put("type", request.getOrDefault("type", "PAY_PAGE"))).toString().getBytes(StandardCharsets.UTF_8));
        String checksum;
        try {
            // PhonePe's pay API expects SHA-256 of the Base64 payload, the path /pg/v1/pay and the
            // merchant's salt key, followed by ### and that key's index. This stub hashes no key
            // and always gives index 1.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((payload + "/pg/v1/pay").getBytes(StandardCharsets.UTF_8));
            checksum = String.format("%064x", new BigInteger(1, digest)) + "###1";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return ok().put("msg", "Order created").put("order_id", orderId)
                .put("response", new JSONObject().put("base_64", payload).put("checksum", checksum));
    }

    /**
     * Credits an order's amount, and its promo code's bonus, once the gateway says it was paid; the
     * status and amount the app sends are not trusted.
     */
    private JSONObject addCash(Map<String, String> request) throws JSONException {
        JSONObject order = orders.get(request.get("order_id"));
        if (order == null || !order.getString("user_id").equals(request.get("user_id"))) {
            return status("404", "No such order");
        }
        if (order.getBoolean("credited")) {
            return status("409", "This order is already credited");
        }
        double amount = order.getDouble("amount");
        if (!gateway.paid(request.get("order_id"), amount)) {
            return status("402", "Payment not received");
        }
        JSONObject user = find("id", order.getString("user_id"));
        double bonus = bonus(order.getString("promocode"), amount);
        order.put("credited", true);
        user.put("add_cash", user.getDouble("add_cash") + amount).put("cash_bonus", user.getDouble("cash_bonus") + bonus);
        transaction(user, request.get("order_id"), amount, "CREDIT", "Add Cash", "Added to wallet");
        if (bonus > 0) {
            transaction(user, request.get("order_id"), bonus, "CREDIT", "Bonus", "Offer " + order.getString("promocode"));
        }
        return ok().put("msg", "₹ " + amount + " added to your wallet");
    }

    /** The user's transactions, newest first: all, or those of one type. */
    private JSONObject transactions(Map<String, String> request) throws JSONException {
        String type = request.getOrDefault("txn_type", "");
        JSONArray list = new JSONArray();
        JSONArray all = seed.getJSONArray("transactions");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject txn = all.getJSONObject(i);
            if (txn.getString("user_id").equals(request.get("user_id"))
                    && (type.isEmpty() || type.equals("null") || type.equals(txn.getString("txn_type")))) {
                list.put(new JSONObject(txn.toString()));
            }
        }
        return ok().put("trans", list);
    }

    /** Sends a code to the mobile number linked to the Aadhaar number (here, the user's). */
    private JSONObject aadhaarSendOtp(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        // Any twelve digits pass here. A real Aadhaar number ends in a Verhoeff check digit, which
        // UIDAI's OTP service checks.
        if (user == null || !request.getOrDefault("aadhaar_no", "").matches("\\d{12}")) {
            return status("400", "Please enter your 12-digit Aadhaar number");
        }
        sendCode(user.getString("phone"));
        return ok().put("msg", "OTP sent to the mobile number linked to your Aadhaar");
    }

    /** Verifies the Aadhaar number with the code sent for it. */
    private JSONObject aadhaarVerifyOtp(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        Map<String, String> given = new HashMap<>(request);
        given.put("phone", user == null ? "" : user.getString("phone"));
        if (user == null || !checkCode(given)) {
            return status("400", "Invalid OTP");
        }
        user.put("is_aadhar_verify", true).put("aadhaar_no", request.get("aadhaar_no"));
        return ok().put("msg", "Aadhaar verified");
    }

    /** Pays winnings out to the verified bank account: at least the minimum, at most the winnings. */
    private JSONObject withdraw(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        double amount = Double.parseDouble(request.getOrDefault("amount", "0"));
        if (user == null || !"SUCCESS".equals(user.optString("is_bank_verify"))) {
            return status("403", "Verify your bank account first");
        }
        if (amount < seed.getDouble("min_withdraw")) {
            return status("400", "Minimum withdrawal is ₹ " + seed.getDouble("min_withdraw"));
        }
        if (amount > user.getDouble("cash_winning")) {
            return status("400", "You can withdraw up to your winnings of ₹ " + user.getDouble("cash_winning"));
        }
        user.put("cash_winning", user.getDouble("cash_winning") - amount);
        transaction(user, "WDR" + (seed.getJSONArray("transactions").length() + 1), amount, "DEBIT", "Withdraw", "To bank account");
        return ok().put("msg", "Withdrawal of ₹ " + amount + " requested").put("cash_winning", user.getDouble("cash_winning"));
    }

    /** The user's date of birth, photo, state and balances, what they played and won, and their checks. */
    private JSONObject profileDetails(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        if (user == null) {
            return status("404", "No such user");
        }
        Set<Integer> quizzes = new HashSet<>();
        Set<Integer> types = new HashSet<>();
        int contests = 0;
        int wins = 0;
        JSONArray joins = seed.getJSONArray("joins");
        for (int i = 0; i < joins.length(); i++) {
            JSONObject join = joins.getJSONObject(i);
            if (join.getString("user_id").equals(user.getString("id"))) {
                contests++;
                wins += winnings(join) > 0 ? 1 : 0;
                quizzes.add(join.getInt("quiz_id"));
                types.add(quiz(join.getInt("quiz_id")).getInt("type_id"));
            }
        }
        JSONObject details = new JSONObject().put("dob", user.optString("dob")).put("photo_url", user.optString("photo"))
                .put("series_count", String.valueOf(types.size())).put("share_msg", "Join me on Hittso with my code " + user.getString("r_id"))
                .put("wins_count", String.valueOf(wins)).put("contest_count", String.valueOf(contests)).put("match_count", String.valueOf(quizzes.size()))
                .put("state", user.optString("state_id")).put("cash_winning", user.getString("cash_winning")).put("cash_bonus", user.getString("cash_bonus"))
                .put("referral_bonus", user.getString("referral_bonus")).put("add_cash", user.getString("add_cash"));
        return ok().put("profile_details", new JSONArray().put(details)).put("verification_details", new JSONObject()
                .put("is_verify_mobile", user.optString("is_verify_mobile")).put("is_verify_email", user.optString("is_verify_email"))
                .put("is_verify_bank", user.optString("is_bank_verify")).put("is_verify_pan", user.optString("pan_is_verify")));
    }

    /** Saves the user's name, e-mail, gender, date of birth, address and state. */
    private JSONObject updateProfile(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("id"));
        if (user == null) {
            return status("404", "No such user");
        }
        if (!request.getOrDefault("email", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return status("400", "Please enter a valid email address");
        }
        if (!request.get("email").equals(user.optString("email"))) {
            user.put("is_verify_email", "");
        }
        JSONObject state = state(request.get("state"));
        user.put("name", request.get("name")).put("email", request.get("email")).put("gender", request.get("gender").toUpperCase(Locale.ENGLISH))
                .put("dob", request.get("dob")).put("address", request.get("address"))
                .put("state_id", state == null ? "" : request.get("state")).put("state", state == null ? "" : state.getString("state"));
        return ok().put("msg", "Profile updated");
    }

    /** The state with that id, or null. */
    private JSONObject state(String id) throws JSONException {
        for (int i = 0; i < seed.getJSONArray("states").length(); i++) {
            if (String.valueOf(seed.getJSONArray("states").getJSONObject(i).getInt("id")).equals(id)) {
                return seed.getJSONArray("states").getJSONObject(i);
            }
        }
        return null;
    }

    /** Stores the uploaded picture, serves it, and makes it the user's photo. */
    private JSONObject uploadPicture(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        String image = request.get("image");
        if (user == null || image == null || image.isEmpty()) {
            return new JSONObject().put("status", "400").put("message", "No picture was uploaded");
        }
        String fileName = request.getOrDefault("image_filename", "");
        String name = "profile_" + user.getString("id") + "_" + (uploads.size() + 1) + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
        uploads.put(name, image.getBytes(StandardCharsets.ISO_8859_1));
        user.put("photo", base + "uploads/" + name);
        return new JSONObject().put("status", "200").put("message", "Profile picture updated").put("image_name", user.getString("photo"));
    }

    /** The user's e-mail, mobile, PAN and bank checks, and the states (the first row is the prompt). */
    private JSONObject verificationDetails(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        if (user == null) {
            return status("404", "No such user");
        }
        JSONObject details = new JSONObject();
        for (String field : new String[]{"is_verify_email", "is_verify_mobile", "pan_name", "pan_no", "pan_dob", "pan_state", "pan_photo",
                "pan_is_verify", "bank_name", "branch_name", "account_no", "ifcs", "bank_proof", "is_bank_verify"}) {
            details.put(field, user.optString(field));
        }
        JSONArray states = new JSONArray().put(new JSONObject().put("id", 0).put("state", "Select State").put("slug", ""));
        for (int i = 0; i < seed.getJSONArray("states").length(); i++) {
            JSONObject state = seed.getJSONArray("states").getJSONObject(i);
            states.put(new JSONObject().put("id", state.getInt("id")).put("state", state.getString("state"))
                    .put("slug", state.getString("state").toLowerCase(Locale.ENGLISH).replace(' ', '-')));
        }
        return ok().put("verification_details", details).put("state", states);
    }

    /**
     * PAN: a number of the right form with an adult's date of birth is verified. BANK: once the PAN,
     * e-mail and mobile are verified, an account number given twice alike with an IFSC of the right
     * form is verified.
     */
    private JSONObject updateBankDetails(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        if (user == null) {
            return status("404", "No such user");
        }
        if ("PAN".equals(request.get("type"))) {
            String pan = request.getOrDefault("pan_number", "").toUpperCase(Locale.ENGLISH);
            if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
                return status("400", "Please enter a valid PAN number");
            }
            try {
                if (LocalDate.parse(request.get("pan_dob")).plusYears(18).isAfter(LocalDate.now())) {
                    return status("400", "You must be 18 or older");
                }
            } catch (RuntimeException e) {
                return status("400", "Please enter your date of birth");
            }
            JSONObject state = state(request.get("pan_state"));
            // The PAN is marked SUCCESS at once, with no record looked up. A PAN check with the
            // Income Tax Department would match the number against its holder's name and date of
            // birth.
            user.put("pan_name", request.get("pan_name")).put("pan_no", pan).put("pan_dob", request.get("pan_dob"))
                    .put("pan_state", state == null ? "" : state.getString("state")).put("pan_is_verify", "SUCCESS");
            return ok().put("msg", "PAN verified");
        }
        for (String check : new String[]{"pan_is_verify", "is_verify_email", "is_verify_mobile"}) {
            if (!"SUCCESS".equals(user.optString(check))) {
                return status("403", "Verify your PAN, e-mail and mobile first");
            }
        }
        if (request.getOrDefault("account_no", "").length() < 8 || !request.get("account_no").equals(request.get("re_account_no"))) {
            return status("400", "Account numbers do not match");
        }
        String ifsc = request.getOrDefault("ifcs_code", "").toUpperCase(Locale.ENGLISH);
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return status("400", "Please enter a valid IFSC code");
        }
        // The branch name is built from the IFSC's first four letters, which name only the bank.
        // In a real IFSC the last six characters name the branch, and a lookup gives its name;
        // none is done here.
        user.put("bank_name", request.get("bank_name")).put("account_no", request.get("account_no")).put("ifcs", ifsc)
                .put("branch_name", ifsc.substring(0, 4) + " branch").put("is_bank_verify", "SUCCESS");
        return ok().put("msg", "Bank account verified");
    }

    /** The user's referral code and share message (its link goes where DYNAMIC_LINK stands), and how many they referred. */
    private JSONObject referral(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        if (user == null) {
            return status("404", "No such user");
        }
        return ok().put("msg", "Refer and earn").put("page_msg", "Invite friends to Hittso")
                .put("msg_how_it_works", "Your friend registers with your code and you get ₹ " + seed.getDouble("referral_bonus") + " bonus")
                .put("share_msg", "Play quizzes and win on Hittso! Register with my code " + user.getString("r_id") + ": DYNAMIC_LINK")
                .put("referral_code", user.getString("r_id")).put("banner_link", "banner_refer.png").put("app_link", base + "files/hittso.apk")
                .put("ios_app_link", base).put("ios_app_id", "0").put("referral_count", String.valueOf(referred(user).size()));
    }

    /** The players who registered with the user's code, and the bonus earned from them. */
    private JSONObject referralHistory(Map<String, String> request) throws JSONException {
        JSONObject user = find("id", request.get("user_id"));
        if (user == null) {
            return status("404", "No such user");
        }
        double earned = 0;
        JSONArray invites = new JSONArray();
        for (JSONObject friend : referred(user)) {
            earned += friend.getDouble("referrer_bonus");
            invites.put(new JSONObject().put("team_name", friend.optString("team_name", friend.optString("name"))).put("photo_url", friend.optString("photo")));
        }
        return ok().put("total_earn", String.valueOf(earned)).put("invite_details", invites);
    }

    private List<JSONObject> referred(JSONObject user) throws JSONException {
        List<JSONObject> friends = new ArrayList<>();
        JSONArray users = seed.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (user.getString("id").equals(users.getJSONObject(i).optString("referred_by"))) {
                friends.add(users.getJSONObject(i));
            }
        }
        return friends;
    }

    /** The joins of a league ranked by right answers, then by the least time. */
    private List<JSONObject> ranked(int leagueId) throws JSONException {
        List<JSONObject> joins = joins(leagueId);
        Map<JSONObject, long[]> scores = new HashMap<>();
        for (JSONObject join : joins) {
            scores.put(join, score(join));
        }
        joins.sort((a, b) -> scores.get(a)[0] != scores.get(b)[0] ? Long.compare(scores.get(b)[0], scores.get(a)[0])
                : Long.compare(scores.get(a)[1], scores.get(b)[1]));
        return joins;
    }

    /** What a join won: its rank's prize once the quiz has ended. */
    private long winnings(JSONObject join) throws JSONException {
        JSONObject quiz = quiz(join.getInt("quiz_id"));
        return status(quiz).equals("COMPLETED") ? prize(league(join.getInt("league_id")), ranked(join.getInt("league_id")).indexOf(join) + 1) : 0;
    }

    private String status(JSONObject quiz) throws JSONException {
        long now = System.currentTimeMillis();
        return now < start(quiz) ? "UPCOMING" : now < end(quiz) ? "LIVE" : "COMPLETED";
    }

    /** The quizzes of one type that the user joined, optionally of one status, with what they won. */
    private JSONObject contestHistory(Map<String, String> request) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray quizzes = seed.getJSONArray("quizzes");
        for (int i = 0; i < quizzes.length(); i++) {
            JSONObject quiz = quizzes.getJSONObject(i);
            List<JSONObject> mine = myJoins(quiz, request.get("user_id"));
            String status = status(quiz);
            if (mine.isEmpty() || !String.valueOf(quiz.getInt("type_id")).equals(request.get("quiz_type_id"))
                    || !request.getOrDefault("status", status).equals(status)) {
                continue;
            }
            long won = 0;
            for (JSONObject join : mine) {
                won += winnings(join);
            }
            JSONObject row = allQuizRow(quiz);
            list.put(row.put("display_date", new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(start(quiz))))
                    .put("status", status).put("wining_amount", String.valueOf(won)));
        }
        return ok().put("contest_list", list);
    }

    /** The leagues of one quiz that the user joined, with the spots and what each won. */
    private JSONObject joinedLeagues(Map<String, String> request) throws JSONException {
        JSONObject quiz = quiz(Integer.parseInt(request.get("quiz_id")));
        JSONArray list = new JSONArray();
        long total = 0;
        for (JSONObject join : myJoins(quiz, request.get("user_id"))) {
            JSONObject league = league(join.getInt("league_id"));
            long won = winnings(join);
            total += won;
            list.put(new JSONObject().put("joined_id", join.getInt("id")).put("quiz_type_id", String.valueOf(quiz.getInt("type_id")))
                    .put("quiz_id", String.valueOf(quiz.getInt("id"))).put("spot_left", league.getInt("size") - joins(league.getInt("id")).size())
                    .put("entry_fees", league.getString("entry_fee")).put("league_id", league.getInt("id")).put("team_id", join.getInt("id"))
                    .put("type", league.getString("type")).put("winning_amount", league.getString("winning_amount"))
                    .put("winning_amount_str", String.valueOf(won)).put("contest_size", league.getInt("size"))
                    .put("winner", league.getString("winners")).put("league_joined_count", String.valueOf(joins(league.getInt("id")).size()))
                    .put("is_joined", true));
        }
        String typeName = "";
        for (int i = 0; i < seed.getJSONArray("quiz_types").length(); i++) {
            JSONObject type = seed.getJSONArray("quiz_types").getJSONObject(i);
            typeName = type.getInt("id") == quiz.getInt("type_id") ? type.getString("name") : typeName;
        }
        return ok().put("contest_joined", list).put("ttl_winning", String.valueOf(total))
                .put("quiz_details", new JSONObject().put("quiz_name", quiz.getString("name")).put("quiz_type_name", typeName));
    }

    /** The user's joins of the quiz's leagues. */
    private List<JSONObject> myJoins(JSONObject quiz, String userId) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        JSONArray leagues = quiz.getJSONArray("leagues");
        for (int i = 0; i < leagues.length(); i++) {
            JSONObject join = join(leagues.getJSONObject(i).getInt("id"), userId);
            if (join != null) {
                mine.add(join);
            }
        }
        return mine;
    }

    /** The prize of a rank in the league's breakup, 0 past it. */
    private static long prize(JSONObject league, int rank) throws JSONException {
        JSONArray breakup = league.getJSONArray("breakup");
        for (int i = 0; i < breakup.length(); i++) {
            String[] ranks = breakup.getJSONObject(i).getString("ranks").split("-");
            if (rank >= Integer.parseInt(ranks[0]) && rank <= Integer.parseInt(ranks[ranks.length - 1])) {
                return breakup.getJSONObject(i).getLong("amount");
            }
        }
        return 0;
    }

    /** The prize of each rank of a league, with its share of the winnings. */
    private JSONObject winnerBreakup(Map<String, String> request) throws JSONException {
        JSONObject league = league(Integer.parseInt(request.get("contest_id")));
        JSONArray list = new JSONArray();
        JSONArray breakup = league == null ? new JSONArray() : league.getJSONArray("breakup");
        for (int i = 0; i < breakup.length(); i++) {
            long amount = breakup.getJSONObject(i).getLong("amount");
            list.put(new JSONObject().put("id", i + 1).put("ranks", breakup.getJSONObject(i).getString("ranks"))
                    .put("percent", String.valueOf(amount * 100 / Math.max(1, league.getLong("winning_amount")))).put("amount", String.valueOf(amount)));
        }
        return ok().put("winner_breakup", list);
    }

    private JSONObject quiz(int id) throws JSONException {
        JSONArray quizzes = seed.getJSONArray("quizzes");
        for (int i = 0; i < quizzes.length(); i++) {
            if (quizzes.getJSONObject(i).getInt("id") == id) {
                return quizzes.getJSONObject(i);
            }
        }
        throw new JSONException("No such quiz " + id);
    }

    private JSONObject quizOf(int leagueId) throws JSONException {
        JSONArray quizzes = seed.getJSONArray("quizzes");
        for (int i = 0; i < quizzes.length(); i++) {
            JSONArray leagues = quizzes.getJSONObject(i).getJSONArray("leagues");
            for (int j = 0; j < leagues.length(); j++) {
                if (leagues.getJSONObject(j).getInt("id") == leagueId) {
                    return quizzes.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private JSONObject league(int id) throws JSONException {
        JSONObject quiz = quizOf(id);
        for (int j = 0; quiz != null && j < quiz.getJSONArray("leagues").length(); j++) {
            if (quiz.getJSONArray("leagues").getJSONObject(j).getInt("id") == id) {
                return quiz.getJSONArray("leagues").getJSONObject(j);
            }
        }
        return null;
    }

    private JSONObject question(int quizId, int id) throws JSONException {
        JSONArray questions = quiz(quizId).getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            if (questions.getJSONObject(i).getInt("id") == id) {
                return questions.getJSONObject(i);
            }
        }
        throw new JSONException("No such question " + id);
    }

    /** The question's choice with that id; an empty one for none. */
    private static JSONObject option(JSONObject question, int id) throws JSONException {
        for (int i = 0; i < question.getJSONArray("options").length(); i++) {
            if (question.getJSONArray("options").getJSONObject(i).getInt("id") == id) {
                return question.getJSONArray("options").getJSONObject(i);
            }
        }
        return new JSONObject();
    }

    /** The joins of a league, in the order they were made. */
    private List<JSONObject> joins(int leagueId) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray joins = seed.getJSONArray("joins");
        for (int i = 0; i < joins.length(); i++) {
            if (joins.getJSONObject(i).getInt("league_id") == leagueId) {
                list.add(joins.getJSONObject(i));
            }
        }
        return list;
    }

    /** The user's join of a league, or null. */
    private JSONObject join(int leagueId, String userId) throws JSONException {
        for (JSONObject join : joins(leagueId)) {
            if (join.getString("user_id").equals(userId)) {
                return join;
            }
        }
        return null;
    }

    /** The join with that id if it is the user's, or null. */
    private JSONObject joinById(String id, String userId) throws JSONException {
        JSONArray joins = seed.getJSONArray("joins");
        for (int i = 0; i < joins.length(); i++) {
            JSONObject join = joins.getJSONObject(i);
            if (String.valueOf(join.getInt("id")).equals(id) && join.getString("user_id").equals(userId)) {
                return join;
            }
        }
        return null;
    }

    /** Records a wallet transaction of the user. */
    void transaction(JSONObject user, String id, double amount, String status, String type, String msg) throws JSONException {
        seed.getJSONArray("transactions").put(new JSONObject().put("user_id", user.getString("id")).put("txn_id", id).put("txn_dt", date(System.currentTimeMillis()))
                .put("txn_amt", amount).put("txn_status", status).put("txn_type", type).put("txn_msg", msg));
    }

    private long start(JSONObject quiz) throws JSONException {
        return clock + quiz.getLong("starts_in_minutes") * 60_000;
    }

    private long end(JSONObject quiz) throws JSONException {
        return clock + quiz.getLong("ends_in_minutes") * 60_000;
    }

    /** A quiz as the lists show it: its times, prize pool, players joined and leagues. */
    private JSONObject allQuizRow(JSONObject quiz) throws JSONException {
        JSONArray leagues = quiz.getJSONArray("leagues");
        long prizePool = 0;
        for (int j = 0; j < leagues.length(); j++) {
            prizePool += leagues.getJSONObject(j).getLong("winning_amount");
        }
        return new JSONObject().put("quiz_id", quiz.getInt("id")).put("quiz_type_id", quiz.getInt("type_id"))
                .put("quiz_name", quiz.getString("name")).put("start_dt", date(start(quiz))).put("end_dt", date(end(quiz)))
                .put("prize_pool", String.valueOf(prizePool)).put("total_joined_user", String.valueOf(joined(quiz.getInt("id"))))
                .put("total_contest", String.valueOf(leagues.length()));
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
        // Nothing goes out by SMS or e-mail here: the code reaches only the outbox and standard
        // output, so the app's OTP_Receiver never gets it. ServerTest.code reads it by cutting the
        // six digits right after "To " + to + ": ", so this message format must keep that prefix
        // and a six-digit code.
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
            user.put("referred_by", referrer.getString("id")).put("referrer_bonus", seed.getDouble("referral_bonus"));
            referrer.put("referral_bonus", referrer.getDouble("referral_bonus") + seed.getDouble("referral_bonus"));
            transaction(referrer, "REF" + id, seed.getDouble("referral_bonus"), "CREDIT", "Referral", "Referred " + name);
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
            InputStream file = path.matches("/(files|pages)/[^/]+") && "GET".equals(exchange.getRequestMethod())
                    ? Server.class.getResourceAsStream(path) : null;
            if (path.startsWith("/uploads/") && uploads.containsKey(name)) {
                reply = uploads.get(name);
                exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(name));
            } else if (file != null) {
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
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    byte[] body = read(exchange.getRequestBody());
                    response = script.run(type != null && type.startsWith("multipart/form-data")
                            ? multipart(body, type.substring(type.indexOf("boundary=") + 9)) : form(body));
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

    /**
     * A multipart/form-data body: each field's text, and each file's bytes (one char a byte) under its
     * field name with its file name under NAME_filename.
     */
    static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> fields = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (headersEnd < 0 || !name.find() || name.start() > headersEnd) {
                continue;
            }
            String value = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
            if (name.group(3) != null) {
                fields.put(name.group(1) + "_filename", name.group(3));
            } else {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            fields.put(name.group(1), value);
        }
        return fields;
    }

    /** `k=v&k=v` as the app sends it, each value URL-decoded; a later key wins. */
    static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
