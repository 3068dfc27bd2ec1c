// Stands in for the app's WordPress news portal: the categories endpoint, the WP REST posts endpoint
// (with _embed) and the JSON API user endpoints (nonce, register, auth cookie, password reset).
// Everything is answered from the data file portal/portal.json on the class path and from what the
// client sent; images come from portal/img/. It listens on loopback only, in plain http: the real
// portal is reached over https, so it asks for no insecure=cool.
package newsportal;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;

/**
 * Sends every request through handle, which picks a reply by exact path and writes it as JSON or
 * PNG. Posts and categories are read-only lists loaded once. Users and nonces grow as clients
 * register; users are guarded by a lock on the list, and nonces sit in a concurrent set.
 */
public final class StubPortal {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";

    private final JsonObject data;
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();   // data-file users + registered ones; guarded by itself
    private final Set<String> nonces = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private int nextUserId = 1;

    private record Reply(int code, String type, byte[] body) { }

    private StubPortal(int port) throws IOException {
        data = JsonParser.parseString(new String(resource("portal/portal.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("posts").forEach(p -> posts.add(p.getAsJsonObject()));
        posts.sort((a, b) -> {   // newest first, as WordPress orders by date descending
            int c = str(b, "date").compareTo(str(a, "date"));
            return c != 0 ? c : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
        });
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.add(u.getAsJsonObject().deepCopy());
            nextUserId = Math.max(nextUserId, u.getAsJsonObject().get("id").getAsInt() + 1);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-portal"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts the portal on a free loopback port. */
    public static StubPortal start() throws IOException {
        return new StubPortal(0);
    }

    /** "http://127.0.0.1:PORT/", usable as the app's base URL. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new StubPortal(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            // Credentials come only in a POST form body, so they stay out of URLs and access logs.
            boolean credentials = path.equals("/api/user/register") || path.equals("/api/user/generate_auth_cookie");
            if (credentials) q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (!ex.getRequestMethod().equals(credentials ? "POST" : "GET")) reply = error(405, "Method not allowed");
            else if (path.equals("/wp-json/itechno/v1/categories")) reply = categories(q);
            else if (path.equals("/wp-json/wp/v2/posts")) reply = posts(q);
            else if (path.equals("/api/get_nonce")) reply = nonce(q);
            else if (path.equals("/api/user/register")) reply = register(q);
            else if (path.equals("/api/user/generate_auth_cookie")) reply = login(q);
            else if (path.equals("/api/user/retrieve_password")) reply = retrievePassword(q);
            else if (path.matches("/img/[A-Za-z0-9_-]+\\.png")) reply = image(path.substring(5));
            else reply = error(404, "Not found");
        } catch (RuntimeException e) {
            reply = error(500, "Portal failure: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply categories(Map<String, String> q) {
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            all.add(obj("id", str(c, "id"), "name", str(c, "name"), "category_icon", img(str(c, "icon"))));
        }
        JsonArray page = page(all, number(q, "page", 1), number(q, "per_page", 10));
        return json(200, obj("flag", page.size() > 0 ? "1" : "0", "data", page));
    }

    private Reply posts(Map<String, String> q) {
        Set<Integer> wanted = new HashSet<>();
        for (String id : q.getOrDefault("categories", "").split(",")) {
            if (id.isBlank()) continue;
            if (!id.trim().matches("\\d{1,9}")) return error(400, "Invalid parameter: categories");
            wanted.add(Integer.parseInt(id.trim()));
        }
        String search = q.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject p : posts) {
            boolean inCategory = wanted.isEmpty();
            for (JsonElement c : p.getAsJsonArray("categories")) inCategory |= wanted.contains(c.getAsInt());
            StringBuilder text = new StringBuilder(str(p, "title"));
            p.getAsJsonArray("content").forEach(para -> text.append('\n').append(para.getAsString()));
            // WordPress splits a search into words and matches each one separately, also in the
            // excerpt. Here the whole trimmed string must appear as one substring of the title or
            // the paragraphs.
            if (inCategory && text.toString().toLowerCase(Locale.ROOT).contains(search)) found.add(post(p));
        }
        // WordPress rejects per_page above 100 with a 400 error, while this stub cuts it to 100. A
        // page past the end gives an empty array here, where WordPress answers 400. No X-WP-Total
        // or X-WP-TotalPages headers are sent.
        return json(200, page(found, number(q, "page", 1), Math.min(number(q, "per_page", 10), 100)));
    }

    /** One post in the shape WordPress gives with _embed. */
    private JsonObject post(JsonObject p) {
        int id = p.get("id").getAsInt(), author = p.get("author").getAsInt();
        StringBuilder body = new StringBuilder();
        p.getAsJsonArray("content").forEach(para -> body.append("<p>").append(html(para.getAsString())).append("</p>\n"));
        JsonObject embedded = obj("author", arr(obj("id", author, "name", str(data.getAsJsonObject("authors"), "" + author))));
        if (p.has("image")) embedded.add("wp:featuredmedia", arr(obj("id", 900 + id, "source_url", img(str(p, "image")))));
        JsonArray terms = new JsonArray();
        for (JsonElement c : p.getAsJsonArray("categories")) {
            for (JsonElement e : data.getAsJsonArray("categories")) {
                JsonObject cat = e.getAsJsonObject();
                if (cat.get("id").getAsInt() == c.getAsInt()) terms.add(obj("id", c.getAsInt(), "name", str(cat, "name"), "taxonomy", "category"));
            }
        }
        embedded.add("wp:term", arr(terms, new JsonArray()));   // categories, then the (empty) tags group
        if (p.has("replies")) {
            JsonArray replies = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("replies")) {
                JsonObject r = e.getAsJsonObject();
                replies.add(obj("id", r.get("id").getAsInt(), "post", id, "author_name", str(r, "author_name"), "date", str(r, "date"),
                        "content", obj("rendered", "<p>" + html(str(r, "content")) + "</p>\n")));
            }
            embedded.add("replies", arr(replies));
        }
        // Only a subset of the fields of a WordPress post object is built, so fields such as slug,
        // status, excerpt and modified are absent.
        return obj("id", id, "date", str(p, "date"), "link", str(data, "site") + "?p=" + id,
                "title", obj("rendered", html(str(p, "title"))), "content", obj("rendered", body.toString()),
                "author", author, "featured_media", p.has("image") ? 900 + id : 0,
                "categories", p.getAsJsonArray("categories").deepCopy(), "_embedded", embedded);
    }

    private Reply image(String name) {
        try { return new Reply(200, "image/png", resource("portal/img/" + name)); } catch (IOException e) { return error(404, "Not found"); }
    }

    private Reply nonce(Map<String, String> q) {
        if (!"user".equals(q.get("controller")) || !"register".equals(q.get("method"))) return error(400, "A nonce is only issued for controller=user and method=register.");
        String nonce = hex(5);
        nonces.add(nonce);
        return json(200, obj("status", "ok", "controller", "user", "method", "register", "nonce", nonce));
    }

    private Reply register(Map<String, String> q) {
        if (!nonces.contains(q.getOrDefault("nonce", ""))) return error(403, "Invalid nonce: ask get_nonce for one first.");
        String username = q.getOrDefault("username", "").trim(), email = q.getOrDefault("email", "").trim();
        String pass = q.getOrDefault("user_pass", ""), display = q.getOrDefault("display_name", "").trim();
        if (username.isEmpty()) return error(400, "A username is required.");
        if (email.isEmpty()) return error(400, "An e-mail address is required.");
        if (!email.matches("[^@\\s]+@[^@\\s]+")) return error(400, "The e-mail address is not valid.");
        int id;
        synchronized (users) {
            for (JsonObject u : users) if (str(u, "username").equalsIgnoreCase(username)) return error(400, "Username already exists.");
            for (JsonObject u : users) if (str(u, "email").equalsIgnoreCase(email)) return error(400, "E-mail address is already in use.");
            id = nextUserId++;
            users.add(obj("id", id, "username", username, "email", email, "password", pass.isEmpty() ? hex(8) : pass,
                    "display_name", display.isEmpty() ? username : display, "first_name", "", "last_name", "",
                    "registered", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    "description", "", "avatar", "avatar"));
        }
        return json(200, obj("status", "ok", "cookie", cookie(username), "user_id", id));
    }

    private Reply login(Map<String, String> q) {
        JsonObject u = findUser(q.getOrDefault("username", ""));
        if (u == null || !str(u, "password").equals(q.getOrDefault("password", ""))) return error(401, "Invalid username/email and/or password.");
        String name = str(u, "username");
        JsonObject user = obj("id", u.get("id").getAsInt(), "username", name,
                "nicename", name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"), "email", str(u, "email"), "url", "",
                "registered", str(u, "registered"), "displayname", str(u, "display_name"), "firstname", str(u, "first_name"),
                "lastname", str(u, "last_name"), "nickname", name, "description", str(u, "description"),
                "capabilities", "", "avatar", img(str(u, "avatar")));
        String cookieName = "wordpress_logged_in_" + Integer.toHexString(str(data, "site").hashCode());
        return json(200, obj("status", "ok", "cookie", cookie(name), "cookie_name", cookieName, "user", user));
    }

    private Reply retrievePassword(Map<String, String> q) {
        String login = q.getOrDefault("user_login", "").trim();
        if (login.isEmpty()) return error(400, "Give a username or e-mail address in user_login.");
        if (findUser(login) == null) return error(404, "There is no user registered with that username or email address.");
        return json(200, obj("status", "ok", "msg", "Link for password reset has been emailed to you. Please check your email."));
    }

    /** A user by username or e-mail, ignoring case; null if none. */
    private JsonObject findUser(String login) {
        synchronized (users) {
            for (JsonObject u : users) if (str(u, "username").equalsIgnoreCase(login.trim()) || str(u, "email").equalsIgnoreCase(login.trim())) return u;
        }
        return null;
    }

    private String cookie(String username) {
        return username + "|" + (System.currentTimeMillis() / 1000 + 14 * 86400) + "|" + hex(16);
    }

    private String img(String name) {
        return baseUrl + "img/" + name + ".png";
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** Plain text as WordPress renders it: markup characters escaped, apostrophes curled. */
    private static String html(String text) {
        return text.replace("&", "&#038;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#8217;");
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** A JSON object from key/value pairs; values are strings, numbers or JSON elements. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static JsonArray page(JsonArray all, int page, int perPage) {
        JsonArray out = new JsonArray();
        for (long i = (long) (page - 1) * perPage; i < all.size() && i < (long) page * perPage; i++) out.add(all.get((int) i));
        return out;
    }

    private static int number(Map<String, String> q, String key, int fallback) {
        // A value of zero or below becomes 1, and a non-numeric value falls back to the default.
        // WordPress REST instead rejects both with a 400 error.
        try { return Math.max(1, Integer.parseInt(q.getOrDefault(key, "").trim())); } catch (NumberFormatException e) { return fallback; }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Reply error(int code, String message) {
        // Every endpoint reports errors as status and error keys. WordPress REST routes such as
        // wp/v2/posts answer errors with code, message and data.status.
        return json(code, obj("status", "error", "error", message));
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StubPortal.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new IOException("missing class-path resource " + name);
            return in.readAllBytes();
        }
    }
}
