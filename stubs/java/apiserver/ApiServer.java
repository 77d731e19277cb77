/*
 * Serves a JSON API over the JDK HttpServer at the host, port and path of
 * BaseManager.API_BASE_URL, keeping all data in JsonArrays loaded from the seed file and changed
 * in place by the handlers. Each request is checked first for the seed's Basic Authorization
 * header, giving 401 without it, and only then for a known route and the POST method, giving 404
 * otherwise. The url-encoded form body becomes a map that the route's handler reads while holding
 * the server's lock, since handlers and outbox share the arrays. Seed day offsets become dates
 * counted from today: subscription dates and coin stamps when the server is built, match dates on
 * each query. start must run before stop, which needs the server that start creates.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melravo.bettingtips.restapi.BaseManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's REST API server, which is not here. It serves the RestApi that the app
 * declares at BaseManager.API_BASE_URL on this machine, checks the Basic credentials of the seed
 * file, and keeps the seed's users, messages, matches, subscriptions and coin accounts in memory.
 * Days in the seed are counted from today (0 today, -1 yesterday), so the data stays current.
 * Run: java apiserver.ApiServer stubs/seed.json
 */
public class ApiServer {

    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long SPIN_HOURS = 12;

    private final Gson gson = new Gson();
    private final String authorization;
    private final JsonArray users;
    private final JsonArray notifications;
    private final JsonArray matches;
    private final JsonArray subscriptions = new JsonArray();
    private final JsonArray coins;
    private final JsonArray questions = new JsonArray();
    private final JsonArray outbox = new JsonArray();
    private HttpServer http;

    public ApiServer(String seedFile) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject credentials = seed.getAsJsonObject("credentials");
        authorization = "Basic " + Base64.getEncoder().encodeToString((credentials.get("username").getAsString()
                + ":" + credentials.get("password").getAsString()).getBytes(StandardCharsets.ISO_8859_1));
        users = seed.getAsJsonArray("users");
        notifications = seed.getAsJsonArray("notifications");
        matches = seed.getAsJsonArray("matches");
        coins = seed.getAsJsonArray("coins");
        for (JsonElement element : seed.getAsJsonArray("subscriptions")) {
            JsonObject row = element.getAsJsonObject();
            LocalDate today = LocalDate.now();
            row.addProperty("startdate", today.plusDays(row.remove("startday").getAsLong()).format(APP_DATE));
            row.addProperty("enddate", today.plusDays(row.remove("endday").getAsLong()).format(APP_DATE));
            row.addProperty("createddate", today.plusDays(-1).atTime(12, 0).format(STAMP));
            subscriptions.add(row);
        }
        for (JsonElement element : coins) {
            JsonObject account = element.getAsJsonObject();
            if (account.has("awarded_hours_ago")) {
                account.addProperty("last_used_date", LocalDateTime.now()
                        .minusHours(account.remove("awarded_hours_ago").getAsLong()).format(STAMP));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? args[0] : "stubs/seed.json");
        server.start();
        System.out.println("API server stand-in listening at " + BaseManager.API_BASE_URL);
    }

    /** Listens at the host, port and path of BaseManager.API_BASE_URL. */
    public synchronized void start() throws IOException {
        URI base = URI.create(BaseManager.API_BASE_URL);
        http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
        routes.put("register", this::register);
        routes.put("login", this::login);
        routes.put("ask", this::ask);
        routes.put("notifications", this::notifications);
        routes.put("subscriptions", this::subscriptions);
        routes.put("matches", this::matches);
        routes.put("subscriptions/add", this::addSubscription);
        routes.put("coins", this::coins);
        routes.put("coins/add", this::addCoins);
        routes.put("mail/subscription", this::mailSubscription);
        http.createContext(base.getPath(), exchange -> {
            String route = exchange.getRequestURI().getPath().substring(base.getPath().length());
            Function<Map<String, String>, Object> handler = routes.get(route);
            if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                send(exchange, 401, "{\"tf\":false,\"text\":\"Unauthorized\"}");
            } else if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "{\"tf\":false,\"text\":\"Not found\"}");
            } else {
                Object answer;
                synchronized (this) {
                    answer = handler.apply(form(exchange.getRequestBody()));
                }
                send(exchange, 200, gson.toJson(answer));
            }
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The subscription mails written so far, for support to activate. */
    public synchronized JsonArray outbox() {
        return outbox.deepCopy();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static JsonObject answer(boolean tf, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("tf", tf);
        answer.addProperty("text", text);
        return answer;
    }

    /** A list answer: the rows found, each with tf true, or one row with tf false. */
    private static JsonArray rows(List<JsonObject> found) {
        JsonArray list = new JsonArray();
        for (JsonObject row : found) {
            row.addProperty("tf", true);
            list.add(row);
        }
        if (found.isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("tf", false);
            list.add(none);
        }
        return list;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (value != null && value.equalsIgnoreCase(element.getAsJsonObject().get(key).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** yyyy.MM.dd, yyyy-MM-dd or dd.MM.yyyy as a date. */
    private static LocalDate day(String value) {
        for (String pattern : new String[]{"yyyy.MM.dd", "yyyy-MM-dd", "dd.MM.yyyy"}) {
            try {
                return LocalDate.parse(value, DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException | NullPointerException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private Object register(Map<String, String> f) {
        String email = f.get("email");
        if (blank(email)) {
            return answer(false, "An e-mail address is needed to register.");
        }
        JsonObject user = find(users, "email", email);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("email", email);
            user.addProperty("nickname", f.get("nickname"));
            user.addProperty("provider", f.get("provider"));
            user.addProperty("status", "Aktif");
            users.add(user);
            return answer(true, "Welcome " + f.get("nickname"));
        }
        if (!"Aktif".equals(user.get("status").getAsString())) {
            return answer(false, "This account has been disabled.");
        }
        return answer(true, "Welcome back " + user.get("nickname").getAsString());
    }

    private Object login(Map<String, String> f) {
        JsonObject user = find(users, "email", f.get("email"));
        boolean active = user != null && "Aktif".equals(user.get("status").getAsString());
        JsonObject answer = answer(active, user == null ? "Unknown account." : active ? "Signed in." : "This account has been disabled.");
        answer.addProperty("mailadres", f.get("email"));
        return answer;
    }

    private Object ask(Map<String, String> f) {
        if (find(users, "email", f.get("email")) == null) {
            return answer(false, "Your question could not be stored: the sender has no account.");
        }
        if (blank(f.get("subject")) || blank(f.get("message"))) {
            return answer(false, "Your question could not be stored: subject and message are needed.");
        }
        questions.add(gson.toJsonTree(f));
        return answer(true, "Thank you " + f.get("name") + ", we received your message and will answer you by e-mail.");
    }

    private Object notifications(Map<String, String> f) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : notifications) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("mesajaktifpasif").getAsString().equals(f.get("state"))) {
                found.add(message.deepCopy());
            }
        }
        return rows(found);
    }

    private Object subscriptions(Map<String, String> f) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : subscriptions) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("email").getAsString().equalsIgnoreCase(String.valueOf(f.get("email")))) {
                found.add(row.deepCopy());
            }
        }
        return rows(found);
    }

    /** A category's matches of a day; "Success" is the day's won matches of every category. */
    private Object matches(Map<String, String> f) {
        LocalDate day = day(f.get("day"));
        String category = f.get("category");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : matches) {
            JsonObject match = element.getAsJsonObject();
            LocalDate played = LocalDate.now().plusDays(match.get("day").getAsLong());
            boolean wanted = "Success".equals(category)
                    ? "Basarili".equals(match.get("macdurum").getAsString())
                    : match.get("macuyelik").getAsString().equals(category);
            if (played.equals(day) && wanted) {
                JsonObject row = match.deepCopy();
                row.remove("day");
                row.addProperty("mactarih", played.format(APP_DATE));
                found.add(row);
            }
        }
        return rows(found);
    }

    private Object addSubscription(Map<String, String> f) {
        String token = f.get("tokenid");
        LocalDate start = day(f.get("startdate"));
        LocalDate end = day(f.get("enddate"));
        if (blank(f.get("email")) || blank(f.get("package")) || start == null || end == null) {
            return answer(false, "The subscription is incomplete.");
        }
        if (!"External".equals(token) && find(subscriptions, "tokenid", token) != null) {
            return answer(false, "This purchase is already recorded.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(subscriptions.size() + 1));
        row.addProperty("email", f.get("email"));
        row.addProperty("kadi", f.get("name"));
        row.addProperty("uyelikpaketi", f.get("package"));
        row.addProperty("startdate", start.format(APP_DATE));
        row.addProperty("enddate", end.format(APP_DATE));
        row.addProperty("createddate", f.get("createddate"));
        row.addProperty("orderid", f.get("orderid"));
        row.addProperty("tokenid", token);
        row.addProperty("aktifpasif", f.get("aktifpasif"));
        subscriptions.add(row);
        JsonObject answer = row.deepCopy();
        answer.addProperty("tf", true);
        answer.addProperty("text", "The subscription is recorded.");
        return answer;
    }

    private JsonObject coinAccount(String email, String name) {
        JsonObject account = find(coins, "email", email);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("email", email);
            account.addProperty("user_name", name);
            account.addProperty("total_coin", 0);
            account.addProperty("used_coin", 0);
            account.addProperty("status", "Aktif");
            coins.add(account);
        }
        return account;
    }

    private static boolean timePast(JsonObject account) {
        return !account.has("last_used_date") || !LocalDateTime.parse(account.get("last_used_date").getAsString(), STAMP)
                .plusHours(SPIN_HOURS).isAfter(LocalDateTime.now());
    }

    private Object coins(Map<String, String> f) {
        if (blank(f.get("email"))) {
            return rows(new ArrayList<>());
        }
        JsonObject row = coinAccount(f.get("email"), f.get("name")).deepCopy();
        row.addProperty("timepast", timePast(row));
        List<JsonObject> found = new ArrayList<>();
        found.add(row);
        return rows(found);
    }

    /** A positive amount is a spin's award, once every 12 hours; a negative one is spent. */
    private Object addCoins(Map<String, String> f) {
        JsonObject account = find(coins, "email", f.get("email"));
        int coin;
        try {
            coin = Integer.parseInt(f.get("coin"));
        } catch (NumberFormatException e) {
            return answer(false, "The amount is not a number.");
        }
        if (account == null) {
            return answer(false, "There is no coin account for this e-mail.");
        }
        int total = account.get("total_coin").getAsInt();
        JsonObject answer;
        if (coin > 0 && !timePast(account)) {
            answer = answer(false, "The next spin is not due yet.");
        } else if (coin < 0 && total + coin < 0) {
            answer = answer(false, "There are not enough coins.");
        } else {
            total += coin;
            account.addProperty("total_coin", total);
            if (coin > 0) {
                account.addProperty("last_used_date", LocalDateTime.now().format(STAMP));
            } else {
                account.addProperty("used_coin", account.get("used_coin").getAsInt() - coin);
            }
            answer = answer(true, coin > 0 ? coin + " coins awarded." : -coin + " coins spent.");
        }
        answer.addProperty("total_coin", total);
        return answer;
    }

    private Object mailSubscription(Map<String, String> f) {
        if (blank(f.get("email")) || blank(f.get("package"))) {
            return answer(false, "The request is incomplete.");
        }
        outbox.add(gson.toJsonTree(f));
        return answer(true, "Your request is sent to support.");
    }
}
