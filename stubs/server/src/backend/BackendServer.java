// Back-end replacement: a stand-in for the app's servers (api.navsite.example, videoapi.example with
// the video play pages, files.navsite.example with the files to download, and the AMap weather
// service), serving the data in stubs/server/data. Used by the tests and the start command; the app
// reaches it through the JVM's proxy settings (http.proxyHost/http.proxyPort, and for the API's
// HTTPS calls https.proxyHost/https.proxyPort: a CONNECT tunnel to the same handler behind TLS, with
// a certificate made at start by the JDK's keytool and trusted through javax.net.ssl.trustStore),
// which start() sets.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    private static final String[] AUTH_NAMES = {"", "QQ用户", "微博用户", "微信用户"};
    private static final String[] LOGIN_TYPES = {"", "qq", "weibo", "wechat"};
    private static BackendServer sInstance;

    private final HttpServer server;
    private final HttpsServer tlsServer;
    private final ServerSocket tunnel;
    /** Made once: the app's HTTP client keeps the trust it read first, across server restarts. */
    private static SSLContext sTls;
    private static File sTrustStore;
    private final File dataDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, JsonElement> data = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> logins = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final List<String> failing = new ArrayList<>();

    /** A user of the app: its logins (auth_type + openid or code) and the bind lists kept in step. */
    private static class User {
        int id;
        String nickname;
        int firstType;
        List<Integer> bindType = new ArrayList<>();
        List<String> bindNickname = new ArrayList<>();
        List<String> bindKey = new ArrayList<>();
    }

    private BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        for (String name : new String[]{"home", "explore", "topnews", "weather", "news", "video", "tv", "goods", "film"}) {
            try (Reader reader = Files.newBufferedReader(new File(dataDir, name + ".json").toPath(), StandardCharsets.UTF_8)) {
                data.put(name, JsonParser.parseReader(reader));
            }
        }
        for (JsonElement top : obj("home").getAsJsonArray("classes")) {
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("children")) {
                child.getAsJsonObject().addProperty("fid", top.getAsJsonObject().get("id").getAsInt());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        if (sTls == null) {
            File keys = Files.createTempDirectory("backend-tls").toFile();
            sTrustStore = new File(keys, "trust.p12");
            sTls = sslContext(new File(keys, "server.p12"));
        }
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(sTls));
        tlsServer.setExecutor(Executors.newCachedThreadPool());
        tlsServer.createContext("/", this::handle);
        tlsServer.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptTunnels, "backend-tunnel");
        accept.setDaemon(true);
        accept.start();
    }

    /** Makes a key pair and self-signed certificate for the API host with keytool, and a trust store holding the certificate. */
    private static SSLContext sslContext(File serverStore) throws IOException {
        char[] password = "backend".toCharArray();
        try {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=api.navsite.example", "-ext", "SAN=dns:api.navsite.example",
                    "-storetype", "PKCS12", "-keystore", serverStore.getPath(), "-storepass", "backend")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(serverStore)) {
                keys.load(in, password);
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, password);
            trust.setCertificateEntry("api", keys.getCertificate("api"));
            try (OutputStream out = new FileOutputStream(sTrustStore)) {
                trust.store(out, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** The HTTPS proxy: answers CONNECT, then pipes the tunnel's bytes to the TLS server both ways. */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                new Thread(() -> {
                    try (Socket c = client; Socket target = new Socket("127.0.0.1", tlsServer.getAddress().getPort())) {
                        InputStream in = c.getInputStream();
                        // Reads and drops the CONNECT request up to its blank line, found when the
                        // last four bytes are CR LF CR LF. The host and port it names are never
                        // read, so every tunnel ends at the local TLS server, whereas a real HTTPS
                        // proxy connects to the host the CONNECT line asks for.
                        for (int last = 0, b; (b = in.read()) != -1; ) {
                            last = (last << 8 | b) & 0xffffffff;
                            if (last == 0x0d0a0d0a) {
                                break;
                            }
                        }
                        c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        Thread back = new Thread(() -> pipe(target, c));
                        back.setDaemon(true);
                        back.start();
                        pipe(c, target);
                        back.join();
                    } catch (IOException | InterruptedException ignored) {
                        // the app or the server closed the tunnel
                    }
                }).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Starts the server once (data from -Dbackend.data, default stubs/server/data) and points the JVM's HTTP proxy at it. */
    public static synchronized BackendServer start() {
        if (sInstance == null) {
            try {
                sInstance = new BackendServer(new File(System.getProperty("backend.data", "stubs/server/data")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + sInstance.getPort());
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + sInstance.tunnel.getLocalPort());
        System.setProperty("javax.net.ssl.trustStore", sTrustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return sInstance;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        server.stop(0);
        tlsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // already closed
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        System.clearProperty("http.nonProxyHosts");
        synchronized (BackendServer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /** Forgets users, tokens, orders, the request log and the paths set to fail. */
    public synchronized void reset() {
        users.clear();
        logins.clear();
        tokens.clear();
        orders.clear();
        requests.clear();
        failing.clear();
    }

    /** Makes the API path (e.g. /navig/explore/class) answer an error until reset. */
    public synchronized void fail(String path) {
        failing.add(path);
    }

    /** The requests answered so far, as host + path (e.g. api.navsite.example/navig/classify/list). */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<JsonObject> getOrders() {
        return new ArrayList<>(orders);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start();
        System.out.println("Back-end replacement on 127.0.0.1:" + backend.getPort() + " (use it as HTTP proxy)");
        Thread.currentThread().join();
    }

    /** An error answer: the envelope with a non-zero error_code. */
    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            }
            String path = uri.getPath();
            Map<String, String> form = form(ex);
            synchronized (this) {
                requests.add(host + path);
            }
            if (host.startsWith("files.")) {
                sendFile(ex, new File(new File(dataDir, "files"), path.substring(path.lastIndexOf('/') + 1)));
            } else if (path.startsWith("/play/")) {
                playPage(ex, path.substring(6).replace(".html", ""));
            } else if (path.endsWith("/weather/weatherInfo")) {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(amapWeather(form.get("city"))));
            } else {
                JsonObject out = new JsonObject();
                int status = 200;
                try {
                    JsonElement result;
                    synchronized (this) {
                        result = api(path, form);
                    }
                    out.addProperty("error_code", 0);
                    out.addProperty("msg", "ok");
                    out.add("data", result);
                } catch (ApiError e) {
                    status = e.getMessage().equals("接口不存在") ? 404 : 200;
                    out.addProperty("error_code", e.code);
                    out.addProperty("msg", e.getMessage());
                }
                send(ex, status, "application/json;charset=utf-8", gson.toJson(out));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", "服务器错误");
        }
    }

    private JsonElement api(String path, Map<String, String> f) throws ApiError {
        if (failing.contains(path)) {
            throw new ApiError(500, "服务器繁忙");
        }
        switch (path) {
            case "/navig/home/HomeSearchSite":
                return obj("home").get("search");
            case "/navig/home/common":
                return obj("home").get("common");
            case "/navig/home/appClassList": {
                JsonArray classes = obj("home").getAsJsonArray("classes").deepCopy();
                for (JsonElement top : classes) {
                    for (JsonElement child : top.getAsJsonObject().getAsJsonArray("children")) {
                        child.getAsJsonObject().remove("web");
                    }
                }
                return classes;
            }
            case "/navig/classify/list":
                return find(obj("home").getAsJsonArray("classes"), "id", num(f, "fid"), "分类不存在").get("children");
            case "/navig/explore/class":
                return obj("explore").get("classes");
            case "/navig/explore/exploreList":
                return page(filter(obj("explore").getAsJsonArray("list"), "class_id", num(f, "class_id")), pageNo(f), 6);
            case "/navig/explore/explore":
                return find(obj("explore").getAsJsonArray("list"), "id", num(f, "id"), "内容不存在");
            case "/navig/topnews/getType":
                return topNews(find(arr("topnews"), "type", num(f, "type"), "榜单不存在"), "top_content", 50);
            case "/navig/topnews/list":
            case "/navig/topnews/listHeader": {
                boolean header = path.endsWith("Header");
                JsonArray out = new JsonArray();
                for (JsonElement cat : arr("topnews")) {
                    if (!cat.getAsJsonObject().has("hidden")) {
                        out.add(topNews(cat.getAsJsonObject(), header ? "top_content_header" : "top_content", header ? 3 : 50));
                    }
                }
                return out;
            }
            case "/navig/txapi/tianqi":
                return weather(f.get("city"));
            case "/navig/txapi/health": {
                JsonArray tips = obj("weather").getAsJsonArray("health");
                JsonObject tip = new JsonObject();
                tip.add("content", tips.get(LocalDate.now().getDayOfYear() % tips.size()));
                return tip;
            }
            case "/navig/txapi/newsCats":
                return obj("news").get("cats");
            case "/navig/txapi/news": {
                JsonElement items = obj("news").getAsJsonObject("items").get(String.valueOf(num(f, "col")));
                if (items == null) {
                    throw new ApiError(404, "栏目不存在");
                }
                return page(items.getAsJsonArray(), pageNo(f), f.containsKey("num") ? num(f, "num") : 10);
            }
            case "/navig/txapi/videoCat":
                return obj("video").get("cats");
            case "/navig/txapi/videoList":
                find(obj("video").getAsJsonArray("cats"), "cid", num(f, "cid"), "分类不存在");
                return videos(num(f, "cid"), pageNo(f), 10);
            case "/navig/txapi/recommendVideo":
                return videos(num(f, "cid"), 1, 6);
            case "/navig/tvzhibo/list":
                return arr("tv");
            case "/auth/app":
                return auth(f);
            case "/navig/user/getUserInfo": {
                String token = f.getOrDefault("token", "");
                return userJson(user(token), token);
            }
            case "/navig/index/unbind":
                return unbind(f);
            case "/navig/order/goodsList":
                return arr("goods");
            case "/navig/order/add":
                return addOrder(f);
            case "/ifkdy/index/getHot":
                return obj("film").get("hot");
            case "/ifkdy/index/index":
                return searchFilms(f);
            case "/ifkdy/index/getInfo":
                for (JsonElement film : obj("film").getAsJsonArray("list")) {
                    JsonObject o = film.getAsJsonObject();
                    if (o.get("play_only").getAsString().equals(f.get("play_only"))
                            || o.get("name").getAsString().equals(f.get("name")) && o.get("website_name").getAsString().equals(f.get("website_name"))) {
                        return o;
                    }
                }
                throw new ApiError(404, "影片不存在");
            default:
                throw new ApiError(404, "接口不存在");
        }
    }

    // ---- users, bindings and orders ----

    private User user(String token) throws ApiError {
        User user = tokens.get(token);
        if (user == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return user;
    }

    private JsonElement auth(Map<String, String> f) throws ApiError {
        int type = num(f, "auth_type");
        if (type < 1 || type > 3) {
            throw new ApiError(1, "不支持的登录方式");
        }
        String loginId = f.get(type == 3 ? "code" : "openid");
        if (empty(loginId) || (type != 3 && empty(f.get("access_token")))) {
            throw new ApiError(1, "授权信息不完整");
        }
        String key = type + ":" + loginId;
        User owner = logins.get(key);
        String token = f.getOrDefault("token", "");
        if (!token.isEmpty()) {
            User user = user(token);
            if (owner != null && owner != user) {
                throw new ApiError(3, "该账号已绑定其他用户");
            }
            if (owner == null) {
                if (user.bindType.contains(type)) {
                    throw new ApiError(3, "已绑定其他" + AUTH_NAMES[type].replace("用户", "") + "账号");
                }
                bind(user, type, key, loginId);
            }
            return userJson(user, token);
        }
        if (owner == null) {
            owner = new User();
            owner.id = 10000 + users.size() + 1;
            owner.nickname = nickname(type, loginId);
            owner.firstType = type;
            users.add(owner);
            bind(owner, type, key, loginId);
        }
        String newToken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(newToken, owner);
        return userJson(owner, newToken);
    }

    private void bind(User user, int type, String key, String loginId) {
        user.bindType.add(type);
        user.bindNickname.add(nickname(type, loginId));
        user.bindKey.add(key);
        logins.put(key, user);
    }

    private JsonElement unbind(Map<String, String> f) throws ApiError {
        String token = f.getOrDefault("token", "");
        User user = user(token);
        int index = user.bindType.indexOf(num(f, "auth_type"));
        if (index < 0) {
            throw new ApiError(1, "未绑定该登录方式");
        }
        if (user.bindType.size() <= 1) {
            throw new ApiError(2, "至少保留一种登录方式");
        }
        user.bindType.remove(index);
        user.bindNickname.remove(index);
        logins.remove(user.bindKey.remove(index));
        return userJson(user, token);
    }

    private static String nickname(int type, String loginId) {
        return AUTH_NAMES[type] + loginId.substring(Math.max(0, loginId.length() - 4));
    }

    private JsonObject userJson(User user, String token) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("name", "u" + user.id);
        json.addProperty("nickname", user.nickname);
        json.addProperty("token", token);
        json.addProperty("avatar", "http://api.navsite.example/static/avatar/" + user.id + ".png");
        json.addProperty("login_type", LOGIN_TYPES[user.firstType]);
        json.addProperty("is_member", 0);
        json.addProperty("member_is_expire", 1);
        json.addProperty("member_status", "未开通");
        json.addProperty("bind", user.bindType.size());
        json.add("bind_type", gson.toJsonTree(user.bindType));
        json.add("bind_nickname", gson.toJsonTree(user.bindNickname));
        return json;
    }

    private JsonElement addOrder(Map<String, String> f) throws ApiError {
        User user = user(f.getOrDefault("token", ""));
        JsonObject goods = find(arr("goods"), "id", num(f, "goods_id"), "商品不存在");
        if (num(f, "pay_amount") != goods.get("price").getAsInt()) {
            throw new ApiError(1, "支付金额有误");
        }
        int payType = num(f, "pay_type");
        if (payType != 1 && payType != 2) {
            throw new ApiError(1, "不支持的支付方式");
        }
        String orderNo = "DH" + System.currentTimeMillis() + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.addProperty("user_id", user.id);
        order.addProperty("goods_id", goods.get("id").getAsInt());
        order.addProperty("pay_amount", goods.get("price").getAsInt());
        order.addProperty("pay_type", payType);
        order.addProperty("status", "unpaid");
        orders.add(order);

        JsonObject result = new JsonObject();
        result.addProperty("pay_type", payType);
        String amount = String.format("%.2f", goods.get("price").getAsInt() / 100f);
        if (payType == 1) {
            // The order string carries a fixed app_id and, as its sign, an MD5 of itself with no
            // sign_type. Alipay's own app-pay strings carry sign_type and an RSA signature made
            // with the merchant's key.
            String content = "app_id=2021000000000001&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + enc("{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"赞助会员\"}");
            result.addProperty("pay_info", content + "&sign=" + md5(content));
        } else {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + md5(orderNo).substring(0, 28);
            result.addProperty("appid", "wx0000000000000001");
            result.addProperty("partnerid", "1900000001");
            result.addProperty("prepayid", prepay);
            result.addProperty("package_value", "Sign=WXPay");
            result.addProperty("noncestr", nonce);
            result.addProperty("timestamp", time);
            // The sign is the upper-case MD5 of the fields in key order, with fixed appid and
            // partnerid and no merchant key appended. WeChat Pay's MD5 sign appends the merchant's
            // API key before hashing.
            result.addProperty("sign", md5("appid=wx0000000000000001&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000001&prepayid="
                    + prepay + "&timestamp=" + time).toUpperCase());
        }
        return result;
    }

    // ---- content ----

    private JsonObject topNews(JsonObject cat, String listName, int max) {
        JsonObject out = cat.deepCopy();
        out.remove("words");
        out.remove("hidden");
        JsonArray list = new JsonArray();
        JsonArray words = cat.getAsJsonArray("words");
        for (int i = 0; i < words.size() && i < max; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("rank", i + 1);
            item.addProperty("word", words.get(i).getAsString());
            item.addProperty("url", cat.get("search").getAsString() + enc(words.get(i).getAsString()));
            list.add(item);
        }
        out.remove("search");
        out.add(listName, list);
        return out;
    }

    private JsonObject city(String city) throws ApiError {
        String name = city == null ? "" : city.replaceFirst("市$", "");
        for (Map.Entry<String, JsonElement> entry : obj("weather").getAsJsonObject("cities").entrySet()) {
            JsonObject c = entry.getValue().getAsJsonObject();
            if (entry.getKey().equals(name) || c.get("adcode").getAsString().equals(name)) {
                JsonObject out = c.deepCopy();
                out.addProperty("area", entry.getKey());
                return out;
            }
        }
        throw new ApiError(404, "暂无该城市天气");
    }

    /** Several days from today: the data's days with the date and weekday of each. */
    private JsonArray weather(String cityName) throws ApiError {
        JsonObject city = city(cityName);
        JsonArray out = new JsonArray();
        JsonArray days = city.getAsJsonArray("days");
        for (int i = 0; i < days.size(); i++) {
            LocalDate date = LocalDate.now().plusDays(i);
            JsonObject day = days.get(i).getAsJsonObject().deepCopy();
            day.addProperty("date", date.toString());
            day.addProperty("week", "星期" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1));
            day.addProperty("area", city.get("area").getAsString());
            out.add(day);
        }
        return out;
    }

    /** The AMap web-service answer for live weather (v3/weather/weatherInfo, extensions=base). */
    private JsonObject amapWeather(String cityName) {
        JsonObject out = new JsonObject();
        JsonArray lives = new JsonArray();
        try {
            JsonObject city = city(cityName);
            JsonObject today = city.getAsJsonArray("days").get(0).getAsJsonObject();
            JsonObject live = new JsonObject();
            live.addProperty("province", city.get("province").getAsString());
            live.addProperty("city", city.get("area").getAsString() + "市");
            live.addProperty("adcode", city.get("adcode").getAsString());
            live.addProperty("weather", today.get("weather").getAsString());
            live.addProperty("temperature", today.get("real").getAsString().replace("℃", ""));
            live.addProperty("winddirection", city.get("winddirection").getAsString());
            live.addProperty("windpower", city.get("windpower").getAsString());
            live.addProperty("humidity", today.get("humidity").getAsString());
            // The report time is always today at 08:00:00, unlike the live AMap service, which
            // gives the time of its latest report.
            live.addProperty("reporttime", LocalDate.now() + " 08:00:00");
            lives.add(live);
            out.addProperty("status", "1");
            out.addProperty("info", "OK");
            out.addProperty("infocode", "10000");
        } catch (ApiError e) {
            out.addProperty("status", "0");
            out.addProperty("info", "INVALID_PARAMS");
            out.addProperty("infocode", "20000");
        }
        out.addProperty("count", String.valueOf(lives.size()));
        out.add("lives", lives);
        return out;
    }

    /** Films whose name or English name holds the keyword, of one source type when given. */
    private JsonArray searchFilms(Map<String, String> f) throws ApiError {
        String keyword = f.getOrDefault("keyword", "").trim().toLowerCase();
        if (keyword.isEmpty()) {
            throw new ApiError(1, "请输入关键词");
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : obj("film").getAsJsonArray("list")) {
            JsonObject film = e.getAsJsonObject();
            String names = (film.get("name").getAsString() + " " + film.get("en_name").getAsString()).toLowerCase();
            if (names.contains(keyword) && (!f.containsKey("source_type") || film.get("source_type").getAsInt() == num(f, "source_type"))) {
                found.add(film);
            }
        }
        return page(found, pageNo(f), 6);
    }

    /** Videos of a category, without their sources: the app reads those from the play pages. */
    private JsonArray videos(int cid, int page, int size) {
        JsonArray out = page(filter(obj("video").getAsJsonArray("list"), "cid", cid), page, size).deepCopy();
        for (JsonElement video : out) {
            video.getAsJsonObject().remove("src");
        }
        return out;
    }

    /** The play page of a video: its source in video.main_video, or no such tag when the video has no source. */
    private void playPage(HttpExchange ex, String vid) throws IOException {
        JsonObject video;
        try {
            video = find(obj("video").getAsJsonArray("list"), "vid", vid, "");
        } catch (ApiError e) {
            send(ex, 404, "text/html;charset=utf-8", "<html><body>404</body></html>");
            return;
        }
        String title = video.get("title").getAsString();
        String src = video.has("src") ? video.get("src").getAsString() : "";
        String player = src.isEmpty() ? "<p class=\"tips\">该视频已下架</p>"
                : "<video class=\"main_video\" controls poster=\"" + video.get("cover").getAsString() + "\"><source src=\"" + src + "\" type=\"video/mp4\"></video>";
        send(ex, 200, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + player + "</body></html>");
    }

    /** A file to download, with HEAD and byte ranges as download clients use them. */
    private void sendFile(HttpExchange ex, File file) throws IOException {
        if (!file.isFile()) {
            send(ex, 404, "text/plain;charset=utf-8", "Not Found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        int from = 0;
        int to = bytes.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d*-\\d*") && bytes.length > 0) {
            String[] r = range.substring(6).split("-", -1);
            from = r[0].isEmpty() ? Math.max(0, bytes.length - Integer.parseInt(r[1])) : Integer.parseInt(r[0]);
            to = r[0].isEmpty() || r[1].isEmpty() ? to : Math.min(to, Integer.parseInt(r[1]));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(ex, 416, "text/plain", "");
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, to - from + 1);
        ex.getResponseBody().write(bytes, from, to - from + 1);
        ex.close();
    }

    // ---- helpers ----

    private JsonObject obj(String name) {
        return data.get(name).getAsJsonObject();
    }

    private JsonArray arr(String name) {
        return obj(name).getAsJsonArray("list");
    }

    private static JsonObject find(JsonArray list, String field, Object value, String notFound) throws ApiError {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, notFound);
    }

    private static JsonArray filter(JsonArray list, String field, int value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsInt() == value) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonArray page(JsonArray list, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < list.size() && i < page * size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static int pageNo(Map<String, String> f) throws ApiError {
        return f.containsKey("page") ? num(f, "page") : 1;
    }

    private static int num(Map<String, String> f, String name) throws ApiError {
        try {
            return Integer.parseInt(f.get(name).trim());
        } catch (RuntimeException e) {
            throw new ApiError(1, "参数错误：" + name);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Query and form fields (application/x-www-form-urlencoded); the token header counts as the token field. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String token = ex.getRequestHeaders().getFirst("token");
        if (!empty(token) && empty(map.get("token"))) {
            map.put("token", token);
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 || ex.getRequestMethod().equals("HEAD") ? -1 : bytes.length);
        if (bytes.length > 0 && !ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
