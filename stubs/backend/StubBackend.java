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

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;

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
    /** The search script beside it (ApiService.searchAll/searchFans/searchRaw/searchNews/searchUsers). */
    public static final String SEARCH_PATH = "/ffapi/ffsearch.php";
    /** The cart's direct-sale order with its delivery address (ApiService.placeDirectSaleOrder). */
    public static final String DIRECT_SALE_PATH = "/ffapi/direct-sale-cart.php";
    /** The media upload endpoint of app.feed2.HttpUploader (https://server.example/service/endpoint) and where uploads are served. */
    public static final String UPLOAD_PATH = "/service/endpoint";
    public static final String MEDIA_PATH = "/media/";
    private static final String PASSWORD = "changeit";
    private static final int PAGE = 20;

    private static HttpsServer server;
    private static HttpsServer phpServer;
    private static StubRampConfigServer rampConfig;
    /** The port of https://api.matchday.example:7043/ (fixtures, line-ups, commentaries by path). */
    public static final int REST_PORT = 7043;
    private static HttpsServer restServer;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Map<String, Function<JsonObject, JsonObject>> commands = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> following = new HashMap<>();
    private final List<JsonObject> fanUpdates = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    /** Platform videos (itemType "video"), as the video feed publishes them; the posts search finds them. */
    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<String, JsonArray> notifications = new HashMap<>();
    private final Set<String> seenNotifications = new HashSet<>();
    /** Shop: the catalogue by product id, each user's cart lines, FanCoin wallets and paid orders. */
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> carts = new HashMap<>();
    private final Map<String, Integer> fanCoins = new HashMap<>();
    private final Map<String, JsonArray> coinHistory = new HashMap<>();
    private final List<JsonObject> payments = new ArrayList<>();
    /** Each user's last direct-sale order: the amount and where it is delivered. */
    private final Map<String, JsonObject> deliveries = new HashMap<>();
    private int nextCartItemId = 1;
    private final List<JsonObject> outbox = new ArrayList<>();
    /** Fixtures by fixture_id, as the score feed posted them (with "lineup" and "comments"). */
    private final Map<Integer, JsonObject> fixtures = new LinkedHashMap<>();
    /** Squad members by player_id, as the club feed posts them (POST /Players). */
    private final Map<Integer, JsonObject> players = new LinkedHashMap<>();
    /** Accounts by user name: username, email, password, nickname (and chatpassword while a reset by code is open). */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** The last code sent to each e-mail address. */
    private final Map<String, String> otps = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    /** Home "fixed sections" (top slider items) by id, as the editors publish them. */
    private final Map<Integer, JsonObject> homeFixed = new LinkedHashMap<>();
    /** Content groups by id, as the editors publish them: a type and the children ("fanstory:ID", "news:ID"). */
    private final Map<Integer, JsonObject> contentGroups = new LinkedHashMap<>();
    private int lastContentGroupId;
    /** Per fan update id: who liked it (in order), who viewed it, and its comments. */
    private final Map<Integer, LinkedHashMap<String, Long>> likes = new HashMap<>();
    private final Map<Integer, Set<String>> viewers = new HashMap<>();
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();
    private int lastFanUpdateId;
    private int lastCommentId;
    /** Per news id: its comments, oldest first. */
    private final Map<Integer, List<JsonObject>> newsComments = new HashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();

    private StubBackend() {
        commands.put("getdatatolaunchapp", this::getDataToLaunchApp);
        commands.put("getuserprofile", this::getUserProfile);
        commands.put("updateuserprofile", this::updateUserProfile);
        commands.put("updatenotificationsetting", this::updateNotificationSetting);
        commands.put("updatenotification", this::updateNotification);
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
        // direct-sale-cart.php: the app sends the script's name as its cmd (as with cart-session.php)
        commands.put("direct-sale-cart.php", this::directSaleCart);
        commands.put("userdetail", req -> req.has("blockedusername") ? userDetail(req) : walletDetail(req));
        commands.put("gettransferrule", this::getTransferRule);
        commands.put("saveChange", this::saveChange);
        commands.put("checkmaintenance", this::checkMaintenance);
        commands.put("sendemail", this::sendEmail);
        commands.put("sendemailotp", this::sendEmailOtp);
        commands.put("signup", this::signup);
        commands.put("login", this::login);
        commands.put("checkusername", this::checkUsername);
        commands.put("checkemail", this::checkEmail);
        commands.put("forgotpassword", this::forgotPassword);
        commands.put("forgotusername", this::forgotUsername);
        commands.put("gethomefixedbyid", this::getHomeFixedById);
        commands.put("sendverificationcode", this::sendVerificationCode);
        commands.put("verifyotp", this::verifyOtp);
        commands.put("changepassword", this::changePassword);
        commands.put("deleteaccount", this::deleteAccount);
        commands.put("savereport", this::saveReport);
        commands.put("savefanupdate", this::saveFanUpdate);
        commands.put("getuserfanupdates", this::getUserFanUpdates);
        commands.put("getfanupdatebyid", this::getFanUpdateById);
        commands.put("updateviewcount", this::updateViewCount);
        commands.put("deletefanupdate", this::deleteFanUpdate);
        commands.put("savelike", this::saveLike);
        commands.put("getupdatelikes", this::getUpdateLikes);
        commands.put("savecomment", this::saveComment);
        commands.put("deletecomment", this::deleteComment);
        commands.put("getcomments", this::getComments);
        commands.put("editfanupdate", this::editFanUpdate);
        commands.put("publishnews", this::publishNews);
        commands.put("publishvideo", this::publishVideo);
        commands.put("getnewsbyid", this::getNewsById);
        commands.put("getnewscomments", this::getNewsComments);
        commands.put("savenewscomment", this::saveNewsComment);
        commands.put("deletenewscomment", this::deleteNewsComment);
        commands.put("getfollowers", req -> followList(req, true));
        commands.put("topfans", this::board);
        // the coin screens (MainActivity's header, CoinsFragment in LeaderBoardActivity) read the asker's own
        // coin summary
        commands.put("getleaderboard", this::coinSummary);
        commands.put("getfollowings", req -> followList(req, false));
        commands.put("userblock", this::userBlock);
        commands.put("userunblock", this::userUnblock);
        commands.put("getblockedusers", this::getBlockedUsers);
        commands.put("createnftlisting", this::createNftListing);
        commands.put("buynft", this::buyNft);
        // ffsearch.php: "result" (all tabs at once), "viewall" (one tab by type), "autocomplete"
        commands.put("result", this::searchAll);
        commands.put("viewall", this::searchViewAll);
        commands.put("autocomplete", this::searchAutocomplete);
        // teams: the user's four teams (TeamActivity) and the rooms left when a team is dropped
        commands.put("teamsave", this::teamSave);
        commands.put("leaveroom", this::leaveRoom);
        // merchandise search box: product names as the user types
        commands.put("getautocompleteproductsearch", this::autocompleteProductSearch);
        // a push arrived (NotificationService): how many notifications the user holds, new or not
        commands.put("getnotificationcount", this::getNotificationCount);
        // search: fans near the asker (FindaFanActivity)
        commands.put("getnearbyusers", this::getNearbyUsers);
        // LiveTriviaActivity: when the user was last online, and the room's likes
        commands.put("getofflinedate", this::getOfflineDate);
        commands.put("liketrivia", this::likeTrivia);
        // rooms the naming screens create (SmackHelper.createRoom) and the room lookups of the chat screens
        commands.put("savebanterroomdetails", this::saveBanterRoomDetails);
        commands.put("getroomdetails", this::getRoomDetails);
        // comments on a fan update's media (MediaCommentActivity)
        commands.put("getvideocomments", this::getVideoComments);
        commands.put("savevideocomment", this::saveComment);
        commands.put("deletevideocomment", this::deleteComment);
        // the rooms JoinMultiUserService joins and syncs into the chat database
        commands.put("getuserrooms", this::getUserRooms);
        instance = this;
    }

    /** The running stand-in, for tests that read what it holds (the codes it sent). */
    private static StubBackend instance;

    /** The last code the stand-in mailed to this address (sign-up or forgotten password), or null. */
    public static synchronized String otpFor(String email) {
        return instance == null ? null : instance.otps.get(email.toLowerCase());
    }

    /** Whether an account of this user name exists. */
    public static synchronized boolean hasAccount(String username) {
        return instance != null && instance.accounts.containsKey(username);
    }

    /** The fan updates the stand-in holds, oldest first (copies). */
    public static synchronized List<JsonObject> fanUpdates() {
        List<JsonObject> copy = new ArrayList<>();
        if (instance != null) {
            instance.fanUpdates.forEach(f -> copy.add(f.deepCopy()));
        }
        return copy;
    }

    /** The reports received for a fan update. */
    public static synchronized int reportsFor(int contentId) {
        return instance == null ? 0 : (int) instance.reports.stream().filter(r -> r.get("contentid").getAsInt() == contentId).count();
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
        php.createContext(SEARCH_PATH, backend::handle);
        php.createContext(DIRECT_SALE_PATH, backend::handle);
        php.createContext(UPLOAD_PATH, backend::handleUpload);
        php.createContext(MEDIA_PATH, backend::handleMedia);
        // PlayWire's config host (https://config.example, EnvironmentConfigUrl) is this port too: the app's
        // RAMP config as its publisher put it up (no ad units of its own: the feed's PlayWire units answer "no ad")
        rampConfig = new StubRampConfigServer();
        rampConfig.serveOn(php, "/");
        rampConfig.publishAt(StubRampConfigServer.environmentPath("YOUR_PUBLISHER_ID", "YOUR_PUBLISHER_ID"),
                "{\"settings\":{\"publisherId\":1024,\"gamAppId\":\"ca-app-pub-1024~1\",\"storeUrl\":\"https://store.example/footballfan\"},\"adUnits\":[]}");
        php.setExecutor(executor);
        HttpsServer rest = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), REST_PORT), 0);
        rest.setHttpsConfigurator(https);
        rest.createContext("/", backend::handleRest);
        rest.setExecutor(executor);
        s.start();
        php.start();
        rest.start();
        server = s;
        phpServer = php;
        restServer = rest;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            phpServer.stop(0);
            restServer.stop(0);
            rampConfig.close();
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
                "-dname", "CN=matchday.example", "-ext", "SAN=dns:apij.matchday.example,dns:api.matchday.example,dns:config.example,dns:server.example,ip:127.0.0.1",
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
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject request;
            JsonObject data;
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                // Retrofit @FormUrlEncoded calls (ApiService.forgotPassword, verifyOtp, fetchUserName...):
                // the fields are the command's data
                request = new JsonObject();
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        request.addProperty(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                data = request;
            } else {
                request = JsonParser.parseString(text).getAsJsonObject();
                data = request.has("requestData") && request.get("requestData").isJsonObject()
                        ? request.getAsJsonObject("requestData") : new JsonObject();
            }
            String cmd = request.has("cmd") ? request.get("cmd").getAsString() : "";
            Function<JsonObject, JsonObject> command = commands.get(cmd);
            if (command == null) {
                status = 501;
                answer = failure("unknown command: " + cmd);
            } else if (List.of(System.getProperty("stub.unavailable", "").split(",")).contains(cmd)) {
                // setting stub.unavailable: these commands fail as on a server that can't serve them (HTTP 503)
                status = 503;
                answer = failure("unavailable: " + cmd);
            } else if (!System.getProperty("stub.maintenance", "").isEmpty() && !cmd.equals("checkmaintenance")) {
                // under maintenance the backend serves nothing but the maintenance check
                answer = failure(System.getProperty("stub.maintenance"));
            } else {
                answer = command.apply(data);
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = failure("bad request: " + e.getMessage());
        }
        reply(exchange, status, answer);
    }

    /** Sends the answer as the response's JSON body. */
    private static void reply(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- media uploads (server.example) ----

    /** The uploaded files, by the last segment of the link they are served at. */
    private final Map<String, byte[]> media = new HashMap<>();

    /**
     * A chat photo, video or voice note (OfflineMessageService) or a group picture (SmackHelper.uploadImage), sent
     * as app.feed2.HttpUploader's multipart form: its "uploaded" file is kept and answered with the link it is
     * served at, and a video's "thumb_byte" (a Base64 picture) with its thumblink. A form without a file is refused.
     */
    private synchronized void handleUpload(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 keeps each byte of the file as one char
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        String file = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
                continue; // the text before the first boundary, or the closing "--"
            }
            String content = part.substring(headerEnd + 4).replaceFirst("\r\n$", "");
            if (name.group(3) != null) {
                fileName = name.group(3);
                file = content.replaceFirst("\r\n$", ""); // the uploader ends its file with a line break of its own
            } else {
                fields.put(name.group(1), content);
            }
        }
        JsonObject answer;
        if (file == null || fileName.isEmpty()) {
            answer = failure("no file uploaded");
        } else {
            String stored = (media.size() + 1) + "_" + fields.getOrDefault("jid", "") + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            media.put(stored, file.getBytes(StandardCharsets.ISO_8859_1));
            answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("link", "https://server.example" + MEDIA_PATH + stored);
            String thumb = fields.getOrDefault("thumb_byte", "").replaceAll("\\s", "");
            if (!thumb.isEmpty()) {
                media.put(stored + ".thumb.jpg", java.util.Base64.getDecoder().decode(thumb));
                answer.addProperty("thumblink", "https://server.example" + MEDIA_PATH + stored + ".thumb.jpg");
            }
        }
        reply(exchange, 200, answer);
    }

    /** An uploaded file at its link (404 for any other). */
    private synchronized void handleMedia(HttpExchange exchange) throws IOException {
        byte[] file = media.get(exchange.getRequestURI().getPath().substring(MEDIA_PATH.length()));
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream o = exchange.getResponseBody()) {
            if (file != null) {
                o.write(file);
            }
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

    // ---- search (ffsearch.php) ----

    private static boolean matches(String value, String text) {
        return !text.isEmpty() && value.toLowerCase().contains(text.toLowerCase());
    }

    /** Fans whose user name or nickname holds the text; isfollow tells whether the asking user follows them. */
    private JsonArray searchFans(String text, String asking) {
        JsonArray fans = new JsonArray();
        Set<String> followed = following.getOrDefault(asking, new HashSet<>());
        for (JsonObject u : users.values()) {
            String name = str(u, "username");
            if (!name.equals(asking) && (matches(name, text) || matches(str(u, "nickname"), text))) {
                JsonObject fan = new JsonObject();
                fan.addProperty("firstname", str(u, "nickname"));
                fan.addProperty("username", name);
                fan.addProperty("image", str(u, "avatar"));
                fan.addProperty("isfollow", String.valueOf(followed.contains(name)));
                fans.add(fan);
            }
        }
        return fans;
    }

    /**
     * Fan updates and platform videos whose headline or caption (Base64, as the app sends them) holds the text,
     * NFT posts or plain posts.
     */
    private JsonArray searchPosts(String text, boolean nft) {
        JsonArray posts = new JsonArray();
        List<JsonObject> all = new ArrayList<>(fanUpdates);
        all.addAll(videos);
        for (JsonObject update : all) {
            boolean isnft = update.has("isnft") && update.get("isnft").getAsBoolean();
            JsonObject message = JsonParser.parseString(str(update, "message")).getAsJsonObject();
            if (isnft == nft && (matches(decoded(str(message, "title")), text) || matches(decoded(str(message, "caption")), text))) {
                posts.add(update.deepCopy());
            }
        }
        return posts;
    }

    /** A text the app sends in Base64, decoded; one that is no Base64 as it is. */
    private static String decoded(String text) {
        try {
            return new String(java.util.Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private JsonArray searchNews(String text) {
        JsonArray found = new JsonArray();
        for (JsonObject item : news) {
            if (matches(str(item, "title"), text) || matches(str(item, "description"), text)) {
                found.add(newsView(item));
            }
        }
        return found;
    }

    private static JsonObject searchAnswer(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", "success");
        o.add("data", data);
        return o;
    }

    private JsonObject searchAll(JsonObject req) {
        String text = str(req, "search_text").trim();
        JsonObject data = new JsonObject();
        data.add("fans", searchFans(text, str(req, "username")));
        data.add("posts", searchPosts(text, false));
        data.add("nft", searchPosts(text, true));
        data.add("news", searchNews(text));
        return searchAnswer(data);
    }

    /** One tab: type fans, post, nft or news, from the offset start. */
    private JsonObject searchViewAll(JsonObject req) {
        String text = str(req, "search_text").trim();
        String type = str(req, "type");
        JsonArray all;
        String key;
        switch (type) {
            case "fans": all = searchFans(text, str(req, "username")); key = "fans"; break;
            case "post": all = searchPosts(text, false); key = "posts"; break;
            case "nft": all = searchPosts(text, true); key = "posts"; break;
            case "news": all = searchNews(text); key = "news"; break;
            default: return failure("unknown search type: " + type);
        }
        int start = str(req, "start").isEmpty() ? 0 : Integer.parseInt(str(req, "start"));
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size(); i++) {
            page.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add(key, page);
        return searchAnswer(data);
    }

    /** Suggestions for the search box: fans whose name starts with the typed text. */
    private JsonObject searchAutocomplete(JsonObject req) {
        String text = str(req, "username").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonObject u : users.values()) {
            if (!text.isEmpty() && (str(u, "username").toLowerCase().startsWith(text)
                    || str(u, "nickname").toLowerCase().startsWith(text))) {
                JsonObject s = new JsonObject();
                s.addProperty("firstname", str(u, "nickname"));
                s.addProperty("username", str(u, "username"));
                found.add(s);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", "success");
        o.add("data", found);
        return o;
    }

    // ---- commands ----

    /**
     * Timeline page from lastindex, the most followed profiles and the user's notifications; a caller with no
     * name (a new install) gets the same without notifications, and is not made a user.
     */
    private JsonObject getDataToLaunchApp(JsonObject req) {
        String username = str(req, "username");
        if (!username.isEmpty()) {
            user(username);
        }
        int from = req.has("lastindex") ? req.get("lastindex").getAsInt() : 0;
        Set<String> followed = following.getOrDefault(username, new HashSet<>());
        JsonArray timeline = new JsonArray();
        long lastFs = 0;
        // the content groups open the first page, newest first
        if (from == 0) {
            List<JsonObject> groups = new ArrayList<>(contentGroups.values());
            for (int g = groups.size() - 1; g >= 0; g--) {
                timeline.add(contentGroupView(groups.get(g), username));
            }
        }
        for (int i = fanUpdates.size() - 1 - from, n = 0; i >= 0 && n < PAGE; i--, n++) {
            timeline.add(view(fanUpdates.get(i), username));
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
            // the names a suggestion is shown and followed by (StartupActivity, FeedLoader)
            p.addProperty("followusername", str(u, "username"));
            p.addProperty("name", str(u, "nickname"));
            p.addProperty("type", "fan");
            trending.add(p);
        }
        JsonArray notes = new JsonArray();
        JsonArray held = notifications.getOrDefault(username, new JsonArray());
        for (int i = held.size() - 1; i >= 0; i--) {
            notes.add(held.get(i).deepCopy());
        }
        JsonObject home = new JsonObject();
        home.add("timeline", timeline);
        JsonObject data = new JsonObject();
        data.add("gethome", home);
        data.add("highlights", new JsonArray());
        data.add("gettrendingprofiles", trending);
        data.add("getnotifications", notes);
        data.addProperty("lastfstimestamp", lastFs);
        data.addProperty("lastnewstimestamp", 0);
        data.add("teamcategory", teamCategories());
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

    /** Saves the own profile's form (NewProfileActivity): nickname, e-mail (free or the fan's own), mobile, country code, bio. */
    private JsonObject updateUserProfile(JsonObject req) {
        String username = str(req, "username");
        String email = str(req, "email").toLowerCase();
        JsonObject owner = accountByEmail(email);
        if (username.isEmpty() || (owner != null && !str(owner, "username").equals(username))) {
            return failure(username.isEmpty() ? "username required" : "This e-mail is already registered");
        }
        JsonObject u = user(username);
        for (String field : new String[]{"nickname", "email", "mobile", "countrycode", "bio"}) {
            if (req.has(field)) {
                u.add(field, req.get(field));
            }
        }
        if (accounts.containsKey(username) && email.contains("@")) {
            accounts.get(username).addProperty("email", email);
        }
        return success(u.deepCopy());
    }

    /** A match alert setting of the fan (NotificationSettingActivity): "setting" (matchnotification...) gets "status". */
    private JsonObject updateNotificationSetting(JsonObject req) {
        String setting = str(req, "setting");
        if (str(req, "username").isEmpty() || !setting.endsWith("notification")) {
            return failure("username and setting required");
        }
        user(str(req, "username")).addProperty(setting, str(req, "status"));
        return success(new JsonObject());
    }

    /** The fan's message notifications on ("yes") or off ("no"). */
    private JsonObject updateNotification(JsonObject req) {
        String status = str(req, "status");
        if (str(req, "username").isEmpty() || !(status.equals("yes") || status.equals("no"))) {
            return failure("username and status yes or no required");
        }
        user(str(req, "username")).addProperty("messagenotification", status);
        return success(new JsonObject());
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
        // the ad settings (isplaywireads, isplaywirebannerads, isgooglemanagerads...) switched on by the
        // stub.ads setting, a comma-separated list of their names; all are off without it
        for (String ads : System.getProperty("stub.ads", "").split(",")) {
            if (!ads.isBlank()) {
                data.addProperty(ads.trim(), true);
            }
        }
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
            notify(target, "Profile", "New follower", username + " started following you", username, 0);
        }
        JsonObject state = new JsonObject();
        state.addProperty("followed", followed);
        state.addProperty("followusername", target);
        state.addProperty("followers", them.get("followers").getAsInt());
        JsonArray data = new JsonArray();
        data.add(state);
        return success(data);
    }

    /**
     * A notification for user "to", under the names the app reads (StartupActivity): the screen it
     * opens (AppScreen: "Profile" opens the fan "about", "FanStory" the fan update itemId), its
     * header and message.
     */
    private void notify(String to, String screen, String header, String message, String about, int itemId) {
        JsonObject note = new JsonObject();
        note.addProperty("AppScreen", screen);
        note.addProperty("Event_header", header);
        note.addProperty("Event_message", message);
        note.addProperty("Event_body", "");
        note.addProperty("Followusername", about);
        note.addProperty("Followtype", "fan");
        note.addProperty("Source_item_id", itemId);
        note.addProperty("Date_notification_sent", System.currentTimeMillis());
        note.addProperty("Avatar", str(user(about), "avatar"));
        note.addProperty("Is_read", 0);
        notifications.computeIfAbsent(to, k -> new JsonArray()).add(note);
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
            p.addProperty("price", money(price));
            p.addProperty("originalPrice", money(price));
            // the prices and amounts the shop's lists read (no discount, cashback or deal here)
            p.addProperty("currentPrice", money(price));
            p.addProperty("currentPriceToCalDirectSale", money(price));
            p.addProperty("currentPriceToCalDiscount", money(price));
            p.addProperty("discountAmountGBP", "0.00");
            p.addProperty("discount", "0.00");
            p.addProperty("cashbackAmountGBP", "0.00");
            p.addProperty("merchantTypeID", 1);
            p.addProperty("fancoinToRedeem", fancoinToRedeem);
            p.addProperty("tag", ""); // no deal tag: the shop home shows the price instead
            p.addProperty("productURL", "https://merch-portal.example/product/" + productId);
            p.add("sizes", new JsonArray());
            b.products.put(productId, p);
        }
    }

    /**
     * Publishes a home fixed section (top slider item; the editors' data is not made through the
     * app): its name and media type ("image", "video" or "live") with the media's url.
     */
    public static void putHomeFixed(int id, String name, String type, String url) {
        StubBackend b = instance;
        synchronized (b) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", name);
            item.addProperty("time", System.currentTimeMillis());
            item.addProperty("type", type);
            item.addProperty("url", url);
            item.addProperty("thumb", url);
            b.homeFixed.put(id, item);
        }
    }

    /**
     * Publishes a content group (an editors' pick at the top of the timeline; not made through the app): its type and
     * its children in order, each a fan update or news item named "fanstory:ID" or "news:ID"; answers its id.
     */
    public static int putContentGroup(String type, String... children) {
        StubBackend b = instance;
        synchronized (b) {
            JsonObject group = new JsonObject();
            group.addProperty("id", ++b.lastContentGroupId);
            group.addProperty("type", type);
            JsonArray names = new JsonArray();
            for (String child : children) {
                names.add(child);
            }
            group.add("children", names);
            b.contentGroups.put(b.lastContentGroupId, group);
            return b.lastContentGroupId;
        }
    }

    /** Takes a content group off the timeline. */
    public static void removeContentGroup(int id) {
        StubBackend b = instance;
        synchronized (b) {
            b.contentGroups.remove(id);
        }
    }

    /**
     * A content group as the timeline reads it: each child as its own timeline entry (a fan update as view gives
     * it, a news item with its picture link as a picture), a child no longer held left out.
     */
    private JsonObject contentGroupView(JsonObject group, String username) {
        JsonArray items = new JsonArray();
        for (JsonElement child : group.getAsJsonArray("children")) {
            String[] kindAndId = child.getAsString().split(":");
            int id = Integer.parseInt(kindAndId[1]);
            if (kindAndId[0].equals("news") && newsItem(id) != null) {
                JsonObject item = newsView(newsItem(id));
                item.addProperty("itemType", "news");
                item.addProperty("type", str(item, "urls").isEmpty() ? "onlyText" : "image");
                items.add(item);
            } else if (kindAndId[0].equals("fanstory") && fanUpdate(id) != null) {
                items.add(view(fanUpdate(id), username));
            }
        }
        JsonObject view = new JsonObject();
        view.addProperty("id", group.get("id").getAsInt());
        view.addProperty("itemType", "contentGroup");
        view.addProperty("type", str(group, "type"));
        view.add("contentgroupitems", items);
        return view;
    }

    /** gethomefixedbyid (a home-section push or notification): the one section, as a one-row list. */
    private JsonObject getHomeFixedById(JsonObject req) {
        int id = req.has("id") ? req.get("id").getAsInt() : 0;
        JsonObject item = homeFixed.get(id);
        if (item == null) {
            return failure("No home section " + id);
        }
        JsonArray rows = new JsonArray();
        rows.add(item);
        return success(rows);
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
     * pricedesc, name), with the total count, the sort options and the filter groups of those
     * products ("Category"); the entries ticked ("checked") in the request's "filter" narrow the
     * products to those entries, and the groups come back with the ticks ("afilter": ticked only).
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
        Set<String> ticked = new HashSet<>();
        if (req.has("filter") && req.get("filter").isJsonArray()) {
            for (JsonElement group : req.getAsJsonArray("filter")) {
                JsonArray data = group.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; data != null && i < data.size(); i++) {
                    JsonObject entry = data.get(i).getAsJsonObject();
                    if (entry.has("checked") && entry.get("checked").getAsBoolean()) {
                        ticked.add(str(entry, "name"));
                    }
                }
            }
        }
        JsonArray categories = new JsonArray();
        JsonArray chosen = new JsonArray();
        java.util.TreeSet<String> names = new java.util.TreeSet<>();
        found.forEach(p -> names.add(str(p, "categoryName")));
        for (String name : names) {
            JsonObject entry = new JsonObject();
            entry.addProperty("name", name);
            entry.addProperty("checked", ticked.contains(name));
            categories.add(entry);
            if (ticked.contains(name)) {
                chosen.add(entry);
            }
        }
        if (chosen.size() > 0) {
            found.removeIf(p -> !ticked.contains(str(p, "categoryName")));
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
            page.add(found.get(i).deepCopy());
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
        data.add("filter", group("Category", categories));
        data.add("afilter", chosen.size() > 0 ? group("Category", chosen) : new JsonArray());
        return success(data);
    }

    /** A one-group filter list ({"name", "data": [{"name", "checked"}...]}). */
    private static JsonArray group(String name, JsonArray entries) {
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.add("data", entries);
        JsonArray list = new JsonArray();
        list.add(g);
        return list;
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

    /**
     * Adds quantity of a product; a cart holds the products of one merchant country only. With a
     * crtItemID (the cart screen's line buttons) it sets that line's quantity instead.
     */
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
        if (!str(req, "crtItemID").isEmpty()) {
            for (JsonObject line : cart) {
                if (str(line, "crtItemID").equals(str(req, "crtItemID"))) {
                    line.addProperty("quantity", quantity);
                    return success(new JsonArray());
                }
            }
            return failure("cart item not found");
        }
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

    /** Keeps the user's direct-sale order with its delivery address; each of its fields is required. */
    private JsonObject directSaleCart(JsonObject req) {
        for (String field : new String[]{"username", "amount", "name", "address", "postal_code", "city", "state", "country"}) {
            if (str(req, field).isEmpty()) {
                return failure(field + " required");
            }
        }
        JsonObject order = req.deepCopy();
        order.remove("cmd");
        deliveries.put(str(req, "username"), order);
        return success(order.deepCopy());
    }

    /** The last direct-sale order of a user (its amount and delivery address), or null. */
    public static JsonObject delivery(String username) {
        StubBackend b = instance;
        synchronized (b) {
            JsonObject order = b.deliveries.get(username);
            return order == null ? null : order.deepCopy();
        }
    }

    // ---- FanCoin transfers (WalletActivity) ----

    /** The transfer rules gettransferrule answers with; tests may change them. */
    public static int transferMinFollowers = 0, transferMinReferrals = 0, transferMinCollected = 0;
    public static double transferFeePercent = 2.0, fanCoinToUsdt = 0.01, fanCoinToUsd = 0.01;
    public static int minTransferFee = 1;
    /** The fewest and most FanCoins one transfer may send (getleaderboard answers them). */
    public static int transferMinCoins = 10, transferMaxCoins = 5000;
    public static String feeWalletAddress = "FNCFEES";
    /** Each user's FanCoin account address, given on first use; the users by address. */
    private final Map<String, String> accountAddresses = new HashMap<>();
    private final Map<String, String> addressOwners = new HashMap<>();

    private String accountAddress(String username) {
        return accountAddresses.computeIfAbsent(username, name -> {
            String address = String.format(java.util.Locale.US, "FNC%08d", accountAddresses.size() + 1);
            addressOwners.put(address, name);
            return address;
        });
    }

    /** A user's wallet: balance and account address (userdetail without blockedusername; with it, see userDetail). */
    private JsonObject walletDetail(JsonObject req) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        JsonObject d = new JsonObject();
        d.addProperty("username", username);
        d.addProperty("totalcoins", fanCoins.getOrDefault(username, 0));
        d.addProperty("accountAddress", accountAddress(username));
        JsonArray data = new JsonArray();
        data.add(d);
        return success(data);
    }

    /** What a sender has against the rules (followers, profile picture, FanCoins earned) and the fees. */
    private JsonObject transferChecklist(String username) {
        int followers = 0;
        for (Set<String> followed : following.values()) {
            followers += followed.contains(username) ? 1 : 0;
        }
        int collected = 0;
        // FanCoins the user earned; coins other fans sent do not count.
        for (JsonElement t : coinHistory.getOrDefault(username, new JsonArray())) {
            JsonObject entry = t.getAsJsonObject();
            boolean earned = str(entry, "direction").equals("credit") && !str(entry, "type").equals("received");
            collected += earned ? entry.get("amount").getAsInt() : 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("followerscount", followers);
        d.addProperty("referralcount", 0);
        d.addProperty("collectedfancoin", collected);
        d.addProperty("avatar", !str(user(username), "avatar").isEmpty());
        d.addProperty("isfollwersvalidation", followers >= transferMinFollowers);
        d.addProperty("isreferralvalidation", 0 >= transferMinReferrals);
        d.addProperty("iscollectedfncpostvalidation", collected >= transferMinCollected);
        d.addProperty("fnctransferminfollower", transferMinFollowers);
        d.addProperty("fnctransferminreferral", transferMinReferrals);
        d.addProperty("fnctransfermincollectedfncpost", transferMinCollected);
        d.addProperty("fnctousdt", fanCoinToUsdt);
        d.addProperty("fnctousd", fanCoinToUsd);
        d.addProperty("fc_trnfr_srv_fee_usdt_prct", transferFeePercent);
        d.addProperty("fc_trnfr_srv_fee_fnc_prct", transferFeePercent);
        d.addProperty("fc_trnfr_srv_fee_usd_prct", transferFeePercent);
        d.addProperty("minusdttransferfees", minTransferFee);
        d.addProperty("minusdtransferfees", minTransferFee);
        d.addProperty("usdtfeewalletaddress", feeWalletAddress);
        return d;
    }

    private JsonObject getTransferRule(JsonObject req) {
        String username = str(req, "fromUsername");
        if (username.isEmpty()) {
            return failure("fromUsername required");
        }
        JsonArray data = new JsonArray();
        data.add(transferChecklist(username));
        return success(data);
    }

    /**
     * Sends FanCoins to an account address. An FNC fee is taken from the coins sent and needs the
     * checklist passed; a USD fee needs its paymentIntent reported "Completed" first; a USDT fee
     * needs the transaction hash. A refusal answers the sender's checklist with the error.
     */
    private JsonObject saveChange(JsonObject req) {
        String from = str(req, "fromUsername");
        String to = addressOwners.get(str(req, "toAccountAddress"));
        String feeType = str(req, "fnctranferfeetype");
        int amount;
        try {
            amount = Integer.parseInt(str(req, "totalFanCoinToPay"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        JsonObject checklist = transferChecklist(from);
        String error = null;
        if (from.isEmpty() || amount <= 0) {
            error = "A valid FanCoin amount is required";
        } else if (to == null || to.equals(from)) {
            error = "Unknown account address";
        } else if (amount < transferMinCoins || amount > transferMaxCoins) {
            error = "Send between " + transferMinCoins + " and " + transferMaxCoins + " FanCoins";
        } else if (amount > fanCoins.getOrDefault(from, 0)) {
            error = "Your FanCoin balance is too low";
        } else if (feeType.equals("FNC") && !(checklist.get("isfollwersvalidation").getAsBoolean()
                && checklist.get("isreferralvalidation").getAsBoolean()
                && checklist.get("iscollectedfncpostvalidation").getAsBoolean())) {
            error = "You do not meet the FanCoin transfer rules yet";
        } else if (feeType.equals("USDT") && str(req, "usdtTransHash").isEmpty()) {
            error = "USDT transaction hash required";
        } else if (feeType.equals("USD") && !paymentCompleted(str(req, "paymentIntent"))) {
            error = "The USD fee is not paid";
        }
        if (error != null) {
            JsonObject o = failure(error);
            JsonArray data = new JsonArray();
            data.add(checklist);
            o.add("responseData", data);
            return o;
        }
        int fee = feeType.equals("FNC") ? Math.max(minTransferFee, (int) Math.round(amount * transferFeePercent / 100.0)) : 0;
        fanCoins.put(from, fanCoins.getOrDefault(from, 0) - amount);
        fanCoins.put(to, fanCoins.getOrDefault(to, 0) + amount - fee);
        addCoinHistory(from, "transfer", -amount);
        addCoinHistory(to, "received", amount - fee);
        JsonObject d = new JsonObject();
        d.addProperty("totalcoins", fanCoins.get(from));
        return success(d);
    }

    private boolean paymentCompleted(String paymentIntent) {
        for (JsonObject p : payments) {
            if (!paymentIntent.isEmpty() && str(p, "paymentIntent").equals(paymentIntent)
                    && str(p, "status").equalsIgnoreCase("Completed")) {
                return true;
            }
        }
        return false;
    }

    /** The account address the backend gave a user (tests send coins to it). */
    public static String accountAddressOf(String username) {
        StubBackend b = instance;
        synchronized (b) {
            return b.accountAddress(username);
        }
    }

    // ---- fixtures, line-ups and commentaries (https://api.matchday.example:7043/) ----

    /**
     * POST /Fixtures takes a fixture from the score feed (a new one, or new values for a known
     * fixture_id); the GET paths answer from the fixtures posted so far.
     */
    private synchronized void handleRest(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        JsonObject answer;
        int status = 200;
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.length == 1 && path[0].equals("Fixtures")) {
                answer = feedFixture(JsonParser.parseString(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (path.length == 2 && path[0].equals("Fixtures")) {
                answer = fixture(Integer.parseInt(path[1]));
            } else if (path.length == 3 && path[0].equals("Lineup") && path[1].equals("Fixture")) {
                answer = lineup(Integer.parseInt(path[2]));
            } else if (path.length == 3 && path[0].equals("Commentaries") && path[1].equals("Fixture")) {
                answer = commentaries(Integer.parseInt(path[2]));
            } else if (path.length == 4 && path[0].equals("Date") && path[1].equals("League") && path[2].startsWith("Fixture")) {
                answer = leagueFixtures(Long.parseLong(path[3]));
            } else if (path.length == 3 && path[0].equals("Standing") && path[1].equals("Season")) {
                answer = seasonStandings(Integer.parseInt(path[2]));
            } else if (path.length == 2 && path[0].equals("Season")) {
                answer = seasonStats(Integer.parseInt(path[1]));
            } else if (path.length == 4 && path[0].equals("Rounds") && path[1].equals("Season")) {
                answer = seasonRounds(Integer.parseInt(path[2]), Long.parseLong(path[3]));
            } else if (path.length == 3 && path[0].equals("Fixtures") && (path[1].equals("Round") || path[1].equals("Stage"))) {
                answer = fixturesByDay(path[1].equals("Round") ? "round_id" : "stage_id", Integer.parseInt(path[2]));
            } else if (path.length == 3 && path[0].equals("topscorers") && path[1].equals("season")) {
                answer = topScorers(Integer.parseInt(path[2]));
            } else if ("POST".equals(exchange.getRequestMethod()) && path.length == 1 && path[0].equals("Players")) {
                answer = feedPlayer(JsonParser.parseString(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (path.length == 5 && path[0].equals("Squad") && path[1].equals("Team") && path[2].equals("Season")) {
                answer = teamSquad(Integer.parseInt(path[3]), Integer.parseInt(path[4]));
            } else if (path.length == 2 && path[0].equals("Player")) {
                JsonObject player = players.get(Integer.parseInt(path[1]));
                answer = player == null ? failure("no player " + path[1]) : json(player);
            } else if (path.length == 4 && path[0].equals("Team") && path[1].equals("Season")) {
                answer = teamSeason(Integer.parseInt(path[2]), Integer.parseInt(path[3]));
            } else if (path.length == 5 && path[0].equals("Team") && path[1].equals("Season") && path[2].equals("Standing")) {
                answer = teamSeason(Integer.parseInt(path[3]), Integer.parseInt(path[4]));
            } else {
                status = 404;
                answer = failure("unknown path: " + exchange.getRequestURI().getPath());
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = failure("bad request: " + e.getMessage());
        }
        reply(exchange, status, answer);
    }

    private static JsonObject json(JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("json", value);
        return o;
    }

    private JsonObject feedFixture(JsonObject update) {
        if (!update.has("fixture_id") || update.get("fixture_id").getAsInt() == 0) {
            throw new IllegalArgumentException("fixture_id is missing");
        }
        JsonObject stored = fixtures.computeIfAbsent(update.get("fixture_id").getAsInt(), id -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : update.entrySet()) {
            stored.add(e.getKey(), e.getValue());
        }
        return json(fixtureView(stored));
    }

    /** The fixture without its line-ups and comment lines; "commentaries" tells whether it has any. */
    private static JsonObject fixtureView(JsonObject stored) {
        JsonObject view = stored.deepCopy();
        view.remove("lineup");
        view.remove("comments");
        view.addProperty("commentaries", stored.has("comments") && stored.getAsJsonArray("comments").size() > 0);
        return view;
    }

    private JsonObject fixture(int fixtureId) {
        JsonObject stored = fixtures.get(fixtureId);
        return stored == null ? failure("no fixture " + fixtureId) : json(fixtureView(stored));
    }

    private JsonObject lineup(int fixtureId) {
        JsonObject stored = fixtures.get(fixtureId);
        if (stored == null || !stored.has("lineup")) {
            return failure("no line-ups for fixture " + fixtureId);
        }
        JsonObject lineup = new JsonObject();
        for (String list : new String[]{"locallineup", "localbench", "visitorlineup", "visitorbench"}) {
            JsonObject given = stored.getAsJsonObject("lineup");
            lineup.add(list, given.has(list) ? given.get(list) : new JsonArray());
        }
        return json(lineup);
    }

    private JsonObject commentaries(int fixtureId) {
        JsonObject stored = fixtures.get(fixtureId);
        return stored == null ? failure("no fixture " + fixtureId)
                : json(stored.has("comments") ? stored.get("comments") : new JsonArray());
    }

    /**
     * The fixtures of the fifteen days around searchDate (UTC midnights, seven either side), keyed
     * by day and grouped by league in the order the leagues first appear.
     */
    private JsonObject leagueFixtures(long searchDate) {
        long day = Math.floorDiv(searchDate, DAY) * DAY;
        JsonObject days = new JsonObject();
        for (long d = day - 7 * DAY; d <= day + 7 * DAY; d += DAY) {
            Map<String, JsonObject> leagues = new LinkedHashMap<>();
            for (JsonObject f : fixtures.values()) {
                if (f.has("fixtureDate") && f.get("fixtureDate").getAsLong() == d) {
                    String name = str(f, "league_name");
                    JsonObject league = leagues.computeIfAbsent(name, n -> {
                        JsonObject l = new JsonObject();
                        l.addProperty("name", n);
                        l.addProperty("logo_path", str(f, "league_logo"));
                        l.addProperty("season_id", f.has("season_id") ? f.get("season_id").getAsInt() : 0);
                        l.addProperty("current_round_id", f.has("round_id") ? f.get("round_id").getAsInt() : 0);
                        l.add("fixture", new JsonArray());
                        return l;
                    });
                    league.getAsJsonArray("fixture").add(fixtureView(f));
                }
            }
            JsonArray list = new JsonArray();
            leagues.values().forEach(list::add);
            days.add(String.valueOf(d), list);
        }
        return json(days);
    }

    private static String status(JsonObject f) {
        if (f.has("time") && f.get("time").isJsonObject()) {
            return str(f.getAsJsonObject("time"), "status");
        }
        return str(f, "status");
    }

    private static int score(JsonObject f, String side) {
        JsonObject scores = f.has("scores") && f.get("scores").isJsonObject() ? f.getAsJsonObject("scores") : new JsonObject();
        return scores.has(side) ? scores.get(side).getAsInt() : 0;
    }

    private static JsonObject teamData(JsonObject f, String key) {
        JsonObject team = f.has(key) && f.get(key).isJsonObject() ? f.getAsJsonObject(key) : new JsonObject();
        return team.has("data") ? team.getAsJsonObject("data") : team;
    }

    private static void count(JsonObject block, int scored, int conceded) {
        String result = scored > conceded ? "won" : scored == conceded ? "draw" : "lost";
        for (String key : new String[]{"games_played", result}) {
            block.addProperty(key, block.get(key).getAsInt() + 1);
        }
        block.addProperty("goals_scored", block.get("goals_scored").getAsInt() + scored);
        block.addProperty("goals_against", block.get("goals_against").getAsInt() + conceded);
    }

    private static JsonObject emptyBlock() {
        JsonObject b = new JsonObject();
        for (String key : new String[]{"games_played", "won", "draw", "lost", "goals_scored", "goals_against"}) {
            b.addProperty(key, 0);
        }
        return b;
    }

    /**
     * The league table of a season, computed from its finished fixtures (status FT, AET or FT_PEN):
     * three points a win, one a draw; ordered by points, goal difference, then goals scored.
     */
    private JsonObject seasonStandings(int seasonId) {
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        String leagueName = "";
        for (JsonObject f : fixtures.values()) {
            if (!f.has("season_id") || f.get("season_id").getAsInt() != seasonId
                    || !Set.of("FT", "AET", "FT_PEN").contains(status(f))) {
                continue;
            }
            leagueName = str(f, "league_name").isEmpty() ? leagueName : str(f, "league_name");
            int home = score(f, "localteam_score");
            int away = score(f, "visitorteam_score");
            String[][] sides = {{"localteam_id", "localTeam", "home"}, {"visitorteam_id", "visitorTeam", "away"}};
            for (int i = 0; i < 2; i++) {
                int teamId = f.get(sides[i][0]).getAsInt();
                JsonObject data = teamData(f, sides[i][1]);
                JsonObject row = rows.computeIfAbsent(teamId, id -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("team_id", id);
                    r.addProperty("season_id", seasonId);
                    r.addProperty("team_name", str(data, "name"));
                    r.addProperty("logo_path", str(data, "logo_path"));
                    r.add("overall", emptyBlock());
                    r.add("home", emptyBlock());
                    r.add("away", emptyBlock());
                    return r;
                });
                int scored = i == 0 ? home : away;
                int conceded = i == 0 ? away : home;
                count(row.getAsJsonObject("overall"), scored, conceded);
                count(row.getAsJsonObject(sides[i][2]), scored, conceded);
            }
        }
        List<JsonObject> table = new ArrayList<>(rows.values());
        for (JsonObject row : table) {
            JsonObject o = row.getAsJsonObject("overall");
            JsonObject total = new JsonObject();
            total.addProperty("goal_difference", o.get("goals_scored").getAsInt() - o.get("goals_against").getAsInt());
            total.addProperty("points", 3 * o.get("won").getAsInt() + o.get("draw").getAsInt());
            row.add("total", total);
        }
        table.sort((a, b) -> {
            JsonObject ta = a.getAsJsonObject("total");
            JsonObject tb = b.getAsJsonObject("total");
            int c = Integer.compare(tb.get("points").getAsInt(), ta.get("points").getAsInt());
            if (c == 0) {
                c = Integer.compare(tb.get("goal_difference").getAsInt(), ta.get("goal_difference").getAsInt());
            }
            return c != 0 ? c : Integer.compare(b.getAsJsonObject("overall").get("goals_scored").getAsInt(),
                    a.getAsJsonObject("overall").get("goals_scored").getAsInt());
        });
        JsonArray overall = new JsonArray();
        for (int i = 0; i < table.size(); i++) {
            table.get(i).addProperty("position", i + 1);
            overall.add(table.get(i));
        }
        JsonArray groups = new JsonArray();
        if (overall.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("league_name", leagueName);
            group.addProperty("result", "Overall");
            group.add("Overall", overall);
            groups.add(group);
        }
        return json(groups);
    }

    /**
     * The team categories of the launch answer: one per league of the posted fixtures (league_id, else
     * season_id; league_name; league_logo) with the teams that play in it (id, name, logo), in the order
     * they first appear.
     */
    private JsonArray teamCategories() {
        Map<Integer, JsonObject> categories = new LinkedHashMap<>();
        for (JsonObject f : fixtures.values()) {
            int id = f.has("league_id") ? f.get("league_id").getAsInt() : f.has("season_id") ? f.get("season_id").getAsInt() : 0;
            JsonObject category = categories.computeIfAbsent(id, k -> {
                JsonObject c = new JsonObject();
                c.addProperty("id", k);
                c.addProperty("name", str(f, "league_name"));
                c.addProperty("logo", str(f, "league_logo"));
                c.add("teams", new JsonArray());
                return c;
            });
            String[][] sides = {{"localteam_id", "localTeam"}, {"visitorteam_id", "visitorTeam"}};
            for (String[] side : sides) {
                if (!f.has(side[0])) {
                    continue;
                }
                JsonObject team = new JsonObject();
                team.addProperty("id", f.get(side[0]).getAsInt());
                team.addProperty("name", str(teamData(f, side[1]), "name"));
                team.addProperty("logo", str(teamData(f, side[1]), "logo_path"));
                JsonArray teams = category.getAsJsonArray("teams");
                boolean known = false;
                for (JsonElement t : teams) {
                    known |= t.getAsJsonObject().get("id").getAsInt() == team.get("id").getAsInt();
                }
                if (!known) {
                    teams.add(team);
                }
            }
        }
        JsonArray list = new JsonArray();
        categories.values().forEach(list::add);
        return list;
    }

    private List<JsonObject> seasonFixtures(int seasonId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : fixtures.values()) {
            if (f.has("season_id") && f.get("season_id").getAsInt() == seasonId) {
                list.add(f);
            }
        }
        return list;
    }

    private static boolean finished(JsonObject f) {
        return Set.of("FT", "AET", "FT_PEN").contains(status(f));
    }

    private static JsonArray events(JsonObject f) {
        JsonObject events = f.has("events") && f.get("events").isJsonObject() ? f.getAsJsonObject("events") : new JsonObject();
        return events.has("data") && events.get("data").isJsonArray() ? events.getAsJsonArray("data") : new JsonArray();
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(1000.0 * part / whole) / 10.0);
    }

    /** {"all", "home", "away"} of three values. */
    private static JsonObject split(String all, String home, String away) {
        JsonObject o = new JsonObject();
        o.addProperty("all", all);
        o.addProperty("home", home);
        o.addProperty("away", away);
        return o;
    }

    /**
     * Season/{id}: the season's statistics ("stats": {"data": ...}) from its fixtures: clubs, matches,
     * goals (home, away, by quarter hour of the goal events), results, cards; and its leaders: the top
     * scorer and assister (goal events; name from the club feed's player when posted) and the teams with
     * the most goals, most conceded, most goals a match and most clean sheets.
     */
    private JsonObject seasonStats(int seasonId) {
        List<JsonObject> season = seasonFixtures(seasonId);
        if (season.isEmpty()) {
            return failure("no fixtures in season " + seasonId);
        }
        Set<Integer> clubs = new HashSet<>();
        int played = 0, homeGoals = 0, awayGoals = 0, homeWins = 0, awayWins = 0, draws = 0, bothScored = 0;
        int yellow = 0, red = 0, yellowRed = 0;
        int[] byMinute = new int[6];
        Map<Integer, int[]> teams = new LinkedHashMap<>();
        Map<Integer, JsonObject> teamInfo = new HashMap<>();
        Map<Integer, Integer> goals = new LinkedHashMap<>();
        Map<Integer, Integer> assists = new LinkedHashMap<>();
        Map<Integer, String> names = new HashMap<>();
        for (JsonObject f : season) {
            clubs.add(intOf(f, "localteam_id"));
            clubs.add(intOf(f, "visitorteam_id"));
            if (!finished(f)) {
                continue;
            }
            played++;
            int home = score(f, "localteam_score");
            int away = score(f, "visitorteam_score");
            homeGoals += home;
            awayGoals += away;
            homeWins += home > away ? 1 : 0;
            awayWins += away > home ? 1 : 0;
            draws += home == away ? 1 : 0;
            bothScored += home > 0 && away > 0 ? 1 : 0;
            String[][] sides = {{"localteam_id", "localTeam"}, {"visitorteam_id", "visitorTeam"}};
            for (int i = 0; i < 2; i++) {
                int team = intOf(f, sides[i][0]);
                teamInfo.putIfAbsent(team, teamData(f, sides[i][1]));
                int[] t = teams.computeIfAbsent(team, k -> new int[4]);
                t[0] += i == 0 ? home : away;
                t[1] += i == 0 ? away : home;
                t[2]++;
                t[3] += (i == 0 ? away : home) == 0 ? 1 : 0;
            }
            for (JsonElement e : events(f)) {
                JsonObject event = e.getAsJsonObject();
                String type = str(event, "type");
                yellow += type.equals("yellowcard") ? 1 : 0;
                red += type.equals("redcard") ? 1 : 0;
                yellowRed += type.equals("yellowred") ? 1 : 0;
                if (type.equals("goal") || type.equals("penalty")) {
                    byMinute[Math.min(5, Math.max(0, (intOf(event, "minute") - 1) / 15))]++;
                    goals.merge(intOf(event, "player_id"), 1, Integer::sum);
                    names.putIfAbsent(intOf(event, "player_id"), str(event, "player_name"));
                    if (intOf(event, "related_player_id") != 0) {
                        assists.merge(intOf(event, "related_player_id"), 1, Integer::sum);
                        names.putIfAbsent(intOf(event, "related_player_id"), str(event, "related_player_name"));
                    }
                }
            }
        }
        int allGoals = homeGoals + awayGoals;
        JsonObject data = new JsonObject();
        data.addProperty("number_of_clubs", clubs.size());
        data.addProperty("number_of_matches", season.size());
        data.addProperty("number_of_matches_played", played);
        data.addProperty("matches_both_teams_scored", bothScored);
        data.addProperty("draw_percentage", percent(draws, played));
        data.addProperty("number_of_goals", allGoals);
        data.addProperty("goal_scored_every_minutes", allGoals == 0 ? 0 : 90 * played / allGoals);
        data.addProperty("avg_goals_per_match", played == 0 ? "0" : String.valueOf(Math.round(100.0 * allGoals / played) / 100.0));
        data.add("goals_scored", split(String.valueOf(allGoals), String.valueOf(homeGoals), String.valueOf(awayGoals)));
        data.add("goals_conceded", split(String.valueOf(allGoals), String.valueOf(awayGoals), String.valueOf(homeGoals)));
        data.add("win_percentage", split(percent(homeWins + awayWins, played), percent(homeWins, played), percent(awayWins, played)));
        data.add("defeat_percentage", split(percent(homeWins + awayWins, played), percent(awayWins, played), percent(homeWins, played)));
        JsonObject minutes = new JsonObject();
        String[] quarters = {"0-15", "15-30", "30-45", "45-60", "60-75", "75-90"};
        int counted = java.util.Arrays.stream(byMinute).sum();
        for (int i = 0; i < 6; i++) {
            minutes.addProperty(quarters[i], percent(byMinute[i], counted) + "%");
        }
        data.add("goals_scored_minutes", minutes);
        data.addProperty("number_of_yellowcards", yellow);
        data.addProperty("number_of_redcards", red);
        data.addProperty("number_of_yellowredcards", yellowRed);
        String[] averages = {"avg_yellowcards_per_match", "avg_redcards_per_match", "avg_yellowredcards_per_match"};
        int[] cards = {yellow, red, yellowRed};
        for (int i = 0; i < 3; i++) {
            data.addProperty(averages[i], played == 0 ? "0" : String.valueOf(Math.round(100.0 * cards[i] / played) / 100.0));
        }
        JsonObject stats = new JsonObject();
        stats.add("data", data);
        JsonObject answer = new JsonObject();
        answer.add("stats", stats);
        leader(answer, data, goals, names, "season_TopScorer", "season_topscorer_number");
        leader(answer, data, assists, names, "season_Assist_TopScorer", "season_assist_topscorer_number");
        String[][] teamLeaders = {{"team_With_Most_Goals", "team_with_most_goals_number"}, {"team_With_Most_Conceded", "team_with_most_conceded_goals_number"},
                {"team_With_Most_Goals_Per_Match", "team_with_most_goals_per_match_number"}, {"team_With_Most_Clean_Sheet", "team_most_cleansheets_number"}};
        for (int k = 0; k < 4; k++) {
            final int key = k;
            java.util.function.ToDoubleFunction<int[]> value = t -> key == 0 ? t[0] : key == 1 ? t[1] : key == 2 ? (double) t[0] / t[2] : t[3];
            Integer best = teams.keySet().stream().max((a, b) -> Double.compare(value.applyAsDouble(teams.get(a)), value.applyAsDouble(teams.get(b)))).orElse(null);
            if (best != null) {
                JsonObject team = new JsonObject();
                team.addProperty("id", best);
                team.addProperty("name", str(teamInfo.get(best), "name"));
                team.addProperty("logo_path", str(teamInfo.get(best), "logo_path"));
                answer.add(teamLeaders[k][0], team);
                double v = value.applyAsDouble(teams.get(best));
                data.addProperty(teamLeaders[k][1], k == 2 ? String.valueOf(Math.round(100 * v) / 100.0) : String.valueOf((int) v));
            }
        }
        return json(answer);
    }

    /** The player with the highest count as answer[key] (fullname, nationality, image_path) and the count as data[numberKey]. */
    private void leader(JsonObject answer, JsonObject data, Map<Integer, Integer> counts, Map<Integer, String> names, String key, String numberKey) {
        counts.entrySet().stream().max(Map.Entry.comparingByValue()).ifPresent(best -> {
            JsonObject player = players.getOrDefault(best.getKey(), new JsonObject());
            JsonObject detail = player.has("detail") ? player.getAsJsonObject("detail") : player;
            JsonObject p = new JsonObject();
            p.addProperty("player_id", best.getKey());
            p.addProperty("fullname", str(detail, "fullname").isEmpty() ? names.get(best.getKey()) : str(detail, "fullname"));
            p.addProperty("nationality", str(detail, "nationality"));
            p.addProperty("image_path", str(detail, "image_path"));
            answer.add(key, p);
            data.addProperty(numberKey, best.getValue());
        });
    }

    /**
     * Rounds/Season/{id}/{date}: the season's rounds (round_id of its fixtures), first day first, that
     * end on or after the date (0: all); each named by its number in the season, with its stage (stage_id,
     * else the season) and its first and last fixture day.
     */
    private JsonObject seasonRounds(int seasonId, long from) {
        Map<Integer, JsonObject> rounds = new LinkedHashMap<>();
        for (JsonObject f : seasonFixtures(seasonId)) {
            if (!f.has("round_id")) {
                continue;
            }
            JsonObject round = rounds.computeIfAbsent(f.get("round_id").getAsInt(), id -> {
                JsonObject r = new JsonObject();
                r.addProperty("round_id", id);
                r.addProperty("season_id", seasonId);
                r.addProperty("league_id", intOf(f, "league_id"));
                r.addProperty("stage_id", f.has("stage_id") ? intOf(f, "stage_id") : seasonId);
                r.addProperty("start", date(f));
                r.addProperty("end", date(f));
                return r;
            });
            round.addProperty("start", Math.min(round.get("start").getAsLong(), date(f)));
            round.addProperty("end", Math.max(round.get("end").getAsLong(), date(f)));
        }
        List<JsonObject> list = new ArrayList<>(rounds.values());
        list.sort((a, b) -> Long.compare(a.get("start").getAsLong(), b.get("start").getAsLong()));
        JsonArray answer = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("name", String.valueOf(i + 1));
            if (list.get(i).get("end").getAsLong() >= from) {
                answer.add(list.get(i));
            }
        }
        return json(answer);
    }

    /**
     * Fixtures/Round/{id} and Fixtures/Stage/{id}: the fixtures whose round_id (or stage_id; a fixture
     * without one is in its season's stage) is the id, by day, earliest first: [{"date": day, "<day>": [...]}].
     */
    private JsonObject fixturesByDay(String key, int id) {
        Map<Long, JsonArray> days = new java.util.TreeMap<>();
        for (JsonObject f : fixtures.values()) {
            int value = f.has(key) ? intOf(f, key) : key.equals("stage_id") ? intOf(f, "season_id") : 0;
            if (value == id) {
                days.computeIfAbsent(date(f), d -> new JsonArray()).add(fixtureView(f));
            }
        }
        JsonArray answer = new JsonArray();
        days.forEach((day, list) -> {
            JsonObject o = new JsonObject();
            o.addProperty("date", day);
            o.add(String.valueOf(day), list);
            answer.add(o);
        });
        return json(answer);
    }

    /**
     * topscorers/season/{id}: the season's goals, assists and cards leaders from the goal and card events
     * of its finished fixtures, most first: [{"type": "goals", "goals": [group]}, assists, cards], a group
     * being the season's league with its "topScorerList".
     */
    private JsonObject topScorers(int seasonId) {
        List<JsonObject> season = seasonFixtures(seasonId);
        if (season.isEmpty()) {
            return failure("no fixtures in season " + seasonId);
        }
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject f : season) {
            for (JsonElement e : finished(f) ? events(f) : new JsonArray()) {
                JsonObject event = e.getAsJsonObject();
                String type = str(event, "type");
                String[][] counted = type.equals("goal") || type.equals("penalty")
                        ? new String[][]{{"player_id", "player_name", "goals"}, {"related_player_id", "related_player_name", "assists"}}
                        : type.equals("yellowcard") ? new String[][]{{"player_id", "player_name", "yellowcards"}}
                        : type.equals("redcard") || type.equals("yellowred") ? new String[][]{{"player_id", "player_name", "redcards"}} : new String[0][];
                for (String[] c : counted) {
                    int player = intOf(event, c[0]);
                    if (player == 0) {
                        continue;
                    }
                    JsonObject row = rows.computeIfAbsent(player, p -> {
                        JsonObject r = new JsonObject();
                        r.addProperty("player_id", p);
                        r.addProperty("team_id", intOf(event, "team_id"));
                        r.addProperty("season_id", seasonId);
                        for (String count : new String[]{"goals", "penalty_goals", "assists", "yellowcards", "redcards"}) {
                            r.addProperty(count, 0);
                        }
                        JsonObject detail = players.getOrDefault(p, new JsonObject());
                        detail = detail.has("detail") ? detail.getAsJsonObject("detail") : detail;
                        JsonObject who = new JsonObject();
                        who.addProperty("fullname", str(detail, "fullname").isEmpty() ? str(event, c[1]) : str(detail, "fullname"));
                        who.addProperty("image_path", str(detail, "image_path"));
                        r.add("player", who);
                        JsonObject team = new JsonObject();
                        team.addProperty("name", str(teamData(f, intOf(event, "team_id") == intOf(f, "visitorteam_id") ? "visitorTeam" : "localTeam"), "name"));
                        r.add("team", team);
                        return r;
                    });
                    row.addProperty(c[2], row.get(c[2]).getAsInt() + 1);
                    if (c[2].equals("goals") && type.equals("penalty")) {
                        row.addProperty("penalty_goals", row.get("penalty_goals").getAsInt() + 1);
                    }
                }
            }
        }
        JsonArray answer = new JsonArray();
        for (String category : new String[]{"goals", "assists", "cards"}) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : rows.values()) {
                int n = category.equals("cards") ? row.get("yellowcards").getAsInt() + row.get("redcards").getAsInt() : row.get(category).getAsInt();
                if (n > 0) {
                    JsonObject entry = row.deepCopy();
                    entry.addProperty("type", category);
                    entry.addProperty("count", n);
                    list.add(entry);
                }
            }
            list.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
            JsonArray scorers = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).addProperty("position", i + 1);
                list.get(i).remove("count");
                scorers.add(list.get(i));
            }
            JsonObject group = new JsonObject();
            group.addProperty("season_id", seasonId);
            group.addProperty("name", str(season.get(0), "league_name"));
            group.add("topScorerList", scorers);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject o = new JsonObject();
            o.addProperty("type", category);
            o.add(category, groups);
            answer.add(o);
        }
        return json(answer);
    }

    /** A squad member from the club feed: player_id, team_id, season_id, position_name, number, detail. */
    private JsonObject feedPlayer(JsonObject player) {
        if (!player.has("player_id") || player.get("player_id").getAsInt() == 0) {
            throw new IllegalArgumentException("player_id is missing");
        }
        players.put(player.get("player_id").getAsInt(), player);
        return json(player);
    }

    /**
     * A team's squad for a season, grouped by position in the order the positions first appear:
     * "seasonsquad" and "teamsquad" hold the same groups, "fixturesquad" one group ("lineup") of all members.
     */
    private JsonObject teamSquad(int teamId, int seasonId) {
        Map<String, JsonArray> byPosition = new LinkedHashMap<>();
        JsonArray all = new JsonArray();
        for (JsonObject p : players.values()) {
            if (p.get("team_id").getAsInt() == teamId && p.get("season_id").getAsInt() == seasonId) {
                byPosition.computeIfAbsent(str(p, "position_name"), n -> new JsonArray()).add(p);
                all.add(p);
            }
        }
        if (all.size() == 0) {
            return failure("no squad for team " + teamId + " in season " + seasonId);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byPosition.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("position_name", e.getKey());
            g.add("squad", e.getValue());
            groups.add(g);
        }
        JsonObject fixtureGroup = new JsonObject();
        fixtureGroup.addProperty("position_name", "Squad");
        fixtureGroup.add("lineup", all);
        JsonArray fixtureGroups = new JsonArray();
        fixtureGroups.add(fixtureGroup);
        JsonObject squad = new JsonObject();
        squad.add("seasonsquad", groups);
        squad.add("teamsquad", groups.deepCopy());
        squad.add("fixturesquad", fixtureGroups);
        return json(squad);
    }

    // ---- account ----

    private String newOtp(String email) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(email.toLowerCase(), otp);
        JsonObject mail = new JsonObject();
        mail.addProperty("email", email);
        mail.addProperty("otp", otp);
        outbox.add(mail);
        return otp;
    }

    private JsonObject accountByEmail(String email) {
        for (JsonObject a : accounts.values()) {
            if (str(a, "email").equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    /** Mails a fresh sign-up code to the address (answered too: the app compares it on the device). */
    private JsonObject sendEmailOtp(JsonObject req) {
        String email = str(req, "email");
        if (!email.contains("@")) {
            return failure("email required");
        }
        if (accountByEmail(email) != null) {
            return failure("This e-mail is already registered");
        }
        JsonObject data = new JsonObject();
        data.addProperty("otp", newOtp(email));
        return success(data);
    }

    /** Creates the account when the code is the one sent to the address and the user name is free; the profile keeps the number given. */
    private JsonObject signup(JsonObject req) {
        String username = str(req, "username");
        String email = str(req, "email");
        String password = str(req, "password");
        if (username.isEmpty() || password.length() < 6 || !email.contains("@")) {
            return failure("username, password (6 or more) and email required");
        }
        if (!str(req, "otp").equals(otps.get(email.toLowerCase()))) {
            return failure("The code is not the one sent to " + email);
        }
        if (accounts.containsKey(username)) {
            JsonObject taken = failure("The user name is taken");
            taken.addProperty("errorcode", "usernametaken");
            return taken;
        }
        otps.remove(email.toLowerCase());
        JsonObject account = new JsonObject();
        account.addProperty("username", username);
        account.addProperty("email", email.toLowerCase());
        account.addProperty("password", password);
        accounts.put(username, account);
        JsonObject u = user(username);
        u.addProperty("email", email.toLowerCase());
        u.addProperty("primaryteam", req.has("primaryteam") ? req.get("primaryteam").getAsInt() : 0);
        for (String field : new String[]{"mobile", "countrycode"}) {
            if (req.has(field)) {
                u.add(field, req.get(field));
            }
        }
        return success(u.deepCopy());
    }

    /** Signs in by user name or e-mail and password; answers the profile. */
    private JsonObject login(JsonObject req) {
        String name = str(req, "username");
        JsonObject account = accounts.containsKey(name) ? accounts.get(name) : accountByEmail(name);
        if (account == null || !str(account, "password").equals(str(req, "password"))) {
            return failure("Wrong user name or password");
        }
        return success(user(str(account, "username")).deepCopy());
    }

    /** fetchUserName: success when the user name is free; the message is shown either way. */
    private JsonObject checkUsername(JsonObject req) {
        String username = str(req, "username").trim();
        JsonObject o = new JsonObject();
        boolean free = !username.isEmpty() && !accounts.containsKey(username);
        o.addProperty("success", free);
        o.addProperty("error", username.isEmpty() ? "Enter a user name" : free ? username + " is available" : username + " is taken");
        return o;
    }

    private JsonObject checkEmail(JsonObject req) {
        JsonObject owner = accountByEmail(str(req, "email"));
        JsonObject data = new JsonObject();
        data.addProperty("available", owner == null || str(owner, "username").equals(str(req, "username")));
        return success(data);
    }

    /** forgotPassword: mails a code to a registered address (answered as "otp", ForgotPassword model). */
    private JsonObject forgotPassword(JsonObject req) {
        String email = str(req, "email");
        JsonObject o = new JsonObject();
        if (accountByEmail(email) == null) {
            o.addProperty("success", false);
            o.addProperty("error", "No account uses " + email);
            return o;
        }
        o.addProperty("success", true);
        o.addProperty("email", email);
        o.addProperty("otp", Integer.parseInt(newOtp(email)));
        o.addProperty("msg", "A code was sent to " + email);
        return o;
    }

    /** forgotUsername: mails the user name of a registered address (ForgotPassword model, no code). */
    private JsonObject forgotUsername(JsonObject req) {
        String email = str(req, "email");
        JsonObject account = accountByEmail(email);
        JsonObject o = new JsonObject();
        if (account == null) {
            o.addProperty("success", false);
            o.addProperty("error", "No account uses " + email);
            return o;
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("email", email);
        mail.addProperty("username", str(account, "username"));
        outbox.add(mail);
        o.addProperty("success", true);
        o.addProperty("email", email);
        o.addProperty("msg", "Your user name was sent to " + email);
        return o;
    }

    /**
     * sendverificationcode (profile e-mail change, EmailOtpDialog): mails a code to the new address
     * unless another account uses it; the code is answered at the top level as "otp".
     */
    private JsonObject sendVerificationCode(JsonObject req) {
        String email = str(req, "email");
        JsonObject owner = accountByEmail(email);
        JsonObject o = new JsonObject();
        if (!email.contains("@") || (owner != null && !str(owner, "username").equals(str(req, "username")))) {
            o.addProperty("success", false);
            o.addProperty("error", email.contains("@") ? "This e-mail is already registered" : "email required");
            return o;
        }
        o.addProperty("success", true);
        o.addProperty("otp", Integer.parseInt(newOtp(email)));
        return o;
    }

    /**
     * verifyOtp (after the code matched on the device): gives the account a one-time password to
     * sign in with before the new password is set (OTPVerify model).
     */
    private JsonObject verifyOtp(JsonObject req) {
        String email = str(req, "email");
        JsonObject account = accountByEmail(email);
        JsonObject o = new JsonObject();
        if (account == null || otps.remove(email.toLowerCase()) == null) {
            o.addProperty("success", false);
            o.addProperty("error", "No code was sent to " + email);
            return o;
        }
        String oneTime = Long.toHexString(random.nextLong());
        if (!account.has("chatpassword")) {
            // the chat account keeps the password the fan had until the reset ends (changePassword)
            account.addProperty("chatpassword", str(account, "password"));
        }
        account.addProperty("password", oneTime);
        o.addProperty("success", true);
        o.addProperty("username", str(account, "username"));
        o.addProperty("password", oneTime);
        return o;
    }

    private JsonObject changePassword(JsonObject req) {
        JsonObject account = accounts.get(str(req, "username"));
        if (account == null) {
            return failure("unknown user");
        }
        if (str(req, "password").length() < 6) {
            return failure("The password needs at least 6 characters");
        }
        account.addProperty("password", str(req, "password"));
        if (account.has("chatpassword")) {
            setChatPassword(str(account, "username"), account.remove("chatpassword").getAsString(), str(req, "password"));
        }
        return success(new JsonObject());
    }

    /**
     * A reset ends: the fan's account on the chat server the app signs in to (footballfan.xmpp.host/.port/.domain)
     * gets the new password, as the app saves one password for both; signed in as the fan with the old one, it is
     * changed in-band. A fan with no chat account yet gets one with the new password at the app's first connect.
     */
    private static void setChatPassword(String username, String oldPassword, String newPassword) {
        String domain = System.getProperty("footballfan.xmpp.domain", "xmpp.example");
        XMPPTCPConnection chat = null;
        try {
            chat = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(domain)
                    .setHostAddress(InetAddress.getByName(System.getProperty("footballfan.xmpp.host", domain)))
                    .setPort(Integer.getInteger("footballfan.xmpp.port", 5222))
                    .setResource("backend")
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .build());
            chat.connect().login(username, oldPassword);
            AccountManager accounts = AccountManager.getInstance(chat);
            accounts.sensitiveOperationOverInsecureConnection(true);
            accounts.changePassword(newPassword);
        } catch (Exception e) {
            System.err.println("StubBackend: chat password of " + username + " not changed: " + e);
        } finally {
            if (chat != null) {
                chat.disconnect();
            }
        }
    }

    /** Removes the account, its profile, its follows and its fan updates. */
    private JsonObject deleteAccount(JsonObject req) {
        String username = str(req, "username");
        if (accounts.remove(username) == null && users.remove(username) == null) {
            return failure("unknown user");
        }
        users.remove(username);
        following.remove(username);
        following.values().forEach(set -> set.remove(username));
        fanUpdates.removeIf(f -> str(f, "username").equals(username));
        return success(new JsonObject());
    }

    /** Keeps a report of a fan update: who, which content, the abuse type and the comment. */
    private JsonObject saveReport(JsonObject req) {
        if (str(req, "username").isEmpty() || str(req, "abuse").isEmpty() || !req.has("contentid")) {
            return failure("username, abuse and contentid required");
        }
        reports.add(req.deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("reports", reportsFor(req.get("contentid").getAsInt()));
        return success(data);
    }

    // ---- fan updates: posts, views, likes and comments ----

    private JsonObject fanUpdate(int id) {
        for (JsonObject f : fanUpdates) {
            if (f.get("id").getAsInt() == id) {
                return f;
            }
        }
        return null;
    }

    private static int intOf(JsonObject req, String name) {
        try {
            return req.has(name) ? req.get(name).getAsInt() : 0;
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    /** The update as the timeline reads it, with the counts and the asking user's liked/followed flags. */
    private JsonObject view(JsonObject f, String username) {
        int id = f.get("id").getAsInt();
        JsonObject item = f.deepCopy();
        item.addProperty("likecount", likes.getOrDefault(id, new LinkedHashMap<>()).size());
        item.addProperty("viewcount", viewers.getOrDefault(id, new HashSet<>()).size());
        item.addProperty("commentcount", comments.getOrDefault(id, new ArrayList<>()).size());
        item.addProperty("liked", likes.getOrDefault(id, new LinkedHashMap<>()).containsKey(username));
        item.addProperty("followed", following.getOrDefault(username, new HashSet<>()).contains(str(f, "username")));
        return item;
    }

    /**
     * A new fan story by username: headline and caption (as sent, Base64), an optional link or
     * media ("media" with its "mediatype", image or video), and an NFT listing when "nft" is true
     * (price and quantity must then be above 0).
     */
    private JsonObject saveFanUpdate(JsonObject req) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        if (str(req, "headline").isEmpty() && str(req, "caption").isEmpty()) {
            return failure("headline or caption required");
        }
        if (!str(req, "media").isEmpty() && !str(req, "mediatype").matches("image|video")) {
            return failure("mediatype must be image or video");
        }
        boolean nft = req.has("nft") && req.get("nft").getAsBoolean();
        if (nft && (intOf(req, "nftlistingprice") <= 0 || intOf(req, "nftquantity") <= 0)) {
            return failure("An NFT listing needs a price and a quantity");
        }
        JsonObject owner = user(username);
        long time = System.currentTimeMillis();
        JsonObject message = new JsonObject();
        // a photo or video post carries its media ("media", the link of the uploaded file) as its value
        String media = str(req, "media");
        message.addProperty("type", media.isEmpty() ? "onlyText" : str(req, "mediatype"));
        message.addProperty("title", str(req, "headline"));
        message.addProperty("caption", str(req, "caption"));
        message.addProperty("value", media.isEmpty() ? str(req, "link") : media);
        message.addProperty("thumblink", media);
        message.addProperty("time", time);
        JsonObject f = new JsonObject();
        f.addProperty("id", ++lastFanUpdateId);
        f.addProperty("username", username);
        f.addProperty("nickname", str(owner, "nickname"));
        f.addProperty("avatar", str(owner, "avatar"));
        f.addProperty("itemType", "fanstory");
        f.addProperty("relatedteam", owner.get("primaryteam").getAsInt());
        f.addProperty("time", time);
        f.addProperty("message", message.toString());
        f.addProperty("isnft", nft);
        if (nft) {
            JsonObject details = new JsonObject();
            details.addProperty("nftid", lastFanUpdateId);
            details.addProperty("nftlistingprice", intOf(req, "nftlistingprice"));
            details.addProperty("nftquantity", intOf(req, "nftquantity"));
            details.addProperty("nftlistingstatus", "listed");
            details.addProperty("currentownerusername", username);
            details.addProperty("listingusername", username);
            f.addProperty("nftdetails", details.toString());
        }
        fanUpdates.add(f);
        JsonArray data = new JsonArray();
        data.add(view(f, username));
        JsonObject answer = success(data);
        answer.addProperty("fanupdateid", lastFanUpdateId);
        return answer;
    }

    /**
     * One page (lastindex is the page number) of the updates posted by followusername, or by
     * username when no followusername is given, newest first.
     */
    private JsonObject getUserFanUpdates(JsonObject req) {
        String username = str(req, "username");
        String author = str(req, "followusername").isEmpty() ? username : str(req, "followusername");
        if (author.isEmpty()) {
            return failure("username required");
        }
        // "showonlynft": the NFT post lists ask for the author's NFT updates only
        boolean onlyNft = req.has("showonlynft") && req.get("showonlynft").getAsBoolean();
        List<JsonObject> mine = new ArrayList<>();
        for (int i = fanUpdates.size() - 1; i >= 0; i--) {
            JsonObject f = fanUpdates.get(i);
            if (str(f, "username").equals(author) && (!onlyNft || f.get("isnft").getAsBoolean())) {
                mine.add(fanUpdates.get(i));
            }
        }
        JsonArray data = new JsonArray();
        for (int i = intOf(req, "lastindex") * PAGE; i < mine.size() && data.size() < PAGE; i++) {
            data.add(view(mine.get(i), username));
        }
        return success(data);
    }

    private JsonObject getFanUpdateById(JsonObject req) {
        JsonObject f = fanUpdate(intOf(req, "id"));
        if (f == null) {
            return failure("This fan update was deleted.");
        }
        JsonArray data = new JsonArray();
        data.add(view(f, str(req, "username")));
        return success(data);
    }

    /** Counts each user (or anonymous name) once per update and answers the update's counts. */
    private JsonObject updateViewCount(JsonObject req) {
        JsonObject f = fanUpdate(intOf(req, "id"));
        String username = str(req, "username");
        if (f == null || username.isEmpty()) {
            return failure("unknown fan update");
        }
        viewers.computeIfAbsent(f.get("id").getAsInt(), k -> new HashSet<>()).add(username);
        JsonArray data = new JsonArray();
        data.add(view(f, username));
        return success(data);
    }

    /** Only the author deletes an update; its likes, views and comments go with it. */
    /** Fans each user blocked ("stories" or chat type), by blocked username, with a row id each. */
    private final Map<String, LinkedHashMap<String, Long>> blocked = new HashMap<>();
    private long nextBlockId = 1;
    private int nextListingId = 1;

    private JsonObject userBlock(JsonObject req) {
        String username = str(req, "username");
        String target = str(req, "blockedusername");
        if (username.isEmpty() || target.isEmpty()) {
            return failure("username and blockedusername are required");
        }
        blocked.computeIfAbsent(username, k -> new LinkedHashMap<>()).putIfAbsent(target, nextBlockId++);
        return success(new JsonObject());
    }

    /** "blockedusername" may name several fans, comma-separated. */
    private JsonObject userUnblock(JsonObject req) {
        LinkedHashMap<String, Long> mine = blocked.get(str(req, "username"));
        if (mine == null) {
            return failure("nothing blocked");
        }
        for (String name : str(req, "blockedusername").split(",")) {
            mine.remove(name);
        }
        return success(new JsonObject());
    }

    private JsonObject getBlockedUsers(JsonObject req) {
        JsonArray rows = new JsonArray();
        blocked.getOrDefault(str(req, "username"), new LinkedHashMap<>()).forEach((name, id) -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("blockedusername", name);
            rows.add(row);
        });
        return success(rows);
    }

    /** Only the update's author may list its NFT; the listing gets an id and the asked price. */
    private JsonObject createNftListing(JsonObject req) {
        JsonObject f = fanUpdate(intOf(req, "fanupdateid"));
        if (f == null) {
            return failure("unknown fan update");
        }
        if (!str(f, "username").equals(str(req, "username"))) {
            return failure("Only the owner can list this NFT");
        }
        f.addProperty("nftlistingid", nextListingId++);
        f.add("nftlistingprice", req.get("nftlistingprice"));
        return success(new JsonObject());
    }

    /** Payment stand-in: no purchase is ever paid, so every buy is refused. */
    private JsonObject buyNft(JsonObject req) {
        return failure("Payment not completed");
    }

    private JsonObject deleteFanUpdate(JsonObject req) {
        int id = intOf(req, "fanupdateid");
        JsonObject f = fanUpdate(id);
        if (f == null) {
            return failure("unknown fan update");
        }
        if (!str(f, "username").equals(str(req, "username"))) {
            return failure("Only the author can delete this fan update");
        }
        fanUpdates.remove(f);
        likes.remove(id);
        viewers.remove(id);
        comments.remove(id);
        return success(new JsonObject());
    }

    /** Likes the update, or takes the like back when the user already liked it. */
    private JsonObject saveLike(JsonObject req) {
        int id = intOf(req, "fanupdateid");
        JsonObject f = fanUpdate(id);
        String username = str(req, "username");
        if (f == null || username.isEmpty()) {
            return failure("unknown fan update or user");
        }
        LinkedHashMap<String, Long> liked = likes.computeIfAbsent(id, k -> new LinkedHashMap<>());
        if (liked.remove(username) == null) {
            liked.put(username, req.has("time") ? req.get("time").getAsLong() : System.currentTimeMillis());
            if (!username.equals(str(f, "username"))) {
                notify(str(f, "username"), "FanStory", "New like", username + " liked your fan story", username, id);
            }
        }
        JsonArray data = new JsonArray();
        data.add(view(f, username));
        return success(data);
    }

    /** One page of the users who liked the update, with its counts; no likes is answered as a failure. */
    private JsonObject getUpdateLikes(JsonObject req) {
        int id = intOf(req, "fanupdateid");
        JsonObject f = fanUpdate(id);
        if (f == null) {
            return failure("unknown fan update");
        }
        String username = str(req, "username");
        JsonObject counts = view(f, username);
        JsonArray data = new JsonArray();
        List<Map.Entry<String, Long>> all = new ArrayList<>(likes.getOrDefault(id, new LinkedHashMap<>()).entrySet());
        for (int i = intOf(req, "lastindex") * PAGE; i < all.size() && data.size() < PAGE; i++) {
            JsonObject u = user(all.get(i).getKey());
            JsonObject like = new JsonObject();
            like.addProperty("username", str(u, "username"));
            like.addProperty("nickname", str(u, "nickname"));
            like.addProperty("avatar", str(u, "avatar"));
            like.addProperty("time", all.get(i).getValue());
            like.addProperty("followed", following.getOrDefault(username, new HashSet<>()).contains(str(u, "username")));
            data.add(like);
        }
        JsonObject answer = data.size() > 0 ? success(data) : failure("No likes yet");
        for (String count : new String[]{"likecount", "commentcount", "viewcount"}) {
            answer.add(count, counts.get(count));
        }
        return answer;
    }

    /** A comment (Base64 text as sent) on an update, or a reply when parentcommentid names one of its comments. */
    private JsonObject saveComment(JsonObject req) {
        int id = intOf(req, "fanupdateid");
        String username = str(req, "username");
        if (fanUpdate(id) == null || username.isEmpty()) {
            return failure("unknown fan update or user");
        }
        if (str(req, "comment").trim().isEmpty()) {
            return failure("comment required");
        }
        List<JsonObject> list = comments.computeIfAbsent(id, k -> new ArrayList<>());
        int parent = intOf(req, "parentcommentid");
        if (parent != 0 && list.stream().noneMatch(c -> c.get("commentid").getAsInt() == parent)) {
            return failure("unknown parent comment");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentid", ++lastCommentId);
        c.addProperty("fanupdateid", id);
        c.addProperty("parentcommentid", parent);
        c.addProperty("username", username);
        c.addProperty("comment", str(req, "comment"));
        c.addProperty("time", System.currentTimeMillis());
        list.add(c);
        String author = str(fanUpdate(id), "username");
        if (!username.equals(author)) {
            notify(author, "FanStory", "New comment", username + " commented on your fan story", username, id);
        }
        JsonArray data = new JsonArray();
        data.add(c.deepCopy());
        JsonObject answer = success(data);
        answer.addProperty("commentcount", list.size());
        return answer;
    }

    /**
     * The profile of blockedusername as username sees it: names, avatar, teams, counts (followers,
     * following, fan stories and NFT posts it posted, FanCoins earned), whether username follows it
     * and whether username blocked it.
     */
    private JsonObject userDetail(JsonObject req) {
        String viewer = str(req, "username");
        String name = str(req, "blockedusername");
        if (name.isEmpty()) {
            return failure("blockedusername required");
        }
        JsonObject u = user(name);
        JsonObject d = new JsonObject();
        d.addProperty("username", name);
        d.addProperty("nickname", str(u, "nickname"));
        d.addProperty("avatar", str(u, "avatar"));
        d.addProperty("primaryteam", intOf(u, "primaryteam"));
        for (int i = 1; i <= 3; i++) {
            d.addProperty("followteam" + i, intOf(u, "followedteam" + i));
        }
        int followers = 0;
        for (Set<String> f : following.values()) {
            followers += f.contains(name) ? 1 : 0;
        }
        d.addProperty("followerscount", followers);
        d.addProperty("followingcount", following.getOrDefault(name, new HashSet<>()).size());
        int stories = 0;
        int nfts = 0;
        for (JsonObject f : fanUpdates) {
            if (str(f, "username").equals(name)) {
                if (f.has("isnft") && f.get("isnft").getAsBoolean()) {
                    nfts++;
                } else {
                    stories++;
                }
            }
        }
        d.addProperty("fanstorycount", stories);
        d.addProperty("nftpostcount", nfts);
        d.addProperty("totalearned", fanCoins.getOrDefault(name, 0));
        d.addProperty("followed", following.getOrDefault(viewer, new HashSet<>()).contains(name));
        boolean isBlocked = blocked.getOrDefault(viewer, new LinkedHashMap<>()).containsKey(name);
        d.addProperty("blockedstatus", isBlocked);
        if (isBlocked) {
            d.addProperty("message", "You blocked this fan.");
        }
        d.addProperty("profilemobile", "Nobody");
        d.addProperty("profileemail", "Nobody");
        if (name.equals(viewer)) {
            // one's own detail (the wallet asks so) carries the wallet too
            d.addProperty("totalcoins", fanCoins.getOrDefault(name, 0));
            d.addProperty("accountAddress", accountAddress(name));
        }
        JsonArray data = new JsonArray();
        data.add(d);
        return success(data);
    }

    /** The author changes an update's headline and caption (Base64, as sent), and its media when new ones are sent; answers the update as the timeline reads it. */
    private JsonObject editFanUpdate(JsonObject req) {
        JsonObject f = fanUpdate(intOf(req, "fanupdateid"));
        String username = str(req, "username");
        if (f == null) {
            return failure("This fan update was deleted.");
        }
        if (!username.equals(str(f, "username"))) {
            return failure("Only the author can edit this fan update");
        }
        if (str(req, "headline").isEmpty() && str(req, "caption").isEmpty()) {
            return failure("headline or caption required");
        }
        if (!str(req, "media").isEmpty() && !str(req, "mediatype").matches("image|video")) {
            return failure("mediatype must be image or video");
        }
        JsonObject message = JsonParser.parseString(str(f, "message")).getAsJsonObject();
        message.addProperty("title", str(req, "headline"));
        message.addProperty("caption", str(req, "caption"));
        // new media ("media", the links of the uploaded files) replace the update's own, as savefanupdate stores them
        if (!str(req, "media").isEmpty()) {
            message.addProperty("type", str(req, "mediatype"));
            message.addProperty("value", str(req, "media"));
            message.addProperty("thumblink", str(req, "media"));
        }
        f.addProperty("message", message.toString());
        JsonArray data = new JsonArray();
        data.add(view(f, username));
        return success(data);
    }

    /**
     * One page (lastindex is the page number) of an update's comments under parentcommentid (0: the
     * top-level ones), oldest first, each with its author's avatar and whether username follows the
     * author; "commentcount" is how many there are under that parent.
     */
    private JsonObject getComments(JsonObject req) {
        int id = intOf(req, "fanupdateid");
        if (fanUpdate(id) == null) {
            return failure("This fan update was deleted.");
        }
        int parent = intOf(req, "parentcommentid");
        String username = str(req, "username");
        List<JsonObject> under = new ArrayList<>();
        for (JsonObject c : comments.getOrDefault(id, new ArrayList<>())) {
            if (c.get("parentcommentid").getAsInt() == parent) {
                under.add(c);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = intOf(req, "lastindex") * PAGE; i < under.size() && data.size() < PAGE; i++) {
            JsonObject row = under.get(i).deepCopy();
            row.addProperty("avatar", str(user(str(row, "username")), "avatar"));
            row.addProperty("followed", following.getOrDefault(username, new HashSet<>()).contains(str(row, "username")));
            data.add(row);
        }
        JsonObject answer = success(data);
        answer.addProperty("commentcount", under.size());
        return answer;
    }

    /** The comment's author or the update's author deletes a comment; its replies go with it. */
    private JsonObject deleteComment(JsonObject req) {
        int id = intOf(req, "fanupdateid");
        int commentId = intOf(req, "commentid");
        JsonObject f = fanUpdate(id);
        List<JsonObject> list = comments.getOrDefault(id, new ArrayList<>());
        JsonObject c = list.stream().filter(x -> x.get("commentid").getAsInt() == commentId).findFirst().orElse(null);
        if (f == null || c == null) {
            return failure("unknown comment");
        }
        String username = str(req, "username");
        if (!username.equals(str(c, "username")) && !username.equals(str(f, "username"))) {
            return failure("Only the comment's or the update's author can delete it");
        }
        list.removeIf(x -> x == c || x.get("parentcommentid").getAsInt() == commentId);
        JsonObject answer = success(new JsonObject());
        answer.addProperty("commentcount", list.size());
        return answer;
    }

    // ---- news items and their comments (ffapi.php form commands) ----

    private JsonObject newsItem(int id) {
        for (JsonObject item : news) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * A news item as the app reads it: title and description in the backend's Base64 form, its picture link
     * (urls) and counts; no command records likes or views of news, so those stay 0.
     */
    private JsonObject newsView(JsonObject item) {
        JsonObject view = item.deepCopy();
        for (String text : new String[]{"title", "description"}) {
            view.addProperty(text, java.util.Base64.getEncoder().encodeToString(str(item, text).getBytes(StandardCharsets.UTF_8)));
        }
        view.addProperty("commentcount", newsComments.getOrDefault(item.get("id").getAsInt(), new ArrayList<>()).size());
        view.addProperty("likecount", 0);
        view.addProperty("viewcount", 0);
        view.addProperty("liked", false);
        view.addProperty("isliked", "No");
        return view;
    }

    /**
     * A news item as the news feed posts it (it reaches the backend from outside the app): title,
     * description and picture link (urls), as plain text; answers its id.
     */
    private JsonObject publishNews(JsonObject req) {
        if (str(req, "title").isEmpty()) {
            return failure("title required");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", news.size() + 1);
        item.addProperty("title", str(req, "title"));
        item.addProperty("description", str(req, "description"));
        item.addProperty("urls", str(req, "urls"));
        item.addProperty("type", "news");
        item.addProperty("time", System.currentTimeMillis());
        news.add(item);
        JsonObject answer = success(new JsonObject());
        answer.addProperty("id", news.size());
        return answer;
    }

    /**
     * A platform video as the video feed publishes it (it reaches the backend from outside the app): title,
     * caption, the video's link (value), its stream (smillink) and picture (thumblink) links, and where it
     * comes from (platform, platformlogo, accountname, categoryname); answers its id, from the fan updates' ids.
     */
    private JsonObject publishVideo(JsonObject req) {
        if (str(req, "title").isEmpty() || str(req, "value").isEmpty()) {
            return failure("title and value required");
        }
        long time = System.currentTimeMillis();
        JsonObject message = new JsonObject();
        message.addProperty("type", "video");
        for (String key : new String[]{"title", "caption", "value", "smillink", "thumblink"}) {
            message.addProperty(key, str(req, key));
        }
        message.addProperty("time", time);
        JsonObject video = new JsonObject();
        video.addProperty("id", ++lastFanUpdateId);
        video.addProperty("itemType", "video");
        for (String key : new String[]{"platform", "platformlogo", "accountname", "categoryname"}) {
            video.addProperty(key, str(req, key));
        }
        video.addProperty("time", time);
        video.addProperty("message", message.toString());
        video.addProperty("isnft", false);
        videos.add(video);
        JsonObject answer = success(new JsonObject());
        answer.addProperty("id", lastFanUpdateId);
        return answer;
    }

    /** The item under "data" (as NewsFeedCallback reads it), with its comment count. */
    private JsonObject getNewsById(JsonObject req) {
        JsonObject item = newsItem(intOf(req, "id"));
        if (item == null) {
            return failure("This news item is no longer available.");
        }
        JsonObject data = newsView(item);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", data);
        return o;
    }

    /** The item's comments, oldest first, each with its author's avatar and whether username follows the author. */
    private JsonObject getNewsComments(JsonObject req) {
        if (newsItem(intOf(req, "newsid")) == null) {
            return failure("unknown news item");
        }
        String username = str(req, "username");
        JsonArray data = new JsonArray();
        for (JsonObject c : newsComments.getOrDefault(intOf(req, "newsid"), new ArrayList<>())) {
            data.add(newsCommentView(c, username));
        }
        return success(data);
    }

    private JsonObject newsCommentView(JsonObject c, String username) {
        JsonObject row = c.deepCopy();
        row.addProperty("avatar", str(user(str(c, "username")), "avatar"));
        if (!str(c, "username").equals(username)) {
            row.addProperty("followed", following.getOrDefault(username, new HashSet<>()).contains(str(c, "username")));
        }
        return row;
    }

    /** A comment (Base64 text as sent) by a known user on a news item; answers the stored comment. */
    private JsonObject saveNewsComment(JsonObject req) {
        int newsId = intOf(req, "newsid");
        String username = str(req, "username");
        if (newsItem(newsId) == null || username.isEmpty()) {
            return failure("unknown news item or user");
        }
        if (str(req, "comment").trim().isEmpty()) {
            return failure("comment required");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", ++lastCommentId);
        c.addProperty("newsid", newsId);
        c.addProperty("username", username);
        c.addProperty("comment", str(req, "comment"));
        c.addProperty("time", System.currentTimeMillis());
        newsComments.computeIfAbsent(newsId, k -> new ArrayList<>()).add(c);
        return success(newsCommentView(c, username));
    }

    /** Only the comment's author deletes it. */
    private JsonObject deleteNewsComment(JsonObject req) {
        List<JsonObject> list = newsComments.getOrDefault(intOf(req, "newsid"), new ArrayList<>());
        int commentId = intOf(req, "commentid");
        JsonObject c = list.stream().filter(x -> x.get("id").getAsInt() == commentId).findFirst().orElse(null);
        if (c == null) {
            return failure("unknown comment");
        }
        if (!str(req, "username").equals(str(c, "username"))) {
            return failure("Only the comment's author can delete it");
        }
        list.remove(c);
        JsonObject answer = success(new JsonObject());
        answer.addProperty("commentcount", list.size());
        return answer;
    }

    /**
     * The users following username (followers) or followed by it, from the item offset lastindex,
     * PAGE at a time, each with whether username follows them back.
     */
    private JsonObject followList(JsonObject req, boolean followers) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        Set<String> mine = following.getOrDefault(username, new HashSet<>());
        List<String> names = new ArrayList<>();
        if (followers) {
            following.forEach((name, set) -> {
                if (set.contains(username)) {
                    names.add(name);
                }
            });
        } else {
            names.addAll(mine);
        }
        names.sort(String::compareTo);
        JsonArray data = new JsonArray();
        for (int i = intOf(req, "lastindex"); i < names.size() && data.size() < PAGE; i++) {
            JsonObject u = user(names.get(i));
            JsonObject row = new JsonObject();
            row.addProperty("username", names.get(i));
            row.addProperty("name", str(u, "nickname"));
            row.addProperty("avatar", str(u, "avatar"));
            row.addProperty("followed", mine.contains(names.get(i)));
            data.add(row);
        }
        return success(data);
    }

    /**
     * The fans board: every known fan with their FanCoins ("points"), follower count ("count") and
     * the headline of their latest fan update ("message"); the leaderboard ranks by coins, the top
     * fans board by followers, each with the other as tie-break, then by name.
     */
    /** The asker's FanCoins: balance, earned total, rank by coins, wallet address and the USDT rate. */
    private JsonObject coinSummary(JsonObject req) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        int coins = fanCoins.getOrDefault(username, 0);
        int rank = 1;
        for (int other : fanCoins.values()) {
            rank += other > coins ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("username", username);
        d.addProperty("totalcoins", coins);
        d.addProperty("availablecoins", coins);
        d.addProperty("totalearned", transferChecklist(username).get("collectedfancoin").getAsInt());
        d.addProperty("rank", rank);
        d.addProperty("level", str(user(username), "level"));
        d.addProperty("accountAddress", accountAddress(username));
        d.addProperty("hasbsaccount", true);
        d.addProperty("isenabledtrnfc", true);
        d.addProperty("fc_to_usdt", String.valueOf(fanCoinToUsdt));
        // the transfer limits of each fee currency and which fee currencies are offered
        for (String currency : new String[]{"fnc", "usdt", "usd"}) {
            d.addProperty((currency.equals("fnc") ? "Min" : "min") + currency + "transferqty", transferMinCoins);
            d.addProperty((currency.equals("fnc") ? "Max" : "max") + currency + "transferqty", transferMaxCoins);
            d.addProperty("isfnctransferfee" + currency, true);
        }
        JsonArray data = new JsonArray();
        data.add(d);
        return success(data);
    }

    private JsonObject board(JsonObject req) {
        if (str(req, "username").isEmpty()) {
            return failure("username required");
        }
        Set<String> names = new java.util.TreeSet<>(users.keySet());
        names.addAll(fanCoins.keySet());
        List<JsonObject> rows = new ArrayList<>();
        for (String name : names) {
            JsonObject u = user(name);
            String message = "";
            for (JsonObject f : fanUpdates) {
                if (str(f, "username").equals(name)) {
                    message = str(JsonParser.parseString(str(f, "message")).getAsJsonObject(), "title");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("username", name);
            row.addProperty("points", fanCoins.getOrDefault(name, 0));
            row.addProperty("count", u.get("followers").getAsInt());
            row.addProperty("message", message);
            row.addProperty("avatar", str(u, "avatar"));
            rows.add(row);
        }
        java.util.Comparator<JsonObject> coins = java.util.Comparator.comparingInt(r -> -r.get("points").getAsInt());
        java.util.Comparator<JsonObject> followers = java.util.Comparator.comparingInt(r -> -r.get("count").getAsInt());
        rows.sort(followers.thenComparing(coins));
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return success(data);
    }

    // ---- teams ----

    /** Rooms each user has left, and rooms their admins deleted (leaveroom). */
    private final Map<String, Set<String>> leftRooms = new HashMap<>();
    private final Set<String> deletedRooms = new java.util.TreeSet<>();

    /** teamsave: the primary and three followed teams (0 = none) replace the user's; answers [profile]. */
    private JsonObject teamSave(JsonObject req) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        JsonObject u = user(username);
        for (String key : new String[]{"primaryteam", "followedteam1", "followedteam2", "followedteam3"}) {
            u.addProperty(key, str(req, key).isEmpty() ? 0 : Integer.parseInt(str(req, key)));
        }
        if (!str(req, "name").isEmpty()) {
            u.addProperty("name", str(req, "name"));
        }
        JsonArray data = new JsonArray();
        data.add(u.deepCopy());
        return success(data);
    }

    /** leaveroom: comma lists of rooms the user leaves (leaveroomid) and, as admin, deletes (deleteroomid). */
    private JsonObject leaveRoom(JsonObject req) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        Set<String> left = leftRooms.computeIfAbsent(username, k -> new java.util.TreeSet<>());
        for (String room : str(req, "leaveroomid").split(",")) {
            if (!room.trim().isEmpty()) {
                left.add(room.trim());
            }
        }
        for (String room : str(req, "deleteroomid").split(",")) {
            if (!room.trim().isEmpty()) {
                deletedRooms.add(room.trim());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("left", left.size());
        data.addProperty("deleted", deletedRooms.size());
        return success(data);
    }

    /** getautocompleteproductsearch: products of the user's country whose name holds the text. */
    private JsonObject autocompleteProductSearch(JsonObject req) {
        String shortcode = str(req, "shortcode");
        String search = str(req, "search").toLowerCase(java.util.Locale.ROOT);
        JsonArray data = new JsonArray();
        for (JsonObject p : products.values()) {
            if ((shortcode.isEmpty() || str(p, "merchantCountry").equalsIgnoreCase(shortcode))
                    && !search.isEmpty() && str(p, "productName").toLowerCase(java.util.Locale.ROOT).contains(search)) {
                JsonObject hit = new JsonObject();
                hit.add("productID", p.get("productID"));
                hit.addProperty("productName", str(p, "productName"));
                hit.addProperty("productDescription", str(p, "productDescription"));
                data.add(hit);
            }
        }
        return success(data);
    }

    /** getnotificationcount: the user's notifications and whether some came since they were last counted. */
    private JsonObject getNotificationCount(JsonObject req) {
        String username = str(req, "username");
        JsonArray notes = notifications.getOrDefault(username, new JsonArray());
        JsonObject count = new JsonObject();
        count.addProperty("count", notes.size());
        JsonObject answer = success(count);
        answer.addProperty("isNewNotification", notes.size() > 0 && seenNotifications.add(username + ":" + notes.size()));
        return answer;
    }

    // ---- search: Find a Fan ----

    /**
     * getnearbyusers: stores the asker's position (latitude/longitude) on their user, then lists the
     * other users with a stored position within "miles" of the centre (clatitude/clongitude; 501 =
     * anywhere), of team "teamid" (0 = any; primary or followed team) and, when "query" is given,
     * whose nickname or user name holds it; nearest first.
     */
    private JsonObject getNearbyUsers(JsonObject req) {
        String asker = str(req, "username");
        if (!asker.isEmpty() && req.has("latitude") && req.has("longitude")) {
            JsonObject me = user(asker);
            me.addProperty("latitude", req.get("latitude").getAsDouble());
            me.addProperty("longitude", req.get("longitude").getAsDouble());
        }
        double lat = req.has("clatitude") ? req.get("clatitude").getAsDouble() : 0;
        double lon = req.has("clongitude") ? req.get("clongitude").getAsDouble() : 0;
        int miles = req.has("miles") ? req.get("miles").getAsInt() : 0;
        int teamId = req.has("teamid") ? req.get("teamid").getAsInt() : 0;
        String query = str(req, "query").toLowerCase(java.util.Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : users.values()) {
            String name = str(u, "username");
            if (name.equals(asker) || !u.has("latitude")) {
                continue;
            }
            double distance = milesBetween(lat, lon, u.get("latitude").getAsDouble(), u.get("longitude").getAsDouble());
            boolean inTeam = teamId == 0 || u.get("primaryteam").getAsInt() == teamId
                    || u.get("followedteam1").getAsInt() == teamId || u.get("followedteam2").getAsInt() == teamId
                    || u.get("followedteam3").getAsInt() == teamId;
            boolean named = query.isEmpty() || name.toLowerCase(java.util.Locale.ROOT).contains(query)
                    || str(u, "nickname").toLowerCase(java.util.Locale.ROOT).contains(query);
            if ((miles > 500 || distance <= miles) && inTeam && named) {
                JsonObject hit = new JsonObject();
                hit.addProperty("username", name);
                hit.addProperty("nickname", str(u, "nickname"));
                hit.add("teamid", u.get("primaryteam"));
                hit.addProperty("distance", Math.round(distance * 10) / 10.0);
                found.add(hit);
            }
        }
        found.sort(java.util.Comparator.comparingDouble(h -> h.get("distance").getAsDouble()));
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return success(data);
    }

    /** Great-circle distance in miles (haversine, earth radius 3958.8 mi). */
    private static double milesBetween(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- search: Live Trivia ----

    /** Likes per trivia room (jid), and who liked it. */
    private final Map<String, Set<String>> triviaLikes = new HashMap<>();

    /**
     * getofflinedate: the time (ms) the user was last seen by the backend (0 the first time); the
     * asking counts as being seen now.
     */
    private JsonObject getOfflineDate(JsonObject req) {
        JsonObject u = user(str(req, "username"));
        long last = u.has("lastseen") ? u.get("lastseen").getAsLong() : 0L;
        u.addProperty("lastseen", System.currentTimeMillis());
        JsonObject o = success(new JsonObject());
        o.addProperty("offlineDate", last);
        return o;
    }

    /** liketrivia: the user likes the trivia room once; answers the room's like count. */
    private JsonObject likeTrivia(JsonObject req) {
        String jid = str(req, "jid");
        if (jid.isEmpty()) {
            return failure("no room");
        }
        Set<String> likes = triviaLikes.computeIfAbsent(jid, k -> new HashSet<>());
        likes.add(str(req, "username"));
        JsonObject data = new JsonObject();
        data.addProperty("jid", jid);
        data.addProperty("likes", likes.size());
        return success(data);
    }

    /** The likes a trivia room has. */
    public static synchronized int triviaLikes(String jid) {
        return instance == null || !instance.triviaLikes.containsKey(jid) ? 0 : instance.triviaLikes.get(jid).size();
    }

    // ---- chat groups and banter rooms ----

    /** Rooms by room id, as their owners registered them. */
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();

    /**
     * savebanterroomdetails: registers a room its owner just made: a group ("group") or a banter room ("banter", two
     * different teams). Its members are the owner and the invited users; answers [room].
     */
    private JsonObject saveBanterRoomDetails(JsonObject req) {
        String roomid = str(req, "roomid");
        String username = str(req, "username");
        if (roomid.isEmpty() || username.isEmpty()) {
            return failure("roomid and username required");
        }
        if (rooms.containsKey(roomid)) {
            return failure("room exists");
        }
        int supportteam = intOf(req, "supportteam");
        int opponentteam = intOf(req, "opponentteam");
        if (str(req, "roomtype").equals("banter") && (supportteam <= 0 || opponentteam <= 0 || supportteam == opponentteam)) {
            return failure("a banter room needs two different teams");
        }
        JsonArray users = new JsonArray();
        users.add(username);
        if (req.has("users") && req.get("users").isJsonArray()) {
            for (JsonElement user : req.getAsJsonArray("users")) {
                if (!users.contains(user)) {
                    users.add(user);
                }
            }
        }
        JsonObject room = new JsonObject();
        room.addProperty("roomid", roomid);
        room.addProperty("roomname", str(req, "roomname"));
        room.addProperty("roomtype", str(req, "roomtype"));
        room.addProperty("supportteam", supportteam);
        room.addProperty("opponentteam", opponentteam);
        room.addProperty("avatar", str(req, "avatar"));
        room.addProperty("admin", username);
        room.add("users", users);
        room.addProperty("userCount", users.size());
        room.addProperty("lastactivitytime", System.currentTimeMillis());
        rooms.put(roomid, room);
        JsonArray data = new JsonArray();
        data.add(room.deepCopy());
        return success(data);
    }

    /** getroomdetails: the room with its status (active, or deleted once its admin deleted it through leaveroom). */
    private JsonObject getRoomDetails(JsonObject req) {
        String roomid = str(req, "roomid");
        JsonObject room = rooms.get(roomid);
        if (room == null) {
            return failure("no such room");
        }
        JsonObject answer = room.deepCopy();
        answer.addProperty("roomstatus", deletedRooms.contains(roomid) ? "deleted" : "active");
        JsonArray data = new JsonArray();
        data.add(answer);
        return success(data);
    }

    /** The room the stand-in holds under this id (a copy), or null. */
    public static JsonObject room(String roomid) {
        StubBackend b = instance;
        if (b == null) {
            return null;
        }
        synchronized (b) {
            JsonObject room = b.rooms.get(roomid);
            return room == null ? null : room.deepCopy();
        }
    }

    // ---- media comments (MediaCommentActivity) ----

    /**
     * The media comment screen's page of a fan update's top-level comments from offset lastindex (a count of
     * comments, not a page number), oldest first, each under "id"; with the update's comment, like and view
     * counts. No comments from there on: failure (the screen shows its empty text).
     */
    private JsonObject getVideoComments(JsonObject req) {
        int id = intOf(req, "fanupdateid");
        JsonObject f = fanUpdate(id);
        if (f == null) {
            return failure("This fan update was deleted.");
        }
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : comments.getOrDefault(id, new ArrayList<>())) {
            if (c.get("parentcommentid").getAsInt() == 0) {
                top.add(c);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, intOf(req, "lastindex")); i < top.size() && data.size() < PAGE; i++) {
            JsonObject row = top.get(i).deepCopy();
            row.add("id", row.get("commentid"));
            row.addProperty("avatar", str(user(str(row, "username")), "avatar"));
            row.addProperty("followed", false);
            data.add(row);
        }
        JsonObject answer = data.size() > 0 ? success(data) : failure("No comments yet");
        JsonObject counts = view(f, "");
        for (String count : new String[]{"commentcount", "likecount", "viewcount"}) {
            answer.add(count, counts.get(count));
        }
        return answer;
    }

    // ---- a team's season ----
    // Team/Season/{teamid}/{seasonid} for the team's stats page, Team/Season/Standing/{teamid}/{seasonid} for its
    // standings page, from the fixtures the score feed posted

    /**
     * The team's name and logo, its record in the season's finished fixtures ("stats": win, draw,
     * lost, goals_for, goals_against, clean_sheet, failed_to_score as total/home/away, and the
     * average goals a game), the season's table ("standings") and its fixtures by season ("league":
     * coming fixtures first, soonest first, then played ones, latest first).
     */
    private JsonObject teamSeason(int teamId, int seasonId) {
        String[] keys = {"win", "draw", "lost", "goals_for", "goals_against", "clean_sheet", "failed_to_score"};
        JsonObject stats = new JsonObject();
        for (String key : keys) {
            JsonObject block = new JsonObject();
            for (String side : new String[]{"total", "home", "away"}) {
                block.addProperty(side, 0);
            }
            stats.add(key, block);
        }
        int[] played = new int[2];
        JsonObject team = null;
        Map<Integer, List<JsonObject>> bySeason = new LinkedHashMap<>();
        for (JsonObject f : fixtures.values()) {
            boolean home = f.has("localteam_id") && f.get("localteam_id").getAsInt() == teamId;
            if (!home && !(f.has("visitorteam_id") && f.get("visitorteam_id").getAsInt() == teamId)) {
                continue;
            }
            team = team != null ? team : teamData(f, home ? "localTeam" : "visitorTeam");
            int season = f.has("season_id") ? f.get("season_id").getAsInt() : 0;
            bySeason.computeIfAbsent(season, s -> new ArrayList<>()).add(f);
            if (season != seasonId || !Set.of("FT", "AET", "FT_PEN").contains(status(f))) {
                continue;
            }
            int scored = score(f, home ? "localteam_score" : "visitorteam_score");
            int conceded = score(f, home ? "visitorteam_score" : "localteam_score");
            String side = home ? "home" : "away";
            played[home ? 0 : 1]++;
            addTo(stats, scored > conceded ? "win" : scored == conceded ? "draw" : "lost", side, 1);
            addTo(stats, "goals_for", side, scored);
            addTo(stats, "goals_against", side, conceded);
            addTo(stats, "clean_sheet", side, conceded == 0 ? 1 : 0);
            addTo(stats, "failed_to_score", side, scored == 0 ? 1 : 0);
        }
        if (team == null || !bySeason.containsKey(seasonId)) {
            return failure("no fixtures of team " + teamId + " in season " + seasonId);
        }
        stats.add("avg_goals_per_game_scored", averages(stats.getAsJsonObject("goals_for"), played));
        stats.add("avg_goals_per_game_conceded", averages(stats.getAsJsonObject("goals_against"), played));
        JsonArray leagues = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> e : bySeason.entrySet()) {
            List<JsonObject> list = e.getValue();
            list.sort((a, b) -> {
                boolean playedA = Set.of("FT", "AET", "FT_PEN").contains(status(a));
                boolean playedB = Set.of("FT", "AET", "FT_PEN").contains(status(b));
                if (playedA != playedB) {
                    return playedA ? 1 : -1;
                }
                int c = Long.compare(date(a), date(b));
                return playedA ? -c : c;
            });
            JsonObject league = new JsonObject();
            league.addProperty("name", str(list.get(0), "league_name"));
            league.addProperty("logo_path", str(list.get(0), "league_logo"));
            league.addProperty("season_id", e.getKey());
            league.addProperty("current_round_id", list.get(0).has("round_id") ? list.get(0).get("round_id").getAsInt() : 0);
            JsonArray games = new JsonArray();
            list.forEach(f -> games.add(fixtureView(f)));
            league.add("fixture", games);
            leagues.add(league);
        }
        JsonArray table = seasonStandings(seasonId).getAsJsonArray("json");
        JsonObject answer = new JsonObject();
        answer.addProperty("team_id", teamId);
        answer.addProperty("season_id", seasonId);
        answer.addProperty("name", str(team, "name"));
        answer.addProperty("logo_path", str(team, "logo_path"));
        answer.add("stats", stats);
        answer.add("standings", table.size() > 0 ? table.get(0).getAsJsonObject().get("Overall") : new JsonArray());
        answer.add("league", leagues);
        return json(answer);
    }

    private static void addTo(JsonObject stats, String key, String side, int amount) {
        JsonObject block = stats.getAsJsonObject(key);
        block.addProperty(side, block.get(side).getAsInt() + amount);
        block.addProperty("total", block.get("total").getAsInt() + amount);
    }

    /** Goals a game at home, away and overall, to two decimals (0 where no game was played). */
    private static JsonObject averages(JsonObject goals, int[] played) {
        JsonObject avg = new JsonObject();
        int[] games = {played[0] + played[1], played[0], played[1]};
        String[] sides = {"total", "home", "away"};
        for (int i = 0; i < 3; i++) {
            avg.addProperty(sides[i], games[i] == 0 ? 0 : Math.round(100.0 * goals.get(sides[i]).getAsInt() / games[i]) / 100.0);
        }
        return avg;
    }

    private static long date(JsonObject f) {
        return f.has("fixtureDate") ? f.get("fixtureDate").getAsLong() : 0;
    }

    // ---- the user's rooms ----

    /**
     * getuserrooms: the rooms the user is a member of (savebanterroomdetails), each with its status
     * ("deleted" once its admin deleted it, else "active") and the user's status in it ("left" after
     * leaveroom, else "active"), whether the user is its admin, and the user's team in it (the room's
     * team among the user's teams; the admin's is the supporting team). offlineDate is when the
     * backend last saw the user (getofflinedate, 0 if never); version changes whenever these rooms do.
     */
    private JsonObject getUserRooms(JsonObject req) {
        String username = str(req, "username");
        if (username.isEmpty()) {
            return failure("username required");
        }
        JsonObject u = user(username);
        Set<Integer> teams = new HashSet<>();
        for (String key : new String[]{"primaryteam", "followedteam1", "followedteam2", "followedteam3"}) {
            teams.add(u.get(key).getAsInt());
        }
        Set<String> left = leftRooms.getOrDefault(username, new HashSet<>());
        JsonArray data = new JsonArray();
        for (JsonObject room : rooms.values()) {
            if (!room.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(username))) {
                continue;
            }
            String roomid = str(room, "roomid");
            boolean admin = str(room, "admin").equals(username);
            int support = room.get("supportteam").getAsInt();
            int opponent = room.get("opponentteam").getAsInt();
            JsonObject r = new JsonObject();
            for (String key : new String[]{"roomid", "roomname", "roomtype", "supportteam", "opponentteam", "avatar",
                    "userCount", "lastactivitytime"}) {
                r.add(key, room.get(key));
            }
            r.addProperty("roomstatus", deletedRooms.contains(roomid) ? "deleted" : "active");
            r.addProperty("userStatus", left.contains(roomid) ? "left" : "active");
            r.addProperty("isAdmin", admin);
            r.addProperty("userteam", admin || teams.contains(support) ? support : teams.contains(opponent) ? opponent : 0);
            r.addProperty("isBadge", false);
            data.add(r);
        }
        JsonObject answer = success(data);
        answer.addProperty("version", data.toString().hashCode() & 0x7fffffff);
        answer.addProperty("offlineDate", u.has("lastseen") ? u.get("lastseen").getAsLong() : 0L);
        return answer;
    }
}
