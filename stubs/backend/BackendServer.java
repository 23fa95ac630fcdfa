package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (the server behind com.bellelin.arch.Api), which can't be had
 * here. It serves the Api paths the app's jobs reach, api/&lt;method&gt; with the Retrofit query
 * parameters or JSON body, answering {"code","msg","data"} computed from the request and from
 * stubs/backend/data.json (categories, examples, VIP packages). It keeps users, uploads, repair
 * tasks and orders in memory; "repairing" is a plain filter per task type over the uploaded
 * image. Files (uploads, results, the data file's one-colour placeholder PNGs made at start-up)
 * are served under files/ and data/ with HTTP Range. The payment side never pays: only
 * {@link #markPaid} (a test's own call) marks an order paid.
 * Standalone: {@code java -cp <classes>:<gson.jar> backend.BackendServer} from the project folder;
 * it listens at the port of the app's base_url setting (src/main/res/values/config.xml).
 */
public class BackendServer {
    static final String DATA_FILE = "stubs/backend/data.json";
    static final String CONFIG_FILE = "src/main/res/values/config.xml";
    static final int PAGE_SIZE = 4;

    private static BackendServer shared;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Path dataDir;
    private final Path filesDir;
    private HttpServer server;

    private final Map<String, User> users = new HashMap<>();       // by WeChat code
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final List<Task> taskOrder = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();

    static class User {
        int userId; long createTime; boolean isVIP; String nickName; int vipGrade; String headUrl;
        long vipDueTime; String token;
    }

    static class Task {
        String taskId; int taskType; int status = 1; String imageUrl = ""; String originImageUrl;
        String errorCode = ""; String errorMsg = ""; JsonObject params = new JsonObject(); String createTime;
        transient User user; transient int queries;
    }

    static class Order {
        String tradeNo; String goodsId; String method; boolean paid; transient User user; transient int days;
    }

    public BackendServer() throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get(DATA_FILE))).getAsJsonObject();
        Path root = Files.createTempDirectory("backend");
        dataDir = Files.createDirectory(root.resolve("data"));
        filesDir = Files.createDirectory(root.resolve("files"));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("images").entrySet()) {
            BufferedImage image = new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.decode(e.getValue().getAsString()));
            g.fillRect(0, 0, 240, 180);
            g.dispose();
            ImageIO.write(image, "png", dataDir.resolve(e.getKey()).toFile());
        }
    }

    public static void main(String[] args) throws IOException {
        String config = Files.readString(Paths.get(CONFIG_FILE));
        Matcher m = Pattern.compile("name=\"base_url\"[^>]*>([^<]+)<").matcher(config);
        m.find();
        int port = URI.create(m.group(1)).getPort();
        new BackendServer().start(port);
        System.out.println("backend listening at " + m.group(1));
    }

    /** The one server of this JVM, started at the first call (tests share it). */
    public static synchronized BackendServer shared(int port) throws IOException {
        if (shared == null) {
            shared = new BackendServer();
            shared.start(port);
        }
        return shared;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Marks an order paid; its user becomes VIP for the package's days. */
    public synchronized void markPaid(String tradeNo) {
        Order order = orders.get(tradeNo);
        order.paid = true;
        User user = order.user;
        user.isVIP = true;
        user.vipGrade = Integer.parseInt(order.goodsId);
        user.vipDueTime = Math.max(user.vipDueTime, System.currentTimeMillis()) + order.days * 86_400_000L;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("data/")) {
                sendFile(ex, dataDir.resolve(path.substring(5)).toFile());
            } else if (path.startsWith("files/")) {
                sendFile(ex, filesDir.resolve(path.substring(6)).toFile());
            } else {
                Object answer;
                synchronized (this) {
                    answer = api(ex, path);
                }
                byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Object api(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        User user = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
        switch (path) {
            case "api/loginWithWeChat": {
                String code = q.get("code");
                if (!sign("code=" + code).equals(q.get("sign"))) return error(400, "签名错误");
                User u = users.get(code);
                if (u == null) {
                    u = new User();
                    u.userId = users.size() + 1;
                    u.createTime = System.currentTimeMillis();
                    u.nickName = "微信用户" + u.userId;
                    u.headUrl = "avatar.png";
                    users.put(code, u);
                }
                tokens.remove(u.token);
                u.token = UUID.randomUUID().toString();
                tokens.put(u.token, u);
                return ok(base, u);
            }
            case "api/getUserInfo":
                return user == null ? error(401, "请先登录") : ok(base, user);
            case "api/getCategory":
                return ok(base, data.get("categories"));
            case "api/getDubberCategory": {
                List<JsonElement> list = new ArrayList<>();
                data.getAsJsonArray("categories").forEach(list::add);
                if ("1".equals(q.get("needShuffle"))) Collections.shuffle(list);
                return ok(base, list);
            }
            case "api/getCategoryRecommendList":
                return ok(base, merged("specialDefaults", data.getAsJsonArray("recommend")));
            case "api/getCategoryExamplesList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("examples")) {
                    if (e.getAsJsonObject().get("category").getAsString().equals(q.get("cid"))) list.add(e);
                }
                return ok(base, page(merged("specialDefaults", list), Integer.parseInt(q.get("pageIdx")), PAGE_SIZE));
            }
            case "api/getCategoryVideos": {
                JsonArray list = data.getAsJsonObject("videos").getAsJsonArray(q.get("cid"));
                return ok(base, page(merged("videoDefaults", list == null ? new JsonArray() : list),
                        Integer.parseInt(q.get("pageIndex")), Integer.parseInt(q.get("pageSize"))));
            }
            case "api/getRepairExamples": {
                JsonArray list = data.getAsJsonObject("repairExamples").getAsJsonArray(q.get("type"));
                JsonArray answer = merged("exampleDefaults", list == null ? new JsonArray() : list);
                for (int i = 0; i < answer.size(); i++) answer.get(i).getAsJsonObject().addProperty("id", i + 1);
                return ok(base, answer);
            }
            case "api/getVipPackage": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("vipPackages")) {
                    if (e.getAsJsonObject().get("categoryId").getAsString().equals(q.get("categoryId"))) list.add(e);
                }
                return ok(base, list);
            }
            case "api/upload": {
                String name = upload(ex);
                return name == null ? error(400, "没有文件") : ok(base, base + "files/" + name);
            }
            case "api/submitRepairTask": {
                JsonObject map = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                Task task = new Task();
                task.taskId = UUID.randomUUID().toString().replace("-", "");
                task.taskType = map.get("taskType").getAsInt();
                task.originImageUrl = map.has("originImageUrl") ? map.get("originImageUrl").getAsString() : "";
                for (String key : Arrays.asList("option", "animeType", "maskId", "actionType", "rectangleList")) {
                    task.params.add(key, map.has(key) ? map.get(key) : key.equals("maskId") ? new JsonPrimitive(0) : new JsonPrimitive(""));
                }
                task.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                task.user = user;
                tasks.put(task.taskId, task);
                taskOrder.add(0, task);
                return ok(base, task);
            }
            case "api/queryRepairTask": {
                Task task = tasks.get(q.get("taskId"));
                if (task == null) return error(404, "任务不存在");
                if (++task.queries > 1 && task.status == 1) repair(task, base);
                return ok(base, task);
            }
            case "api/queryUserRepairTasks": {
                if (user == null) return error(401, "请先登录");
                List<Task> mine = new ArrayList<>();
                for (Task t : taskOrder) if (t.user == user) mine.add(t);
                return ok(base, page(gson.toJsonTree(mine).getAsJsonArray(), Integer.parseInt(q.get("pageIdx")), 10));
            }
            case "api/aliPay":
            case "api/wechatPay": {
                if (user == null) return error(401, "请先登录");
                for (JsonElement e : data.getAsJsonArray("vipPackages")) {
                    JsonObject pkg = e.getAsJsonObject();
                    if (pkg.get("id").getAsString().equals(q.get("goodsId"))) {
                        Order order = new Order();
                        order.tradeNo = UUID.randomUUID().toString().replace("-", "");
                        order.goodsId = q.get("goodsId");
                        order.method = path.substring(4);
                        order.user = user;
                        order.days = pkg.get("days").getAsInt();
                        orders.put(order.tradeNo, order);
                        Map<String, String> prepay = new HashMap<>();
                        prepay.put("payUrl", base + "api/payOrder?tradeNo=" + order.tradeNo);
                        prepay.put("tradeNo", order.tradeNo);
                        return ok(base, prepay);
                    }
                }
                return error(404, "商品不存在");
            }
            case "api/payOrder": {
                Order order = orders.get(q.get("tradeNo"));
                return order == null ? error(404, "订单不存在") : ok(base, order);
            }
            default:
                return error(404, "没有这个接口: " + path);
        }
    }

    /** MD5 twice with "ipm" appended each time, as LoginActivity signs "key=value&..." */
    static String sign(String queryString) {
        return md5(md5(queryString + "ipm") + "ipm");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stand-in for the AI: reads the uploaded image and writes a filtered copy. Task types 8
     * and 14 (text removal) fill the given rectangles (or the whole image) with their edge colour,
     * 2 (style) tints by the option, 3 (anime) posterizes, others stretch each channel's levels.
     */
    private void repair(Task task, String base) throws IOException {
        String url = task.originImageUrl;
        File file = filesDir.resolve(url.substring(url.lastIndexOf('/') + 1)).toFile();
        BufferedImage in = url.startsWith(base + "files/") && file.isFile() ? ImageIO.read(file) : null;
        if (in == null) {
            task.status = -1;
            task.errorCode = file.isFile() ? "216201" : "216100";
            task.errorMsg = file.isFile() ? "图片格式错误" : "无效参数";
            return;
        }
        int w = in.getWidth(), h = in.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] min = {255, 255, 255}, max = {0, 0, 0};
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int rgb = in.getRGB(x, y);
            for (int c = 0; c < 3; c++) {
                int v = rgb >> (16 - 8 * c) & 255;
                min[c] = Math.min(min[c], v);
                max[c] = Math.max(max[c], v);
            }
        }
        Color tint = new Color(task.params.get("option").getAsString().hashCode() & 0xFFFFFF);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int rgb = in.getRGB(x, y), result = 0;
            for (int c = 0; c < 3; c++) {
                int v = rgb >> (16 - 8 * c) & 255;
                int t = tint.getRGB() >> (16 - 8 * c) & 255;
                switch (task.taskType) {
                    case 2: v = (v + t) / 2; break;
                    case 3: v = v / 64 * 85; break;
                    default: v = max[c] == min[c] ? v : (v - min[c]) * 255 / (max[c] - min[c]);
                }
                result |= v << (16 - 8 * c);
            }
            out.setRGB(x, y, result);
        }
        if (task.taskType == 8 || task.taskType == 14) {
            Graphics2D g = out.createGraphics();
            g.drawImage(in, 0, 0, null);
            String rects = task.params.get("rectangleList").getAsString();
            JsonArray list = rects.isEmpty() ? new JsonArray() : JsonParser.parseString(rects).getAsJsonArray();
            if (list.isEmpty()) list.add(gson.toJsonTree(Map.of("left", 0, "top", 0, "width", w, "height", h)));
            for (JsonElement e : list) {
                JsonObject r = e.getAsJsonObject();
                int left = r.get("left").getAsInt(), top = r.get("top").getAsInt();
                g.setColor(new Color(in.getRGB(Math.max(left - 1, 0), Math.max(top - 1, 0))));
                g.fillRect(left, top, r.get("width").getAsInt(), r.get("height").getAsInt());
            }
            g.dispose();
        }
        ImageIO.write(out, "png", filesDir.resolve(task.taskId + ".png").toFile());
        task.status = 2;
        task.imageUrl = base + "files/" + task.taskId + ".png";
    }

    /** Stores the multipart part named "file"; answers the stored name, or null without one. */
    private String upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf("\r\n" + boundary, at + boundary.length());
            if (next < 0) break;
            String part = text.substring(at + boundary.length() + 2, next);
            int headEnd = part.indexOf("\r\n\r\n");
            String head = part.substring(0, Math.max(headEnd, 0));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(head);
            if (headEnd >= 0 && name.find() && name.group(1).equals("file")) {
                String fileName = name.group(3) == null ? "" : name.group(3);
                String stored = UUID.randomUUID().toString().replace("-", "")
                        + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                Files.write(filesDir.resolve(stored), part.substring(headEnd + 4).getBytes(StandardCharsets.ISO_8859_1));
                return stored;
            }
            at = next + 2;
        }
        return null;
    }

    /** Sends a file, or the byte range asked for ("bytes=a-b" or "bytes=a-") with 206. */
    private void sendFile(HttpExchange ex, File file) throws IOException {
        if (!file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        long length = file.length(), from = 0, to = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        boolean partial = m != null && m.matches();
        if (partial) {
            from = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(Long.parseLong(m.group(2)), length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        String name = file.getName();
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            ex.sendResponseHeaders(partial ? 206 : 200, -1);
            return;
        }
        ex.sendResponseHeaders(partial ? 206 : 200, to - from + 1);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[8192];
            for (long left = to - from + 1; left > 0; ) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                out.write(buf, 0, n);
                left -= n;
            }
        }
    }

    /** Each element of list laid over a copy of the data file's defaults object named defaults. */
    private JsonArray merged(String defaults, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = data.getAsJsonObject(defaults).deepCopy();
            e.getAsJsonObject().entrySet().forEach(entry -> o.add(entry.getKey(), entry.getValue()));
            out.add(o);
        }
        return out;
    }

    /** Page pageIdx (from 1) of size items: {"data":[...],"more":...}. */
    private static Map<String, Object> page(JsonArray all, int pageIdx, int size) {
        JsonArray items = new JsonArray();
        int from = (pageIdx - 1) * size;
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) items.add(all.get(i));
        Map<String, Object> page = new HashMap<>();
        page.put("data", items);
        page.put("more", from + size < all.size());
        return page;
    }

    private Map<String, Object> ok(String base, Object value) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 200);
        answer.put("msg", "成功");
        answer.put("data", urls(gson.toJsonTree(value), base));
        return answer;
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    /** A copy of e in which every string naming a data image is that image's URL. */
    private JsonElement urls(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && data.getAsJsonObject("images").has(e.getAsString())) {
            return new JsonPrimitive(base + "data/" + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(urls(x, base)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> out.add(x.getKey(), urls(x.getValue(), base)));
            return out;
        }
        return e;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
