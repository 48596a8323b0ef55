// Stand-in for the app's server (/SFitWeb/..., /SFitMallWeb/..., /fitDcApi/...), which can't be had:
// a small HTTP server on 127.0.0.1 that checks each request's sign, keeps its state in memory,
// serves its catalogue from catalogue.json beside it, and answers in the envelope ResultParser reads.
// The web pages and media files it hands out by address it serves too: a page as plain HTML made
// from its item's title and text, a picture from its file beside this one (media/...), any other
// file as a small body.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FitServer {

    /** One path's answer: the entRet object, or a Failure whose text becomes "message". */
    public interface Route {
        Object answer(Call call) throws Failure;
    }

    public static class Failure extends Exception {
        /** The app's error record (errorCode, errorType, errorMessage), sent beside "message" when set. */
        public Object entError;

        public Failure(String message) {
            super(message);
        }

        public Failure(String message, Object entError) {
            super(message);
            this.entError = entError;
        }
    }

    /** A request: its form fields without the "form." prefix. */
    public static class Call {
        public final String path;
        public final Map<String, String> form;

        Call(String path, Map<String, String> form) {
            this.path = path;
            this.form = form;
        }

        public String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }
    }

    public final Map<String, Route> routes = new HashMap<>();
    /** State that lives as long as the server: users by id, and each module's own records. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    public final JsonObject catalogue;
    /** The pages and files handed out by address, by path: each one's content type and body. */
    private final Map<String, Object[]> served = new ConcurrentHashMap<>();
    private final HttpServer http;
    private int nextId = 1000;

    private FitServer(HttpServer http, JsonObject catalogue) {
        this.http = http;
        this.catalogue = catalogue;
        BaseRoutes.register(this);
        StartRoutes.register(this);
        NavRoutes.register(this);
        AppRoutes.register(this);
        Fitmoudle8Routes.register(this);
        BrowseRoutes.register(this);
        ChallengeRoutes.register(this);
        AccountRoutes.register(this);
        Fitmoudle10Routes.register(this);
        Fitmoudle3Routes.register(this);
        EnergyRoutes.register(this);
        MasterRoutes.register(this);
        Fitmoudle7Routes.register(this);
        ShopRoutes.register(this);
        Fitmoudle2Routes.register(this);
        PushRoutes.register(this);
        WebRoutes.register(this);
    }

    /** Starts on a free port of 127.0.0.1; the port comes from "fit.server.port" when set. */
    public static FitServer start() throws IOException {
        File data = new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json"));
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("fit.server.port", 0)), 0);
        FitServer server = new FitServer(http, catalogue);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The address the app's VersionUpdateCheck.HOST_ADDRESS is set to. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The whole address of path, where the server answers a plain HTML page of the title and text. */
    public String page(String path, String title, String text) {
        served.put(path.split("\\?")[0], new Object[]{"text/html; charset=utf-8", html(title, text).getBytes(StandardCharsets.UTF_8)});
        return url() + path;
    }

    static String html(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
    }

    /**
     * The whole address of path, where the server answers the file of that path beside
     * catalogue.json when there is one (a picture), else a small file body (a video, a film, music),
     * read once, when its address is first handed out.
     */
    public String file(String path) {
        served.computeIfAbsent(path, key -> {
            String type = path.endsWith(".mp3") ? "audio/mpeg" : path.endsWith(".png") ? "image/png" : "video/mp4";
            File data = new File(new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json")).getAbsoluteFile().getParentFile(), path);
            try {
                return new Object[]{type, data.isFile() ? Files.readAllBytes(data.toPath()) : ("file " + path).getBytes(StandardCharsets.UTF_8)};
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        return url() + path;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Answers 200 with the body of that content type. */
    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(body);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object[] page = served.get(path);
        if (page != null) {
            send(exchange, (String) page[0], (byte[]) page[1]);
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String name = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
            form.put(name.startsWith("form.") ? name.substring(5) : name, URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        Route route = routes.get(path);
        try {
            if (!signed(path, form)) throw new Failure("sign error");
            if (route == null) throw new Failure("no such api: " + path);
            Object entRet = route.answer(new Call(path, form));
            reply.put("result", "Y");
            reply.put("message", "");
            reply.put("entRet", entRet == null ? new LinkedHashMap<>() : entRet);
        } catch (Failure failure) {
            reply.put("result", "N");
            reply.put("message", failure.getMessage());
            if (failure.entError != null) reply.put("entError", failure.entError);
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The app signs userId + version + device + path + key (userId left out when not logged in). */
    private static boolean signed(String path, Map<String, String> form) {
        String key = System.getProperty("fit.sign.key", "fit-local-sign-key");
        String rest = form.getOrDefault("version", "") + form.getOrDefault("device", "") + path + key;
        String sign = form.getOrDefault("sign", "");
        return sign.equals(md5(form.getOrDefault("userId", "") + rest)) || sign.equals(md5(rest));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server alone until stopped. */
    public static void main(String[] args) throws Exception {
        FitServer server = start();
        System.out.println("stand-in server at " + server.url());
        Thread.currentThread().join();
    }

    /** A path served apart from the app's form requests (e.g. the pictures the app uploads). */
    public void context(String path, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(path, handler);
    }
}
