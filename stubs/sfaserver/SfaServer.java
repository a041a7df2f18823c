/*
 * Stands in for the app's backend server (https://mobile.example/business/api/, not available).
 * A small HTTP server on 127.0.0.1 that answers every endpoint of com.telnetro.sfa.network.RetrofitService
 * under http://127.0.0.1:PORT/business/api/<method name>. It reads the multipart form the app sends
 * (the "input" part = JSON of the request bean, other parts = uploaded files), hands it to SfaBackend,
 * which computes the reply from the data files in sfaserver/data/ and from what the app sent before,
 * and writes the reply as the app's JSON envelope {"retStatus": {...}, "retData": {...}}.
 * It also serves, under http://127.0.0.1:PORT/download/, the install packages that the upgrade check offers,
 * and under http://127.0.0.1:PORT/static/ the questionnaires' pictures (the data folder's images/; webImagePath).
 *
 * Start alone: java -cp <classes>:gson.jar sfaserver.SfaServer [port]   (default port 8089; prints the base URL)
 * The app reaches it with -Dsfa.api.url=<that URL>. -Dsfa.server.data=DIR reads the data files from DIR.
 */
package sfaserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SfaServer {

    /** Path prefix of the API; with it the base URL is http://127.0.0.1:PORT/business/api/ */
    public static final String PREFIX = "/business/api/";
    /** Path of the install packages that the upgrade check offers (getUpgrade's downloadURL). */
    public static final String DOWNLOAD = "/download/";
    /** Path of the questionnaires' pictures (getQuestionTask's webImagePath): files of the data folder. */
    public static final String STATIC = "/static/";

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final ExecutorService executor;
    private final SfaBackend backend;
    private final Gson gson = new Gson();

    private SfaServer(HttpServer http, SfaBackend backend) {
        this.http = http;
        this.backend = backend;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sfa-server");
            t.setDaemon(true);
            return t;
        });
        http.createContext(PREFIX, this::serve);
        http.createContext(DOWNLOAD, this::download);
        http.createContext(STATIC, this::picture);
        backend.setDownloadBase("http://127.0.0.1:" + http.getAddress().getPort() + DOWNLOAD);
        backend.setPictureBase("http://127.0.0.1:" + http.getAddress().getPort() + STATIC);
        http.setExecutor(executor);
    }

    /**
     * Loads the data files and starts serving on 127.0.0.1:port (0 picks a free port).
     */
    public static SfaServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SfaServer server = new SfaServer(http, new SfaBackend());
        http.start();
        return server;
    }

    /** The base URL the app's Retrofit takes (sfa.api.url), ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The mails the app asked the server to send (saveRecord), oldest first. */
    public List<JsonObject> sentMails() {
        return backend.sentMails();
    }

    /** The files uploaded for one answer (uploadMedia, by the responseId of its "input"), by file name. */
    public Map<String, byte[]> uploadedFiles(String responseId) {
        return backend.uploadedFiles(responseId);
    }

    public static void main(String[] args) throws IOException {
        SfaServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("SFA server stand-in: " + server.url());
        System.out.println("Start the app with -Dsfa.api.url=" + server.url());
        // The executor's threads are daemons; keep the JVM up until it is killed.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String endpoint = exchange.getRequestURI().getPath().substring(PREFIX.length());
            if (!backend.knows(endpoint)) {
                send(exchange, 404, "{\"error\":\"no such endpoint\"}");
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"POST only\"}");
                return;
            }
            Form form;
            try {
                form = parse(exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            } catch (IllegalArgumentException refused) {
                send(exchange, 200, gson.toJson(SfaBackend.status("-1", refused.getMessage())));
                return;
            }
            JsonObject reply = backend.handle(endpoint, exchange.getRequestHeaders().getFirst("token"), form.input, form.files);
            send(exchange, 200, gson.toJson(reply));
        } catch (RuntimeException e) {
            send(exchange, 500, gson.toJson(SfaBackend.status("-500", "服务器内部错误：" + e)));
        }
    }

    /** GET /download/<package>: the install package of a version in versions.json. */
    private void download(HttpExchange exchange) throws IOException {
        byte[] apk = backend.installPackage(exchange.getRequestURI().getPath().substring(DOWNLOAD.length()));
        if (apk == null) {
            send(exchange, 404, "{\"error\":\"no such package\"}");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, apk.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(apk);
        }
    }

    /** GET /static/<path>: a picture of the data folder (e.g. images/shelf.png). */
    private void picture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(STATIC.length());
        byte[] bytes;
        try (InputStream in = SfaBackend.dataFile(path)) {
            bytes = in == null ? null : readAll(in);
        } catch (FileNotFoundException e) {
            bytes = null;
        }
        if (bytes == null) {
            send(exchange, 404, "{\"error\":\"no such picture\"}");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One multipart form: the "input" JSON and the file parts by file name (or part name). */
    static final class Form {
        JsonObject input;
        final Map<String, byte[]> files = new LinkedHashMap<>();
    }

    /**
     * Reads a multipart/form-data body as OkHttp writes it for Retrofit's @PartMap. A body that is cut
     * short or a missing "input" is refused (IllegalArgumentException with the message the app shows).
     */
    static Form parse(String contentType, byte[] body) throws IOException {
        Matcher b = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/") || !b.find()) {
            throw new IllegalArgumentException("请求格式不正确（应为 multipart 表单）");
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Form form = new Form();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new IllegalArgumentException("上传数据不完整");
        }
        pos += delimiter.length;
        while (!startsWith(body, pos, "--")) {
            if (!startsWith(body, pos, "\r\n")) {
                throw new IllegalArgumentException("上传数据不完整");
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos + 2);
            int end = headEnd < 0 ? -1 : indexOf(body, nextDelimiter, headEnd + 4);
            if (end < 0) {
                throw new IllegalArgumentException("上传数据不完整");
            }
            String head = new String(body, pos + 2, headEnd - pos - 2, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            String partName = name.find() ? name.group(1) : "";
            // the app percent-encodes file names (UTF-8), since a header takes ASCII only
            String fileName = filename.find() ? URLDecoder.decode(filename.group(1), "UTF-8") : null;
            if ("input".equals(partName) && fileName == null) {
                try {
                    form.input = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new IllegalArgumentException("请求数据不是 JSON 对象");
                }
            } else {
                form.files.put(fileName != null ? fileName : partName, data);
            }
            pos = end + nextDelimiter.length;
        }
        if (form.input == null) {
            throw new IllegalArgumentException("请求缺少 input");
        }
        return form;
    }

    private static boolean startsWith(byte[] body, int pos, String text) {
        byte[] t = text.getBytes(StandardCharsets.ISO_8859_1);
        if (pos + t.length > body.length) {
            return false;
        }
        for (int i = 0; i < t.length; i++) {
            if (body[pos + i] != t[i]) {
                return false;
            }
        }
        return true;
    }

    private static int indexOf(byte[] body, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i + what.length <= body.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (body[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
