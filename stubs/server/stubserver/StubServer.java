// Stand-in exchange server: an HTTP and WebSocket server on this machine (okhttp's MockWebServer does the serving) that
// keeps its state in memory and answers in the app's envelope {code, msg, result}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** An answer with a code other than success. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as a route sees it. */
    public static class Call {
        public final RecordedRequest request;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final State state;
        /** The request body as sent (uploads are binary). */
        public byte[] bytes = new byte[0];

        Call(RecordedRequest request, String path, State state) {
            this.request = request;
            this.path = path;
            this.state = state;
        }

        public String get(String key) {
            return params.get(key);
        }

        public String need(String key) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) throw new ApiError(1001, "missing " + key);
            return v;
        }

        public double num(String key, double def) {
            String v = params.get(key);
            if (v == null || v.isEmpty()) return def;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(1002, "bad " + key);
            }
        }

        public String token() {
            String auth = request.getHeader("Authorization");
            if (auth == null) auth = request.getHeader("token");
            if (auth == null) return null;
            return auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        }

        /** The signed-in user; answers 401 (token expired) when the token is unknown. */
        public State.User user() {
            State.User u = state.userByToken(token());
            if (u == null) throw new ApiError(401, "token expired");
            return u;
        }
    }

    /** A body sent as it is, outside the envelope. */
    public static class Raw {
        final byte[] body;
        final String type;

        public Raw(Object json) {
            this(utf8(json instanceof String ? (String) json : GSON.toJson(json)), "application/json; charset=utf-8");
        }

        public Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    public interface Route {
        Object handle(Call call);
    }

    public final State state = new State();
    final Map<String, Route> routes = new HashMap<>();
    private final MockWebServer web = new MockWebServer();
    public final SocketHub sockets = new SocketHub(this);
    /** Objects PUT through the Aliyun OSS stand-in ({endpoint}/{bucket}/{key}), by bucket, then key. */
    private final Map<String, Map<String, byte[]>> oss = new HashMap<>();

    public StubServer() {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubServer.this.dispatch(request);
            }
        });
        CoreRoutes.register(this);
        AccountRoutes.register(this);
        MarketRoutes.register(this);
        TradeRoutes.register(this);
        AssetRoutes.register(this);
        OtcRoutes.register(this);
        PersonalRoutes.register(this);
        ActivityRoutes.register(this);
        HomeRoutes.register(this);
    }

    /** Registers a route under a path without host prefix, e.g. "site" or "user/trade/limit". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The objects of one OSS bucket, by key, in upload order. */
    public Map<String, byte[]> ossObjects(String bucket) {
        synchronized (oss) {
            return oss.computeIfAbsent(bucket, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
        }
    }

    /** The bucket under an endpoint's "oss/": the OSS stand-in PUTs the bytes, a GET serves them back (the app shows them). */
    Route ossBucket(String bucket) {
        return c -> {
            String key = c.request.getPath().split("\\?")[0].replaceFirst("^.*?/oss/" + bucket + "/", "");
            if ("PUT".equals(c.request.getMethod())) {
                ossObjects(bucket).put(key, c.bytes);
                return CoreRoutes.map("key", key);
            }
            byte[] data = ossObjects(bucket).get(key);
            if (data == null) throw new ApiError(404, "no such object");
            String type = java.net.URLConnection.guessContentTypeFromName(key);
            return new Raw(data, type == null ? "application/octet-stream" : type);
        };
    }

    /** The picture as PNG bytes. */
    static byte[] png(java.awt.image.BufferedImage im) {
        try {
            System.setProperty("java.awt.headless", "true");
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(im, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void start(int port) throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public void shutdown() throws IOException {
        // open market sockets would keep MockWebServer's connection threads busy past its shutdown wait
        for (SocketHub.Client c : sockets.clients) c.socket.close(1001, "server shutdown");
        web.shutdown();
    }

    public int port() {
        return web.getPort();
    }

    /** The base URL the app's hosts are built from. */
    public String baseUrl() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    MockResponse dispatch(RecordedRequest request) {
        String full = request.getPath();
        String query = "";
        int q = full.indexOf('?');
        if (q >= 0) {
            query = full.substring(q + 1);
            full = full.substring(0, q);
        }
        String path = full.replaceAll("^/+", "");
        if ("Upgrade".equalsIgnoreCase(request.getHeader("Connection")) || "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(sockets.newListener());
        }
        Route route = null;
        String key = path;
        // The app's hosts put a prefix before the route (api/, otc/, ...): try the longest known suffix.
        while (route == null) {
            route = routes.get(key);
            if (route != null) break;
            int slash = key.indexOf('/');
            if (slash < 0) break;
            key = key.substring(slash + 1);
        }
        if (route == null) {
            route = prefixRoute(path);
        }
        if (route == null) {
            return new MockResponse().setResponseCode(404).setBody("no route " + path);
        }
        Call call = new Call(request, key, state);
        parseForm(query, call.params);
        call.bytes = request.getBody().readByteArray();
        String body = new String(call.bytes, StandardCharsets.UTF_8);
        String type = request.getHeader("Content-Type");
        if (body.startsWith("{")) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                call.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type == null || !type.startsWith("multipart")) {
            parseForm(body, call.params);
        } else {
            call.params.put("_multipart", body);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        synchronized (state) {
            try {
                Object result = route.handle(call);
                if (result instanceof Raw) {
                    return new MockResponse().setHeader("Content-Type", ((Raw) result).type).setBody(new Buffer().write(((Raw) result).body));
                }
                envelope.put("code", 0);
                envelope.put("msg", "success");
                envelope.put("result", result);
            } catch (ApiError e) {
                if (e.code == 401) return new MockResponse().setResponseCode(401).setBody("{}");
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
                envelope.put("result", null);
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(envelope));
    }

    /** Routes written with a trailing slash take the rest of the path as an argument ("article/" + id). */
    private Route prefixRoute(String path) {
        String key = path;
        while (true) {
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (e.getKey().endsWith("/") && key.startsWith(e.getKey())) return e.getValue();
            }
            int slash = key.indexOf('/');
            if (slash < 0) return null;
            key = key.substring(slash + 1);
        }
    }

    static void parseForm(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(k, v);
            } catch (Exception ignored) {
                // a malformed pair is left out
            }
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
