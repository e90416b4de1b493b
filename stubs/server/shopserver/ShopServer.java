/* Part of the shop-server stand-in (the real backend can't be had); see ShopServer. */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop backend (the real one can't be had). The JDK's HTTP server on a loopback
 * port answers the calls of the app's GetDataFromServerInterface from in-memory state seeded from
 * seed.json; Java-WebSocket's server (Chat) is the chat socket on a second port. Each area's calls
 * live in their own class (Accounts, Catalogue, Orders, AfterSale, Pages, Merchant, Chat).
 * Everything a run does stays in memory; reset() goes back to the seed.
 */
public class ShopServer {
    static final int PAGE_SIZE = 10;

    /** One call: returns the envelope's data, or throws Refuse / NeedLogin. */
    interface Api {
        Object call(Req q) throws Exception;
    }

    /** A refused request: code 0 with this message. */
    static class Refuse extends RuntimeException {
        Refuse(String msg) {
            super(msg);
        }
    }

    /** A call that needs a login and has no valid token: HTTP 401. */
    static class NeedLogin extends RuntimeException {
    }

    static Refuse no(String msg) {
        return new Refuse(msg);
    }

    /** An uploaded file part. */
    static final class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** A request: its query, form and multipart fields, the token header and the reply message. */
    static final class Req {
        final ShopServer s;
        final Map<String, String> p;
        final Map<String, Upload> files;
        final String token, ip;
        String msg = "请求成功";

        Req(ShopServer s, Map<String, String> p, Map<String, Upload> files, String token, String ip) {
            this.s = s;
            this.p = p;
            this.files = files;
            this.token = token == null ? "" : token;
            this.ip = ip;
        }

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k) {
            try {
                return (int) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int page() {
            return Math.max(1, num("page"));
        }

        JSONObject userOrNull() {
            return s.d.userByToken(token);
        }

        JSONObject user() {
            JSONObject u = userOrNull();
            if (u == null) throw new NeedLogin();
            return u;
        }
    }

    final Map<String, Api> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    final Chat chat;
    State d;
    final Accounts accounts;
    final Catalogue catalogue;
    final Orders orders;
    final AfterSale afterSale;
    final Pages pages;
    final Merchant merchant;

    private final AtomicInteger busy = new AtomicInteger();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            busy.incrementAndGet();
            try {
                handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                reply(ex, 500, fail(0, "服务器错误"));
            } finally {
                ex.close();
                busy.decrementAndGet();
            }
        });
        http.start();
        try {
            chat = new Chat(this, port == 0 ? 0 : port + 1);
        } catch (IOException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
        d = new State(this);
        accounts = new Accounts(this);
        catalogue = new Catalogue(this);
        orders = new Orders(this);
        afterSale = new AfterSale(this);
        pages = new Pages(this);
        merchant = new Merchant(this);
        on("stub/chat/send", chat::stubSend);
        on("stub/pay/notify", q -> {
            String no = q.str("mer_order_no").isEmpty() ? q.str("out_trade_no") : q.str("mer_order_no");
            orders.payNotify(no);
            q.msg = "支付成功";
            return null;
        });
    }

    /** Starts the HTTP server on port and the chat socket on port + 1 (0 = any free ports). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    /** Requests being answered now (tests wait for none before they go on). */
    public int busy() {
        return busy.get();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + chat.port() + "/";
    }

    /** Back to the seed state, on the same ports. */
    public synchronized void reset() {
        d = new State(this);
        chat.reset();
    }

    public void stop() {
        chat.shutdown();
        http.stop(0);
        pool.shutdownNow();
    }

    /** A customer-service message (shopId 0 = the platform's) to a user: stored and pushed to the user's socket. */
    public synchronized void sendChat(int userId, int shopId, String text) {
        chat.send(userId, shopId, text, false);
    }

    /** The payment result a real payment service would post: marks the payment's orders paid. */
    public synchronized void payNotify(String payNo) {
        orders.payNotify(payNo);
    }

    /** The last SMS code sent to mobile for event (tests read it here; the send call also answers it). */
    public synchronized String smsCode(String mobile, String event) {
        JSONObject c = d.sms.get(mobile + "|" + event);
        return c == null ? null : c.getString("code");
    }

    /** Runs the server alone: port from the first argument or the system property shop.port (default 8080). */
    public static void main(String[] args) throws IOException, InterruptedException {
        ShopServer s = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("shop.port", "8080")));
        System.out.println("[shopserver] " + s.baseUrl() + "  chat " + s.wsUrl());
        System.out.println("[shopserver] start the app with -Dshop.base_url=" + s.baseUrl() + " -Dshop.ws_url=" + s.wsUrl());
        Thread.currentThread().join();
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("uploads/")) {
            serveFile(ex, path.substring("uploads/".length()));
            return;
        }
        Map<String, String> p = new HashMap<>();
        Map<String, Upload> files = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) parseMultipart(body, ct, p, files);
        else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), p);
        if (path.startsWith("share/")) {
            byte[] html;
            synchronized (this) {
                html = pages.sharePage(path.substring("share/".length())).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            return;
        }
        Api api = routes.get(path);
        if (api == null) {
            reply(ex, 404, fail(0, "接口不存在"));
            return;
        }
        Req q = new Req(this, p, files, ex.getRequestHeaders().getFirst("token"),
                ex.getRemoteAddress().getAddress().getHostAddress());
        JSONObject out;
        try {
            Object data;
            synchronized (this) {
                data = api.call(q);
            }
            out = new JSONObject(true);
            out.put("code", 1);
            out.put("msg", q.msg);
            out.put("time", String.valueOf(now()));
            out.put("data", data);
        } catch (NeedLogin e) {
            reply(ex, 401, fail(401, "请登录"));
            return;
        } catch (Refuse e) {
            out = fail(0, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, fail(0, "服务器错误"));
            return;
        }
        reply(ex, 200, out);
    }

    private static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("time", String.valueOf(now()));
        o.put("data", null);
        return o;
    }

    private static void reply(HttpExchange ex, int status, JSONObject body) throws IOException {
        byte[] b = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect,
                SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** Uploaded files first, then the placeholder images shipped beside the server. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b;
        synchronized (this) {
            b = d.uploads.get(name);
        }
        if (b == null && name.matches("[a-z]+\\.png")) {
            try (InputStream in = ShopServer.class.getResourceAsStream("img/" + name)) {
                if (in != null) b = in.readAllBytes();
            }
        }
        if (b == null) {
            reply(ex, 404, fail(0, "文件不存在"));
            return;
        }
        String n = name.toLowerCase();
        ex.getResponseHeaders().set("Content-Type", n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String ct, Map<String, String> p, Map<String, Upload> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) files.put(n.group(1), new Upload(f.group(1), bytes));
            else p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // ---- helpers shared by the areas ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long t) {
        return t <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t * 1000));
    }

    static BigDecimal bd(Object v) {
        return v == null || String.valueOf(v).isEmpty() ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v));
    }

    static String m(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One page of rows: {total, per_page, current_page, last_page, data}. */
    static <T> JSONObject page(List<T> rows, int page, Function<T, Object> f) {
        JSONObject o = new JSONObject(true);
        int last = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) data.add(f.apply(rows.get(i)));
        o.put("total", rows.size());
        o.put("per_page", PAGE_SIZE);
        o.put("current_page", page);
        o.put("last_page", last);
        o.put("data", data);
        return o;
    }

    /** The shape {total_page, list: page} that the refund and chat lists read. */
    static <T> JSONObject pageList(List<T> rows, int page, Function<T, Object> f) {
        JSONObject list = page(rows, page, f);
        JSONObject o = new JSONObject(true);
        o.put("total_page", list.get("last_page"));
        o.put("list", list);
        return o;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
