// Stand-in for the app's news server, which can't be had: serves the calls of the app's NewApiService/UserApiService from data.json.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/** A small HTTP news server for the app's tests, answering from a data.json file. */
public class NewsServer {
    private static final String OK = "0000";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    private final JsonObject data;
    private final Map<Long, AtomicInteger> views = new ConcurrentHashMap<>();
    private final Map<Long, AtomicInteger> clicks = new ConcurrentHashMap<>();
    private final List<Post> posts = new CopyOnWriteArrayList<>();
    private final List<String> boundMobiles = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    /** A fact (爆料) post as received. */
    public static class Post {
        public final String title, content, channelId, token;
        public final List<String> imageNames;
        public final List<Integer> imageSizes;

        Post(String title, String content, String channelId, String token,
             List<String> imageNames, List<Integer> imageSizes) {
            this.title = title;
            this.content = content;
            this.channelId = channelId;
            this.token = token;
            this.imageNames = List.copyOf(imageNames);
            this.imageSizes = List.copyOf(imageSizes);
        }
    }

    /** A refused request: answered with HTTP 200 and a non-0000 status. */
    private static class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final String status;

        Refusal(String status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    /** Reads the data file (UTF-8 JSON). */
    public NewsServer(Path dataFile) {
        try {
            data = GSON.fromJson(Files.readString(dataFile, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the server: args[0] port (8080), args[1] data file (stubs/server/data.json). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println(new NewsServer(file).start(port).baseUrl());
    }

    /** Binds to localhost on the port (0 = any free one) and starts serving. */
    public NewsServer start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The base URL, with a trailing slash. */
    public String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Stops serving. */
    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
        }
    }

    /** Views reported for an advert. */
    public int viewCount(long advertId) {
        AtomicInteger n = views.get(advertId);
        return n == null ? 0 : n.get();
    }

    /** Clicks reported for an advert. */
    public int clickCount(long advertId) {
        AtomicInteger n = clicks.get(advertId);
        return n == null ? 0 : n.get();
    }

    /** Fact posts kept so far. */
    public List<Post> posts() {
        return List.copyOf(posts);
    }

    /** Mobiles bound so far. */
    public List<String> boundMobiles() {
        return List.copyOf(boundMobiles);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String method = ex.getRequestMethod();
            if (path.startsWith("api/")) {
                boolean post = path.equals("api/fact/post") || path.startsWith("api/user/");
                if (!method.equals(post ? "POST" : "GET")) {
                    send(ex, 405, "text/plain; charset=UTF-8", new byte[0]);
                    return;
                }
                JsonObject answer;
                try {
                    answer = api(path, ex);
                } catch (Refusal r) {
                    answer = new JsonObject();
                    answer.addProperty("status", r.status);
                    answer.addProperty("message", r.getMessage());
                }
                if (answer == null) {
                    notFound(ex);
                } else {
                    send(ex, 200, "application/json;charset=UTF-8", withBase(GSON.toJson(answer)));
                }
            } else if (!method.equals("GET")) {
                send(ex, 405, "text/plain; charset=UTF-8", new byte[0]);
            } else if (path.equals("help.html")) {
                sendHtml(ex, "帮助中心", "<p>常见问题：登录、爆料、频道订阅。</p><p>客服电话：400-000-0000</p>");
            } else if (path.matches("news/\\d{1,18}\\.html")) {
                newsPage(ex, Long.parseLong(path.substring(5, path.length() - 5)));
            } else if (path.equals("img/qrcode.png")) {
                send(ex, 200, "image/png", qrCode(new String(withBase(data.get("qrText").getAsString()),
                        StandardCharsets.UTF_8)));
            } else if (path.startsWith("img/") && path.endsWith(".png") && path.length() > 8) {
                send(ex, 200, "image/png", placeholder(path.substring(4, path.length() - 4)));
            } else {
                notFound(ex);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Answers an API call, or null for an unknown one. */
    private JsonObject api(String path, HttpExchange ex) throws IOException, Refusal {
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        switch (path) {
            case "api/channel/list":
                checkChannel(q);
                return ok(data.get("channels"));
            case "api/news/home":
                checkChannel(q);
                if (intParam(q, "channelType") != 1) {
                    throw new Refusal("1002", "频道类型不存在");
                }
                return page(plates().get(0).getAsJsonObject().get("plateId").getAsInt(), q);
            case "api/news/column": {
                int plateId = intParam(q, "plateId");
                for (JsonElement c : plates()) {
                    if (c.getAsJsonObject().get("plateId").getAsInt() == plateId) {
                        return page(plateId, q);
                    }
                }
                throw new Refusal("1002", "栏目不存在");
            }
            case "api/menu/home":
                checkChannel(q);
                return ok(data.get("menu"));
            case "api/adver/view":
                return report(views, q);
            case "api/adver/click":
                if (q.get("deviceToken") == null) {
                    throw new Refusal("1001", "参数错误");
                }
                return report(clicks, q);
            case "api/fact/post":
                return factPost(ex);
            case "api/user/login":
                return login(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
            case "api/user/bindMobile":
                return bindMobile(parseForm(new String(ex.getRequestBody().readAllBytes(),
                        StandardCharsets.ISO_8859_1)));
            default:
                return null;
        }
    }

    private JsonArray plates() {
        return data.getAsJsonArray("channels");
    }

    private void checkChannel(Map<String, String> q) throws Refusal {
        if (intParam(q, "channelId") != data.get("channelId").getAsInt()) {
            throw new Refusal("1002", "频道不存在");
        }
    }

    /** Items of a plate with listType = type, cut to page pageNo of size pageSize. */
    private JsonObject page(int plateId, Map<String, String> q) throws Refusal {
        int pageNo = intParam(q, "pageNo");
        int pageSize = intParam(q, "pageSize");
        int type = intParam(q, "type");
        if (pageNo < 1 || pageSize < 1) {
            throw new Refusal("1001", "参数错误");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("plateId").getAsInt() == plateId && item.get("listType").getAsInt() == type) {
                JsonObject out = item.deepCopy();
                out.remove("plateId");
                out.remove("listType");
                all.add(out);
            }
        }
        JsonArray list = new JsonArray();
        long from = (long) (pageNo - 1) * pageSize;
        for (long i = from; i < Math.min(all.size(), from + pageSize); i++) {
            list.add(all.get((int) i));
        }
        JsonObject body = new JsonObject();
        body.add("data", list);
        return ok(body);
    }

    /** Counts an ad view or click when advertId is an ad (newType 99). */
    private JsonObject report(Map<Long, AtomicInteger> counts, Map<String, String> q) throws Refusal {
        intParam(q, "channelId");
        intParam(q, "plateId");
        long advertId;
        try {
            advertId = Long.parseLong(q.getOrDefault("advertId", ""));
        } catch (NumberFormatException e) {
            throw new Refusal("1001", "参数错误");
        }
        JsonObject item = item(advertId);
        if (item == null || item.get("newType").getAsInt() != 99) {
            throw new Refusal("1003", "不是广告");
        }
        counts.computeIfAbsent(advertId, k -> new AtomicInteger()).incrementAndGet();
        return ok(null);
    }

    private JsonObject item(long contentId) {
        for (JsonElement e : data.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("contentId").getAsLong() == contentId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps a multipart fact post: text parts title/content/channelId/token, file parts "data". */
    private JsonObject factPost(HttpExchange ex) throws IOException, Refusal {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(type);
        if (!type.toLowerCase().startsWith("multipart/form-data") || !m.find()) {
            throw new Refusal("1001", "参数错误");
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] delim = ("--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        List<String> names = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 2 > body.length || (body[pos] == '-' && body[pos + 1] == '-')) {
                break;
            }
            int start = indexOf(body, headEnd, pos);
            int end = start < 0 ? -1 : indexOf(body, next, start + 4);
            if (end < 0) {
                throw new Refusal("1001", "参数错误");
            }
            String head = new String(body, pos, start - pos, StandardCharsets.UTF_8);
            String disposition = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(20).trim();
                }
            }
            Matcher name = NAME.matcher(disposition);
            Matcher file = FILENAME.matcher(disposition);
            if (name.find()) {
                if (file.find()) {
                    if (name.group(1).equals("data")) {
                        names.add(file.group(1));
                        sizes.add(end - start - 4);
                    }
                } else {
                    fields.put(name.group(1), new String(body, start + 4, end - start - 4, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
        String title = fields.getOrDefault("title", "");
        String content = fields.getOrDefault("content", "");
        if (title.isBlank() || content.isBlank()) {
            throw new Refusal("1004", "标题和内容不能为空");
        }
        posts.add(new Post(title, content, fields.getOrDefault("channelId", ""),
                fields.getOrDefault("token", ""), names, sizes));
        return ok(null);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private JsonObject login(Map<String, String> f) throws Refusal {
        String mobile = f.getOrDefault("mobile", "");
        String password = f.getOrDefault("password", "");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!mobile.isEmpty() && !password.isEmpty() && mobile.equals(u.get("mobile").getAsString())
                    && password.equals(u.get("password").getAsString())) {
                byte[] bytes = new byte[16];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) {
                    token.append(String.format("%02x", b));
                }
                JsonObject body = new JsonObject();
                body.addProperty("token", token.toString());
                return ok(body);
            }
        }
        throw new Refusal("2001", "手机号或密码错误");
    }

    private JsonObject bindMobile(Map<String, String> f) throws Refusal {
        if (f.getOrDefault("uid", "").isEmpty() || f.getOrDefault("accessToken", "").isEmpty()) {
            throw new Refusal("2003", "第三方登录信息无效");
        }
        String mobile = f.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("2002", "手机号格式不正确");
        }
        boundMobiles.add(mobile);
        return ok(null);
    }

    private void newsPage(HttpExchange ex, long contentId) throws IOException {
        JsonObject item = item(contentId);
        if (item == null) {
            notFound(ex);
            return;
        }
        String thumb = item.has("thumbPath") ? item.get("thumbPath").getAsString().split(",")[0]
                : item.has("headerImgPath") ? item.get("headerImgPath").getAsString() : "";
        String subtitle = item.has("subtitle") ? item.get("subtitle").getAsString() : "";
        sendHtml(ex, item.get("title").getAsString(), "<p>" + esc(subtitle) + "</p>"
                + (thumb.isEmpty() ? "" : "<img src=\"" + esc(thumb) + "\">")
                + "<img src=\"{base}img/qrcode.png\">");
    }

    private void sendHtml(HttpExchange ex, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=UTF-8", withBase(html));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A black/white QR code of about 200px, quiet zone included. */
    private static byte[] qrCode(String text) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 4));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage img = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                img.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(img);
    }

    /** A 160×90 PNG of one colour derived from the name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 160; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static JsonObject ok(JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("status", OK);
        if (body != null) {
            o.add("body", body);
        }
        return o;
    }

    private static int intParam(Map<String, String> q, String name) throws Refusal {
        try {
            return Integer.parseInt(q.getOrDefault(name, ""));
        } catch (NumberFormatException e) {
            throw new Refusal("1001", "参数错误");
        }
    }

    /** Parses a query string or form-urlencoded body (UTF-8). */
    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                map.putIfAbsent(k, v);
            }
        }
        return map;
    }

    private byte[] withBase(String s) {
        return s.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }
}
