// Stand-in for the app's backend, for tests and the local start: STOMP 1.1 over WebSocket at /api/chat/ws-native (CONNECT, SUBSCRIBE, SEND, MESSAGE).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.javalin.Javalin;
import io.javalin.websocket.WsContext;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiPredicate;

/**
 * Parses each WebSocket text message into a STOMP command, headers and body, and answers protocol
 * or access problems with an ERROR frame. CONNECT binds the connection to the user of the session
 * named by the Authorization header. SUBSCRIBE stores a destination only when the first registered
 * prefix guard that matches it allows it. SEND relays chat posts to Chat, and relays typing events
 * through publish, which writes MESSAGE frames to every matching subscription on the other users'
 * connections.
 */
final class Stomp {
    private final Core core;
    private final Map<String, Conn> conns = new ConcurrentHashMap<>();
    private final Map<String, BiPredicate<User, String>> guards = new LinkedHashMap<>();
    private final AtomicLong messageIds = new AtomicLong();

    private static final class Conn {
        final WsContext ws;
        User user;
        final Map<String, String> subs = new ConcurrentHashMap<>(); // subscription id -> destination

        Conn(WsContext ws) { this.ws = ws; }

        synchronized void send(String frame) {
            try { ws.send(frame); } catch (RuntimeException ignored) { }
        }
    }

    Stomp(Core core) { this.core = core; }

    /** Who may subscribe to destinations that start with the prefix; the predicate gets the rest up to the next dot. */
    void guard(String prefix, BiPredicate<User, String> ok) { guards.put(prefix, ok); }

    void routes(Javalin app, Chat chat) {
        app.ws("/api/chat/ws-native", ws -> {
            ws.onConnect(ctx -> { ctx.session.setIdleTimeout(java.time.Duration.ofHours(1)); conns.put(ctx.sessionId(), new Conn(ctx)); });
            ws.onClose(ctx -> conns.remove(ctx.sessionId()));
            ws.onMessage(ctx -> {
                Conn conn = conns.get(ctx.sessionId());
                if (conn != null) frame(conn, ctx.message(), chat);
            });
        });
    }

    private void frame(Conn conn, String raw, Chat chat) {
        String text = raw.replace("\r", "");
        while (text.startsWith("\n")) text = text.substring(1);
        if (text.isEmpty()) return; // heart-beat
        int headEnd = text.indexOf("\n\n");
        String head = headEnd < 0 ? text : text.substring(0, headEnd);
        String body = headEnd < 0 ? "" : text.substring(headEnd + 2);
        int nul = body.indexOf('\0');
        // The body ends at the first NUL and any content-length header is ignored, unlike STOMP
        // 1.1, where content-length, when given, sets the body's length.
        if (nul >= 0) body = body.substring(0, nul);
        String[] lines = head.split("\n");
        String command = lines[0].trim().replace("\0", "");
        Map<String, String> h = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) h.putIfAbsent(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
        }
        try {
            switch (command) {
                case "CONNECT", "STOMP" -> {
                    Session s = core.sessionOf(h.getOrDefault("Authorization", h.getOrDefault("authorization", conn.ws.header("Authorization"))));
                    if (s == null) { error(conn, "Unauthorized"); return; }
                    conn.user = s.user;
                    conn.send("CONNECTED\nversion:1.1\nheart-beat:0,0\nuser-name:" + s.user.id + "\n\n\0");
                }
                case "SUBSCRIBE" -> {
                    requireUser(conn);
                    String dest = h.get("destination"), id = h.getOrDefault("id", dest);
                    if (dest == null || !allowed(conn.user, dest)) { error(conn, "Access denied to " + dest); return; }
                    conn.subs.put(id, dest);
                }
                case "UNSUBSCRIBE" -> conn.subs.remove(String.valueOf(h.get("id")));
                case "SEND" -> send(conn, h.getOrDefault("destination", ""), body, chat);
                case "DISCONNECT" -> {
                    if (h.containsKey("receipt")) conn.send("RECEIPT\nreceipt-id:" + h.get("receipt") + "\n\n\0");
                    conn.ws.closeSession();
                }
                default -> error(conn, "Unknown command " + command);
            }
        } catch (ApiError e) {
            error(conn, e.getMessage());
        }
    }

    private void send(Conn conn, String dest, String body, Chat chat) {
        requireUser(conn);
        JsonObject b = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String matchId = b.has("matchId") ? b.get("matchId").getAsString() : null;
        switch (dest) {
            case "/app/chat.send" -> chat.post(C.need(matchId, "Match"), conn.user, obj("content", b.has("content") ? b.get("content").getAsString() : "",
                    "messageType", b.has("type") ? b.get("type").getAsString() : "TEXT"));
            case "/app/chat.typing" -> {
                if (!allowed(conn.user, "/topic/chat." + matchId)) throw new ApiError(403, "Access denied");
                publish("/topic/chat." + matchId, Core.GSON.toJson(obj("event", "TYPING", "userId", conn.user.id, "matchId", matchId)), conn.user.id);
            }
            case "/app/explore-group.typing" -> {
                String g = b.has("groupId") ? b.get("groupId").getAsString() : "";
                if (!allowed(conn.user, "/topic/explore-group." + g + ".typing")) throw new ApiError(403, "Access denied");
                publish("/topic/explore-group." + g + ".typing", Core.GSON.toJson(obj("userId", conn.user.id, "userName", conn.user.name(), "groupId", g)), conn.user.id);
            }
            default -> throw new ApiError(400, "Unknown destination " + dest);
        }
    }

    private static void requireUser(Conn conn) { if (conn.user == null) throw new ApiError(401, "Not connected"); }

    private boolean allowed(User u, String dest) {
        for (Map.Entry<String, BiPredicate<User, String>> g : guards.entrySet())
            if (dest.startsWith(g.getKey())) {
                String rest = dest.substring(g.getKey().length());
                int dot = rest.indexOf('.');
                return g.getValue().test(u, dot < 0 ? rest : rest.substring(0, dot));
            }
        return false;
    }

    private void error(Conn conn, String message) {
        // The connection stays open after an ERROR frame here, unlike STOMP 1.1, under which the
        // server closes it after sending ERROR.
        conn.send("ERROR\nmessage:" + message.replace('\n', ' ') + "\ncontent-type:text/plain\n\n" + message + "\0");
    }

    void publish(String destination, String json) { publish(destination, json, null); }

    /** Sends a MESSAGE frame to every subscription of the destination (but not to the excluded user's connections). */
    void publish(String destination, String json, Long exceptUser) {
        for (Conn c : conns.values()) {
            if (c.user == null || exceptUser != null && exceptUser == c.user.id) continue;
            for (Map.Entry<String, String> s : c.subs.entrySet())
                if (s.getValue().equals(destination))
                    c.send("MESSAGE\nsubscription:" + s.getKey() + "\nmessage-id:" + messageIds.incrementAndGet() + "\ndestination:" + destination
                            + "\ncontent-type:application/json\n\n" + json + "\0");
        }
    }
}
