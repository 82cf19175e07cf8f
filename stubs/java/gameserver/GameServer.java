/* Stand-in for the game's server, which is not part of this project: a small HTTP server on
   loopback with in-memory state (users, invites and friend games, purchases), answering each
   path that ApiService posts to with values computed from the requests. Its quiz bank and gift
   coupons come from the data files beside it (stubs/resources/gameserver). Tests and the start
   run it in-process; alone:
   mvn -q compile exec:java -Dexec.mainClass=gameserver.GameServer -Dexec.args=8765 */
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handle decodes the form body into a map and takes the path without its leading slash as the
 * method name. It calls Answer under the server's lock, so requests run one at a time against the
 * shared maps and lists. A String answer is sent as HTML, any other as JSON, and null as an empty
 * 404. Answer looks up the user by username and the invite by id, then tries three switches in
 * order: methods needing neither, invite methods needing an existing invite, and user methods
 * needing an existing user. An invite's status starts at 4; AccpetInvate sets 1, SendDAG sets 3
 * unless it is already 1, and LeftGame sets 5. Goals and quick chats are kept per invite, and a
 * chat is removed once read. EndGame gives 10 balls for result 2 and 5 for result 1, doubled while
 * a magnet is spent. It also adds 10 progress and raises the level each time progress reaches 100,
 * so ten games make one level.
 */
public class GameServer {
    public static class User {
        public String password;
        public int ball = 150, gem = 5, level = 1, prog = 0, magnet = 0, games = 20, played = 0;
        public String block = "0";
        public final Set<String> coupons = new HashSet<>();
    }

    public static class Invite {
        public String id, from, to, fromLevel, toLevel, status = "4";
        public boolean seen;
        public int golo, golt;
        /** The quick chat waiting for each player, by username. */
        public final Map<String, String> chats = new HashMap<>();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Invite> invites = new ArrayList<>();
    public final List<Map<String, String>> purchases = new ArrayList<>();
    /** The newest app version; above the app's versionCode the splash shows the update dialog. */
    public int version = 1;
    public int offerBalls = 5000;
    public long offerPrice = 30000;
    public String adText = "فروشگاه لباس فوتبال: تخفیف ویژه";

    private static final int[] MAGNET_PRICE = {100, 190, 280};
    private static final int[] MAGNET_COUNT = {20, 40, 60};
    private final Gson gson = new Gson();
    private final JsonArray quizBank = Data("quiz.json").getAsJsonArray();
    private final JsonObject couponBank = Data("coupons.json").getAsJsonObject();
    private final HttpServer http;
    private final String base;

    private GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + port + "/";
        http.createContext("/", this::Handle);
        http.start();
    }

    public static GameServer Start(int port) throws IOException {
        return new GameServer(port);
    }

    public void Stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Start(Integer.parseInt(args.length > 0 ? args[0] : "8765"));
    }

    private static JsonElement Data(String name) {
        return new Gson().fromJson(new InputStreamReader(GameServer.class.getResourceAsStream(name),
                StandardCharsets.UTF_8), JsonElement.class);
    }

    private void Handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String method = exchange.getRequestURI().getPath().substring(1);
        Object answer;
        synchronized (this) {
            answer = Answer(method, p);
        }
        byte[] out = answer == null ? new byte[0] : (answer instanceof String ? (String) answer
                : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer instanceof String ? "text/html" : "application/json")
                + "; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> Json(Object... keysAndValues) {
        Map<String, Object> json = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    private Invite Invite(String id) {
        for (Invite invite : invites) {
            if (invite.id.equals(id)) {
                return invite;
            }
        }
        return null;
    }

    private Invite Newest(String from, String to, boolean pendingOnly) {
        for (int i = invites.size() - 1; i >= 0; i--) {
            Invite invite = invites.get(i);
            if ((from == null || invite.from.equals(from)) && invite.to.equals(to)
                    && (!pendingOnly || invite.status.equals("4") && !invite.seen)) {
                return invite;
            }
        }
        return null;
    }

    private static Map<String, Object> InviteJson(Invite invite, String other, String otherLevel) {
        if (invite == null) {
            return Json("Status", 0, "status", "0");
        }
        return Json("Status", 1, "id", invite.id, "gao", other, "lso", otherLevel, "status", invite.status);
    }

    /** The reply to one request, or null for a 404 (an unknown method, user or game). */
    private Object Answer(String method, Map<String, String> p) {
        User u = users.get(p.get("username"));
        Invite game = Invite(p.get("id"));
        switch (method) {
            case "SignUp":
                if (u == null) {
                    u = new User();
                    u.password = p.get("password");
                    users.put(p.get("username"), u);
                    return Json("code", 1);
                }
                return Json("code", u.password.equals(p.get("password")) ? 100 : 101);
            case "GetUpdateApp":
                return Json("version", version);
            case "GetWooClashi":
                long left = Duration.between(LocalTime.now(), LocalTime.MAX).getSeconds();
                return Json("time", String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60),
                        "ball", String.valueOf(offerBalls), "Cball", String.valueOf(offerBalls),
                        "ballPrice", String.valueOf(offerPrice));
            case "GetAds":
                return Json("text", adText, "url", base + "ad");
            case "ad":
                return "<html><body dir=\"rtl\"><h1>" + adText + "</h1></body></html>";
            case "GetBestUser":
                List<Map.Entry<String, User>> ranked = new ArrayList<>(users.entrySet());
                ranked.sort((a, b) -> b.getValue().level - a.getValue().level);
                List<Object> best = new ArrayList<>();
                for (int i = 0; i < ranked.size() && i < 10; i++) {
                    best.add(Json("id", String.valueOf(i + 1), "username", ranked.get(i).getKey(),
                            "level", String.valueOf(ranked.get(i).getValue().level)));
                }
                return best;
            case "GetQuiz":
                // The questions of this level and the ones below it, starting at the set's place.
                List<JsonElement> level = new ArrayList<>();
                for (JsonElement quiz : quizBank) {
                    if (quiz.getAsJsonObject().get("level").getAsInt() <= Integer.parseInt(p.get("level"))) {
                        level.add(quiz);
                    }
                }
                int set = Integer.parseInt(p.get("set"));
                List<JsonElement> quizzes = new ArrayList<>();
                for (int i = 0; i < level.size(); i++) {
                    quizzes.add(level.get((i + set) % level.size()));
                }
                return quizzes;
            case "GetQuizGameFriendInvate":
                Invite invite = Newest(null, p.get("username"), true);
                return InviteJson(invite, invite == null ? null : invite.from, invite == null ? null : invite.fromLevel);
            case "GetQuizGameFriendInvateOk":
                Invite sent = Newest(p.get("username"), p.get("friend"), false);
                return InviteJson(sent, p.get("friend"), sent == null ? null : sent.toLevel);
            case "StartInvate":
                Invite started = new Invite();
                started.id = String.valueOf(invites.size() + 1);
                started.from = p.get("username");
                started.to = p.get("friend");
                started.fromLevel = p.get("level");
                invites.add(started);
                return Json();
            case "SavePurchase":
                purchases.add(p);
                return Json("saved", true);
        }
        if (game != null) {
            switch (method) {
                case "ViewInvate":
                    game.seen = true;
                    return Json();
                case "AccpetInvate":
                    game.status = "1";
                    game.toLevel = p.get("level");
                    return Json();
                case "SendDAG":
                    if (!game.status.equals("1")) {
                        game.status = "3";
                    }
                    return Json();
                case "GetGolRealTime":
                    return Json("golo", String.valueOf(game.golo), "golt", String.valueOf(game.golt), "status", game.status);
                case "SaveGolGameFriends":
                    if (p.get("side").equals("1")) {
                        game.golo++;
                    } else if (p.get("side").equals("2")) {
                        game.golt++;
                    }
                    return Json();
                case "SendKalChat":
                    game.chats.put(p.get("friend"), p.get("chat"));
                    return Json();
                case "GetChatRealTime":
                    return Json("idchat", game.chats.remove(p.get("username")));
            }
        }
        if (u == null) {
            return null;
        }
        switch (method) {
            case "GetInfoUser":
                return Json("level", String.valueOf(u.level), "ball", String.valueOf(u.ball), "gem", String.valueOf(u.gem),
                        "block", u.block, "game", String.valueOf(u.played), "magnet", String.valueOf(u.magnet),
                        "prog", String.valueOf(u.prog), "CountGame", String.valueOf(u.games));
            case "CoinPayBist":
                u.ball -= 100;
                u.games = 20;
                return Json();
            case "GetCoupen":
                String coupen = p.get("coupen");
                if (!couponBank.has(coupen)) {
                    return Json("result", "0");
                }
                if (!u.coupons.add(coupen)) {
                    return Json("result", "2");
                }
                u.ball += couponBank.get(coupen).getAsInt();
                return Json("result", couponBank.get(coupen).getAsString());
            case "SendComment":
                u.ball += 8;
                return Json();
            case "ViewAd":
                u.ball += 14;
                return Json();
            case "AS":
                u.ball -= 50;
                return Json();
            case "EndGame":
                int reward = "2".equals(p.get("result")) ? 10 : "1".equals(p.get("result")) ? 5 : 0;
                if (reward > 0 && u.magnet > 0) {
                    reward *= 2;
                    u.magnet--;
                }
                u.ball += reward;
                u.played++;
                u.games = Math.max(0, u.games - 1);
                u.prog += 10;
                if (u.prog >= 100) {
                    u.prog -= 100;
                    u.level++;
                }
                return Json();
            case "LeftGame":
                if (game != null) {
                    game.status = "5";
                }
                u.ball -= 10;
                return Json();
            case "LeftGameOn":
                u.ball -= 10;
                return Json();
            case "LeftHarif":
                u.ball += 10;
                return Json();
            case "BuyMagnet":
                int item = Integer.parseInt(p.get("item")) - 1;
                if (item < 0 || item >= MAGNET_PRICE.length || u.ball < MAGNET_PRICE[item]) {
                    return Json("code", 0);
                }
                u.ball -= MAGNET_PRICE[item];
                u.magnet += MAGNET_COUNT[item];
                return Json("code", 1);
            case "Buy":
                u.ball += p.get("amount").equals("wooclashi") ? offerBalls : Integer.parseInt(p.get("amount"));
                return Json();
        }
        return null;
    }
}
