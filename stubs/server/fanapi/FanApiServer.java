// Stand-in for the fan API server: the routes of SFApiInterface, answered from in-memory state
// (FanApiState) and the content in fanapi-data.json, plus "media/<name>" for images.
package fanapi;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class FanApiServer {

    /** A multipart part: its file name, content type and bytes. */
    static class Part {
        String filename;
        String contentType;
        byte[] bytes;
    }

    /** What a route receives: form fields, multipart parts and the session (null for a guest). */
    static class Request {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        FanApiState.Session session;
    }

    private final HttpServer http;
    private final FanApiState state;

    private FanApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state = new FanApiState(loadData(url()), url());
        http.createContext("/api/", this::handleApi);
        http.createContext("/media/", this::handleMedia);
        http.createContext("/sso/", this::handleSso);
        http.start();
    }

    /** Starts on the port; 0 takes a free one. */
    public static FanApiServer start(int port) throws IOException {
        return new FanApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, e.g. http://127.0.0.1:8080, for SFClient. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** What the stand-in kept of one kind of report (flag, share, ...), for tests. */
    public JsonArray records(String kind) {
        synchronized (state) {
            return state.records(kind);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        FanApiServer server = start(port);
        System.out.println("Fan API stand-in on " + server.url());
    }

    /** Image URLs in the data file are written "{base}/media/x.png". */
    private static JsonObject loadData(String base) throws IOException {
        try (InputStream in = FanApiServer.class.getResourceAsStream("fanapi-data.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            return new GsonBuilder().create().fromJson(text, JsonObject.class);
        }
    }

    private void handleApi(HttpExchange ex) throws IOException {
        String route = ex.getRequestURI().getPath().substring("/api/".length());
        Request req = new Request();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        parseForm(ex.getRequestURI().getRawQuery(), req.fields);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.fields);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, req.parts);
        }

        FanApiState.Reply reply;
        synchronized (state) {
            String verb = state.verb(route);
            if (verb == null) {
                reply = FanApiState.fail(404, "No such route: " + route);
            } else if (!verb.equals(ex.getRequestMethod())) {
                reply = FanApiState.fail(405, route + " takes " + verb);
            } else if (state.isUnsecure(route)) {
                reply = answer(route, req);
            } else {
                // The new service sends the key as a header, the old one in the form body.
                String key = ex.getRequestHeaders().getFirst("login_key");
                if (key == null) key = req.fields.get("login_key");
                req.session = state.session(key);
                if (key != null && req.session == null) {
                    reply = FanApiState.fail(401, "Your session has ended.");
                } else if (req.session == null && state.needsUser(route)) {
                    reply = FanApiState.fail(401, "Please log in.");
                } else {
                    if (req.session != null) req.session.seen(ex.getRequestHeaders().getFirst("nid"),
                            ex.getRequestHeaders().getFirst("uuid"));
                    reply = answer(route, req);
                }
            }
        }
        send(ex, reply.status, "application/json; charset=utf-8", toBytes(reply.body));
    }

    /** A fault in a route answers 500 with its text instead of dropping the connection. */
    private FanApiState.Reply answer(String route, Request req) {
        try {
            return state.answer(route, req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return FanApiState.fail(500, e.toString());
        }
    }

    private void handleMedia(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        byte[] bytes;
        synchronized (state) {
            bytes = state.media(name);
        }
        if (bytes == null) bytes = png(200, 200, name.hashCode() & 0x7f7f7f | 0x404040);
        send(ex, 200, "image/png", bytes);
    }

    /**
     * The network's SSO page (sso_sign_in_url = {base}/sso/sign-in): a sign-in form; a right
     * password goes on to {base}/sso/done?login_key=..., the answer the app's SSO screen takes.
     */
    private void handleSso(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), fields);
        String message = "";
        if (ex.getRequestURI().getPath().equals("/sso/sign-in") && ex.getRequestMethod().equals("POST")) {
            String key;
            synchronized (state) {
                key = state.ssoSignIn(fields);
            }
            if (key != null) {
                ex.getResponseHeaders().set("Location", url() + "/sso/done?login_key=" + key);
                send(ex, 303, "text/html; charset=utf-8", new byte[0]);
                return;
            }
            message = "<p>Wrong username or password.</p>";
        } else if (ex.getRequestURI().getPath().equals("/sso/done")) {
            send(ex, 200, "text/html; charset=utf-8", "<html><body><p>Signed in.</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        String page = "<html><body><h3>Sign in</h3>" + message + "<form method=\"post\" action=\"/sso/sign-in\">"
                + "<input name=\"username\" placeholder=\"Username\"><input name=\"password\" type=\"password\" "
                + "placeholder=\"Password\"><button type=\"submit\">Sign in</button></form></body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] toBytes(JsonElement body) {
        return new GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(body)
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded (and query strings) into fields. */
    static void parseForm(String text, Map<String, String> fields) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    /** multipart/form-data into parts, keyed by each part's name. */
    static void parseMultipart(byte[] body, String contentType, Map<String, Part> parts) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) return;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int end = indexOf(body, next, start);
            int headerEnd = indexOf(body, blank, start);
            if (end < 0 || headerEnd < 0 || headerEnd > end) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            Matcher name = DISPOSITION_NAME.matcher(headers);
            if (name.find()) {
                Part part = new Part();
                Matcher file = FILENAME.matcher(headers);
                Matcher type = PART_TYPE.matcher(headers);
                part.filename = file.find() ? file.group(1) : null;
                part.contentType = type.find() ? type.group(1).trim() : null;
                part.bytes = Arrays.copyOfRange(body, headerEnd + blank.length, end);
                parts.put(name.group(1), part);
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A plain PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = ByteBuffer.allocate(8).putInt(data.length)
                .put(type.getBytes(StandardCharsets.ISO_8859_1)).array();
        CRC32 crc = new CRC32();
        crc.update(head, 4, 4);
        crc.update(data, 0, data.length);
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
