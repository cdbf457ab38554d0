// Stand-in backend for the app's server, which is not available here: answers the app's API and
// serves its files on 127.0.0.1, from stubs/backend/seed.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * HTTP server on 127.0.0.1 (port chosen by the OS) answering from seed/seed.json and serving
 * seed/files/* under /media/. Writes change the in-memory data; the accessors let tests read and
 * change it between two fetches.
 */
public final class StandInBackend {
    private static final String API = "/api/developer/", JSON = "application/json; charset=utf-8",
            DATE = "2020-01-01 00:00:00";
    private static final List<String> ROLES = List.of("系統管理者", "公司管理者", "單位管理者", "一般會員", "職員"),
            ROLE_CODES = List.of("admin", "company", "unit", "member", "staff"), LANGS = List.of("tw", "en", "jp");
    private static final int PAGE = 5, LATEST = 5;

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-backend");
        t.setDaemon(true);
        return t;
    });
    private final String root;
    /** Served bytes by decoded URL path without the leading '/'. */
    private final Map<String, byte[]> content = new ConcurrentHashMap<>();
    private final Map<String, Object> seed, archive;
    private final List<Object> units, accounts, threads, news;
    private final Map<String, Map<String, Object>> tokens = new LinkedHashMap<>();
    private final Map<String, String> fcm = new LinkedHashMap<>();
    /** Devices (kind and push token) that were answered force since the company's force was set. */
    private final Set<String> forceServed = new HashSet<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private long nextId = 1000;

    /** Reads the seed (system property backend.seed, default stubs/backend/seed) and binds 127.0.0.1:0. */
    public static StandInBackend start() {
        try {
            return new StandInBackend(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    private StandInBackend(Path dir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("files"))) {
            for (Path p : ds) content.put("media/" + p.getFileName(), Files.readAllBytes(p));
        }
        seed = map(Json.parse(new String(Files.readAllBytes(dir.resolve("seed.json")), UTF_8).replace("@/", root)));
        units = list(seed.get("units"));
        accounts = list(seed.get("accounts"));
        threads = list(seed.get("threads"));
        news = list(seed.get("news"));
        archive = map(seed.get("archive"));
        buildCatalog();
        for (Object o : units) expandUnit(map(o));
        for (Object rows : archive.values()) for (Object r : list(rows)) fillRow(map(r));
        for (Object o : accounts) map(o).putIfAbsent("file_url", root + "media/av" + map(o).get("actual_user_id") + ".png");
        for (Object o : threads) {
            Map<String, Object> t = map(o);
            t.putIfAbsent("updated_at", t.get("created_at"));
            for (Object m : list(t.get("messages"))) {
                Map<String, Object> msg = map(m);
                List<Object> files = new ArrayList<>();
                for (Object f : list(msg.getOrDefault("files", List.of()))) {
                    String name = (String) map(f).get("file");
                    files.add(fileItem(n(map(f).get("id")), msg.get("id"), name, media(name), mime(name), t.get("created_at")));
                }
                msg.putAll(obj("thread_id", t.get("id"), "created_at", msg.getOrDefault("created_at", t.get("created_at"))));
                msg.putAll(obj("updated_at", msg.get("created_at"), "deleted_at", null, "files", files));
            }
        }
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    // ---- API for tests ----

    /** "http://127.0.0.1:PORT/api/developer/", for GtmcApplication.baseurl. */
    public String baseUrl() {
        return root + API.substring(1);
    }

    /** Absolute URL of a path on this server, e.g. url("media/photo.jpg"). */
    public String url(String path) {
        return root + path;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** company/info fields (live). */
    public synchronized Map<String, Object> company() {
        return map(seed.get("company"));
    }

    /** group/{variant}/info groups: units with app and app.button (live). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized List<Map<String, Object>> units() {
        return (List) units;
    }

    /** app/button/{id} rows of one button (live; created empty when missing). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized List<Map<String, Object>> archive(long buttonId) {
        return (List) archive.computeIfAbsent(String.valueOf(buttonId), k -> new ArrayList<>());
    }

    /** Adds an archive row; file = a name served under media/ (null for a folder). */
    public synchronized Map<String, Object> addArchiveRow(long buttonId, long id, long parentId, String type, String name, long fileId, String file) {
        Map<String, Object> r = obj("id", id, "parent_path_id", parentId, "type", type, "name", name);
        if (file != null) r.putAll(obj("file_id", fileId, "file", file));
        archive(buttonId).add(fillRow(r));
        return r;
    }

    public synchronized boolean removeArchiveRow(long id) {
        boolean gone = false;
        for (Object rows : archive.values()) gone |= list(rows).removeIf(r -> n(map(r).get("id")) == id);
        return gone;
    }

    public synchronized void setThumbnail(long id, String url) {
        for (Object rows : archive.values()) for (Object r : list(rows)) if (n(map(r).get("id")) == id) map(r).put("thumbnail_public_url", url);
    }

    /** Serves data at url(path). */
    public void putFile(String path, byte[] data) {
        content.put(path, data);
    }

    /** Recorded push tokens by device kind (android, android_pad), from company/info, group info and fcm/register (live). */
    public synchronized Map<String, String> fcmTokens() {
        return fcm;
    }

    /** Accounts: account, password, actual_user_id, name, email, role, active, groups, file_url (live). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized List<Map<String, Object>> accounts() {
        return (List) accounts;
    }

    /** Issues a message-board token for an account, as a login would. */
    public synchronized String tokenFor(String account) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, account(account));
        return t;
    }

    /** Message-board threads: id, subject, status_id, user_id, dates, groups, recipients, messages (live). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized List<Map<String, Object>> threads() {
        return (List) threads;
    }

    public synchronized Map<String, Object> thread(long id) {
        for (Object t : threads) if (n(map(t).get("id")) == id) return map(t);
        return null;
    }

    /** News items: id, lang, title, date, type, contents (live). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized List<Map<String, Object>> news() {
        return (List) news;
    }

    /** "METHOD /path?query" of every request so far. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---- seed expansion ----

    /** Builds catalog.zip (pages 001.jpg... at the root, info/info.json and its assets) and catalog.json. */
    private void buildCatalog() throws IOException {
        Map<String, Object> c = map(seed.get("catalog")), info = map(c.get("info"));
        List<Object> pages = new ArrayList<>();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            for (Object p : list(c.get("pages"))) {
                String name = String.format("%03d.jpg", pages.size() + 1);
                pages.add(obj("url", root + "media/" + p, "path", name));
                entry(z, name, media((String) p));
            }
            info.put("page", pages);
            byte[] json = Json.write(info).getBytes(UTF_8);
            content.put("media/catalog.json", json);
            entry(z, "info/info.json", json);
            for (Object a : list(c.get("assets"))) entry(z, "info/" + a, media((String) a));
        }
        content.put("media/catalog.zip", bo.toByteArray());
    }

    private static void entry(ZipOutputStream z, String name, byte[] data) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setTime(1577836800000L);
        z.putNextEntry(e);
        z.write(data);
        z.closeEntry();
    }

    /** Turns the seed's [id, name, type, content, isLogin] buttons into app.button, laid out in a 3-column grid. */
    private void expandUnit(Map<String, Object> u) {
        String m = root + "media/u" + u.get("id") + "_";
        List<Object> buttons = new ArrayList<>();
        for (Object b : list(u.remove("buttons"))) {
            List<Object> t = list(b);
            int i = buttons.size();
            double x = 0.06 + (i % 3) * 0.31, y = 0.5 + (i / 3) * 0.16;
            buttons.add(obj("button_id", t.get(0), "name", t.get(1), "button_updated_at", DATE, "button_function_type", t.get(2),
                    "button_function_content", t.get(3), "isLogin", t.size() > 4 ? t.get(4) : 0L, "isVisible", 1L,
                    "button_file_url", root + "media/b" + t.get(0) + ".png", "position_left_x", round(x), "position_left_y", round(y),
                    "position_right_x", round(x + 0.26), "position_right_y", round(y + 0.12)));
        }
        u.put("app", obj("app_file_url", m + "bg.jpg", "app_updated_at", DATE, "screen", "phone", "tool_update_file_url", m + "update.png",
                "tool_update_active_file_url", m + "update_on.png", "tool_member_file_url", m + "login.png",
                "tool_member_logout_file_url", m + "logout.png", "tool_group_file_url", m + "group.png", "button", buttons));
    }

    /** Completes an archive row; "file" (a media name) becomes archive_public_url files/{file_id}/{file}, size, mime_type, extension. */
    private Map<String, Object> fillRow(Map<String, Object> r) {
        Object id = r.get("id");
        r.putIfAbsent("description", null);
        r.putIfAbsent("order", 1L);
        r.putIfAbsent("shared", 0L);
        r.putIfAbsent("updated_at", DATE);
        r.putIfAbsent("thumbnail_public_url", root + "media/t" + id + (content.containsKey("media/t" + id + ".jpg") ? ".jpg" : ".png"));
        String f = (String) r.remove("file");
        if (f != null) {
            String path = "files/" + r.get("file_id") + "/" + f;
            byte[] d = media(f);
            content.put(path, d);
            r.putAll(obj("archive_public_url", root + path, "size", (long) d.length, "mime_type", mime(f), "extension", ext(f)));
        }
        return r;
    }

    private Map<String, Object> fileItem(long id, Object messageId, String name, byte[] d, String type, Object date) {
        content.put("m/" + id + "/" + name, d);
        return obj("id", id, "message_id", messageId, "mime_type", type, "public_url",
                root + "m/" + id + "/" + URLEncoder.encode(name, UTF_8).replace("+", "%20"), "original_name", name,
                "size", (long) d.length, "disk", "public", "created_at", date, "updated_at", date);
    }

    // ---- HTTP ----

    /** Error answer thrown by the routes. */
    private static final class Fail extends RuntimeException {
        final int code;
        final Object body;

        Fail(int code, String message) {
            super(message);
            this.code = code;
            this.body = obj("message", message);
        }
    }

    /** One file part of a multipart body. */
    private static final class Part {
        final String name, file, type;
        final byte[] data;

        Part(String name, String file, String type, byte[] data) {
            this.name = name;
            this.file = file;
            this.type = type;
            this.data = data;
        }
    }

    /** A parsed request: method, API path segments, raw query, query + form fields, file parts. */
    private static final class Req {
        String method, raw;
        String[] seg;
        final Map<String, List<String>> q = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();

        String one(String k) {
            List<String> v = q.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String k) {
            return q.getOrDefault(k, List.of());
        }
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            requests.add(x.getRequestMethod() + " " + x.getRequestURI());
            Req r = new Req();
            r.method = x.getRequestMethod();
            r.raw = x.getRequestURI().getRawQuery();
            form(r.raw, r.q);
            byte[] body = x.getRequestBody().readAllBytes();
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/form-data") && b.find()) multipart(body, b.group(1), r);
            else if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), r.q);
            if (path.startsWith(API)) {
                r.seg = path.substring(API.length()).split("/");
                int code = 200;
                Object out;
                synchronized (this) {
                    try {
                        out = api(r);
                    } catch (Fail f) {
                        code = f.code;
                        out = f.body;
                    }
                }
                send(x, code, JSON, Json.write(out).getBytes(UTF_8));
            } else if (path.matches("/developer/\\w+/register")) {
                register(x, r, root + path.substring(1));
            } else {
                serve(x, path.substring(1));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        if (type != null) x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        if (x.getRequestMethod().equals("HEAD") || body.length == 0) {
            x.sendResponseHeaders(code, -1);
        } else {
            x.sendResponseHeaders(code, body.length);
            x.getResponseBody().write(body);
        }
    }

    /** Static files with Accept-Ranges, single byte ranges (206 + Content-Range; end clamped) and HEAD. */
    private void serve(HttpExchange x, String key) throws IOException {
        byte[] d = content.get(key);
        if (d == null) {
            send(x, 404, "text/plain", "Not found".getBytes(UTF_8));
            return;
        }
        Headers h = x.getResponseHeaders();
        h.set("Accept-Ranges", "bytes");
        long from = 0, to = d.length - 1;
        int code = 200;
        String range = x.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d*-\\d*")) {
            String[] p = range.substring(6).split("-", -1);
            // A Range of "bytes=-" with no digits, which HTTP's range grammar does not allow, is
            // treated here as the whole file and answered with 206, whereas HTTP says to ignore an
            // invalid Range and answer 200. "bytes=-0" gives from equal to the length, and so a
            // 416.
            if (p[0].isEmpty()) from = p[1].isEmpty() ? 0 : Math.max(0, d.length - Long.parseLong(p[1]));
            else {
                from = Long.parseLong(p[0]);
                if (!p[1].isEmpty()) to = Math.min(to, Long.parseLong(p[1]));
            }
            if (from >= d.length || from > to) {
                h.set("Content-Range", "bytes */" + d.length);
                send(x, 416, null, new byte[0]);
                return;
            }
            code = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + d.length);
        }
        send(x, code, mime(key), Arrays.copyOfRange(d, (int) from, (int) to + 1));
    }

    /** Register page: GET shows a form, POST adds the account and redirects to ?success=1. */
    private void register(HttpExchange x, Req r, String self) throws IOException {
        String note = "", account = r.one("account");
        if (r.method.equals("POST")) {
            synchronized (this) {
                if (account == null || account.isEmpty() || account(account) != null) note = "<p>Account missing or taken.</p>";
                else {
                    List<Object> groups = new ArrayList<>();
                    for (Object u : units) groups.add(map(u).get("id"));
                    accounts.add(obj("account", account, "password", r.one("password"), "actual_user_id", ++nextId, "name",
                            r.one("name") == null || r.one("name").isEmpty() ? account : r.one("name"), "email", r.one("email"), "role", "一般會員", "active", 1L, "groups", groups, "file_url", root + "media/av.png"));
                    x.getResponseHeaders().set("Location", self + "?success=1");
                    send(x, 302, null, new byte[0]);
                    return;
                }
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Register</title></head><body>" + note
                + ("1".equals(r.one("success")) ? "<p>Registered.</p>" : "<form method=\"post\"><input name=\"account\"><input name=\"password\" type=\"password\"><input name=\"name\"><input name=\"email\"><button type=\"submit\">Register</button></form>")
                + "</body></html>";
        send(x, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
    }

    // ---- routes ----

    private Object api(Req r) {
        String[] s = r.seg;
        String p = String.join("/", s), ft = r.one("firebase_token"), device = r.one("device");
        boolean post = r.method.equals("POST");
        if (ft != null && !ft.isEmpty() && device != null) fcm.put(device, ft);
        // force is a one-time request to each device: its first answer carrying force=1 marks the device served.
        String who = device + " " + ft;
        if (n(company().get("force")) != 1) forceServed.clear();
        if (p.equals("company/info")) return company(r, n(company().get("force")) == 1 && forceServed.add(who));
        if (s[0].equals("group") && s.length == 3 && List.of("phone", "pad_ios", "pad_android").contains(s[1]) && s[2].equals("info")) return obj("groups", units);
        if (p.equals("auth/login") && post) return login(r);
        if (p.matches("auth/(login|logout)/log|read/ad") && post) return obj();
        if (p.equals("fcm/register") && post) {
            fcm.put(String.valueOf(r.one("device")), String.valueOf(r.one("fcm_token")));
            return obj("status", 1L, "FCM", obj("id", (long) fcm.size(), "fcm_token", r.one("fcm_token"), "device", r.one("device"),
                    "created_at", now(), "updated_at", now()));
        }
        if (s[0].equals("app") && s.length == 3 && s[1].equals("button")) {
            return obj("home_updated", 0L, "file_updated", 0L, "browse", "grid", "archive", archive.getOrDefault(s[2], List.of()));
        }
        if (p.equals("news/items") && post) {
            String lang = r.one("lang");
            List<Object> out = new ArrayList<>();
            for (int pass = 0; pass < 2 && out.isEmpty(); pass++, lang = "en") {
                for (Object o : news) {
                    Map<String, Object> nw = map(o);
                    if (nw.get("lang").equals(lang)) out.add(obj("id", nw.get("id"), "title", nw.get("title"), "date", nw.get("date"), "type", nw.get("type")));
                }
            }
            return out;
        }
        if (s[0].equals("news") && s.length == 3 && s[1].equals("items")) {
            for (Object o : news) {
                Map<String, Object> nw = map(o);
                if (String.valueOf(nw.get("id")).equals(s[2]) && nw.get("contents") != null) {
                    return obj("id", nw.get("id"), "title", nw.get("title"), "date", nw.get("date"), "message", null, "contents", nw.get("contents"));
                }
            }
            return obj("message", "No data");
        }
        if (s.length >= 2 && LANGS.subList(0, 2).contains(s[0]) && s[1].equals("threads")) return board(r, s);
        throw new Fail(404, "Not found");
    }

    private Object company(Req r, boolean force) {
        Map<String, Object> c = new LinkedHashMap<>(company()), a = account(r.one("user_id"));
        if (!force) c.put("force", 0L);
        String device = r.one("device") == null ? "android" : r.one("device");
        c.putAll(obj("lang", r.one("lang"), "device_system", device, "firebase_token", fcm.getOrDefault(device, "")));
        c.put("user_id", a == null ? 0L : a.get("actual_user_id"));
        if (a != null) c.put("user_status", a.get("active"));
        return c;
    }

    private Object login(Req r) {
        Map<String, Object> a = account(r.one("account"));
        if (a == null || !a.get("password").equals(r.one("password"))) return obj("message", "您輸入帳號及密碼有誤");
        if (n(a.get("active")) == 0) return obj("message", "此帳號已停用");
        String ft = r.one("firebase_token");
        if (ft != null && !ft.isEmpty()) a.put("firebase_token", ft);
        return obj("token", tokenFor((String) a.get("account")), "message", null, "user", obj("actual_user_id", a.get("actual_user_id"),
                "name", a.get("name"), "email", a.get("email"), "file_url", a.get("file_url"), "role", a.get("role")));
    }

    /** {lang}/threads...: token-checked message board. */
    private Object board(Req r, String[] s) {
        Map<String, Object> me = tokens.get(r.one("token"));
        if (me == null) throw new Fail(401, "Unauthenticated.");
        if (s.length == 2) return r.method.equals("POST") ? createThread(r, me) : listing(r, s[0]);
        if (s[2].equals("create")) return obj("groups", groups(me), "users", List.of());
        if (s[2].equals("messages") && s.length == 4 && r.method.equals("DELETE")) {
            for (Object t : threads) {
                if (list(map(t).get("messages")).removeIf(m -> String.valueOf(map(m).get("id")).equals(s[3]))) return obj("deleted", true);
            }
            throw new Fail(404, "No query results for model [App\\Message] " + s[3]);
        }
        Map<String, Object> t = null;
        for (Object o : threads) if (String.valueOf(map(o).get("id")).equals(s[2])) t = map(o);
        if (t == null || s.length > 3) throw new Fail(404, "No query results for model [App\\Thread] " + s[2]);
        if (r.method.equals("DELETE")) {
            threads.remove(t);
            return obj("deleted", true);
        }
        if (!r.method.equals("POST")) return comments(t);
        if (r.one("status_id") != null) {
            long v = n(r.one("status_id"));
            if (v < 1 || v > 6) throw new Fail(422, "The given data was invalid.");
            t.putAll(obj("status_id", v, "updated_at", now()));
            return obj("message", "Thread updated", "data", obj("id", t.get("id"), "subject", t.get("subject"), "status_id", String.valueOf(v),
                    "user_id", t.get("user_id"), "created_at", t.get("created_at"), "updated_at", t.get("updated_at"), "deleted_at", null));
        }
        if (r.one("message") != null) {
            addMessage(t, me, r);
            if (r.q.containsKey("group_participants[]")) t.put("groups", ids(r.all("group_participants[]")));
            if (r.q.containsKey("recipients[]")) t.put("recipients", ids(r.all("recipients[]")));
        } else {
            t.putAll(obj("groups", ids(r.all("group_recipients[]")), "recipients", ids(r.all("recipients[]")), "updated_at", now()));
        }
        return obj("message", "Thread updated", "data", threadData(t));
    }

    private Object listing(Req r, String lang) {
        String search = r.one("search"), status = r.one("status"), start = r.one("start"), end = r.one("end");
        List<String> groups = r.all("group"), authors = r.all("author");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Object o : threads) {
            Map<String, Object> t = map(o);
            String day = String.valueOf(t.get("created_at")).substring(0, 10), text = String.valueOf(t.get("subject"));
            for (Object m : list(t.get("messages"))) text += "\n" + map(m).get("body");
            if (search != null && !text.toLowerCase().contains(search.toLowerCase())) continue;
            if (!groups.isEmpty() && Collections.disjoint(strings(t.get("groups")), groups)) continue;
            if (!authors.isEmpty() && !authors.contains(String.valueOf(t.get("user_id")))) continue;
            if (status != null && !status.equals(String.valueOf(t.get("status_id")))) continue;
            if ((start != null && day.compareTo(start) < 0) || (end != null && day.compareTo(end) > 0)) continue;
            hits.add(t);
        }
        hits.sort((a, b) -> Long.compare(n(b.get("id")), n(a.get("id"))));
        int page = r.one("page") == null ? 1 : (int) Math.max(1, n(r.one("page")));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> t : hits.subList(Math.min(hits.size(), (page - 1) * PAGE), Math.min(hits.size(), page * PAGE))) {
            List<Object> msgs = list(t.get("messages"));
            data.add(obj("id", t.get("id"), "subject", t.get("subject"), "status_id", t.get("status_id"), "user_id", t.get("user_id"),
                    "messages_count", (long) msgs.size(), "created_at", t.get("created_at"), "updated_at", t.get("updated_at"),
                    "deleted_at", null, "author", author(t.get("user_id")), "message", msgs.isEmpty() ? null : msgs.get(0)));
        }
        String next = hits.size() <= page * PAGE ? null
                : baseUrl() + lang + "/threads?" + ("&" + r.raw).replaceAll("&page=[^&]*", "").substring(1) + "&page=" + (page + 1);
        return obj("statuses", seed.get("statuses"), "threads", obj("current_page", (long) page, "next_page_url", next, "data", data));
    }

    private Object comments(Map<String, Object> t) {
        List<Object> all = new ArrayList<>();
        for (Object m : list(t.get("messages"))) {
            Map<String, Object> c = new LinkedHashMap<>(map(m)), a = account(String.valueOf(c.get("user_id")));
            c.put("user", obj("name", a == null ? "" : a.get("name"), "file", obj("public_url", a == null ? null : a.get("file_url"))));
            all.add(c);
        }
        int k = Math.max(0, all.size() - LATEST);
        return obj("thread", obj("id", t.get("id"), "subject", t.get("subject"), "status_id", t.get("status_id"), "user_id", t.get("user_id")),
                "messages", obj("old", all.subList(0, k), "latest", all.subList(k, all.size())), "groups", groups(null),
                "users", List.of(), "participantsIds", t.get("recipients"), "groupParticipantsIds", t.get("groups"));
    }

    private Object createThread(Req r, Map<String, Object> me) {
        if (r.one("subject") == null || r.one("subject").isEmpty()) throw new Fail(422, "The given data was invalid.");
        Map<String, Object> t = obj("id", ++nextId, "subject", r.one("subject"), "status_id", 1L, "user_id", me.get("actual_user_id"),
                "created_at", now(), "updated_at", now(), "groups", ids(r.all("group_recipients[]")), "recipients", ids(r.all("recipients[]")),
                "messages", new ArrayList<>());
        addMessage(t, me, r);
        threads.add(t);
        return obj("message", "Thread created", "data", threadData(t));
    }

    /** Adds a message with r's "message" text and file parts (stored and served under m/{id}/{name}). */
    private void addMessage(Map<String, Object> t, Map<String, Object> me, Req r) {
        long id = ++nextId;
        List<Object> files = new ArrayList<>();
        for (Part f : r.files) {
            String type = mime(f.file);
            files.add(fileItem(++nextId, id, f.file, f.data, type.endsWith("octet-stream") && f.type != null ? f.type : type, now()));
        }
        list(t.get("messages")).add(obj("id", id, "thread_id", t.get("id"), "user_id", me.get("actual_user_id"), "body",
                r.one("message") == null ? "" : r.one("message"), "created_at", now(), "updated_at", now(), "deleted_at", null, "files", files));
        t.put("updated_at", now());
    }

    private Object threadData(Map<String, Object> t) {
        List<Object> groups = new ArrayList<>();
        for (Object g : list(t.get("groups"))) groups.add(obj("id", g, "app_public", 0L, "app_active", 1L));
        return obj("id", t.get("id"), "subject", t.get("subject"), "user_id", t.get("user_id"), "created_at", t.get("created_at"),
                "updated_at", t.get("updated_at"), "deleted_at", null, "groups", groups);
    }

    /** Units as message-board groups; with me (threads/create) also pivot and the active users of each group. */
    private List<Object> groups(Map<String, Object> me) {
        List<Object> out = new ArrayList<>();
        for (Object o : units) {
            Map<String, Object> u = map(o);
            Object gid = u.get("id");
            long lang = LANGS.indexOf(u.get("lang_name")) + 1;
            List<Object> users = new ArrayList<>();
            Map<String, Object> g = obj("id", gid, "app_public", 0L, "app_active", 1L, "sort", (long) out.size() + 1, "default_lang_id", lang,
                    "langs", List.of(obj("id", lang, "code", u.get("lang_name"), "name", u.get("tw_name"), "title_name", u.get("en_name"), "active", 1L)),
                    "users", users);
            if (me != null) {
                g.put("pivot", obj("user_id", me.get("actual_user_id"), "group_id", gid, "role_id", roleId(me)));
                for (Object a : accounts) {
                    Map<String, Object> ac = map(a);
                    if (n(ac.get("active")) == 0 || !list(ac.get("groups")).contains(gid)) continue;
                    Object uid = ac.get("actual_user_id");
                    users.add(obj("id", uid, "actual_user_id", uid, "name", ac.get("name"), "account", ac.get("account"), "email", ac.get("email"),
                            "active", 1L, "role", List.of(obj("code", ROLE_CODES.get((int) roleId(ac) - 1), "pivot",
                                    obj("user_id", uid, "group_id", gid, "role_id", roleId(ac))))));
                }
            }
            out.add(g);
        }
        return out;
    }

    private static long roleId(Map<String, Object> a) {
        return Math.max(0, ROLES.indexOf(a.get("role"))) + 1;
    }

    /** Thread author with avatar, or null for an unknown user. */
    private Object author(Object uid) {
        Map<String, Object> a = account(String.valueOf(uid));
        return a == null ? null : obj("id", uid, "actual_user_id", uid, "name", a.get("name"), "account", a.get("account"), "email",
                a.get("email"), "active", a.get("active"), "avatar", obj("id", uid, "public_url", a.get("file_url")));
    }

    /** Account by account name, email or actual_user_id. */
    private Map<String, Object> account(String key) {
        for (Object o : accounts) {
            Map<String, Object> a = map(o);
            if (key != null && (key.equals(a.get("account")) || key.equals(a.get("email")) || key.equals(String.valueOf(a.get("actual_user_id"))))) return a;
        }
        return null;
    }

    // ---- helpers ----

    private static void form(String s, Map<String, List<String>> q) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            q.computeIfAbsent(decode(e < 0 ? kv : kv.substring(0, e)), k -> new ArrayList<>()).add(e < 0 ? "" : decode(kv.substring(e + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** multipart/form-data: fields go to r.q, parts with a filename to r.files. */
    private static void multipart(byte[] b, String boundary, Req r) {
        byte[] sep = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        int i = indexOf(b, Arrays.copyOfRange(sep, 2, sep.length), 0);
        while (i >= 0) {
            int start = i + sep.length - 2, head = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start), end;
            if (head < 0 || (end = indexOf(b, sep, head + 4)) < 0) return;
            String h = new String(b, start, head - start, UTF_8), name = attr(h, "name"), file = attr(h, "filename");
            byte[] data = Arrays.copyOfRange(b, head + 4, end);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(h);
            if (file != null) r.files.add(new Part(name, file, ct.find() ? ct.group(1).trim() : null, data));
            else if (name != null) r.q.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, UTF_8));
            i = end + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private byte[] media(String name) {
        byte[] d = content.get("media/" + name);
        if (d == null) throw new IllegalStateException("seed file missing: " + name);
        return d;
    }

    private static String ext(String name) {
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    }

    private static String mime(String name) {
        switch (ext(name)) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "mp4": return "video/mp4";
            case "zip": return "application/zip";
            case "json": return "application/json";
            case "html": return "text/html; charset=utf-8";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            default: return "application/octet-stream";
        }
    }

    private static List<Object> ids(List<String> v) {
        List<Object> out = new ArrayList<>();
        for (String s : v) out.add(n(s));
        return out;
    }

    private static List<String> strings(Object l) {
        List<String> out = new ArrayList<>();
        for (Object o : list(l)) out.add(String.valueOf(o));
        return out;
    }

    private static long n(Object o) {
        try {
            return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            throw new Fail(404, "Not found");
        }
    }

    private static double round(double d) {
        return Math.round(d * 1000) / 1000.0;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    /** Ordered map from key, value pairs. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
