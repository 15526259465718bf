// Stand-in for the app's backend, for tests and the local start: app config, install and analytics reports, support conversation (admin/app/*).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Misc {
    private final Core core;
    final List<Object> installs = new CopyOnWriteArrayList<>();
    final List<Object> analytics = new CopyOnWriteArrayList<>();
    private final Map<Long, Map<String, Object>> tickets = new ConcurrentHashMap<>(); // userId -> ticket
    private final Map<Long, List<Map<String, Object>>> supportMessages = new ConcurrentHashMap<>(); // ticketId -> messages

    Misc(Core core) {
        this.core = core;
        core.on("GET", "admin/app/config", c -> obj("socialLinks", List.of(), "tutorials", Map.of()));
        core.on("POST", "admin/app/distribution", c -> {
            installs.add(c.raw().toString());
            return obj("recorded", true, "type", c.s("type"));
        });
        core.on("POST", "admin/app/product-events", c -> {
            int n = c.b().has("events") ? c.b().getAsJsonArray("events").size() : 0;
            analytics.add(c.raw().toString());
            return obj("accepted", n);
        });
        core.on("GET", "admin/app/support/conversation", c -> conversation(c.me()));
        core.on("POST", "admin/app/support/messages", c -> {
            User u = c.me();
            String text = c.req("message");
            Map<String, Object> t = tickets.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>(obj("id", core.id(), "userId", u.id,
                    "subject", c.s("subject") == null ? "Suporte" : c.s("subject"), "category", c.s("category") == null ? "app" : c.s("category"),
                    "status", "OPEN", "priority", "NORMAL", "createdAt", Core.now())));
            t.put("updatedAt", Core.now());
            t.put("status", "OPEN");
            long ticketId = (Long) t.get("id");
            supportMessages.computeIfAbsent(ticketId, k -> new CopyOnWriteArrayList<>())
                    .add(obj("id", core.id(), "ticketId", ticketId, "senderId", u.id, "isAdmin", false, "message", text, "createdAt", Core.now()));
            System.out.println("[support] ticket " + ticketId + " from user " + u.id + ": " + text);
            return conversation(u);
        });
    }

    private Map<String, Object> conversation(User u) {
        Map<String, Object> t = tickets.get(u.id);
        return obj("ticket", t, "messages", t == null ? List.of() : new ArrayList<>(supportMessages.getOrDefault((Long) t.get("id"), List.of())));
    }
}
