/*
 * Stand-in backend: a small working replacement for the app's server (the PHP scripts under
 * /API_NEW/, /API/ and /api/ on the *.example hosts), which can't be had here. It runs on the
 * JDK's own HTTP server, keeps its data in memory, seeded from the tab-separated files in data/
 * beside it (one table a file, header first), and answers each script and `type` the way the
 * app's callers read the reply, computed from that data and the request.
 *
 * Each area of the app has its own Scripts class beside this file (Accounts, Tasks, ...); the
 * first that answers a request replies. Photos that entries send are kept (keepPhoto) and served
 * to a GET of the address the entry's reply gives, on the host the request came to.
 *
 * Start: bash stubs/backend/run.sh PORT [DATA_DIR]
 * The app reaches it when the system property backend.url is http://127.0.0.1:PORT.
 */

package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubBackend {
    /** One area's scripts: the reply to a request, or null when the request is not theirs. */
    public interface Scripts {
        String answer(StubBackend backend, String script, Map<String, String> params);
    }

    private final List<Scripts> areas = java.util.Arrays.asList(
            new Accounts(), new Tasks(), new Stations(), new FormsOne(), new FormsTwo(), new NewForms(),
            new QcReviews(), new Hse(), new HydroTest(), new Markers(), new Crossings(), new Documents(),
            new Alerts(), new Materials(), new Hindrances(), new Outbox());

    /** Tables by name (the data file's name without .tsv); rows are column to value. */
    public final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    /** Every request received, as script name plus its parameters, oldest first. */
    public final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());
    /** Photos kept from the entries, by the path they are served at. */
    private final Map<String, byte[]> photos = new java.util.concurrent.ConcurrentHashMap<>();
    /** scheme://host of the request being answered, from its Host header. */
    private String host;
    private HttpServer server;

    public StubBackend(Path dataDir) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.tsv")) {
            for (Path file : files) {
                List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
                String[] header = lines.get(0).split("\t", -1);
                List<Map<String, String>> rows = new ArrayList<>();
                for (String line : lines.subList(1, lines.size())) {
                    if (line.isEmpty()) continue;
                    String[] cells = line.split("\t", -1);
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < header.length; i++) row.put(header[i], i < cells.length ? cells[i] : "");
                    rows.add(row);
                }
                String name = file.getFileName().toString();
                tables.put(name.substring(0, name.length() - 4), rows);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data");
        new StubBackend(data).start(port);
        System.out.println("Stand-in backend on http://127.0.0.1:" + port);
    }

    /** Listens on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parseForm(new String(readAll(in), StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath();
        String script = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> logged = new LinkedHashMap<>(params);
        logged.put("script", script);
        received.add(logged);
        byte[] photo = photos.get(path);
        if (photo != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, photo.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(photo);
            }
            return;
        }

        String reply;
        int status = 200;
        synchronized (this) {
            host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            reply = answer(script, params);
        }
        if (reply == null && params.containsKey("type")) {
            reply = failed("Unknown type: " + params.get("type"));
        } else if (reply == null) {
            status = 404;
            reply = notFound("No such script: " + script);
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply to one request, or null for a script this stand-in doesn't know. */
    String answer(String script, Map<String, String> p) {
        for (Scripts area : areas) {
            String reply = area.answer(this, script, p);
            if (reply != null) return reply;
        }
        return null;
    }

    /** Rows of a table whose columns hold the given values; a null value matches any. */
    public List<Map<String, String>> rows(String table, String... columnValues) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : tables.getOrDefault(table, Collections.emptyList())) {
            boolean match = true;
            for (int i = 0; i < columnValues.length; i += 2) {
                String want = columnValues[i + 1];
                if (want != null && !want.equals(row.get(columnValues[i]))) match = false;
            }
            if (match) found.add(row);
        }
        return found;
    }

    /**
     * Keeps a photo sent as Base64 under /API_NEW/uploads/name and returns its address on the host
     * the request came to, or "" when no photo was sent.
     */
    public String keepPhoto(String name, String base64) {
        if (base64 == null || base64.isEmpty()) return "";
        String path = "/API_NEW/uploads/" + name;
        photos.put(path, java.util.Base64.getMimeDecoder().decode(base64));
        return host + path;
    }

    /** Adds a row to a table (made if missing) and returns it. */
    public Map<String, String> insert(String table, Map<String, String> row) {
        Map<String, String> copy = new LinkedHashMap<>(row);
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(copy);
        return copy;
    }

    /**
     * Keeps a submitted progress form in table "form_" + type: its parameters as sent, plus ID, a
     * ReportNo (the one sent as ReportNo or reportno, else a new one), SectionID and UserID (also
     * read from sectionID and user_id), and the three QC stages PMCStatus, ContractorStatus and
     * ClientStatus, each "Pending" until a QC review sets it. Returns the stored row.
     */
    public Map<String, String> saveForm(String type, Map<String, String> params) {
        String table = "form_" + type;
        Map<String, String> row = new LinkedHashMap<>(params);
        String id = String.valueOf(rows(table).size() + 1);
        row.put("ID", id);
        String reportNo = first(params, "ReportNo", "reportno", "Reportno");
        row.put("ReportNo", reportNo == null || reportNo.isEmpty() ? type.toUpperCase() + "-" + id : reportNo);
        row.put("SectionID", first(params, "SectionID", "sectionID"));
        row.put("UserID", first(params, "UserID", "user_id"));
        row.put("PMCStatus", "Pending");
        row.put("ContractorStatus", "Pending");
        row.put("ClientStatus", "Pending");
        return insert(table, row);
    }

    /** The first of the given keys that the parameters hold, or null. */
    public static String first(Map<String, String> params, String... keys) {
        for (String key : keys) {
            if (params.containsKey(key)) return params.get(key);
        }
        return null;
    }

    /** True when the comma-separated sections hold the given one. */
    public static boolean inSections(String sections, String section) {
        if (sections == null || section == null) return false;
        for (String s : sections.split(",")) {
            if (s.trim().equals(section.trim())) return true;
        }
        return false;
    }

    /** code 200 with result holding JSON as a string, as the app's listeners parse it. */
    public static String ok(String resultJson) {
        return json(map("code", "200", "result", resultJson));
    }

    public static String failed(String msg) {
        return json(map("code", "400", "result", json(map("response", "failed", "msg", msg))));
    }

    public static String notFound(String msg) {
        return json(map("code", "404", "result", json(map("response", "failed", "msg", msg))));
    }

    /** True when two section lists (each one section or comma-separated, as the app sends them) share one. */
    public static boolean shareSection(String sections, String others) {
        if (others == null) return false;
        for (String s : others.split(",")) {
            if (inSections(sections, s)) return true;
        }
        return false;
    }

    public static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public Map<String, String> find(String table, String column, String value) {
        for (Map<String, String> row : tables.getOrDefault(table, Collections.emptyList())) {
            if (row.get(column).equals(value)) return row;
        }
        return null;
    }

    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    public static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        writeJson(value, sb);
        return sb.toString();
    }

    private static void writeJson(Object value, StringBuilder sb) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                writeJson(String.valueOf(e.getKey()), sb);
                sb.append(':');
                writeJson(e.getValue(), sb);
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object item : (List<?>) value) {
                if (!first) sb.append(',');
                first = false;
                writeJson(item, sb);
            }
            sb.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else {
            sb.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c == '\r') sb.append("\\r");
                else if (c == '\t') sb.append("\\t");
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(key, value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
