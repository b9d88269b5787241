// Stand-in exchange server: the market WebSocket. Requests are JSON-RPC {method, params, id}; answers and pushes go out
// as gzip-compressed binary frames, which the app inflates (GsonUtils.uncompress).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class SocketHub {
    /** One connected client with what it subscribed to. */
    public static class Client {
        public final WebSocket socket;
        public State.User user;
        /** Subscriptions by channel ("price", "depth", ...) with their params. */
        public final Map<String, JsonArray> subscriptions = new LinkedHashMap<>();

        Client(WebSocket socket) {
            this.socket = socket;
        }
    }

    public interface Method {
        /** Returns the "result" of the answer; may push more through the hub. */
        Object handle(Client client, JsonArray params);
    }

    private final StubServer server;
    public final CopyOnWriteArrayList<Client> clients = new CopyOnWriteArrayList<>();
    final Map<String, Method> methods = new HashMap<>();
    /** Every method a client called, in order: what a test reads to see what the app asked for. */
    public final Set<String> seenMethods = new LinkedHashSet<>();

    SocketHub(StubServer server) {
        this.server = server;
        method("server.ping", (c, p) -> "pong");
        method("server.auth", (c, p) -> {
            State.User u = server.state.userByToken(p.size() > 0 ? p.get(0).getAsString() : null);
            if (u == null) throw new StubServer.ApiError(6, "auth failed");
            c.user = u;
            return status("success");
        });
    }

    public void method(String name, Method m) {
        methods.put(name, m);
    }

    static Map<String, Object> status(String s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", s);
        return m;
    }

    WebSocketListener newListener() {
        return new WebSocketListener() {
            Client client;

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                client = new Client(webSocket);
                clients.add(client);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                handle(client, text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                handle(client, bytes.utf8());
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                clients.remove(client);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                clients.remove(client);
            }
        };
    }

    void handle(Client client, String text) {
        if (text.trim().isEmpty()) return;
        JsonObject req;
        try {
            req = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String name = req.has("method") ? req.get("method").getAsString() : "";
        JsonArray params = req.has("params") && req.get("params").isJsonArray() ? req.getAsJsonArray("params") : new JsonArray();
        JsonElement id = req.get("id");
        seenMethods.add(name);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", id);
        synchronized (server.state) {
            Method m = methods.get(name);
            if (m == null && name.endsWith(".subscribe")) {
                client.subscriptions.put(name.substring(0, name.length() - ".subscribe".length()), params);
                answer.put("result", status("success"));
            } else if (m == null && name.endsWith(".unsubscribe")) {
                client.subscriptions.remove(name.substring(0, name.length() - ".unsubscribe".length()));
                answer.put("result", status("success"));
            } else if (m == null) {
                answer.put("error", error(3, "method not found"));
                answer.put("result", null);
            } else {
                try {
                    answer.put("result", m.handle(client, params));
                    answer.put("error", null);
                } catch (StubServer.ApiError e) {
                    answer.put("error", error(e.code, e.getMessage()));
                    answer.put("result", new LinkedHashMap<>());
                }
            }
        }
        send(client, answer);
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    /** Pushes {method, params, id:null} to every client subscribed to the channel. */
    public void push(String channel, Object... params) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("method", channel + ".update");
        msg.put("params", params);
        msg.put("id", null);
        for (Client c : clients) {
            if (c.subscriptions.containsKey(channel)) send(c, msg);
        }
    }

    public void send(Client client, Object message) {
        client.socket.send(ByteString.of(gzip(StubServer.GSON.toJson(message))));
    }

    static byte[] gzip(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(StubServer.utf8(s));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
