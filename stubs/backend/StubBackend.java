/*
 * Stand-in for the app's backend, which can't be had: the FFAPI command endpoint behind
 * api.ApiClient.createSecureApiClient() (https://apij.matchday.example:8443/FFJavaAPI/FFAPI), which
 * app.network.ApiRequest2 posts {"cmd", "device", "key", "requestData"} to; the same JSON commands are
 * also answered at https://api.matchday.example/ffapi/ffapi.php (port 443). It runs on loopback
 * (com.sun.net.httpserver, HTTPS with a self-signed certificate made at start), keeps its own state
 * and computes each answer from the requests it got. The app reaches it through settings only:
 * -Djdk.net.hosts.file maps the backend host names to 127.0.0.1 and -Djavax.net.ssl.trustStore names
 * the file the certificate is written to (pom.xml's surefire argLine; README "Stand-ins").
 * A command is one method registered in the constructor.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubBackend {

    /** The port of https://apij.matchday.example:8443/FFJavaAPI/. */
    public static final int PORT = 8443;
    public static final String PATH = "/FFJavaAPI/FFAPI";
    /** The port and path of https://api.matchday.example/ffapi/ffapi.php. */
    public static final int PHP_PORT = 443;
    public static final String PHP_PATH = "/ffapi/ffapi.php";
    private static final String PASSWORD = "changeit";
    private static final int PAGE = 20;

    private static HttpsServer server;
    private static HttpsServer phpServer;

    private final Map<String, Function<JsonObject, JsonObject>> commands = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> following = new HashMap<>();
    private final List<JsonObject> fanUpdates = new ArrayList<>();
    private final Map<String, JsonArray> notifications = new HashMap<>();
    private final Set<String> seenNotifications = new HashSet<>();
    /** Shop: the catalogue by product id, each user's cart lines, FanCoin wallets and paid orders. */
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> carts = new HashMap<>();
    private final Map<String, Integer> fanCoins = new HashMap<>();
    private final Map<String, JsonArray> coinHistory = new HashMap<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private int nextCartItemId = 1;
    private static StubBackend instance;
    private final List<JsonObject> outbox = new ArrayList<>();

    private StubBackend() {
        commands.put("getdatatolaunchapp", this::getDataToLaunchApp);
        commands.put("getuserprofile", this::getUserProfile);
        commands.put("savefollowers", this::saveFollowers);
        commands.put("getmarketplacecategories", this::getMarketplaceCategories);
        commands.put("getmerchantcountry", this::getMerchantCountry);
        commands.put("getproductdetail", this::getProductDetail);
        commands.put("getproductbysearch", this::getProductBySearch);
        commands.put("getfancoinhistory", this::getFanCoinHistory);
        commands.put("addshopingcartitem", this::addShopingCartItem);
        commands.put("getshopingcartitem", this::getShopingCartItem);
        commands.put("removeshopingcartitem", this::removeShopingCartItem);
        commands.put("updateusdpaymentstatus", this::updateUsdPaymentStatus);
        commands.put("checkmaintenance", this::checkMaintenance);
        commands.put("sendemail", this::sendEmail);
    }

    /**
     * Starts the stand-in on loopback unless one already listens on PORT in this process (test
     * classes run in several class loaders) and returns at once.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        HttpsServer s;
        try {
            s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        HttpsServer php = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PHP_PORT), 0);
        HttpsConfigurator https = new HttpsConfigurator(sslContext());
        StubBackend backend = new StubBackend();
        instance = backend;
        // one thread for both ports: commands see and change the state one at a time
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        s.setHttpsConfigurator(https);
        s.createContext(PATH, backend::handle);
        s.setExecutor(executor);
        php.setHttpsConfigurator(https);
        php.createContext(PHP_PATH, backend::handle);
        php.setExecutor(executor);
        s.start();
        php.start();
        server = s;
        phpServer = php;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            phpServer.stop(0);
            server = null;
            phpServer = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in backend on https://127.0.0.1:" + PORT + PATH + " and :" + PHP_PORT + PHP_PATH);
        Thread.currentThread().join();
    }

    /** A self-signed certificate for the backend hosts, also written to the trust store the app reads. */
    private static SSLContext sslContext() throws Exception {
        String trust = System.getProperty("javax.net.ssl.trustStore", "target/stub-backend/truststore.p12");
        File dir = new File(trust).getAbsoluteFile().getParentFile();
        dir.mkdirs();
        File keys = new File(dir, "stub-backend-keys.p12");
        keys.delete();
        new File(trust).delete();
        File cert = new File(dir, "stub-backend.cer");
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        run(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=matchday.example", "-ext", "SAN=dns:apij.matchday.example,dns:api.matchday.example,ip:127.0.0.1",
                "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", "backend", "-keystore", keys.getPath(), "-storepass", PASSWORD, "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "backend", "-file", cert.getPath(), "-keystore", trust,
                "-storetype", "PKCS12", "-storepass", PASSWORD);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String cmd = request.has("cmd") ? request.get("cmd").getAsString() : "";
            JsonObject data = request.has("requestData") && request.get("requestData").isJsonObject()
                    ? request.getAsJsonObject("requestData") : new JsonObject();
            Function<JsonObject, JsonObject> command = commands.get(cmd);
            if (command == null) {
                status = 501;
                answer = failure("unknown command: " + cmd);
            } else {
                answer = command.apply(data);
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = failure("bad request: " + e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- answers ----

    private static JsonObject success(JsonElement responseData) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("responseData", responseData);
        return o;
    }

    private static JsonObject failure(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", error);
        return o;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The backend learns a user from the first request naming them (accounts are made on the chat server). */
    private JsonObject user(String username) {
        return users.computeIfAbsent(username, name -> {
            JsonObject u = new JsonObject();
            u.addProperty("username", name);
            u.addProperty("nickname", name.split("@")[0]);
            u.addProperty("primaryteam", 0);
            u.addProperty("followedteam1", 0);
            u.addProperty("followedteam2", 0);
            u.addProperty("followedteam3", 0);
            u.addProperty("followers", 0);
            u.addProperty("following", 0);
            return u;
        });
    }

    // ---- commands ----

    /** Timeline page from lastindex, the most followed profiles and the user's notifications. */
    private JsonObject getDataToLaunchApp(JsonObject req) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        user(username);
        int from = req.has("lastindex") ? req.get("lastindex").getAsInt() : 0;
        Set<String> followed = following.getOrDefault(username, new HashSet<>());
        JsonArray timeline = new JsonArray();
        long lastFs = 0;
        for (int i = fanUpdates.size() - 1 - from, n = 0; i >= 0 && n < PAGE; i--, n++) {
            JsonObject item = fanUpdates.get(i).deepCopy();
            item.addProperty("followed", followed.contains(str(item, "username")));
            timeline.add(item);
        }
        if (!fanUpdates.isEmpty()) {
            lastFs = fanUpdates.get(fanUpdates.size() - 1).get("time").getAsLong();
        }
        List<JsonObject> byFollowers = new ArrayList<>(users.values());
        byFollowers.removeIf(u -> str(u, "username").equals(username));
        byFollowers.sort((a, b) -> b.get("followers").getAsInt() - a.get("followers").getAsInt());
        JsonArray trending = new JsonArray();
        for (JsonObject u : byFollowers.subList(0, Math.min(10, byFollowers.size()))) {
            JsonObject p = u.deepCopy();
            p.addProperty("followed", followed.contains(str(u, "username")));
            trending.add(p);
        }
        JsonArray notes = notifications.getOrDefault(username, new JsonArray());
        JsonObject home = new JsonObject();
        home.add("timeline", timeline);
        JsonObject data = new JsonObject();
        data.add("gethome", home);
        data.add("highlights", new JsonArray());
        data.add("gettrendingprofiles", trending);
        data.add("getnotifications", notes.deepCopy());
        data.addProperty("lastfstimestamp", lastFs);
        data.addProperty("lastnewstimestamp", 0);
        JsonObject answer = success(data);
        answer.addProperty("isNewNotification", notes.size() > 0 && seenNotifications.add(username + ":" + notes.size()));
        return answer;
    }

    private JsonObject getUserProfile(JsonObject req) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        JsonArray data = new JsonArray();
        data.add(user(username).deepCopy());
        return success(data);
    }

    /**
     * Whether the service is under maintenance (setting stub.maintenance: its text is the message) or
     * the app's version is below the oldest one still served (setting stub.minversion).
     */
    private JsonObject checkMaintenance(JsonObject req) {
        String maintenance = System.getProperty("stub.maintenance", "");
        long minVersion = Long.getLong("stub.minversion", 0L);
        long version = req.has("version") ? req.get("version").getAsLong() : 0;
        JsonObject data = new JsonObject();
        data.addProperty("ismaintenance", !maintenance.isEmpty());
        data.addProperty("maintenancemsg", maintenance);
        data.addProperty("isupdate", version < minVersion);
        data.addProperty("updatemsg", version < minVersion ? "Version " + minVersion + " or later is needed." : "");
        return success(data);
    }

    /** Queues the user's e-mail (the stand-in sends none) and answers how many are queued for that address. */
    private JsonObject sendEmail(JsonObject req) {
        String email = str(req, "email");
        if (!email.contains("@")) {
            return failure("email required");
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("email", email);
        mail.addProperty("nickname", str(req, "nickname"));
        outbox.add(mail);
        long queued = outbox.stream().filter(m -> str(m, "email").equals(email)).count();
        JsonObject data = new JsonObject();
        data.addProperty("queued", queued);
        return success(data);
    }

    /** Follows followusername, or unfollows when already following; answers the new state. */
    private JsonObject saveFollowers(JsonObject req) {
        String username = str(req, "username");
        String target = str(req, "followusername");
        if (username.isEmpty() || target.isEmpty() || username.equals(target)) {
            return failure("invalid follow");
        }
        JsonObject me = user(username);
        JsonObject them = user(target);
        Set<String> mine = following.computeIfAbsent(username, k -> new HashSet<>());
        boolean followed = mine.add(target);
        if (!followed) {
            mine.remove(target);
        }
        int delta = followed ? 1 : -1;
        me.addProperty("following", me.get("following").getAsInt() + delta);
        them.addProperty("followers", them.get("followers").getAsInt() + delta);
        if (followed) {
            JsonObject note = new JsonObject();
            note.addProperty("type", "follow");
            note.addProperty("username", username);
            note.addProperty("time", req.has("time") ? req.get("time").getAsLong() : System.currentTimeMillis());
            notifications.computeIfAbsent(target, k -> new JsonArray()).add(note);
        }
        JsonObject state = new JsonObject();
        state.addProperty("followed", followed);
        state.addProperty("followers", them.get("followers").getAsInt());
        JsonArray data = new JsonArray();
        data.add(state);
        return success(data);
    }
    // ---- shop ----

    /** One FanCoin takes this much off the price of a product that accepts FanCoins. */
    private static final double FANCOIN_VALUE = 0.01;
    /** Orders below this subtotal pay DELIVERY_FEE for delivery. */
    private static final double FREE_DELIVERY_FROM = 50.0;
    private static final double DELIVERY_FEE = 4.99;

    /**
     * Puts a product in the catalogue (the shop's data is not made through the app): its merchant's
     * country and currency, price, the FanCoins it accepts and its category; sizes name other
     * product ids of the same item.
     */
    public static void putProduct(int productId, String name, int categoryId, String category, String merchantCountry,
                                  String currency, String currencySymbol, double price, int fancoinToRedeem) {
        StubBackend b = instance;
        synchronized (b) {
            JsonObject p = new JsonObject();
            p.addProperty("productID", productId);
            p.addProperty("productName", name);
            p.addProperty("productDescription", name);
            p.addProperty("productImageURL", "");
            p.addProperty("categoryName", category);
            p.addProperty("categoryID", categoryId);
            p.addProperty("merchantID", Math.abs(merchantCountry.hashCode()) % 10000);
            p.addProperty("merchantCountry", merchantCountry);
            p.addProperty("currency", currency);
            p.addProperty("currencySymbol", currencySymbol);
            p.addProperty("price", String.format(java.util.Locale.US, "%.2f", price));
            p.addProperty("originalPrice", String.format(java.util.Locale.US, "%.2f", price));
            p.addProperty("fancoinToRedeem", fancoinToRedeem);
            p.addProperty("productURL", "https://merch-portal.example/product/" + productId);
            p.add("sizes", new JsonArray());
            b.products.put(productId, p);
        }
    }

    /** Sets a user's FanCoin balance (wallets are filled by coin rewards the shop does not make). */
    public static void setFanCoins(String username, int coins) {
        StubBackend b = instance;
        synchronized (b) {
            int change = coins - b.fanCoins.getOrDefault(username, 0);
            b.fanCoins.put(username, coins);
            if (change != 0) {
                b.addCoinHistory(username, "bonus", change);
            }
        }
    }

    public static int fanCoins(String username) {
        StubBackend b = instance;
        synchronized (b) {
            return b.fanCoins.getOrDefault(username, 0);
        }
    }

    /** The payment outcomes reported for a user ("updateusdpaymentstatus"), oldest first. */
    public static List<JsonObject> payments(String username) {
        StubBackend b = instance;
        synchronized (b) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : b.payments) {
                if (str(p, "username").equals(username)) {
                    out.add(p.deepCopy());
                }
            }
            return out;
        }
    }

    public static int cartSize(String username) {
        StubBackend b = instance;
        synchronized (b) {
            return b.carts.getOrDefault(username, new ArrayList<>()).size();
        }
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    /** Categories with their products, of the merchants of country "shortcode" when one is given. */
    private JsonObject getMarketplaceCategories(JsonObject req) {
        String shortcode = str(req, "shortcode");
        Map<String, JsonObject> byCategory = new LinkedHashMap<>();
        for (JsonObject p : products.values()) {
            if (!shortcode.isEmpty() && !str(p, "merchantCountry").equalsIgnoreCase(shortcode)) {
                continue;
            }
            JsonObject cat = byCategory.computeIfAbsent(str(p, "categoryName"), name -> {
                JsonObject c = new JsonObject();
                c.addProperty("categoryName", name);
                c.addProperty("categoryID", p.get("categoryID").getAsInt());
                c.add("product", new JsonArray());
                c.add("nft", new JsonArray());
                c.add("category", new JsonArray());
                return c;
            });
            cat.getAsJsonArray("product").add(p.deepCopy());
        }
        JsonArray list = new JsonArray();
        byCategory.values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("category", list);
        return success(data);
    }

    /** The countries that the catalogue's merchants sell from. */
    private JsonObject getMerchantCountry(JsonObject req) {
        Set<String> seen = new HashSet<>();
        JsonArray list = new JsonArray();
        for (JsonObject p : products.values()) {
            String code = str(p, "merchantCountry");
            if (seen.add(code.toUpperCase())) {
                JsonObject c = new JsonObject();
                c.addProperty("country", new java.util.Locale("", code).getDisplayCountry(java.util.Locale.US));
                c.addProperty("shortcode", code);
                c.addProperty("image", "");
                c.addProperty("flagImage", "");
                list.add(c);
            }
        }
        return success(list);
    }

    /**
     * A page (20 from "lastindex") of the products of country "shortcode" whose name holds "search"
     * and, when given, of category "categoryid", in the order of the first "sort" value (priceasc,
     * pricedesc, name), with the total count and the sort options.
     */
    private JsonObject getProductBySearch(JsonObject req) {
        String shortcode = str(req, "shortcode");
        String search = str(req, "search").toLowerCase(java.util.Locale.ROOT);
        String category = str(req, "categoryid");
        int from = str(req, "lastindex").isEmpty() ? 0 : Integer.parseInt(str(req, "lastindex"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if ((shortcode.isEmpty() || str(p, "merchantCountry").equalsIgnoreCase(shortcode))
                    && str(p, "productName").toLowerCase(java.util.Locale.ROOT).contains(search)
                    && (category.isEmpty() || category.equals("0") || category.equals(str(p, "categoryID")))) {
                found.add(p);
            }
        }
        String sort = req.has("sort") && req.get("sort").isJsonArray() && req.getAsJsonArray("sort").size() > 0
                ? str(req.getAsJsonArray("sort").get(0).getAsJsonObject(), "value") : "";
        java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparingDouble(p -> Double.parseDouble(str(p, "price")));
        if (sort.equals("priceasc")) {
            found.sort(byPrice);
        } else if (sort.equals("pricedesc")) {
            found.sort(byPrice.reversed());
        } else if (sort.equals("name")) {
            found.sort(java.util.Comparator.comparing(p -> str(p, "productName")));
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < found.size() && i < from + PAGE; i++) {
            JsonObject p = found.get(i).deepCopy();
            p.addProperty("currentPrice", str(p, "price"));
            page.add(p);
        }
        JsonArray sorts = new JsonArray();
        for (String[] option : new String[][]{{"Price: low to high", "priceasc"}, {"Price: high to low", "pricedesc"}, {"Name", "name"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("name", option[0]);
            o.addProperty("value", option[1]);
            sorts.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("data", page);
        data.addProperty("productcount", found.size());
        data.add("sort", sorts);
        data.add("filter", new JsonArray());
        data.add("afilter", new JsonArray());
        return success(data);
    }

    private void addCoinHistory(String username, String type, int change) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("direction", change < 0 ? "debit" : "credit");
        t.addProperty("amount", Math.abs(change));
        t.addProperty("date", System.currentTimeMillis());
        coinHistory.computeIfAbsent(username, u -> new JsonArray()).add(t);
    }

    /** What earned and spent the user's FanCoins, newest first, and the balance. */
    private JsonObject getFanCoinHistory(JsonObject req) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        JsonArray history = coinHistory.getOrDefault(username, new JsonArray());
        JsonArray newestFirst = new JsonArray();
        for (int i = history.size() - 1; i >= 0; i--) {
            newestFirst.add(history.get(i).deepCopy());
        }
        JsonObject o = success(newestFirst);
        o.addProperty("totalcoins", fanCoins.getOrDefault(username, 0));
        return o;
    }

    private JsonObject getProductDetail(JsonObject req) {
        JsonObject p = req.has("productID") ? products.get(req.get("productID").getAsInt()) : null;
        return p == null ? failure("product not found") : success(p.deepCopy());
    }

    /** Adds quantity of a product; a cart holds the products of one merchant country only. */
    private JsonObject addShopingCartItem(JsonObject req) {
        String username = str(req, "username");
        JsonObject p = req.has("productID") ? products.get(req.get("productID").getAsInt()) : null;
        int quantity = req.has("quantity") ? req.get("quantity").getAsInt() : 1;
        if (username.isEmpty()) {
            return failure("username required");
        }
        if (p == null) {
            return failure("product not found");
        }
        if (quantity < 1) {
            return failure("quantity must be at least 1");
        }
        List<JsonObject> cart = carts.computeIfAbsent(username, u -> new ArrayList<>());
        for (JsonObject line : cart) {
            JsonObject inCart = products.get(line.get("productID").getAsInt());
            if (!str(inCart, "merchantCountry").equalsIgnoreCase(str(p, "merchantCountry"))) {
                return failure("your cart holds another merchant's products");
            }
        }
        for (JsonObject line : cart) {
            if (line.get("productID").getAsInt() == p.get("productID").getAsInt()) {
                line.addProperty("quantity", line.get("quantity").getAsInt() + quantity);
                return success(new JsonArray());
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("crtItemID", String.valueOf(nextCartItemId++));
        line.addProperty("productID", p.get("productID").getAsInt());
        line.addProperty("quantity", quantity);
        line.addProperty("productSize", str(req, "size"));
        cart.add(line);
        return success(new JsonArray());
    }

    /**
     * The cart with its totals: quantity, prices, the FanCoins it can redeem (up to the wallet's
     * balance) and their discount, delivery and the amount to pay. An empty cart answers
     * success false.
     */
    private JsonObject getShopingCartItem(JsonObject req) {
        String username = str(req, "username");
        List<JsonObject> cart = carts.getOrDefault(username, new ArrayList<>());
        if (cart.isEmpty()) {
            JsonObject o = failure("your cart is empty");
            o.add("responseData", new JsonArray());
            o.addProperty("currencySymbol", "");
            o.addProperty("country", "");
            return o;
        }
        JsonArray items = new JsonArray();
        int quantity = 0;
        int coinsWanted = 0;
        double subtotal = 0;
        JsonObject first = products.get(cart.get(0).get("productID").getAsInt());
        for (JsonObject line : cart) {
            JsonObject p = products.get(line.get("productID").getAsInt());
            int q = line.get("quantity").getAsInt();
            double price = Double.parseDouble(str(p, "price"));
            int coins = p.get("fancoinToRedeem").getAsInt() * q;
            JsonObject item = new JsonObject();
            item.addProperty("crtItemID", str(line, "crtItemID"));
            item.addProperty("productID", p.get("productID").getAsInt());
            item.addProperty("productName", str(p, "productName"));
            item.addProperty("productSize", str(line, "productSize"));
            item.addProperty("productThumbUrl", str(p, "productImageURL"));
            item.addProperty("orderItemQuantity", q);
            item.addProperty("price", price);
            item.addProperty("originalPrice", price);
            item.addProperty("currentPrice", price);
            item.addProperty("totalOriginalPrice", price * q);
            item.addProperty("totalCurrentPrice", price * q);
            item.addProperty("FancoinToRedeem", coins);
            item.addProperty("FancoinDiscount", money(coins * FANCOIN_VALUE));
            item.addProperty("currencySymbol", str(p, "currencySymbol"));
            items.add(item);
            quantity += q;
            coinsWanted += coins;
            subtotal += price * q;
        }
        int coins = Math.min(coinsWanted, fanCoins.getOrDefault(username, 0));
        double coinDiscount = Math.min(coins * FANCOIN_VALUE, subtotal);
        double delivery = subtotal >= FREE_DELIVERY_FROM ? 0 : DELIVERY_FEE;
        JsonObject o = success(items);
        o.addProperty("gtItemqty", quantity);
        o.addProperty("gtOrignalPrice", money(subtotal));
        o.addProperty("gtCurrentPrice", money(subtotal));
        o.addProperty("gtFNC", coins);
        o.addProperty("gtFNCDiscount", money(coinDiscount));
        o.addProperty("gtDeliveryPrice", money(delivery));
        o.addProperty("gtPayAmt", money(subtotal - coinDiscount + delivery));
        o.addProperty("currencySymbol", str(first, "currencySymbol"));
        o.addProperty("currency", str(first, "currency"));
        o.addProperty("country", str(first, "merchantCountry"));
        o.addProperty("deliveryMsg", delivery == 0 ? "Free delivery"
                : "Free delivery on orders from " + str(first, "currencySymbol") + money(FREE_DELIVERY_FROM));
        return o;
    }

    /** Removes one line (crtItemID) or, without one, empties the cart. */
    private JsonObject removeShopingCartItem(JsonObject req) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        List<JsonObject> cart = carts.computeIfAbsent(username, u -> new ArrayList<>());
        String id = str(req, "crtItemID");
        if (id.isEmpty()) {
            cart.clear();
            return success(new JsonArray());
        }
        return cart.removeIf(line -> str(line, "crtItemID").equals(id))
                ? success(new JsonArray()) : failure("cart item not found");
    }

    /**
     * Records a payment outcome. A completed cart payment becomes an order: the redeemed FanCoins
     * leave the wallet and the cart is emptied; any other status answers success false.
     */
    private JsonObject updateUsdPaymentStatus(JsonObject req) {
        String username = str(req, "username");
        String status = str(req, "status");
        if (username.isEmpty() || status.isEmpty()) {
            return failure("username and status required");
        }
        JsonObject record = req.deepCopy();
        payments.add(record);
        if (!status.equalsIgnoreCase("Completed")) {
            return failure("Payment " + status.toLowerCase());
        }
        List<JsonObject> cart = carts.getOrDefault(username, new ArrayList<>());
        if (!cart.isEmpty()) {
            JsonObject totals = getShopingCartItem(req);
            int coins = totals.get("gtFNC").getAsInt();
            fanCoins.put(username, fanCoins.getOrDefault(username, 0) - coins);
            if (coins > 0) {
                addCoinHistory(username, "redeem", -coins);
            }
            record.addProperty("paid", str(totals, "gtPayAmt"));
            cart.clear();
        }
        return success(new JsonArray());
    }
}
