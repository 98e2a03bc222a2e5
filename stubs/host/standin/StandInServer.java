/*
 * Stand-in for all of the app's servers (user registry, village database updates, organisation list, portal
 * pages, form list, survey upload, offline tile links, and SavedForm's save-form server): one small HTTPS
 * server on 127.0.0.1:443. The app's host names reach it through the JVM hosts file (stubs/hosts) and its
 * certificate is the run's trust store (both made by the build). It routes by path and does the work on
 * data it holds: the text files in stubs/data (-Dstandin.data) and what the app sends it. Uploaded files
 * and the SQLite files it builds go to -Dstandin.files. Its state is kept in JDK types only, so that a copy
 * of this class from another class loader (Robolectric's sandboxes) can read it: see Host.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import fes.app.com.fra.Map.Config;

/**
 * Answers the app's HTTPS requests from one handler that routes by path, decodes query, form and
 * multipart bodies, and replies with JSON, plain text or built files. Registrations, surveys with
 * their uploaded files and saved-form rows go into synchronized lists in a shared map, which tests
 * read through the public accessors. failNext marks a path so that the next request to it gets a
 * failure reply. The village database zip and the block MBTiles files are built on first request
 * from the data files, then reused. start() binds the port, clears the files folder and installs
 * the handler; an instance made over an existing map shares its lists without starting a server.
 */
public final class StandInServer {

    public static final String REGISTER = "/1.0/app-user/create.json";
    public static final String CHECK_DB = "/api/check-db-update";
    public static final String DB_FILES = "/api/db/";
    public static final String ORGANISATIONS = "/organizations/getList/";
    public static final String CONTENT = "/api/get-content";
    public static final String LIST_FORMS = "/1.0/form/list-forms.json";
    public static final String SURVEY = "/1.0/survey/create.json";
    public static final String TILE_LINK = "/clart/getDownloadLink.php";
    public static final String TILES = "/clart/tiles/";
    public static final String SAVE_FORM = "/api/save-form";
    /** What SavedForm's save-form setting points at instead of the fixed address in its code. */
    public static final String SAVE_FORM_URL = "https://localhost" + SAVE_FORM;

    private final Map<String, Object> state;
    private final File data = new File(System.getProperty("standin.data", "stubs/data"));
    private final File files = new File(System.getProperty("standin.files",
            System.getProperty("java.io.tmpdir") + "/standin-files"));

    /** Over the given shared state, or (null) over a new one. */
    StandInServer(Map<String, Object> shared) {
        if (shared != null) {
            state = shared;
            return;
        }
        state = new ConcurrentHashMap<>();
        for (String list : new String[]{"users", "surveys", "surveyFiles", "savedForms"}) {
            state.put(list, Collections.synchronizedList(new ArrayList<>()));
        }
        state.put("fail", Collections.synchronizedSet(new HashSet<String>()));
    }

    Map<String, Object> state() {
        return state;
    }

    // ---------------------------------------------------------------- what tests read and set

    /** Registered users: the posted fields plus "user_id". */
    public List<Map<String, String>> users() { return list("users"); }

    /** Stored surveys: the posted fields of each upload. */
    public List<Map<String, String>> surveys() { return list("surveys"); }

    /** The files of stored survey i: "field", "filename", "description" (its header, or from the field name), "path", "size". */
    public List<Map<String, String>> surveyFiles(int i) {
        List<List<Map<String, String>>> all = list("surveyFiles");
        return all.get(i);
    }

    /** Rows posted to the save-form server. */
    public List<Map<String, String>> savedForms() { return list("savedForms"); }

    /** The next request to this path (e.g. SURVEY, SAVE_FORM, REGISTER) gets its failure reply. */
    public void failNext(String path) { this.<Set<String>>get("fail").add(path); }

    public File filesDir() { return files; }

    @SuppressWarnings("unchecked")
    private <T> T get(String key) { return (T) state.get(key); }

    private <T> List<T> list(String key) { return get(key); }

    // ---------------------------------------------------------------- start

    void start() {
        Throwable[] failure = new Throwable[1];
        Thread starter = new Thread(() -> {
            try {
                char[] pass = "changeit".toCharArray();
                KeyStore ks = KeyStore.getInstance("JKS");
                try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/server.jks"))) {
                    ks.load(in, pass);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                kmf.init(ks, pass);
                // the first TLS provider: under Robolectric that is Conscrypt, with which SunJSSE cannot start there
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                HttpsServer server = HttpsServer.create();
                // another run on this machine may hold the port: wait for it (up to 15 minutes)
                for (int tries = 0; ; tries++) {
                    try {
                        server.bind(new InetSocketAddress("127.0.0.1", 443), 0);
                        break;
                    } catch (java.net.BindException busy) {
                        if (tries == 900) throw busy;
                        Thread.sleep(1000);
                    }
                }
                // the files folder holds only what this server stores and builds
                deleteAll(files);
                files.mkdirs();
                server.setHttpsConfigurator(new HttpsConfigurator(tls));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "standin-https");
                    t.setDaemon(true);
                    return t;
                }));
                server.createContext("/", this::handle);
                server.start(); // its dispatcher thread is a daemon, as this one is
            } catch (Exception | Error e) {
                failure[0] = e;
            }
        }, "standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw new IllegalStateException("stand-in server did not start on 127.0.0.1:443", failure[0]);
    }

    // ---------------------------------------------------------------- requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = new LinkedHashMap<>();
            decodeForm(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, query);
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> form = new LinkedHashMap<>();
            List<Map<String, String>> uploads = new ArrayList<>();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type, form, uploads);
            } else {
                decodeForm(new String(body, StandardCharsets.ISO_8859_1), charset(type), form);
            }
            boolean fail = this.<Set<String>>get("fail").remove(path);
            if (path.equals(REGISTER)) {
                json(ex, 200, register(form, fail));
            } else if (path.equals(CHECK_DB)) {
                json(ex, 200, obj("status", "true", "url", "https://db-updates.example" + DB_FILES + dbZipName(),
                        "version", dbVersion()));
            } else if (path.startsWith(DB_FILES) && path.substring(DB_FILES.length()).equals(dbZipName())) {
                file(ex, villageZip(), "application/zip");
            } else if (path.equals(ORGANISATIONS)) {
                json(ex, 200, organisations(form));
            } else if (path.equals(CONTENT)) {
                json(ex, 200, content(query.get("page")));
            } else if (path.equals(LIST_FORMS)) {
                json(ex, 200, listForms(form.get("date")));
            } else if (path.equals(SURVEY)) {
                json(ex, 200, survey(form, uploads, fail));
            } else if (path.equals(TILE_LINK)) {
                String block = query.get("code");
                if (blockName(block) != null) {
                    reply(ex, 200, "text/plain; charset=UTF-8", ("https://data.atlas.example" + TILES + block + ".mbtiles").getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 404, "text/plain; charset=UTF-8", "0".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith(TILES) && path.endsWith(".mbtiles")
                    && blockName(path.substring(TILES.length(), path.length() - 8)) != null) {
                file(ex, mbtiles(path.substring(TILES.length(), path.length() - 8)), "application/octet-stream");
            } else if (path.equals(SAVE_FORM)) {
                json(ex, 200, saveForm(form, fail));
            } else {
                reply(ex, 404, "text/plain; charset=UTF-8", ("No such page: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** app-user/create: names and a 10-digit phone are required; a phone already registered keeps its user_id. */
    private String register(Map<String, String> f, boolean fail) {
        if (fail || blank(f.get("fname")) || blank(f.get("lname")) || !String.valueOf(f.get("phone")).matches("[0-9]{10}")) {
            return obj("status", "failure", "user_id", "0", "msg", fail ? "Registration failed, please try again"
                    : "First name, last name and a 10 digit mobile number are required");
        }
        List<Map<String, String>> users = users();
        synchronized (users) {
            for (Map<String, String> u : users) {
                if (u.get("phone").equals(f.get("phone"))) {
                    return obj("status", "success", "user_id", u.get("user_id"), "msg", "Welcome back " + u.get("fname"));
                }
            }
            Map<String, String> user = new LinkedHashMap<>(f);
            user.put("user_id", String.valueOf(users.size() + 1));
            users.add(user);
            return obj("status", "success", "user_id", user.get("user_id"), "msg", "Registered successfully");
        }
    }

    private String organisations(Map<String, String> f) throws IOException {
        if (blank(f.get("username")) || blank(f.get("password"))) {
            return obj("responseType", "0", "text", "username and password are required");
        }
        JSONArray list = new JSONArray();
        for (String[] row : rows("organisations.txt")) {
            list.put(new JSONObject(Map.of("id", row[0], "name", row[1])));
        }
        return obj("responseType", "1", "text", list.toString());
    }

    private String content(String page) throws IOException {
        File f = new File(data, "page-" + page + ".html");
        if (page == null || !page.matches("[a-z-]+") || !f.isFile()) {
            return obj("status", "false", "content", "", "msg", "No such page");
        }
        return obj("status", "true", "content", Files.readString(f.toPath()));
    }

    /** The app's bundled stage forms (the seed it ships, Config.FORM) and the forms of forms.json, dated by forms.json. */
    private String listForms(String date) throws Exception {
        JSONObject extra = new JSONObject(Files.readString(new File(data, "forms.json").toPath()));
        String formDate = extra.getString("form-date");
        if (date == null) {
            return obj("status", "false", "msg", "date is required");
        }
        if (date.compareTo(formDate) >= 0) {
            return obj("status", "false", "msg", "No new forms since " + date);
        }
        JSONObject all = new JSONObject(Config.FORM).getJSONObject("data");
        for (String key : new String[]{"forms", "questions"}) {
            JSONArray more = extra.getJSONArray(key);
            for (int i = 0; i < more.length(); i++) all.getJSONArray(key).put(more.get(i));
        }
        JSONObject reply = new JSONObject();
        reply.put("status", "true");
        reply.put("msg", "Data has been successfully retrieved");
        reply.put("form-date", formDate);
        reply.put("data", all);
        return reply.toString();
    }

    /** survey/create: a user_id and a name are required; the fields and files are kept. */
    private String survey(Map<String, String> f, List<Map<String, String>> uploads, boolean fail) throws IOException {
        if (fail || blank(f.get("user_id")) || blank(f.get("name"))) {
            for (Map<String, String> u : uploads) new File(u.get("path")).delete();
            return obj("status", "failure", "msg", fail ? "Survey could not be saved, please try again"
                    : "user_id and name are required");
        }
        List<Map<String, String>> surveys = surveys();
        synchronized (surveys) {
            File dir = new File(files, "surveys/" + (surveys.size() + 1));
            dir.mkdirs();
            for (int i = 0; i < uploads.size(); i++) {
                Map<String, String> u = uploads.get(i);
                File to = new File(dir, (i + 1) + "-" + new File(u.get("filename")).getName());
                Files.move(new File(u.get("path")).toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                u.put("path", to.getPath());
            }
            surveys.add(f);
            this.<List<Map<String, String>>>list("surveyFiles").add(uploads);
            return obj("status", "success", "msg", "Survey " + surveys.size() + " saved with " + uploads.size() + " file(s)");
        }
    }

    private String saveForm(Map<String, String> f, boolean fail) {
        if (fail || blank(f.get("id"))) {
            return obj("status", "failure", "msg", fail ? "Form could not be saved" : "id is required");
        }
        savedForms().add(f);
        return obj("status", "success", "msg", "Form saved");
    }

    // ---------------------------------------------------------------- data files and what is built from them

    /** Rows of a data file: ';'-separated, '#' comments and "key=value" lines skipped. */
    private List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(data, name).toPath())) {
            if (!line.isBlank() && !line.startsWith("#") && !line.matches("[a-z]+=.*")) rows.add(line.split(";"));
        }
        return rows;
    }

    private String dbVersion() throws IOException {
        for (String line : Files.readAllLines(new File(data, "villages.txt").toPath())) {
            if (line.startsWith("version=")) return line.substring(8).trim();
        }
        return "1";
    }

    private String dbZipName() throws IOException {
        return "village_data_v" + dbVersion() + ".zip";
    }

    private String blockName(String id) throws IOException {
        for (String[] r : rows("villages.txt")) {
            if (r[4].equals(id)) return r[5];
        }
        return null;
    }

    /** The zip holding village_data.db with the four tables, built from villages.txt. */
    private synchronized File villageZip() throws Exception {
        File zip = new File(files, "built/" + dbZipName());
        if (zip.isFile()) return zip;
        zip.getParentFile().mkdirs();
        File db = new File(files, "built/village_data.db");
        db.delete();
        try (Connection c = sqlite(db); Statement s = c.createStatement()) {
            s.execute("CREATE TABLE mst_states(id INTEGER PRIMARY KEY, strState TEXT)");
            s.execute("CREATE TABLE rel_state_districts(id INTEGER PRIMARY KEY, intStateId INTEGER, strDistrict TEXT)");
            s.execute("CREATE TABLE rel_district_blocks(id INTEGER PRIMARY KEY, intDistrictId INTEGER, strBlock TEXT)");
            s.execute("CREATE TABLE rel_block_villages(id INTEGER PRIMARY KEY, intBlockId INTEGER, strVillage TEXT)");
            String[] inserts = {
                    "INSERT OR IGNORE INTO mst_states(id, strState) VALUES (?, ?)",
                    "INSERT OR IGNORE INTO rel_state_districts(id, intStateId, strDistrict) VALUES (?, ?, ?)",
                    "INSERT OR IGNORE INTO rel_district_blocks(id, intDistrictId, strBlock) VALUES (?, ?, ?)",
                    "INSERT OR IGNORE INTO rel_block_villages(id, intBlockId, strVillage) VALUES (?, ?, ?)"};
            for (String[] r : rows("villages.txt")) {
                for (int level = 0; level < 4; level++) {
                    try (PreparedStatement p = c.prepareStatement(inserts[level])) {
                        p.setString(1, r[2 * level]);
                        if (level == 0) {
                            p.setString(2, r[1]);
                        } else {
                            p.setString(2, r[2 * level - 2]);
                            p.setString(3, r[2 * level + 1]);
                        }
                        p.executeUpdate();
                    }
                }
            }
        }
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            out.putNextEntry(new ZipEntry("village_data.db"));
            Files.copy(db.toPath(), out);
            out.closeEntry();
        }
        return zip;
    }

    /** An MBTiles file for the block: its metadata and one plain tile for zoom levels 0 and 1. */
    private synchronized File mbtiles(String block) throws Exception {
        File f = new File(files, "built/tiles/" + block + ".mbtiles");
        if (f.isFile()) return f;
        f.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 256; x++) for (int y = 0; y < 256; y++) img.setRGB(x, y, 0x2E7D32);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        try (Connection c = sqlite(f); Statement s = c.createStatement()) {
            s.execute("CREATE TABLE metadata(name TEXT, value TEXT)");
            s.execute("CREATE TABLE tiles(zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)");
            s.execute("CREATE UNIQUE INDEX tile_index ON tiles(zoom_level, tile_column, tile_row)");
            String[][] meta = {{"name", blockName(block)}, {"type", "baselayer"}, {"version", "1"},
                    {"description", "Offline layer of block " + block}, {"format", "png"}, {"minzoom", "0"}, {"maxzoom", "1"}};
            try (PreparedStatement p = c.prepareStatement("INSERT INTO metadata(name, value) VALUES (?, ?)")) {
                for (String[] m : meta) {
                    p.setString(1, m[0]);
                    p.setString(2, m[1]);
                    p.executeUpdate();
                }
            }
            try (PreparedStatement p = c.prepareStatement("INSERT INTO tiles VALUES (?, ?, ?, ?)")) {
                int[][] tiles = {{0, 0, 0}, {1, 0, 0}, {1, 0, 1}, {1, 1, 0}, {1, 1, 1}};
                for (int[] t : tiles) {
                    p.setInt(1, t[0]);
                    p.setInt(2, t[1]);
                    p.setInt(3, t[2]);
                    p.setBytes(4, png.toByteArray());
                    p.executeUpdate();
                }
            }
        }
        return f;
    }

    /** Straight from the driver, not DriverManager, which refuses drivers of another class loader. */
    private static Connection sqlite(File f) throws Exception {
        return new org.sqlite.JDBC().connect("jdbc:sqlite:" + f.getAbsolutePath(), new Properties());
    }

    // ---------------------------------------------------------------- HTTP helpers

    private void multipart(byte[] body, String type, Map<String, String> form, List<Map<String, String>> uploads) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) return;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        File incoming = new File(files, "incoming");
        incoming.mkdirs();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4, to = next - 2; // CRLF before the next delimiter
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String field = name.find() ? name.group(1) : "";
            if (filename.find()) {
                File tmp = File.createTempFile("part", ".bin", incoming);
                Files.write(tmp.toPath(), java.util.Arrays.copyOfRange(body, from, Math.max(from, to)));
                Map<String, String> u = new LinkedHashMap<>();
                u.put("field", field);
                u.put("filename", filename.group(1));
                Matcher desc = Pattern.compile("doc\\[(.*)\\]\\[\\]").matcher(field);
                Matcher said = Pattern.compile("(?im)^Content-Description: *(.*)$").matcher(head);
                u.put("description", said.find() ? said.group(1).trim() : desc.matches() ? desc.group(1) : "");
                u.put("path", tmp.getPath());
                u.put("size", String.valueOf(tmp.length()));
                uploads.add(u);
            } else {
                form.put(field, new String(body, from, Math.max(0, to - from), charset(head)));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Charset charset(String contentType) {
        Matcher m = Pattern.compile("charset=\"?([\\w-]+)").matcher(String.valueOf(contentType));
        return m.find() && Charset.isSupported(m.group(1)) ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8;
    }

    private static void decodeForm(String text, Charset cs, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, cs), URLDecoder.decode(v, cs));
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    /** A JSON object of string members, from name, value pairs. */
    private static String obj(String... nameValue) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < nameValue.length; i += 2) o.put(nameValue[i], nameValue[i + 1]);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return o.toString();
    }

    /** JSON replies escape every non-ASCII character, as the callers read the bytes as ISO-8859-1. */
    private static void json(HttpExchange ex, int code, String json) throws IOException {
        StringBuilder ascii = new StringBuilder(json.length());
        for (char ch : json.toCharArray()) {
            if (ch < 128) ascii.append(ch);
            else ascii.append(String.format("\\u%04x", (int) ch));
        }
        reply(ex, code, "application/json; charset=UTF-8", ascii.toString().getBytes(StandardCharsets.US_ASCII));
    }

    private static void file(HttpExchange ex, File f, String type) throws IOException {
        reply(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void deleteAll(File f) {
        File[] in = f.listFiles();
        if (in != null) for (File c : in) deleteAll(c);
        f.delete();
    }
}
