// Stand-in for the app's backend, for tests and the local start: 1:1 chat messages, reactions, reports, direct messages (chat/*, messages/direct/*).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import io.javalin.http.UploadedFile;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Chat {
    static final List<Map<String, Object>> REASONS = List.of(
        obj("value", "HARASSMENT", "label", "Assédio ou ofensa"), obj("value", "SPAM", "label", "Spam ou golpe"),
        obj("value", "INAPPROPRIATE_CONTENT", "label", "Conteúdo impróprio"), obj("value", "HATE", "label", "Discurso de ódio"),
        obj("value", "OTHER", "label", "Outro motivo"));
    private final Core core;
    private final Stomp stomp;
    Matching matching;
    final Map<String, List<Map<String, Object>>> byMatch = new ConcurrentHashMap<>();
    final Map<String, Set<Long>> hiddenFor = new ConcurrentHashMap<>(); // messageId -> users who deleted it for themselves
    final Map<String, Instant> clearedAt = new ConcurrentHashMap<>(); // userId:matchId
    final Map<String, Map<String, Object>> directs = new ConcurrentHashMap<>();
    final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    final Map<String, List<Map<String, Object>>> saved = new ConcurrentHashMap<>(); // userId:matchId -> saved messages

    Chat(Core core, Stomp stomp) {
        this.core = core;
        this.stomp = stomp;
        stomp.guard("/topic/chat.", (u, id) -> { try { matching.match(u, Long.parseLong(id)); return true; } catch (RuntimeException e) { return false; } });
        core.on("GET", "chat/conversations/state", c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Object m : matching.matchesOf(c.me(), false)) {
                String id = String.valueOf(((Map<?, ?>) m).get("id"));
                out.put(id, obj("unread", unread(id, c.me()) > 0, "archived", false));
            }
            return out;
        });
        core.on("GET", "chat/reports/reasons", c -> REASONS);
        core.on("POST", "chat/reports/message/{messageId}", c -> report(c, "MESSAGE", c.p("messageId")));
        core.on("POST", "chat/reports/group-message/{messageId}", c -> report(c, "GROUP_MESSAGE", c.p("messageId")));
        core.on("POST", "chat/reports/community/{groupId}", c -> report(c, "COMMUNITY", c.p("groupId")));
        core.on("POST", "chat/messages/{messageId}/react", c -> {
            Map<String, Object> m = message(c.p("messageId"), c.me());
            String emoji = c.req("emoji", "reaction");
            @SuppressWarnings("unchecked") Map<String, List<Long>> rx = (Map<String, List<Long>>) m.get("reactions");
            boolean had = rx.getOrDefault(emoji, List.of()).contains(c.me().id);
            rx.values().forEach(l -> l.remove(c.me().id));
            if (!had) rx.computeIfAbsent(emoji, k -> new CopyOnWriteArrayList<>()).add(c.me().id);
            rx.values().removeIf(List::isEmpty);
            broadcast(m);
            return m;
        });
        core.on("PATCH", "chat/messages/{messageId}", c -> {
            Map<String, Object> m = message(c.p("messageId"), c.me());
            C.check(m.get("senderId").equals(c.me().id), 403, "Só quem enviou pode editar.");
            C.check(m.get("deletedAt") == null, 400, "Mensagem apagada.");
            m.put("content", c.req("content"));
            m.put("editedAt", Core.now());
            broadcast(m);
            return m;
        });
        core.on("DELETE", "chat/messages/{messageId}/for-me", c -> {
            message(c.p("messageId"), c.me());
            hiddenFor.computeIfAbsent(c.p("messageId"), k -> ConcurrentHashMap.newKeySet()).add(c.me().id);
            return null;
        });
        core.on("DELETE", "chat/messages/{messageId}", c -> {
            Map<String, Object> m = message(c.p("messageId"), c.me());
            C.check(m.get("senderId").equals(c.me().id), 403, "Só quem enviou pode apagar para todos.");
            m.put("deletedAt", Core.now());
            m.put("content", "");
            m.remove("mediaUrl");
            broadcast(m);
            return null;
        });
        core.on("POST", "chat/messages/{messageId}/view-once/open", c -> {
            Map<String, Object> m = message(c.p("messageId"), c.me());
            C.check(Boolean.TRUE.equals(m.get("isViewOnce")), 400, "Esta mídia não é de visualização única.");
            C.check(!m.get("senderId").equals(c.me().id), 403, "Quem enviou não abre a própria mídia.");
            C.check(m.get("viewOnceOpenedAt") == null, 410, "Esta mídia já foi aberta.");
            m.put("viewOnceOpenedAt", Core.now());
            Map<String, Object> shown = new LinkedHashMap<>(m);
            m.remove("mediaUrl");
            return shown;
        });
        // No speech recogniser runs here: the request is refused rather than answered with made-up text.
        core.on("POST", "chat/messages/{messageId}/transcribe", c -> {
            message(c.p("messageId"), c.me());
            throw new ApiError(503, "A transcrição não está disponível agora.");
        });
        core.on("POST", "chat/transcribe-upload", c -> { c.me(); throw new ApiError(503, "A transcrição não está disponível agora."); });
        core.on("GET", "chat/{matchId}/permissions", c -> {
            Map<String, Object> m = matching.match(c.me(), Long.parseLong(c.p("matchId")));
            boolean active = "ACTIVE".equals(m.get("status"));
            return obj("canSendMessages", active, "canSendImages", active, "canSendAudio", active, "canSendVideo", active);
        });
        core.on("GET", "chat/{matchId}/messages", c -> {
            List<Map<String, Object>> all = visible(c.p("matchId"), c.me());
            String before = c.q("before");
            if (before != null) {
                int cut = all.size();
                for (int i = 0; i < all.size(); i++) if (all.get(i).get("id").equals(before) || String.valueOf(all.get(i).get("createdAt")).compareTo(before) >= 0 && before.contains("T")) { cut = i; break; }
                all = all.subList(0, cut);
            }
            int limit = c.qi("limit", 50);
            return new ArrayList<>(all.subList(Math.max(0, all.size() - limit), all.size()));
        });
        core.on("POST", "chat/{matchId}/messages", c -> {
            Map<String, Object> fields = new LinkedHashMap<>();
            for (String k : new String[] {"content", "messageType", "type", "mediaUrl", "stickerId", "stickerPackId", "isAnimatedSticker", "replyToId", "fileName", "isViewOnce", "isSilent",
                    "latitude", "longitude", "locationLabel"})
                if (c.s(k) != null) fields.put(k, c.s(k));
            return post(c.p("matchId"), c.me(), fields);
        });
        core.on("POST", "chat/{matchId}/messages/upload", c -> {
            UploadedFile f = c.file();
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("mediaUrl", core.store(f));
            fields.put("fileName", f.filename());
            fields.put("fileSize", String.valueOf(f.size()));
            fields.put("messageType", c.ctx.formParam("type") == null ? "IMAGE" : c.ctx.formParam("type"));
            fields.put("content", c.ctx.formParam("caption") == null ? "" : c.ctx.formParam("caption"));
            for (String k : new String[] {"audioDurationSec", "isViewOnce", "isWithoutSound", "isSilent"}) if (c.ctx.formParam(k) != null) fields.put(k, c.ctx.formParam(k));
            return post(c.p("matchId"), c.me(), fields);
        });
        core.on("GET", "chat/{matchId}/media", c -> {
            String tab = c.q("tab") == null ? "media" : c.q("tab");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : visible(c.p("matchId"), c.me())) {
                String t = String.valueOf(m.get("messageType"));
                boolean media = List.of("IMAGE", "VIDEO", "GIF").contains(t), audio = "AUDIO".equals(t), file = "FILE".equals(t) || "DOCUMENT".equals(t); // tab=file, as the app asks
                boolean link = String.valueOf(m.get("content")).matches("(?s).*https?://.*");
                if (m.get("deletedAt") == null && ("media".equals(tab) && media || "audio".equals(tab) && audio || "file".equals(tab) && file || "links".equals(tab) && link)) out.add(0, m);
            }
            return out.subList(0, Math.min(out.size(), c.qi("limit", 60)));
        });
        core.on("DELETE", "chat/{matchId}/clear", c -> {
            matching.match(c.me(), Long.parseLong(c.p("matchId")));
            long n = visible(c.p("matchId"), c.me()).size();
            clearedAt.put(c.me().id + ":" + c.p("matchId"), Instant.now());
            return obj("cleared", n);
        });
        core.on("GET", "chat/{matchId}/call-permission", c -> {
            Map<String, Object> m = matching.match(c.me(), Long.parseLong(c.p("matchId")));
            boolean both = true;
            for (long id : Matching.participants(m)) both &= byMatch.getOrDefault(c.p("matchId"), List.of()).stream().anyMatch(x -> x.get("senderId").equals(id));
            boolean ok = "ACTIVE".equals(m.get("status")) && both;
            return obj("allowed", ok, "type", c.q("type"), "reason", ok ? null : "As duas pessoas precisam ter conversado antes de ligar.");
        });
        core.on("PUT", "chat/{matchId}/delivered", c -> {
            long n = 0;
            for (Map<String, Object> m : visible(c.p("matchId"), c.me()))
                if (!m.get("senderId").equals(c.me().id) && "SENT".equals(m.get("deliveryStatus"))) { m.put("deliveryStatus", "DELIVERED"); n++; }
            return obj("delivered", n);
        });
        core.on("PUT", "chat/{matchId}/read", c -> {
            String now = Core.now();
            for (Map<String, Object> m : visible(c.p("matchId"), c.me()))
                if (!m.get("senderId").equals(c.me().id) && m.get("readAt") == null) {
                    m.put("readAt", now);
                    m.put("deliveryStatus", "READ");
                    @SuppressWarnings("unchecked") Map<String, String> rb = (Map<String, String>) m.get("readBy");
                    rb.put(String.valueOf(c.me().id), now);
                }
            stomp.publish("/topic/chat." + c.p("matchId"), Core.GSON.toJson(obj("event", "ALL_READ", "matchId", c.p("matchId"), "byUserId", c.me().id)));
            return null;
        });

        // ── Saved messages of a 1:1 chat: the app saves them through the community paths, with the match id as groupId
        // (ChatViewModel.saveMessage / unsaveMessage / loadSavedMessages); a community's id is a UUID, a match's a number. ──
        savedRoute("POST", "explore/groups/{groupId}/messages/{messageId}/save", (c, matchId) -> {
            Map<String, Object> m = message(c.p("messageId"), c.me());
            C.check(matchId.equals(m.get("matchId")), 404, "Mensagem não encontrada.");
            List<Map<String, Object>> mine = saved.computeIfAbsent(c.me().id + ":" + matchId, k -> new CopyOnWriteArrayList<>());
            for (Map<String, Object> s : mine) if (s.get("messageId").equals(m.get("id"))) return s;
            Map<String, Object> s = obj("id", Core.uid(), "userId", c.me().id, "groupId", matchId, "messageId", m.get("id"), "savedAt", Core.now());
            mine.add(s);
            return s;
        });
        savedRoute("DELETE", "explore/groups/{groupId}/messages/{messageId}/save", (c, matchId) -> {
            matching.match(c.me(), Long.parseLong(matchId));
            saved.getOrDefault(c.me().id + ":" + matchId, List.of()).removeIf(s -> s.get("messageId").equals(c.p("messageId")));
            return null;
        });
        savedRoute("GET", "explore/groups/{groupId}/messages/saved", (c, matchId) -> {
            matching.match(c.me(), Long.parseLong(matchId));
            return new ArrayList<>(saved.getOrDefault(c.me().id + ":" + matchId, List.of()));
        });

        // ── Direct messages (a first message before any match) ──
        core.on("GET", "messages/direct/inbox", c -> dms(c.me(), null));
        core.on("GET", "messages/direct/received", c -> dms(c.me(), "recipientId"));
        core.on("GET", "messages/direct/sent", c -> dms(c.me(), "senderId"));
        core.on("POST", "messages/direct", c -> direct(c.me(), core.user(c.l("toUserId", "recipientId")), c.req("text", "message"), null));
        core.on("POST", "messages/direct/couple", c -> {
            Map<String, Object> cp = C.need(matching.couple.profiles.get(c.l("coupleProfileId")), "Perfil de casal");
            Map<String, Object> last = null;
            for (long id : Couple.activeMemberIds(cp)) last = direct(c.me(), core.user(id), c.req("text", "message"), null);
            return last;
        });
        core.on("POST", "messages/direct/{id}/accept", c -> {
            Map<String, Object> dm = dm(c.p("id"), c.me(), "recipientId");
            C.check("PENDING".equals(dm.get("status")), 409, "Esta mensagem já foi respondida.");
            User from = core.user((Long) dm.get("senderId"));
            Map<String, Object> m = matching.ensureMatch(from, c.me());
            for (Object o : (List<?>) dm.get("messages")) post(String.valueOf(m.get("id")), from, obj("content", ((Map<?, ?>) o).get("text"), "messageType", "TEXT"));
            dm.put("status", "ACCEPTED");
            dm.put("resultingMatchId", m.get("id"));
            return dm;
        });
        core.on("POST", "messages/direct/{id}/reject", c -> {
            Map<String, Object> dm = dm(c.p("id"), c.me(), "recipientId");
            dm.put("status", "REJECTED");
            return dm;
        });
        core.on("DELETE", "messages/direct/{id}", c -> {
            Map<String, Object> dm = directs.get(c.p("id"));
            C.check(dm != null && (dm.get("senderId").equals(c.me().id) || dm.get("recipientId").equals(c.me().id)), 404, "Mensagem não encontrada.");
            directs.remove(c.p("id"));
            return null;
        });
    }

    /** Answers [verb] [path] when its {groupId} is a match id, ahead of the community handler of the same path. */
    private void savedRoute(String verb, String path, java.util.function.BiFunction<C, String, Object> h) {
        core.app.before("/api/" + path, ctx -> {
            String id = ctx.pathParam("groupId");
            if (!ctx.method().name().equals(verb) || !id.matches("\\d+")) return;
            Object r = h.apply(new C(core, ctx), id);
            if (r == null) ctx.status(204); else ctx.contentType("application/json; charset=utf-8").result(Core.GSON.toJson(r));
            ctx.skipRemainingHandlers();
        });
    }

    private Object report(C c, String kind, String target) {
        reports.add(obj("id", core.id(), "kind", kind, "targetId", target, "reporterId", c.me().id, "reason", c.req("reason"), "description", c.s("description"), "createdAt", Core.now()));
        return null;
    }

    /** Adds a message to a match's conversation and sends it to the open chats. */
    Map<String, Object> post(String matchId, User sender, Map<String, Object> f) {
        Map<String, Object> match = matching.match(sender, Long.parseLong(matchId));
        C.check("ACTIVE".equals(match.get("status")), 403, "Esta conversa foi encerrada.");
        String type = String.valueOf(f.getOrDefault("messageType", f.getOrDefault("type", "TEXT"))).toUpperCase();
        String content = f.get("content") == null ? "" : f.get("content").toString();
        boolean place = "LOCATION".equals(type) && f.get("latitude") != null && f.get("longitude") != null; // a place may come without a label
        C.check(!content.isBlank() || f.get("mediaUrl") != null || f.get("stickerId") != null || place, 400, "Mensagem vazia.");
        Map<String, Object> m = new ConcurrentHashMap<>(obj("id", Core.uid(), "matchId", matchId, "senderId", sender.id, "senderName", sender.name(),
                "senderPhotoUrl", sender.mainPhotoUrl(), "messageType", type, "type", type, "content", content, "createdAt", Core.now(),
                "deliveryStatus", "SENT", "status", "SENT", "reactions", new ConcurrentHashMap<String, List<Long>>(), "readBy", new ConcurrentHashMap<String, String>()));
        for (String k : new String[] {"mediaUrl", "stickerId", "stickerPackId", "replyToId", "fileName"}) if (f.get(k) != null) m.put(k, f.get(k));
        if (f.get("fileSize") != null) m.put("fileSize", Long.parseLong(f.get("fileSize").toString()));
        if (f.get("audioDurationSec") != null) m.put("audioDurationSec", Integer.parseInt(f.get("audioDurationSec").toString()));
        for (String k : new String[] {"isAnimatedSticker", "isViewOnce", "isWithoutSound", "isSilent"}) if (f.get(k) != null) m.put(k, Boolean.parseBoolean(f.get(k).toString()));
        if (place) {
            m.put("latitude", Double.parseDouble(f.get("latitude").toString()));
            m.put("longitude", Double.parseDouble(f.get("longitude").toString()));
            if (f.get("locationLabel") != null) m.put("locationLabel", f.get("locationLabel"));
        }
        if ("GIF".equals(type) && f.get("mediaUrl") == null) m.put("mediaUrl", content); // a GIF is sent as its URL
        byMatch.computeIfAbsent(matchId, k -> new CopyOnWriteArrayList<>()).add(m);
        match.put("lastMsgAt", m.get("createdAt"));
        match.put("lastMsgPreview", content.isBlank() ? type : content.length() > 80 ? content.substring(0, 80) : content);
        broadcast(m);
        return m;
    }

    private void broadcast(Map<String, Object> m) { stomp.publish("/topic/chat." + m.get("matchId"), Core.GSON.toJson(m)); }

    List<Map<String, Object>> visible(String matchId, User me) {
        matching.match(me, Long.parseLong(matchId));
        Instant cleared = clearedAt.get(me.id + ":" + matchId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : byMatch.getOrDefault(matchId, List.of()))
            if (!hiddenFor.getOrDefault((String) m.get("id"), Set.of()).contains(me.id) && (cleared == null || Instant.parse((String) m.get("createdAt")).isAfter(cleared))) out.add(m);
        return out;
    }

    long unread(String matchId, User me) {
        return visible(matchId, me).stream().filter(m -> !m.get("senderId").equals(me.id) && m.get("readAt") == null).count();
    }

    Map<String, Object> message(String id, User me) {
        for (Map.Entry<String, List<Map<String, Object>>> e : byMatch.entrySet())
            for (Map<String, Object> m : e.getValue())
                if (m.get("id").equals(id)) { matching.match(me, Long.parseLong(e.getKey())); return m; }
        throw new ApiError(404, "Mensagem não encontrada.");
    }

    // ── Direct messages ──
    private final Map<String, Integer> dmCount = new ConcurrentHashMap<>();

    Map<String, Object> direct(User from, User to, String text, String sourceMomentId) {
        C.check(from != to, 400, "Você não pode enviar mensagem para si mesmo.");
        if (core.blockedEither(from, to)) throw new ApiError(403, obj("error", "Não é possível enviar mensagem para este perfil.", "code", "BLOCKED"));
        Map<String, Object> m = matching.activeMatch(Matching.key("INDIVIDUAL", from.id), Matching.key("INDIVIDUAL", to.id));
        if (m != null) throw new ApiError(409, obj("error", "Vocês já deram match. Continue pela conversa.", "code", "ALREADY_MATCHED", "matchId", m.get("id")));
        Map<String, Object> open = null;
        for (Map<String, Object> d : directs.values())
            if (d.get("senderId").equals(from.id) && d.get("recipientId").equals(to.id) && "PENDING".equals(d.get("status"))) open = d;
        Map<String, Object> item = obj("id", Core.uid(), "senderId", from.id, "text", text, "message", text, "sentAt", Core.now(), "sourceMomentId", sourceMomentId);
        if (open != null) {
            List<Object> items = castList(open.get("messages"));
            C.check(items.size() < 3, 403, "Aguarde a resposta antes de enviar mais mensagens.");
            items.add(item);
            open.put("message", text);
            return open;
        }
        String day = from.id + ":" + LocalDate.now(ZoneOffset.UTC);
        int usedToday = dmCount.getOrDefault(day, 0);
        int allowance = from.premium() ? 5 : 0;
        if (sourceMomentId == null && usedToday >= allowance) { // a reply to a moment is free
            if (from.directChatCredits <= 0)
                throw new ApiError(402, obj("error", "Para enviar mensagem sem match, compre um crédito de mensagem direta.", "code", "PAYMENT_REQUIRED"));
            from.directChatCredits--;
        }
        dmCount.merge(day, 1, Integer::sum);
        Map<String, Object> d = new ConcurrentHashMap<>(obj("id", Core.uid(), "senderId", from.id, "recipientId", to.id, "message", text,
                "messages", new CopyOnWriteArrayList<>(List.of(item)), "status", "PENDING", "createdAt", Core.now(), "sentAt", Core.now(),
                "senderName", from.name(), "senderPhotoUrl", from.mainPhotoUrl(), "recipientName", to.name(), "recipientPhotoUrl", to.mainPhotoUrl()));
        if (sourceMomentId != null) d.put("sourceMomentId", sourceMomentId);
        directs.put((String) d.get("id"), d);
        return d;
    }

    @SuppressWarnings("unchecked")
    static List<Object> castList(Object o) { return (List<Object>) o; }

    private List<Object> dms(User me, String side) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : directs.values())
            if (side == null ? d.get("recipientId").equals(me.id) && "PENDING".equals(d.get("status")) : d.get(side).equals(me.id)) out.add(d);
        out.sort((a, b) -> String.valueOf(((Map<?, ?>) b).get("createdAt")).compareTo(String.valueOf(((Map<?, ?>) a).get("createdAt"))));
        return out;
    }

    private Map<String, Object> dm(String id, User me, String side) {
        Map<String, Object> d = directs.get(id);
        C.check(d != null && d.get(side).equals(me.id), 404, "Mensagem não encontrada.");
        return d;
    }
}
