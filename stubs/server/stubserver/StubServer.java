/*
 * Stand-in for the app's own server (not available here): the "jhb/..." HTTP JSON API that
 * retrofit/ApiService calls, the two update-check JSON files the update library reads, and the
 * billing side of the pay pair (jhb/pay/unifiedOrder, jhb/pay/orderOut). It runs in-process on a
 * free port of 127.0.0.1, keeps everything in memory, is seeded from /seed.json (stubs/data) and
 * computes every answer from that data and the request. Every answer is the envelope
 * {code, msg, data}: code "0" is success, "1" a refused request, "4" no session ("用户未登录!").
 * Test hooks: markPaid(id) stands for the payment provider confirming a payment; takeTask(id, nurse)
 * stands for a nurse taking a paid appointment (the nurse's own app is not part of this project);
 * serveVersion(v) sets the version the update JSON offers; failNext(path) answers the next request
 * to that path with HTTP 500, as a server that fails for a moment; reset() goes back to the seed.
 * Uploaded images are served back under jhb/file/.
 */
package stubserver;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String SESSION_COOKIE = "JSESSIONID";
    private static final String NOT_LOGGED_IN = "用户未登录!";
    private static final String UPDATE_PATH_MAIN = "jhb/open/app/json/user/json.txt";
    private static final String UPDATE_PATH_ABOUT = "jhb/update/json/user/json.txt";
    private static final String FILE_PATH = "jhb/file/";
    // appointment states once a nurse has taken it: to serve, to evaluate, done
    private static final List<String> TAKEN_STATES = Arrays.asList("3", "4", "5");

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    // seed (read-only except goods stock/sale), guarded by "this" like the state below
    private List<Map<String, Object>> services;
    private List<Map<String, Object>> diseases;
    private List<Map<String, Object>> nurses;
    private List<Map<String, Object>> goods;
    private Map<String, Object> pay;
    private Map<String, Object> app;

    // state, guarded by "this"
    private long lastId;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<Map<String, Object>> addresses = new ArrayList<>();
    private final List<Map<String, Object>> patients = new ArrayList<>();
    private final List<Map<String, Object>> tasks = new ArrayList<>();
    private final List<Map<String, Object>> certificates = new ArrayList<>();
    private final List<Map<String, Object>> goodsOrders = new ArrayList<>();
    private final List<Map<String, Object>> evaluations = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Set<String> failing = new HashSet<>();

    private StubServer() throws IOException {
        load();
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Reads /seed.json into the seed fields and the seed's images into the files. */
    private void load() throws IOException {
        Map<String, Object> seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not on the class path");
            }
            seed = JSON.readValue(in, new TypeReference<Map<String, Object>>() {});
        }
        services = list(seed.get("services"));
        diseases = list(seed.get("diseases"));
        nurses = list(seed.get("nurses"));
        goods = list(seed.get("goods"));
        pay = map(seed.get("pay"));
        app = map(seed.get("app"));
        for (Map.Entry<String, Object> e : map(seed.get("images")).entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode((String) e.getValue()));
        }
        lastId = 1000;
    }

    /** Binds 127.0.0.1 on a free port and returns the running server. */
    public static StubServer start() {
        try {
            StubServer server = new StubServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Forgets every user, session and record made since start and goes back to the seed. */
    public synchronized void reset() {
        files.clear();
        users.clear();
        sessions.clear();
        addresses.clear();
        patients.clear();
        tasks.clear();
        certificates.clear();
        goodsOrders.clear();
        evaluations.clear();
        feedbacks.clear();
        follows.clear();
        try {
            load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The payment provider reports the appointment or goods order with this id (the orderId that
     * jhb/pay/unifiedOrder answered) as paid: state "1" becomes "2".
     */
    public synchronized void markPaid(String orderId) {
        Map<String, Object> order = findById(tasks, orderId);
        if (order == null) {
            order = findById(goodsOrders, orderId);
        }
        if (order == null || !"1".equals(order.get("state"))) {
            throw new IllegalStateException("no unpaid order " + orderId);
        }
        if (order.containsKey("goods_id")) {
            Map<String, Object> item = findById(goods, str(order.get("goods_id")));
            item.put("sale", intOf(item.get("sale")) + intOf(order.get("amount")));
        }
        if (order.get("out_trade_no") == null) {
            order.put("out_trade_no", newTradeNo(orderId));
        }
        order.put("state", "2");
        order.put("pay_time", now());
    }

    /**
     * A nurse takes the paid appointment with this id: state "2" becomes "3" ("待服务"). A null
     * nurseId keeps the nurse the user chose, or else takes the first nurse of the seed.
     */
    public synchronized void takeTask(String taskId, String nurseId) {
        Map<String, Object> task = findById(tasks, taskId);
        if (task == null || !"2".equals(task.get("state"))) {
            throw new IllegalStateException("no paid appointment " + taskId);
        }
        String id = nurseId != null ? nurseId : str(task.get("medic_id"));
        if (id == null) {
            id = str(nurses.get(0).get("id"));
        }
        if (findById(nurses, id) == null) {
            throw new IllegalArgumentException("no nurse " + id);
        }
        task.put("medic_id", id);
        task.put("state", "3");
    }

    /** The update JSON offers this version from now on (until reset); returns the one it offered. */
    public synchronized String serveVersion(String version) {
        return str(app.put("new_version", version));
    }

    /** The next request to this path (such as "jhb/eval/all") fails with HTTP 500. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    // ------------------------------------------------------------------------------------------
    // HTTP

    private interface Route {
        Object answer(Req req) throws Fail;
    }

    /** A refused request: answered as {code, msg, data: null}. */
    private static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String msg) {
            this("1", msg);
        }

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final class Req {
        final Map<String, String> query;
        final JsonNode body;
        final Map<String, Object> params;
        final String sessionId;
        String newSession;

        Req(HttpExchange ex, byte[] bytes) throws Fail {
            query = parseForm(ex.getRequestURI().getRawQuery());
            sessionId = cookie(ex.getRequestHeaders().getFirst("Cookie"));
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            Map<String, Object> merged = new LinkedHashMap<>();
            merged.putAll(query);
            JsonNode node = null;
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    node = JSON.readTree(text);
                } catch (IOException e) {
                    throw new Fail("请求数据格式错误");
                }
                if (node.isObject()) {
                    merged.putAll(JSON.convertValue(node, new TypeReference<Map<String, Object>>() {}));
                }
            } else if (!text.isEmpty()) {
                merged.putAll(parseForm(text));
            }
            body = node;
            params = merged;
        }

        String str(String key) {
            return StubServer.str(params.get(key));
        }

        String required(String key, String msg) throws Fail {
            String value = str(key);
            if (value == null || value.trim().isEmpty()) {
                throw new Fail(msg);
            }
            return value.trim();
        }

        double number(String key, String msg) throws Fail {
            try {
                return Double.parseDouble(required(key, msg));
            } catch (NumberFormatException e) {
                throw new Fail(msg);
            }
        }

        int integer(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The logged-in user's name, or null. */
        String optUser() {
            return sessionId == null ? null : sessions.get(sessionId);
        }

        /** The logged-in user's record; without a session the call is refused. */
        Map<String, Object> user() throws Fail {
            String name = optUser();
            if (name == null || !users.containsKey(name)) {
                throw new Fail("4", NOT_LOGGED_IN);
            }
            return users.get(name);
        }

        String userName() throws Fail {
            return StubServer.str(user().get("username"));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] bytes = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith(FILE_PATH)) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring(FILE_PATH.length()));
                }
                send(ex, file == null ? 404 : 200, contentType(path), file == null ? new byte[0] : file);
                return;
            }
            synchronized (this) {
                if (failing.remove(path)) {
                    send(ex, 500, "text/plain;charset=UTF-8", new byte[0]);
                    return;
                }
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            Route route = routes.get(path);
            if (route == null) {
                envelope.put("code", "404");
                envelope.put("msg", "接口不存在");
                envelope.put("data", null);
                send(ex, 404, "application/json;charset=UTF-8", JSON.writeValueAsBytes(envelope));
                return;
            }
            Req req = null;
            try {
                req = new Req(ex, bytes);
                Object data;
                synchronized (this) {
                    data = route.answer(req);
                }
                if (path.equals(UPDATE_PATH_MAIN) || path.equals(UPDATE_PATH_ABOUT)) {
                    send(ex, 200, "application/json;charset=UTF-8", JSON.writeValueAsBytes(data));
                    return;
                }
                envelope.put("code", "0");
                envelope.put("msg", "成功");
                envelope.put("data", data);
            } catch (Fail fail) {
                envelope.put("code", fail.code);
                envelope.put("msg", fail.getMessage());
                envelope.put("data", null);
            }
            if (req != null && req.newSession != null) {
                ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + req.newSession + "; Path=/; HttpOnly");
            }
            send(ex, 200, "application/json;charset=UTF-8", JSON.writeValueAsBytes(envelope));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void registerRoutes() {
        // user
        routes.put("jhb/user/login", this::login);
        routes.put("jhb/user/reg", this::register);
        routes.put("jhb/user/reset", this::resetPwd);
        routes.put("jhb/user/ifExist", this::checkExist);
        routes.put("jhb/user/person", this::modifyPersonalInfo);
        routes.put("jhb/user/edit", this::modifyPwd);
        routes.put("jhb/user/avatar", this::modifyAvatar);
        // nurses, evaluations, follows
        routes.put("jhb/medics/medAll", this::nurses);
        routes.put("jhb/medics/selMed", this::nurseInfo);
        routes.put("jhb/position/nearby", this::nearby);
        routes.put("jhb/eval/add", this::addEvaluation);
        routes.put("jhb/eval/all", this::evaluations);
        routes.put("jhb/concern/add", this::follow);
        routes.put("jhb/concern/query", this::followStatus);
        routes.put("jhb/concern/del", this::unfollow);
        routes.put("jhb/concern/all", this::followed);
        // services
        routes.put("jhb/service/all", req -> views(services, this::serviceView));
        routes.put("jhb/service/by-type", this::servicesByType);
        routes.put("jhb/service/query", this::serviceDetails);
        routes.put("jhb/disease/by-service", this::diseasesOfService);
        // patients
        routes.put("jhb/patient/add", req -> savePatient(req, false));
        routes.put("jhb/patient/edit", req -> savePatient(req, true));
        routes.put("jhb/patient/del", this::deletePatient);
        routes.put("jhb/patient/by-user", this::patientsOfUser);
        // addresses
        routes.put("jhb/address/add", req -> saveAddress(req, false));
        routes.put("jhb/address/edit", req -> saveAddress(req, true));
        routes.put("jhb/address/del", this::deleteAddress);
        routes.put("jhb/address/default", this::setDefaultAddress);
        routes.put("jhb/address/by-user", this::addressesOfUser);
        // appointments
        routes.put("jhb/task/add", this::addTask);
        routes.put("jhb/task/by-user", this::tasksOfUser);
        routes.put("jhb/task/complete", this::confirmService);
        routes.put("jhb/certificate/add-list", this::addCertificates);
        routes.put("jhb/certificate/by-task", this::certificatesOfTask);
        // shop
        routes.put("jhb/shop/goods/by-type", this::goodsByType);
        routes.put("jhb/shop/order/add", this::addGoodsOrder);
        routes.put("jhb/shop/order/by-user", this::goodsOrdersOfUser);
        // billing
        routes.put("jhb/pay/unifiedOrder", this::unifiedOrder);
        routes.put("jhb/pay/orderOut", this::orderOut);
        // other
        routes.put("jhb/feedback/add", this::feedback);
        routes.put(UPDATE_PATH_MAIN, this::updateJson);
        routes.put(UPDATE_PATH_ABOUT, this::updateJson);
    }

    // ------------------------------------------------------------------------------------------
    // user

    private Object login(Req req) throws Fail {
        String username = req.required("username", "请输入账号");
        String password = req.required("password", "请输入密码");
        Map<String, Object> user = users.get(username);
        if (user == null) {
            throw new Fail("该账号未注册");
        }
        if (!password.equalsIgnoreCase(str(user.get("password")))) {
            throw new Fail("账号或密码错误");
        }
        String session = randomHex(16);
        sessions.put(session, username);
        req.newSession = session;
        return userView(user);
    }

    private Object register(Req req) throws Fail {
        String username = req.required("username", "请输入手机号");
        String password = req.required("password", "请输入密码");
        if (users.containsKey(username)) {
            throw new Fail("该手机号已注册");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("username", username);
        user.put("password", password);
        users.put(username, user);
        return null;
    }

    private Object resetPwd(Req req) throws Fail {
        String username = req.required("username", "请输入手机号");
        String password = req.required("password", "请输入新密码");
        Map<String, Object> user = users.get(username);
        if (user == null) {
            throw new Fail("该手机号未注册");
        }
        user.put("password", password);
        endSessions(username);
        return null;
    }

    private Object checkExist(Req req) throws Fail {
        if (users.containsKey(req.required("username", "请输入手机号"))) {
            throw new Fail("该手机号已注册");
        }
        return null;
    }

    private Object modifyPersonalInfo(Req req) throws Fail {
        Map<String, Object> user = req.user();
        for (String key : new String[]{"nickname", "name", "idcard", "sex", "tel", "height", "weight"}) {
            if (req.params.containsKey(key)) {
                user.put(key, req.str(key));
            }
        }
        return userView(user);
    }

    private Object modifyPwd(Req req) throws Fail {
        Map<String, Object> user = req.user();
        String username = req.str("username");
        if (username != null && !username.equals(user.get("username"))) {
            throw new Fail("只能修改本人的密码");
        }
        String old = req.required("old_password", "请输入原密码");
        String password = req.required("password", "请输入新密码");
        if (!old.equalsIgnoreCase(str(user.get("password")))) {
            throw new Fail("原密码错误");
        }
        user.put("password", password);
        endSessions(str(user.get("username")));
        return null;
    }

    private Object modifyAvatar(Req req) throws Fail {
        Map<String, Object> user = req.user();
        byte[] image = decodeImage(req.str("avatar"), "头像上传失败");
        String name = "avatar_" + user.get("username") + "_" + newId() + imageExtension(image);
        files.put(name, image);
        user.put("avatar", name);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("avatar", fileUrl(name));
        return view;
    }

    private void endSessions(String username) {
        sessions.values().removeIf(username::equals);
    }

    private Map<String, Object> userView(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : new String[]{"username", "nickname", "name", "idcard", "sex", "tel", "height", "weight"}) {
            view.put(key, user.get(key));
        }
        view.put("avatar", fileUrl(str(user.get("avatar"))));
        Map<String, Object> address = null;
        for (Map<String, Object> a : addresses) {
            if (a.get("user").equals(user.get("username")) && "1".equals(a.get("if_default"))) {
                address = addressView(a);
            }
        }
        view.put("address", address);
        return view;
    }

    // ------------------------------------------------------------------------------------------
    // nurses, evaluations, follows

    private Object nurses(Req req) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> nurse : nurses) {
            views.add(nurseView(nurse, req.optUser()));
        }
        return page(views, req);
    }

    private Object nurseInfo(Req req) throws Fail {
        return nurseView(nurse(req.required("id", "请选择护士")), req.optUser());
    }

    private Map<String, Object> nurse(String id) throws Fail {
        Map<String, Object> nurse = findById(nurses, id);
        if (nurse == null) {
            throw new Fail("护士不存在");
        }
        return nurse;
    }

    /** Nearby nurses of the type asked, within "distance" metres of the position sent, nearest first. */
    private Object nearby(Req req) throws Fail {
        double lat = req.number("latitude", "未获取到当前位置");
        double lon = req.number("longitude", "未获取到当前位置");
        String type = req.str("type");
        String limit = req.str("distance");
        double distance = limit == null ? Double.MAX_VALUE : req.number("distance", "距离参数错误");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> nurse : nurses) {
            if (type != null && !type.equals(nurse.get("type"))) {
                continue;
            }
            double metres = haversine(lat, lon, dbl(nurse.get("latitude")), dbl(nurse.get("longitude")));
            if (metres <= distance) {
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("latitude", dbl(nurse.get("latitude")));
                view.put("longitude", dbl(nurse.get("longitude")));
                view.put("distance", Math.round(metres));
                view.put("medic", nurseView(nurse, req.optUser()));
                found.add(view);
            }
        }
        found.sort((a, b) -> Long.compare((Long) a.get("distance"), (Long) b.get("distance")));
        return found;
    }

    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Map<String, Object> nurseView(Map<String, Object> nurse, String user) {
        String id = str(nurse.get("id"));
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : new String[]{"id", "type", "username", "name", "experience", "hospital", "department", "skills"}) {
            view.put(key, nurse.get(key));
        }
        view.put("avatar", fileUrl(str(nurse.get("avatar"))));
        int taskCount = 0;
        for (Map<String, Object> task : tasks) {
            if (id.equals(task.get("medic_id")) && TAKEN_STATES.contains(str(task.get("state")))) {
                taskCount++;
            }
        }
        int fans = 0;
        for (Set<String> followed : follows.values()) {
            if (followed.contains(id)) {
                fans++;
            }
        }
        int evalCount = 0;
        int praised = 0;
        for (Map<String, Object> evaluation : evaluations) {
            if (id.equals(evaluation.get("medic_id"))) {
                evalCount++;
                if (intOf(evaluation.get("pro_score")) + intOf(evaluation.get("ser_score")) >= 8) {
                    praised++;
                }
            }
        }
        view.put("task_count", String.valueOf(taskCount));
        view.put("fans_count", String.valueOf(fans));
        view.put("eval_count", String.valueOf(evalCount));
        view.put("praise_rate", evalCount == 0 ? "0" : BigDecimal.valueOf(praised)
                .divide(BigDecimal.valueOf(evalCount), 2, RoundingMode.HALF_UP).toPlainString());
        view.put("con_state", user != null && followsOf(user).contains(id) ? "1" : "0");
        return view;
    }

    private Object addEvaluation(Req req) throws Fail {
        Map<String, Object> user = req.user();
        Map<String, Object> task = ownTask(req, req.required("task_id", "请选择预约单"));
        if (!"4".equals(task.get("state"))) {
            throw new Fail("该预约当前不能评价");
        }
        int pro = req.integer("pro_score", 0);
        int ser = req.integer("ser_score", 0);
        if (pro < 1 || pro > 5 || ser < 1 || ser > 5) {
            throw new Fail("评分需在1到5之间");
        }
        String details = req.required("details", "请输入评价内容");
        Map<String, Object> service = findById(services, str(task.get("service_id")));
        boolean realName = "1".equals(req.str("crypt_flag"));
        Map<String, Object> evaluation = new LinkedHashMap<>();
        evaluation.put("id", newId());
        evaluation.put("task_id", task.get("id"));
        evaluation.put("medic_id", task.get("medic_id"));
        evaluation.put("user_name", realName ? displayName(user) : "匿名用户");
        evaluation.put("user_avatar", realName ? user.get("avatar") : null);
        evaluation.put("create_time", now());
        evaluation.put("pro_score", pro);
        evaluation.put("ser_score", ser);
        evaluation.put("details", details);
        evaluation.put("crypt_flag", realName ? "1" : "0");
        evaluation.put("ser_id", service.get("id"));
        evaluations.add(evaluation);
        task.put("state", "5");
        return null;
    }

    private static String displayName(Map<String, Object> user) {
        for (String key : new String[]{"nickname", "name"}) {
            String value = str(user.get(key));
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        String username = str(user.get("username"));
        return username.length() >= 11 ? username.substring(0, 3) + "****" + username.substring(7) : username;
    }

    private Object evaluations(Req req) throws Fail {
        String medic = req.required("medic_id", "请选择护士");
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> evaluation : evaluations) {
            if (medic.equals(evaluation.get("medic_id"))) {
                Map<String, Object> service = findById(services, str(evaluation.get("ser_id")));
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("id", evaluation.get("id"));
                view.put("user_avatar", fileUrl(str(evaluation.get("user_avatar"))));
                view.put("user_name", evaluation.get("user_name"));
                view.put("create_time", evaluation.get("create_time"));
                view.put("pro_score", String.valueOf(evaluation.get("pro_score")));
                view.put("ser_score", String.valueOf(evaluation.get("ser_score")));
                view.put("details", evaluation.get("details"));
                view.put("task_name", service.get("name"));
                view.put("ser_img", fileUrl(str(service.get("img"))));
                view.put("ser_id", service.get("id"));
                views.add(0, view);
            }
        }
        return page(views, req);
    }

    private Set<String> followsOf(String user) {
        Set<String> set = follows.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            follows.put(user, set);
        }
        return set;
    }

    private Object follow(Req req) throws Fail {
        String user = req.userName();
        String id = str(nurse(req.required("id", "请选择护士")).get("id"));
        if (!followsOf(user).add(id)) {
            throw new Fail("您已关注该护士");
        }
        return null;
    }

    private Object followStatus(Req req) throws Fail {
        String user = req.userName();
        String id = str(nurse(req.required("id", "请选择护士")).get("id"));
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("status", followsOf(user).contains(id) ? "1" : "0");
        return view;
    }

    private Object unfollow(Req req) throws Fail {
        String user = req.userName();
        if (!followsOf(user).remove(req.required("id", "请选择护士"))) {
            throw new Fail("您未关注该护士");
        }
        return null;
    }

    private Object followed(Req req) throws Fail {
        String user = req.userName();
        List<Map<String, Object>> views = new ArrayList<>();
        for (String id : followsOf(user)) {
            views.add(nurseView(findById(nurses, id), user));
        }
        return views;
    }

    // ------------------------------------------------------------------------------------------
    // services

    private Map<String, Object> serviceView(Map<String, Object> service) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : new String[]{"id", "type", "type_name", "name", "introduction", "detail", "price"}) {
            view.put(key, service.get(key));
        }
        view.put("img_url", fileUrl(str(service.get("img"))));
        return view;
    }

    private Object servicesByType(Req req) throws Fail {
        String type = req.required("type", "请选择服务类型");
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> service : services) {
            if (type.equals(service.get("type"))) {
                views.add(serviceView(service));
            }
        }
        return views;
    }

    private Object serviceDetails(Req req) throws Fail {
        return serviceView(service(req.required("id", "请选择服务项目")));
    }

    private Map<String, Object> service(String id) throws Fail {
        Map<String, Object> service = findById(services, id);
        if (service == null) {
            throw new Fail("服务项目不存在");
        }
        return service;
    }

    private Object diseasesOfService(Req req) throws Fail {
        String id = str(service(req.required("id", "请选择服务项目")).get("id"));
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> disease : diseases) {
            if (id.equals(disease.get("service_id"))) {
                views.add(new LinkedHashMap<>(disease));
            }
        }
        return views;
    }

    // ------------------------------------------------------------------------------------------
    // patients

    private static final String[] PATIENT_KEYS = {"id", "name", "idcard", "sex", "relation"};

    private Object savePatient(Req req, boolean edit) throws Fail {
        String user = req.userName();
        Map<String, Object> patient;
        if (edit) {
            patient = own(patients, user, req.required("id", "请选择就诊人"), "就诊人不存在");
        } else {
            patient = new LinkedHashMap<>();
            patient.put("id", newId());
            patient.put("user", user);
        }
        patient.put("name", req.required("name", "请输入姓名"));
        patient.put("idcard", req.required("idcard", "请输入身份证号"));
        String sex = req.required("sex", "请选择性别");
        if (!sex.equals("1") && !sex.equals("2")) {
            throw new Fail("请选择性别");
        }
        patient.put("sex", sex);
        patient.put("relation", req.required("relation", "请选择与本人关系"));
        if (!edit) {
            patients.add(patient);
        }
        return pick(patient, PATIENT_KEYS);
    }

    private Object deletePatient(Req req) throws Fail {
        patients.remove(own(patients, req.userName(), req.required("id", "请选择就诊人"), "就诊人不存在"));
        return null;
    }

    private Object patientsOfUser(Req req) throws Fail {
        String user = req.userName();
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> patient : patients) {
            if (user.equals(patient.get("user"))) {
                views.add(pick(patient, PATIENT_KEYS));
            }
        }
        return views;
    }

    // ------------------------------------------------------------------------------------------
    // addresses (at most one default per user)

    private Map<String, Object> addressView(Map<String, Object> address) {
        return pick(address, new String[]{"id", "addr", "address", "longitude", "latitude", "if_default"});
    }

    private Object saveAddress(Req req, boolean edit) throws Fail {
        String user = req.userName();
        Map<String, Object> address;
        if (edit) {
            address = own(addresses, user, req.required("id", "请选择地址"), "地址不存在");
        } else {
            address = new LinkedHashMap<>();
            address.put("id", newId());
            address.put("user", user);
        }
        address.put("addr", req.required("addr", "请选择所在地区"));
        address.put("address", req.required("address", "请输入详细地址"));
        address.put("longitude", req.number("longitude", "请在地图上选择位置"));
        address.put("latitude", req.number("latitude", "请在地图上选择位置"));
        if (!edit) {
            addresses.add(address);
        }
        if ("1".equals(req.str("if_default"))) {
            makeDefault(user, address);
        } else {
            address.put("if_default", "0");
        }
        return addressView(address);
    }

    private void makeDefault(String user, Map<String, Object> address) {
        for (Map<String, Object> a : addresses) {
            if (user.equals(a.get("user"))) {
                a.put("if_default", a == address ? "1" : "0");
            }
        }
    }

    private Object deleteAddress(Req req) throws Fail {
        addresses.remove(own(addresses, req.userName(), req.required("id", "请选择地址"), "地址不存在"));
        return null;
    }

    private Object setDefaultAddress(Req req) throws Fail {
        String user = req.userName();
        makeDefault(user, own(addresses, user, req.required("id", "请选择地址"), "地址不存在"));
        return null;
    }

    private Object addressesOfUser(Req req) throws Fail {
        String user = req.userName();
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> a : addresses) {
            if (user.equals(a.get("user"))) {
                views.add(addressView(a));
            }
        }
        return views;
    }

    // ------------------------------------------------------------------------------------------
    // appointments: state "1" unpaid -> "2" paid (markPaid) -> "3" taken by a nurse (takeTask)
    // -> "4" service confirmed (jhb/task/complete) -> "5" evaluated (jhb/eval/add)

    private Object addTask(Req req) throws Fail {
        String user = req.userName();
        Map<String, Object> service = service(req.required("service_id", "请选择服务项目"));
        Map<String, Object> address = own(addresses, user, req.required("address_id", "请选择服务地址"), "服务地址不存在");
        Map<String, Object> patient = own(patients, user, req.required("patient_id", "请选择就诊人"), "就诊人不存在");
        String medic = req.str("medic_id");
        if (medic != null && medic.trim().isEmpty()) {
            medic = null;
        } else if (medic != null) {
            nurse(medic);
        }
        int amount = req.integer("amount", 0);
        if (amount < 1) {
            throw new Fail("请选择服务次数");
        }
        String diseaseIds = req.required("disease_id", "请选择病症");
        List<Map<String, Object>> chosenDiseases = new ArrayList<>();
        for (String id : diseaseIds.split(";")) {
            if (id.equals("-1")) {
                continue;
            }
            Map<String, Object> disease = findById(diseases, id);
            if (disease == null || !disease.get("service_id").equals(service.get("id"))) {
                throw new Fail("病症不属于该服务项目");
            }
            chosenDiseases.add(pick(disease, new String[]{"id", "name"}));
        }
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("id", newId());
        task.put("user", user);
        task.put("state", "1");
        task.put("medic_id", medic);
        task.put("service_id", service.get("id"));
        task.put("address_id", address.get("id"));
        task.put("patient_id", patient.get("id"));
        task.put("disease_id", diseaseIds);
        task.put("appointment_time", req.required("appointment_time", "请选择预约时间"));
        task.put("detail", req.str("detail"));
        task.put("amount", amount);
        task.put("price", intOf(service.get("price")) * amount);
        task.put("hastool", "1".equals(req.str("hastool")) ? "1" : "0");
        task.put("create_time", now());
        task.put("pay_time", null);
        task.put("end_time", null);
        // the appointment keeps the address and patient as they were when it was made
        task.put("address", addressView(address));
        task.put("patient", pick(patient, PATIENT_KEYS));
        task.put("diseases", chosenDiseases);
        tasks.add(task);
        return taskView(task, user);
    }

    private Map<String, Object> taskView(Map<String, Object> task, String user) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : new String[]{"id", "state", "medic_id", "service_id", "address_id", "patient_id", "disease_id",
                "appointment_time", "detail", "amount", "price", "hastool", "create_time", "pay_time", "end_time",
                "address", "patient", "diseases"}) {
            view.put(key, task.get(key));
        }
        view.put("service", serviceView(findById(services, str(task.get("service_id")))));
        String medic = str(task.get("medic_id"));
        view.put("medic", medic == null ? null : nurseView(findById(nurses, medic), user));
        return view;
    }

    private Map<String, Object> ownTask(Req req, String id) throws Fail {
        return own(tasks, req.userName(), id, "预约单不存在");
    }

    private Object tasksOfUser(Req req) throws Fail {
        String user = req.userName();
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> task : tasks) {
            if (user.equals(task.get("user"))) {
                views.add(0, taskView(task, user));
            }
        }
        return views;
    }

    private Object confirmService(Req req) throws Fail {
        Map<String, Object> task = ownTask(req, req.required("id", "请选择预约单"));
        if (!"3".equals(task.get("state"))) {
            throw new Fail("该预约当前不能确认完成");
        }
        task.put("state", "4");
        task.put("end_time", now());
        return null;
    }

    private Object addCertificates(Req req) throws Fail {
        req.user();
        if (req.body == null || !req.body.isArray() || req.body.size() == 0) {
            throw new Fail("请选择要上传的图片");
        }
        List<Map<String, Object>> sent = JSON.convertValue(req.body, new TypeReference<List<Map<String, Object>>>() {});
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> sentCert : sent) {
            Map<String, Object> task = ownTask(req, str(sentCert.get("task_id")));
            String no = str(sentCert.get("no"));
            if (no == null || !no.matches("[1-4]")) {
                throw new Fail("图片序号错误");
            }
            byte[] image = decodeImage(str(sentCert.get("img")), "图片格式错误");
            String type = str(sentCert.get("type"));
            String file = "cert_" + task.get("id") + "_" + no + "_" + newId() + "." + (type == null || type.isEmpty() ? "jpg" : type);
            files.put(file, image);
            Iterator<Map<String, Object>> it = certificates.iterator();
            while (it.hasNext()) {
                Map<String, Object> old = it.next();
                if (old.get("task_id").equals(task.get("id")) && old.get("no").equals(no)) {
                    files.remove(str(old.get("file")));
                    it.remove();
                }
            }
            Map<String, Object> cert = new LinkedHashMap<>();
            cert.put("id", newId());
            cert.put("task_id", task.get("id"));
            cert.put("no", no);
            cert.put("name", str(sentCert.get("name")));
            cert.put("type", type);
            cert.put("file", file);
            certificates.add(cert);
            views.add(certificateView(cert));
        }
        return views;
    }

    private Map<String, Object> certificateView(Map<String, Object> cert) {
        Map<String, Object> view = pick(cert, new String[]{"id", "task_id", "no", "name", "type"});
        view.put("url", fileUrl(str(cert.get("file"))));
        return view;
    }

    private Object certificatesOfTask(Req req) throws Fail {
        Map<String, Object> task = ownTask(req, req.required("task_id", "请选择预约单"));
        Map<String, Map<String, Object>> byNo = new TreeMap<>();
        for (Map<String, Object> cert : certificates) {
            if (cert.get("task_id").equals(task.get("id"))) {
                byNo.put(str(cert.get("no")), certificateView(cert));
            }
        }
        return new ArrayList<>(byNo.values());
    }

    // ------------------------------------------------------------------------------------------
    // shop

    private Map<String, Object> goodsView(Map<String, Object> item) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : new String[]{"id", "type", "name", "introduce", "price", "price_original", "price_express",
                "sale", "stock", "category"}) {
            Object value = item.get(key);
            view.put(key, value == null ? null : String.valueOf(value));
        }
        view.put("url", fileUrl(str(item.get("img"))));
        return view;
    }

    private Object goodsByType(Req req) throws Fail {
        String type = req.required("type", "请选择商品类型");
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> item : goods) {
            if (type.equals(item.get("type"))) {
                views.add(goodsView(item));
            }
        }
        return views;
    }

    private Object addGoodsOrder(Req req) throws Fail {
        String user = req.userName();
        Map<String, Object> item = findById(goods, req.required("goods_id", "请选择商品"));
        if (item == null) {
            throw new Fail("商品不存在");
        }
        int amount = req.integer("amount", 0);
        if (amount < 1) {
            throw new Fail("请选择购买数量");
        }
        if (amount > intOf(item.get("stock"))) {
            throw new Fail("库存不足");
        }
        String category = req.str("category");
        String categories = str(item.get("category"));
        if (categories != null && !categories.isEmpty()) {
            List<String> options = new ArrayList<>();
            Collections.addAll(options, categories.split(";"));
            if (category == null || !options.contains(category)) {
                throw new Fail("请选择商品类型");
            }
        }
        String address = req.required("address", "请选择收货地址");
        BigDecimal express = new BigDecimal(str(item.get("price_express")));
        BigDecimal total = new BigDecimal(str(item.get("price"))).multiply(BigDecimal.valueOf(amount)).add(express);
        item.put("stock", intOf(item.get("stock")) - amount);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", newId());
        order.put("user", user);
        order.put("goods_id", item.get("id"));
        order.put("category", category);
        order.put("amount", String.valueOf(amount));
        order.put("price_express", express.toPlainString());
        order.put("price", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.put("address", address);
        order.put("state", "1");
        order.put("create_time", now());
        order.put("pay_time", null);
        goodsOrders.add(order);
        return goodsOrderView(order);
    }

    private Map<String, Object> goodsOrderView(Map<String, Object> order) {
        Map<String, Object> view = pick(order, new String[]{"id", "goods_id", "category", "amount", "price_express",
                "price", "address", "state", "create_time", "pay_time"});
        view.put("goods", goodsView(findById(goods, str(order.get("goods_id")))));
        return view;
    }

    private Object goodsOrdersOfUser(Req req) throws Fail {
        String user = req.userName();
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> order : goodsOrders) {
            if (user.equals(order.get("user"))) {
                views.add(0, goodsOrderView(order));
            }
        }
        return views;
    }

    // ------------------------------------------------------------------------------------------
    // billing: "state" names the kind of order, "1" appointment, "2" goods order

    private Map<String, Object> payable(Req req) throws Fail {
        String user = req.userName();
        String id = req.required("id", "订单不存在");
        String kind = req.required("state", "订单类型错误");
        if (kind.equals("1")) {
            return own(tasks, user, id, "订单不存在");
        } else if (kind.equals("2")) {
            return own(goodsOrders, user, id, "订单不存在");
        }
        throw new Fail("订单类型错误");
    }

    private Object unifiedOrder(Req req) throws Fail {
        Map<String, Object> order = payable(req);
        if (!"1".equals(order.get("state"))) {
            throw new Fail("订单已支付或已失效");
        }
        String id = str(order.get("id"));
        order.put("out_trade_no", newTradeNo(id));
        Map<String, String> signed = new TreeMap<>();
        signed.put("appid", str(pay.get("appid")));
        signed.put("partnerid", str(pay.get("partnerid")));
        signed.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + randomHex(8));
        signed.put("package", "Sign=WXPay");
        signed.put("noncestr", randomHex(16));
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(str(pay.get("key")));
        Map<String, Object> view = new LinkedHashMap<>(signed);
        view.put("sign", md5(text.toString()).toUpperCase());
        view.put("outTradeNo", order.get("out_trade_no"));
        view.put("orderId", id);
        return view;
    }

    private Object orderOut(Req req) throws Fail {
        Map<String, Object> order = payable(req);
        if ("1".equals(order.get("state"))) {
            throw new Fail("订单未支付");
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", order.get("id"));
        view.put("out_trade_no", order.get("out_trade_no"));
        view.put("price", String.valueOf(order.get("price")));
        view.put("state", order.get("state"));
        view.put("pay_time", order.get("pay_time"));
        return view;
    }

    private String newTradeNo(String id) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
    }

    // ------------------------------------------------------------------------------------------
    // feedback, update check

    private Object feedback(Req req) throws Fail {
        String user = req.userName();
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", newId());
        entry.put("user", user);
        entry.put("details", req.required("details", "请输入反馈内容"));
        entry.put("create_time", now());
        feedbacks.add(entry);
        return null;
    }

    /** The update library's JSON: "Yes" when the "version" sent is older than the seed's new_version. */
    private Object updateJson(Req req) {
        String newVersion = str(app.get("new_version"));
        String version = req.str("version");
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("update", version == null || compareVersions(version, newVersion) < 0 ? "Yes" : "No");
        view.put("new_version", newVersion);
        view.put("apk_file_url", baseUrl + "jhb/open/app/" + app.get("apk_file"));
        view.put("update_log", app.get("update_log"));
        view.put("target_size", app.get("target_size"));
        view.put("new_md5", "");
        view.put("constraint", app.get("constraint"));
        return view;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i], 0) : 0;
            int q = i < y.length ? parseIntOr(y[i], 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------------------------------
    // helpers

    private synchronized String newId() {
        return String.valueOf(++lastId);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }

    private String fileUrl(String file) {
        return file == null ? null : baseUrl + FILE_PATH + file;
    }

    private static byte[] decodeImage(String base64, String msg) throws Fail {
        if (base64 == null || base64.isEmpty()) {
            throw new Fail(msg);
        }
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Fail(msg);
        }
    }

    private static String imageExtension(byte[] image) {
        if (image.length > 3 && (image[0] & 0xff) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G') {
            return ".png";
        } else if (image.length > 2 && image[0] == 'G' && image[1] == 'I' && image[2] == 'F') {
            return ".gif";
        }
        return ".jpg";
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    /** The record of this user with this id; otherwise the call is refused with msg. */
    private static Map<String, Object> own(List<Map<String, Object>> records, String user, String id, String msg) throws Fail {
        Map<String, Object> record = findById(records, id);
        if (record == null || !user.equals(record.get("user"))) {
            throw new Fail(msg);
        }
        return record;
    }

    private static Map<String, Object> findById(List<Map<String, Object>> records, String id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> record : records) {
            if (id.equals(str(record.get("id")))) {
                return record;
            }
        }
        return null;
    }

    private static Map<String, Object> pick(Map<String, Object> record, String[] keys) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : keys) {
            view.put(key, record.get(key));
        }
        return view;
    }

    private interface View {
        Map<String, Object> of(Map<String, Object> record);
    }

    private static List<Map<String, Object>> views(List<Map<String, Object>> records, View view) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : records) {
            list.add(view.of(record));
        }
        return list;
    }

    /** Page pageNo (from 1) of pageSize (default 20) entries. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Req req) {
        int pageNo = Math.max(1, req.integer("pageNo", 1));
        int pageSize = req.integer("pageSize", 20);
        if (pageSize < 1) {
            pageSize = 20;
        }
        long from = (long) (pageNo - 1) * pageSize;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + pageSize)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static int intOf(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : parseIntOr(str(value), 0);
    }

    private static double dbl(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(str(value));
    }

    private static int parseIntOr(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value == null ? new LinkedHashMap<>() : (Map<String, Object>) value;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                form.put(key, value);
            }
        }
        return form;
    }

    /** The session id of the "JSESSIONID=..." part of a Cookie header, or null. */
    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String trimmed = part.trim();
            if (trimmed.startsWith(SESSION_COOKIE + "=")) {
                return trimmed.substring(SESSION_COOKIE.length() + 1);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
