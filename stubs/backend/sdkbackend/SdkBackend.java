// Stand-in for the SDK's backend (sign-in, anti-addiction and order server), which is not rebuilt here.
// It serves both hosts of the main code on 127.0.0.1 and keeps its players in memory.
package sdkbackend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SdkBackend {
    /** The clock the play-time rules for minors read; a test may fix it. */
    public static volatile Clock clock = Clock.systemDefaultZone();
    public static final Map<String, Player> players = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private static final Map<String, Player> sessions = new ConcurrentHashMap<>();
    private static final String PORT = "sdkbackend.port";
    private static HttpServer server;

    public static class Player {
        public final String sdkUserId = "jf" + UUID.randomUUID().toString().substring(0, 8);
        public volatile boolean verified;
        public volatile int age;
        public volatile String roleName;
        public volatile int logins;
        public volatile int logouts;
    }

    /** Starts the stand-in once and points https://*.example/ at it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", SdkBackend::handle);
        server.start();
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if (!u.getHost().endsWith(".example")) {
                        throw new IOException("no network here but the backend stand-in: " + u);
                    }
                    return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty(PORT)), u.getFile()).openConnection();
                }
            } : null);
        } catch (Error alreadySet) {
            // set by an earlier class loader in this JVM; it reads the port property on each call
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String body;
        try {
            body = answer(exchange.getRequestURI().getPath(), form);
        } catch (RuntimeException e) {
            body = reply("-2", "bad request: " + e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(String path, Map<String, String> form) {
        switch (path) {
            case "/api/mix/userInfoV2":
                return login(form);
            case "/api/mix/jfSecondRealName": {
                Player player = players.get(form.getOrDefault("userId", ""));
                return player != null && player.verified ? reply("0", "已实名") : reply("1", "请先实名认证");
            }
            case "/api/mix/memRoleInfo": {
                Player player = players.get(form.getOrDefault("thirdMemId", ""));
                if (player == null) {
                    return "0";
                }
                if (!player.verified) {
                    return "908";
                }
                player.roleName = form.get("roleName");
                return "1";
            }
            case "/api/mix/realNameSubmit":
                return realName(form);
            case "/api/mix/orderInfoV2":
                return order(decoded(form));
            case "/api/finance/antiAddition/pay":
            case "/api/comment/antiAddtion/heartbeat":
            case "/api/mix/logoutReport":
                return signed(path, form);
            default:
                return "";
        }
    }

    private static String login(Map<String, String> form) {
        String userId = form.getOrDefault("userId", "");
        if (userId.isEmpty() || form.getOrDefault("token", "").isEmpty()) {
            return reply("0", "登录信息缺失");
        }
        Player player = players.computeIfAbsent(userId, id -> new Player());
        player.logins++;
        if ("1".equals(form.get("proveStatus"))) {
            String age = form.getOrDefault("age", "");
            player.age = age.matches("\\d+") ? Integer.parseInt(age) : ageOf(form.getOrDefault("userCardId", ""));
            player.verified = true;
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, player);
        Map<String, Object> answer = fields("1", "登录成功");
        answer.put("token", session);
        answer.put("data", player.sdkUserId);
        answer.put("realNameInfo", realNameInfo(player));
        return new Gson().toJson(answer);
    }

    private static String realName(Map<String, String> form) {
        Player player = sessions.get(form.getOrDefault("token", ""));
        String idCard = form.getOrDefault("idCard", "").toUpperCase();
        if (player == null) {
            return reply("401", "登录已失效");
        }
        if (form.getOrDefault("realName", "").trim().isEmpty() || !validIdCard(idCard)) {
            return reply("0", "姓名或身份证号码不正确");
        }
        player.age = ageOf(idCard);
        player.verified = true;
        Map<String, Object> answer = fields("1", "实名认证成功");
        answer.put("realNameInfo", realNameInfo(player));
        return new Gson().toJson(answer);
    }

    private static String order(Map<String, String> order) {
        if (orders.putIfAbsent(order.get("cpOrderNo"), order) != null) {
            return reply("0", "订单号重复");
        }
        Map<String, Object> answer = fields("1", "下单成功");
        answer.put("data", "JF" + UUID.randomUUID().toString().replace("-", ""));
        return new Gson().toJson(answer);
    }

    private static String signed(String path, Map<String, String> form) {
        Map<String, String> unsigned = new TreeMap<>(form);
        String sign = unsigned.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : unsigned.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (sign == null || !sign.equals(md5Hex(text.toString()))) {
            return reply("-1", "签名错误");
        }
        Map<String, String> values = decoded(form);
        Player player = sessions.get(values.getOrDefault("token", ""));
        if (player == null) {
            return reply("401", "登录已失效");
        }
        if (path.endsWith("logoutReport")) {
            sessions.remove(values.get("token"));
            player.logouts++;
            return reply("1", "已登出");
        }
        if (!player.verified) {
            return reply("908", "请先实名认证");
        }
        if (player.age >= 18) {
            return reply("900", "通过");
        }
        return path.endsWith("heartbeat") ? playTime() : payLimit(player.age, Double.parseDouble(values.get("money")));
    }

    /** Minors play only on Friday, Saturday and Sunday from 20:00 to 21:00. */
    private static String playTime() {
        LocalDateTime now = LocalDateTime.now(clock);
        DayOfWeek day = now.getDayOfWeek();
        if (day != DayOfWeek.FRIDAY && day != DayOfWeek.SATURDAY && day != DayOfWeek.SUNDAY) {
            return reply("901", "未成年人仅可在周五、周六、周日游戏");
        }
        return now.getHour() == 20 ? reply("900", "通过") : reply("902", "未成年人仅可在20时至21时游戏");
    }

    /** Under 8 no payment; 8 to 15 at most 50 a payment; 16 and 17 at most 100. */
    private static String payLimit(int age, double money) {
        if (age < 8) {
            return reply("904", "未满8周岁的用户不能充值");
        }
        if (age < 16 && money > 50) {
            return reply("905", "未满16周岁的用户单次充值不能超过50元");
        }
        if (age >= 16 && money > 100) {
            return reply("906", "未满18周岁的用户单次充值不能超过100元");
        }
        return reply("900", "通过");
    }

    private static Map<String, String> decoded(Map<String, String> form) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                values.put(entry.getKey(), new String(Base64.getDecoder().decode(entry.getValue()), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static boolean validIdCard(String idCard) {
        if (!idCard.matches("\\d{17}[\\dX]") || ageOf(idCard) < 0) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == idCard.charAt(17);
    }

    private static int ageOf(String idCard) {
        try {
            LocalDate birthday = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return Period.between(birthday, LocalDate.now(clock)).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Map<String, Object> realNameInfo(Player player) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("age", player.age);
        info.put("isAdult", player.verified && player.age >= 18 ? "1" : "0");
        return info;
    }

    private static Map<String, Object> fields(String code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static String reply(String code, String msg) {
        return new Gson().toJson(fields(code, msg));
    }

    private static String md5Hex(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
