/*
 * Stand-in for the game's server, in memory, for tests and the README start. It listens on
 * 127.0.0.1 only: the HTTP API (JSON, {"code":1,"msg":"ok",...}), the room socket (socket.io v2)
 * and the control socket (plain WebSocket) of a claw round, as the project's CONTRACT.md says.
 */
package com.nornero.claw.standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.util.concurrent.Future;

public class ClawServer {

    private static final List<Integer> SIGN_LIST = Arrays.asList(10, 20, 30, 40, 50, 60, 100);
    private static final Map<String, Object> PAYMENTS = payments();
    private static final int ROUND_SECONDS = 30;
    private static final int TOY_X = 1, TOY_Y = 1; // the toy's cell on each machine's 3x3 grid

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, User> users = new LinkedHashMap<>();      // by open id
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, Machine> machines = new LinkedHashMap<>();
    private final Map<String, Round> rounds = new HashMap<>();
    private final Map<String, byte[]> heads = new HashMap<>();          // path -> uploaded image
    private boolean refuseLogin;
    private int rewardCount, orderCount, roundCount;

    private HttpServer http;
    private RoomServer room;
    private ControlSocket control;
    private int httpPort, roomPort, controlPort;

    public ClawServer() {
        addMachine("m1", "小熊", 30, false);
        addMachine("m2", "兔子", 20, false);
    }

    // ---- lifecycle -------------------------------------------------------------------------

    /** Starts the three listeners on 127.0.0.1; a port of 0 picks a free one. */
    public void start(int httpPort, int roomSocketPort, int controlPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::handle);
        http.start();
        this.httpPort = http.getAddress().getPort();

        ControlSocket socket = new ControlSocket(new InetSocketAddress(loopback, controlPort));
        socket.setReuseAddr(true);
        control = socket;
        socket.start();
        try {
            socket.started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (socket.failure != null) {
            stop();
            throw new IOException(socket.failure);
        }
        this.controlPort = control.getPort();

        Configuration config = new Configuration();
        config.setHostname(loopback.getHostAddress());
        config.setPort(roomSocketPort);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        room = new RoomServer(config);
        room.addConnectListener(this::roomConnected);
        room.addEventListener("message", Object.class, (client, data, ack) -> {
            if (ack.isAckRequested()) {
                ack.sendAckData("ok");
            }
            roomMessage(client, data);
        });
        ChannelFuture bound = (ChannelFuture) room.startAsync();
        bound.syncUninterruptibly();
        this.roomPort = ((InetSocketAddress) bound.channel().localAddress()).getPort();
    }

    /** Stops all listeners; their ports and threads are free when this returns. */
    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (control != null) {
            try {
                control.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (room != null) {
            room.stopQuickly();
        }
        http = null;
        control = null;
        room = null;
    }

    public String apiBase() {
        return base() + "/";
    }

    private String base() {
        return "http://127.0.0.1:" + httpPort;
    }

    // ---- admin side (tests and the start command) ------------------------------------------

    public synchronized void addMachine(String machineId, String toyName, int gold, boolean busy) {
        Machine m = new Machine();
        int n = machines.size() + 1;
        m.id = machineId;
        m.roomId = "r" + n;
        m.toyId = "t" + n;
        m.toyName = toyName;
        m.gold = gold;
        m.busy = busy;
        machines.put(machineId, m);
    }

    public synchronized void setRefuseLogin(boolean refuse) {
        refuseLogin = refuse;
    }

    public synchronized void setUserGold(String openId, long gold) {
        user(openId).gold = gold;
    }

    /** Adds a reward; status 1 and 2 fill the receiver, status 2 also carrier and tracking number. */
    public synchronized void addReward(String openId, String toyName, int status) {
        String toyId = "t-" + Integer.toHexString(toyName.hashCode());
        for (Machine m : machines.values()) {
            if (m.toyName.equals(toyName)) {
                toyId = m.toyId;
            }
        }
        Map<String, Object> reward = newReward(user(openId), toyId, toyName);
        reward.put("status", status);
        if (status >= 1) {
            reward.put("name", "张三");
            reward.put("phone", "13800000000");
            reward.put("area", "北京市朝阳区");
            reward.put("address", "建国路1号");
        }
        if (status == 2) {
            reward.put("carrier", "顺丰");
            reward.put("tracking_number", "SF" + (1000000000L + rewardCount));
        }
    }

    public synchronized List<Map<String, Object>> rewards(String openId) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> r : user(openId).rewards) {
            copy.add(new LinkedHashMap<>(r));
        }
        return copy;
    }

    // ---- users and sign-in -----------------------------------------------------------------

    private User user(String openId) {
        User u = users.get(openId);
        if (u == null) {
            u = new User();
            u.id = users.size() + 1;
            u.nickname = "玩家" + u.id;
            users.put(openId, u);
        }
        return u;
    }

    private String headUrl(User u) {
        return u.head != null ? u.head : base() + "/static/head.png";
    }

    private boolean signedToday(User u) {
        return LocalDate.now().equals(u.lastSign);
    }

    /** Today's slot: the run of days signed in a row, kept while no day is skipped, 7 days a cycle. */
    private int signDay(User u) {
        if (signedToday(u)) {
            return u.streak - 1;
        }
        return LocalDate.now().minusDays(1).equals(u.lastSign) ? u.streak % 7 : 0;
    }

    private Map<String, Object> newReward(User u, String toyId, String toyName) {
        Map<String, Object> toy = new LinkedHashMap<>();
        toy.put("toy_id", toyId);
        toy.put("name", toyName);
        toy.put("cover", base() + "/static/" + toyId + ".png");
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("reward_id", "rw-" + (++rewardCount));
        reward.put("status", 0);
        reward.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        reward.put("toy", toy);
        u.rewards.add(reward);
        return reward;
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                byte[] image;
                synchronized (this) {
                    image = heads.get(path);
                }
                if (image != null) {
                    send(ex, 200, "image/jpeg", image);
                } else if (path.endsWith(".png")) {
                    send(ex, 200, "image/png", png(path));
                } else {
                    sendJson(ex, 404, answer(404, "not found"));
                }
            } else if (path.matches("/page/\\d+")) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><h1>活动 "
                        + path.substring(6) + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(body, params);
                }
                Map<String, Object> answer;
                synchronized (this) {
                    answer = api(path.substring(1), params, body);
                }
                if (answer == null) {
                    sendJson(ex, 404, answer(404, "not found"));
                } else {
                    sendJson(ex, 200, answer);
                }
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, answer(0, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(String path, Map<String, String> p, String body) {
        if (path.equals("user/login/weixin")) {
            String openId = p.get("openid");
            if (refuseLogin || openId == null || openId.isEmpty()) {
                return answer(0, "登录失败");
            }
            User u = user(openId);
            byToken.remove(u.token);
            u.token = UUID.randomUUID().toString();
            byToken.put(u.token, u);
            return answer(1, "ok", "access_token", u.token, "role_id", String.valueOf(u.id));
        }
        if (path.equals("machine/list")) {
            List<Object> list = new ArrayList<>();
            for (Machine m : machines.values()) {
                list.add(machineJson(m));
            }
            return answer(1, "ok", "list", list);
        }
        User u = byToken.get(p.get("access_token"));
        if (u == null) {
            return answer(30405, "Token失效");
        }
        return userApi(path, u, p, body);
    }

    private Map<String, Object> userApi(String path, User u, Map<String, String> p, String body) {
        switch (path) {
            case "user/info":
                return answer(1, "ok", "points", u.points, "gold", u.gold, "role_id",
                        String.valueOf(u.id), "nickname", u.nickname, "head_image_url", headUrl(u));
            case "user/nickname": {
                String nick = p.get("nickname");
                if (nick == null || nick.trim().isEmpty()) {
                    return answer(0, "昵称不能为空");
                }
                u.nickname = nick.trim();
                return answer(1, "ok");
            }
            case "user/head_image": {
                byte[] image;
                try {
                    JsonObject json = gson.fromJson(body, JsonObject.class);
                    image = Base64.getMimeDecoder().decode(json.get("data").getAsString());
                } catch (RuntimeException e) {
                    image = new byte[0];
                }
                if (image.length == 0) {
                    return answer(0, "图片无效");
                }
                String file = "/static/head/" + u.id + "-" + (++u.headCount) + ".jpg";
                heads.put(file, image);
                u.head = base() + file;
                return answer(1, "ok");
            }
            case "user/logout":
                byToken.remove(u.token);
                u.token = null;
                return answer(1, "ok");
            case "sign/info":
                return answer(1, "ok", "list", SIGN_LIST, "signed", signedToday(u), "gold", u.gold,
                        "day", signDay(u));
            case "sign": {
                if (signedToday(u)) {
                    return answer(0, "已签到");
                }
                u.gold += Long.parseLong(p.getOrDefault("reward", "0"));
                u.streak = signDay(u) + 1;
                u.lastSign = LocalDate.now();
                return answer(1, "ok", "gold", u.gold);
            }
            case "banner/list": {
                List<Object> list = new ArrayList<>();
                String[] urls = {"app://recharge", base() + "/page/1", base() + "/page/2"};
                for (int i = 0; i < urls.length; i++) {
                    list.add(map("banner_id", i + 1, "banner_pic", base() + "/static/b" + (i + 1) + ".png",
                            "click_url", urls[i]));
                }
                return answer(1, "ok", "list", list);
            }
            case "reward/list":
                return answer(1, "ok", "list", u.rewards);
            case "reward/receive":
                for (Map<String, Object> r : u.rewards) {
                    if (r.get("reward_id").equals(p.get("reward_id")) && r.get("status").equals(0)) {
                        r.put("status", 1);
                        r.put("name", p.get("name"));
                        r.put("phone", p.get("phone"));
                        r.put("area", p.get("area"));
                        r.put("address", p.get("address"));
                        return answer(1, "ok");
                    }
                }
                return answer(0, "领取失败");
            case "payment/list":
                return answer(1, "ok", "payment", PAYMENTS);
            case "payment/order": {
                if (!PAYMENTS.containsKey(p.get("payment"))) {
                    return answer(0, "充值套餐不存在");
                }
                return answer(1, "ok", "payment_id", "pay-" + (++orderCount)); // an unpaid order
            }
            case "toy/list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : u.rewards) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> toy = (Map<String, Object>) r.get("toy");
                    list.add(map("category_id", toy.get("toy_id"), "category_name", toy.get("name"),
                            "count", 1, "state", String.valueOf(r.get("status")),
                            "time", r.get("create_time"), "pic", toy.get("cover")));
                }
                return answer(1, "ok", "list", list);
            }
            case "game/start": {
                Machine m = machines.get(p.get("machine_id"));
                if (m == null) {
                    return answer(0, "机器不存在");
                }
                if (m.busy) {
                    return answer(34002, "其他人正在游戏中");
                }
                if (u.gold < m.gold) {
                    return answer(30412, "余额不足");
                }
                u.gold -= m.gold;
                Round r = new Round();
                r.id = "rec-" + (++roundCount);
                r.user = u;
                r.machine = m;
                rounds.put(r.id, r);
                return answer(1, "ok", "data", map("record_id", r.id,
                        "ws_url", "ws://127.0.0.1:" + controlPort + "/control/" + r.id));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> machineJson(Machine m) {
        return map("machine_id", m.id, "room_id", m.roomId, "cover", base() + "/static/" + m.id + ".png",
                "busy", m.busy, "stream_id", "s-" + m.id + "-front", "stream_id2", "s-" + m.id + "-side",
                "socket_url", "http://127.0.0.1:" + roomPort + "/?room_id=" + m.roomId,
                "toy", map("toy_id", m.toyId, "name", m.toyName,
                        "cover", base() + "/static/" + m.toyId + ".png", "gold", m.gold));
    }

    private static Map<String, Object> payments() {
        Map<String, Object> list = new LinkedHashMap<>();
        int[][] packages = {{6, 60, 0}, {12, 120, 10}, {30, 300, 30}, {68, 680, 80}, {128, 1280, 180},
                {328, 3280, 500}};
        for (int[] p : packages) {
            list.put("p" + p[0], map("name", p[1] + "币", "gold", p[1], "rmb", p[0], "gift", p[2]));
        }
        return list;
    }

    private static Map<String, Object> answer(int code, String msg, Object... payload) {
        Map<String, Object> answer = map("code", code, "msg", msg);
        answer.putAll(map(payload));
        return answer;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A small solid PNG whose colour follows the file name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, int status, Map<String, Object> answer) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- room socket -----------------------------------------------------------------------

    private void roomConnected(SocketIOClient client) {
        String roomId = client.getHandshakeData().getSingleUrlParam("room_id");
        String message;
        synchronized (this) {
            User u = byToken.get(client.getHandshakeData().getSingleUrlParam("access_token"));
            boolean known = false;
            for (Machine m : machines.values()) {
                known |= m.roomId.equals(roomId);
            }
            if (u == null || !known) {
                client.disconnect();
                return;
            }
            client.set("user", u);
            message = gson.toJson(map("action", "room.enter", "data", who(u)));
        }
        client.joinRoom(roomId);
        room.getRoomOperations(roomId).sendEvent("message", message);
    }

    private void roomMessage(SocketIOClient client, Object data) {
        String text = data instanceof String ? (String) data : gson.toJson(data);
        if (!text.trim().startsWith("{")) {
            return;
        }
        JsonObject m = gson.fromJson(text, JsonObject.class);
        JsonElement action = m.get("action");
        if (action == null || !"room.chat.pub".equals(action.getAsString()) || !m.has("data")) {
            return;
        }
        JsonElement content = m.getAsJsonObject("data").get("content");
        String said = content == null ? "" : content.getAsString();
        String message;
        synchronized (this) {
            Map<String, Object> from = who((User) client.get("user"));
            message = gson.toJson(map("action", "room.chat.pub", "content", said, "from", from,
                    "data", map("content", said, "from", from)));
        }
        for (String roomId : client.getAllRooms()) {
            if (!roomId.isEmpty()) {
                room.getRoomOperations(roomId).sendEvent("message", message);
            }
        }
    }

    private Map<String, Object> who(User u) {
        return map("_id", u.id, "nick_name", u.nickname, "pic", headUrl(u));
    }

    // ---- control socket and the catch rule -------------------------------------------------

    private synchronized String controlOpened(WebSocket conn) {
        String path = conn.getResourceDescriptor();
        Round r = rounds.get(path.substring(path.lastIndexOf('/') + 1));
        if (r == null || r.over) {
            return null;
        }
        conn.setAttachment(r);
        return gson.toJson(map("action", "ready", "data", ROUND_SECONDS));
    }

    /** Plays one command; answers what goes back on the control socket, or null to ignore it. */
    private synchronized String controlCommand(Round r, String text) {
        if (r == null || r.over || !text.trim().startsWith("{")) {
            return null;
        }
        JsonObject m = gson.fromJson(text, JsonObject.class);
        String action = m.has("action") ? m.get("action").getAsString() : "";
        if (action.equals("move") && m.has("data")) {
            switch (m.get("data").getAsString()) {
                case "left": r.x = Math.max(0, r.x - 1); break;
                case "right": r.x = Math.min(2, r.x + 1); break;
                case "up": r.y = Math.max(0, r.y - 1); break;
                case "down": r.y = Math.min(2, r.y + 1); break;
                default: return null;
            }
            return gson.toJson(map("action", "position", "data", map("x", r.x, "y", r.y)));
        }
        if (!action.equals("grab")) {
            return null;
        }
        r.over = true;
        int type = r.x == TOY_X && r.y == TOY_Y ? 1 : 0;
        if (type == 1) {
            newReward(r.user, r.machine.toyId, r.machine.toyName);
        }
        room.getRoomOperations(r.machine.roomId).sendEvent("message", gson.toJson(map("action", "catchu.type",
                "data", map("type", type, "record_id", r.id, "nick_name", r.user.nickname))));
        return gson.toJson(map("action", "result", "data", map("type", type, "record_id", r.id)));
    }

    private class ControlSocket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        Exception failure;

        ControlSocket(InetSocketAddress address) {
            super(address, 1);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String ready = controlOpened(conn);
            if (ready == null) {
                conn.close(1008, "unknown record");
            } else {
                conn.send(ready);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            Round r = conn.getAttachment();
            String answer = controlCommand(r, text);
            if (answer != null) {
                conn.send(answer);
                if (r.over) {
                    conn.close(1000, "round over");
                }
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            if (conn == null) {
                failure = e; // could not bind
                started.countDown();
            }
        }
    }

    /** netty-socketio's server, keeping its event loops so that stop() needs no quiet period. */
    private static class RoomServer extends SocketIOServer {
        private EventLoopGroup boss, worker;

        RoomServer(Configuration config) {
            super(config);
        }

        @Override
        protected void applyConnectionOptions(ServerBootstrap bootstrap) {
            super.applyConnectionOptions(bootstrap);
            boss = bootstrap.config().group();
            worker = bootstrap.config().childGroup();
        }

        /**
         * SocketIOServer.stop() shuts its event loops down with netty's default quiet period. This
         * method ends both loops with no quiet period and a one-second timeout, so the stop() that
         * follows finds them already terminated.
         */
        void stopQuickly() {
            Future<?> b = boss.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            Future<?> w = worker.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            b.syncUninterruptibly();
            w.syncUninterruptibly();
            stop();
        }
    }

    private static class User {
        long id;
        String token, nickname, head;
        long gold = 100, points;
        int streak, headCount;
        LocalDate lastSign;
        final List<Map<String, Object>> rewards = new ArrayList<>();
    }

    private static class Machine {
        String id, roomId, toyId, toyName;
        int gold;
        boolean busy;
    }

    private static class Round {
        String id;
        User user;
        Machine machine;
        int x, y;
        boolean over;
    }
}
