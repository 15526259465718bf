// Stand-in for the app's backend, for tests and the local start: moments (short posts with media), their comments, reactions, views, profiles and preferences (moments/*).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import io.javalin.http.UploadedFile;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Moments {
    static final List<Map<String, Object>> REASONS = List.of(
        obj("code", "NUDITY", "title", "Nudez ou conteúdo sexual"), obj("code", "VIOLENCE", "title", "Violência"), obj("code", "HATE", "title", "Discurso de ódio"),
        obj("code", "SPAM", "title", "Spam ou golpe"), obj("code", "HARASSMENT", "title", "Assédio"), obj("code", "OTHER", "title", "Outro motivo"));
    static final String[][] MUSIC = {{"m1", "Manhã de Sol", "Trio Aurora", "alegre"}, {"m2", "Noite na Lapa", "Samba Central", "animada"},
        {"m3", "Brisa do Mar", "Coletivo Litoral", "calma"}, {"m4", "Saudade Boa", "Ana & Teo", "romântica"}};
    private final Core core;
    private final Chat chat;
    private final Map<String, Map<String, Object>> media = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> posts = new CopyOnWriteArrayList<>();
    private final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    private final Map<String, Map<Long, String>> reactions = new ConcurrentHashMap<>();
    private final Map<String, Set<Long>> views = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> prefs = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> momentProfiles = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();

    Moments(Core core, Chat chat) {
        this.core = core;
        this.chat = chat;
        core.on("POST", "moments/media", c -> {
            c.me();
            UploadedFile f = c.file();
            String ct = String.valueOf(f.contentType());
            C.check(ct.startsWith("image/") || ct.startsWith("video/"), 400, "Envie uma foto ou um vídeo.");
            C.check(f.size() <= 100L * 1024 * 1024, 413, "Arquivo maior que o permitido.");
            String url = core.store(f);
            Map<String, Object> m = obj("id", Core.uid(), "type", ct.startsWith("video/") ? "VIDEO" : "IMAGE", "originalUrl", url, "processedUrl", url,
                    "thumbnailUrl", ct.startsWith("image/") ? url : null, "processingStatus", "READY", "moderationStatus", "APPROVED", "ownerId", c.me().id);
            media.put((String) m.get("id"), m);
            return pub(m);
        });
        core.on("GET", "moments/media/{assetId}", c -> {
            Map<String, Object> m = media.get(c.p("assetId"));
            C.check(m != null && m.get("ownerId").equals(c.me().id), 404, "Mídia não encontrada.");
            return pub(m);
        });
        core.on("GET", "moments/feed", c -> {
            User me = c.me();
            String tab = c.q("tab") == null ? "nearby" : c.q("tab").toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : posts) if (canSee(p, me) && (!"following".equals(tab) || me.following.contains((Long) p.get("authorId")))) list.add(p);
            if ("nearby".equals(tab)) list.sort(Comparator.comparingDouble(p -> dist(p, me) == null ? Double.MAX_VALUE : dist(p, me)));
            else list.sort(Comparator.comparing((Map<String, Object> p) -> (String) p.get("createdAt")).reversed());
            int from = c.q("cursor") == null ? 0 : Integer.parseInt(c.q("cursor")), limit = c.qi("limit", 12);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : list.subList(Math.min(from, list.size()), Math.min(list.size(), from + limit))) items.add(view(p, me));
            return obj("items", items, "nextCursor", from + limit < list.size() ? String.valueOf(from + limit) : null);
        });
        core.on("GET", "moments/music", c -> {
            c.me();
            List<Object> out = new ArrayList<>();
            for (String[] t : MUSIC) out.add(obj("id", t[0], "title", t[1], "artist", t[2], "mood", t[3], "active", true,
                    "usageCount", posts.stream().filter(p -> t[0].equals(p.get("musicTrackId"))).count()));
            return out;
        });
        core.on("GET", "moments/stories", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : posts) if (canSee(p, c.me()) && p.get("mediaUrl") != null) out.add(view(p, c.me()));
            return out;
        });
        core.on("GET", "moments/me", c -> {
            String status = c.q("status");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : posts)
                if (p.get("authorId").equals(c.me().id) && (status == null || status.equalsIgnoreCase(expired(p) ? "EXPIRED" : "ACTIVE"))) out.add(0, view(p, c.me()));
            return out;
        });
        core.on("GET", "moments/users/{authorId}", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : posts) if (p.get("authorId").equals(c.pl("authorId")) && canSee(p, c.me())) out.add(0, view(p, c.me()));
            return out;
        });
        core.on("POST", "moments", c -> {
            User me = c.me();
            Map<String, Object> lim = limits(me);
            long today = posts.stream().filter(p -> p.get("authorId").equals(me.id) && ((String) p.get("createdAt")).startsWith(LocalDate.now(ZoneOffset.UTC).toString())).count();
            if (today >= (int) lim.get("dailyLimit")) throw new ApiError(429, obj("error", "Você atingiu o limite de momentos de hoje.", "code", "MOMENT_DAILY_LIMIT"));
            List<String> assets = c.list("mediaAssetIds");
            Map<String, Object> asset = null;
            for (String id : assets) {
                asset = media.get(id);
                C.check(asset != null && asset.get("ownerId").equals(me.id), 400, "Mídia inválida.");
            }
            C.check(asset != null || c.s("content") != null && !c.s("content").isBlank(), 400, "O momento está vazio.");
            long hours = c.l("expiresInHours") == null ? 24 : Math.max(1, Math.min(168, c.l("expiresInHours")));
            Double lat = c.d("latitude"), lng = c.d("longitude");
            Map<String, Object> p = new ConcurrentHashMap<>(obj("id", Core.uid(), "authorId", me.id, "content", c.s("content"),
                    "mediaType", asset == null ? "TEXT" : asset.get("type"), "mediaUrl", asset == null ? null : asset.get("processedUrl"),
                    "thumbnailUrl", asset == null ? null : asset.get("thumbnailUrl"), "musicTrackId", c.s("musicTrackId"),
                    "visibility", c.s("visibility") == null ? "GLOBAL" : c.s("visibility"), "commentPolicy", c.s("commentPolicy") == null ? "ALL" : c.s("commentPolicy"),
                    "allowDirectMessage", !Boolean.FALSE.equals(c.bool("allowDirectMessage")), "allowShare", !Boolean.FALSE.equals(c.bool("allowShare")),
                    "venueName", c.s("venueName"), "venuePlaceId", c.s("venuePlaceId"), "tags", c.list("tags"), "createdAt", Core.now(), "expiresAt", Instant.now().plusSeconds(hours * 3600).toString(),
                    "latitude", lat != null ? lat : me.lat, "longitude", lng != null ? lng : me.lng));
            Double la = (Double) p.get("latitude"), lo = (Double) p.get("longitude");
            if (la != null && lo != null) p.put("city", Profiles.nearest(la, lo)[0]);
            posts.add(p);
            return view(p, me);
        });
        core.on("GET", "moments/activity/comments", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : posts)
                if (p.get("authorId").equals(c.me().id))
                    for (Map<String, Object> cm : comments.getOrDefault((String) p.get("id"), List.of())) if (!cm.get("authorId").equals(c.me().id)) out.add(comment(cm, c.me()));
            out.sort((a, b) -> String.valueOf(((Map<?, ?>) b).get("createdAt")).compareTo(String.valueOf(((Map<?, ?>) a).get("createdAt"))));
            return out;
        });
        core.on("GET", "moments/limits", c -> limits(c.me()));
        core.on("GET", "moments/report-reasons", c -> REASONS);
        core.on("GET", "moments/profiles/me", c -> momentProfile(c.me()));
        core.on("PUT", "moments/profiles/me", c -> {
            String un = c.s("username") == null ? "" : c.s("username").trim();
            for (User u : core.users.values()) // a username names one person, here as on the profile
                C.check(un.isEmpty() || u == c.me() || !un.equalsIgnoreCase(String.valueOf(u.p.get("username")))
                        && !un.equalsIgnoreCase(String.valueOf(momentProfiles.getOrDefault(u.id, Map.of()).get("username"))), 409, "Este nome de usuário já está em uso.");
            Map<String, Object> mp = momentProfiles.computeIfAbsent(c.me().id, k -> new ConcurrentHashMap<>());
            for (String k : new String[] {"displayName", "username", "description"}) if (c.s(k) != null) mp.put(k, c.s(k).trim());
            return momentProfile(c.me());
        });
        core.on("GET", "moments/profiles/{userId}", c -> momentProfile(core.user(c.pl("userId"))));
        core.on("GET", "moments/preferences", c -> prefs(c.me()));
        core.on("PUT", "moments/preferences", c -> {
            Map<String, Object> p = prefs(c.me());
            for (String k : new String[] {"defaultVisibility", "defaultCommentPolicy"}) if (c.s(k) != null) p.put(k, c.s(k));
            for (String k : new String[] {"autoplayWithSound", "notificationsMuted"}) if (c.bool(k) != null) p.put(k, c.bool(k));
            if (c.b().has("blockedTags")) p.put("blockedTags", c.list("blockedTags"));
            return p;
        });
        core.on("POST", "moments/authors/{authorId}/mute", c -> { muted(c.me()).add(core.user(c.pl("authorId")).id); return null; });
        core.on("DELETE", "moments/authors/{authorId}/mute", c -> { muted(c.me()).remove(c.pl("authorId")); return null; });
        core.on("DELETE", "moments/{id}", c -> {
            Map<String, Object> p = post(c);
            C.check(p.get("authorId").equals(c.me().id), 403, "Só o autor pode apagar.");
            posts.remove(p);
            return null;
        });
        core.on("POST", "moments/{id}/view", c -> {
            Map<String, Object> p = post(c);
            if (!p.get("authorId").equals(c.me().id)) views.computeIfAbsent((String) p.get("id"), k -> ConcurrentHashMap.newKeySet()).add(c.me().id);
            return null;
        });
        core.on("GET", "moments/{id}/comments", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cm : comments.getOrDefault((String) post(c).get("id"), List.of())) out.add(comment(cm, c.me()));
            return out;
        });
        core.on("POST", "moments/{id}/comments", c -> {
            Map<String, Object> p = post(c);
            C.check(canComment(p, c.me()), 403, "O autor limitou quem pode comentar.");
            String text = c.req("content");
            C.check(text.length() <= 500, 400, "Comentário longo demais.");
            Map<String, Object> cm = obj("id", Core.uid(), "postId", p.get("id"), "authorId", c.me().id, "content", text, "createdAt", Core.now());
            comments.computeIfAbsent((String) p.get("id"), k -> new CopyOnWriteArrayList<>()).add(cm);
            return comment(cm, c.me());
        });
        core.on("DELETE", "moments/{id}/comments/{commentId}", c -> {
            Map<String, Object> p = post(c);
            List<Map<String, Object>> list = comments.getOrDefault((String) p.get("id"), List.of());
            Map<String, Object> cm = C.need(list.stream().filter(x -> x.get("id").equals(c.p("commentId"))).findFirst().orElse(null), "Comentário");
            C.check(cm.get("authorId").equals(c.me().id) || p.get("authorId").equals(c.me().id), 403, "Sem permissão.");
            list.remove(cm);
            return null;
        });
        core.on("POST", "moments/{id}/react", c -> {
            Map<String, Object> p = post(c);
            reactions.computeIfAbsent((String) p.get("id"), k -> new ConcurrentHashMap<>()).put(c.me().id, c.req("emoji"));
            return view(p, c.me());
        });
        core.on("DELETE", "moments/{id}/react", c -> {
            Map<String, Object> p = post(c);
            reactions.getOrDefault((String) p.get("id"), new ConcurrentHashMap<>()).remove(c.me().id);
            return view(p, c.me());
        });
        core.on("POST", "moments/{id}/message", c -> {
            Map<String, Object> p = post(c);
            C.check(Boolean.TRUE.equals(p.get("allowDirectMessage")), 403, "O autor não recebe mensagens por este momento.");
            return chat.direct(c.me(), core.user((Long) p.get("authorId")), c.req("text", "message", "content"), (String) p.get("id"));
        });
        core.on("POST", "moments/{id}/hide", c -> {
            Chat.castList(prefs(c.me()).get("hiddenPostIds")).add(post(c).get("id"));
            return null;
        });
        core.on("POST", "moments/{id}/report", c -> {
            Map<String, Object> p = post(c);
            Map<String, Object> r = obj("id", Core.uid(), "postId", p.get("id"), "reporterId", c.me().id, "reason", c.req("reason"), "description", c.s("description"),
                    "commentId", c.s("commentId"), "createdAt", Core.now());
            reports.add(r);
            return obj("message", "Denúncia recebida. Nossa equipe vai analisar.", "reportId", r.get("id"));
        });
    }

    private static Map<String, Object> pub(Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        v.remove("ownerId");
        return v;
    }

    private Map<String, Object> limits(User u) {
        return obj("plan", u.plan(), "dailyLimit", u.premium() ? 10 : 3, "maxVideoSeconds", u.premium() ? 60 : 15, "maxUploadMb", 100);
    }

    private Map<String, Object> prefs(User u) {
        return prefs.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>(obj("defaultVisibility", "GLOBAL", "defaultCommentPolicy", "ALL", "autoplayWithSound", false,
                "notificationsMuted", false, "mutedAuthorIds", new CopyOnWriteArrayList<Long>(), "hiddenPostIds", new CopyOnWriteArrayList<String>(), "blockedTags", List.of())));
    }

    @SuppressWarnings("unchecked")
    private List<Long> muted(User u) { return (List<Long>) prefs(u).get("mutedAuthorIds"); }

    private Map<String, Object> momentProfile(User u) {
        Map<String, Object> mp = momentProfiles.getOrDefault(u.id, Map.of());
        return obj("userId", u.id, "displayName", mp.getOrDefault("displayName", u.name()), "username", mp.getOrDefault("username", u.p.get("username")),
                "description", mp.getOrDefault("description", u.p.get("bio")), "photoUrl", u.mainPhotoUrl(), "verified", u.faceVerified, "emailVerified", u.emailVerified);
    }

    private Map<String, Object> post(C c) {
        Map<String, Object> p = posts.stream().filter(x -> x.get("id").equals(c.p("id"))).findFirst().orElse(null);
        C.check(p != null && (p.get("authorId").equals(c.me().id) || canSee(p, c.me())), 404, "Momento não encontrado.");
        return p;
    }

    private boolean expired(Map<String, Object> p) { return Instant.parse((String) p.get("expiresAt")).isBefore(Instant.now()); }

    private boolean matched(User a, long b) {
        return chat.matching.activeMatch(Matching.key("INDIVIDUAL", a.id), Matching.key("INDIVIDUAL", b)) != null;
    }

    private boolean canSee(Map<String, Object> p, User me) {
        long author = (Long) p.get("authorId");
        if (author == me.id) return true;
        User a = core.users.get(author);
        if (a == null || a.deletionRequestedAt != null || expired(p) || core.blockedEither(a, me)) return false;
        Map<String, Object> pr = prefs(me);
        if (muted(me).contains(author) || ((List<?>) pr.get("hiddenPostIds")).contains(p.get("id"))) return false;
        for (Object t : (List<?>) p.get("tags")) if (((List<?>) pr.get("blockedTags")).contains(t)) return false;
        return switch (String.valueOf(p.get("visibility")).toUpperCase()) {
            case "FOLLOWERS" -> me.following.contains(author);
            case "MATCHES" -> matched(me, author);
            case "PRIVATE", "ONLY_ME" -> false;
            default -> true;
        };
    }

    private boolean canComment(Map<String, Object> p, User me) {
        long author = (Long) p.get("authorId");
        if (author == me.id) return true;
        return switch (String.valueOf(p.get("commentPolicy")).toUpperCase()) {
            case "NONE", "NOBODY", "OFF" -> false;
            case "FOLLOWERS" -> me.following.contains(author);
            case "MATCHES" -> matched(me, author);
            default -> true;
        };
    }

    private Double dist(Map<String, Object> p, User me) {
        Double la = (Double) p.get("latitude"), lo = (Double) p.get("longitude");
        return la == null || me.lat == null ? null : Math.round(Core.haversine(me.lat, me.lng, la, lo) * 10) / 10.0;
    }

    private Map<String, Object> comment(Map<String, Object> cm, User me) {
        User a = core.users.get((Long) cm.get("authorId"));
        Map<String, Object> p = posts.stream().filter(x -> x.get("id").equals(cm.get("postId"))).findFirst().orElse(Map.of());
        Map<String, Object> v = new LinkedHashMap<>(cm);
        v.putAll(obj("authorName", a.name(), "authorPhotoUrl", a.mainPhotoUrl(), "moderationStatus", "APPROVED",
                "canDelete", cm.get("authorId").equals(me.id) || me.id == (Long) p.getOrDefault("authorId", -1L)));
        return v;
    }

    private Map<String, Object> view(Map<String, Object> p, User me) {
        User a = core.users.get((Long) p.get("authorId"));
        Map<String, Object> v = new LinkedHashMap<>(p);
        v.remove("authorId");
        v.remove("latitude");
        v.remove("longitude");
        String id = (String) p.get("id");
        boolean mine = a.id == me.id;
        v.put("author", obj("id", a.id, "name", a.name(), "age", a.age(), "photoUrl", a.mainPhotoUrl(), "verified", a.faceVerified, "emailVerified", a.emailVerified));
        v.put("distanceKm", mine ? null : dist(p, me));
        v.put("moderationStatus", "APPROVED");
        v.put("processingStatus", "READY");
        v.put("viewerState", obj("mine", mine, "liked", reactions.getOrDefault(id, Map.of()).containsKey(me.id), "followingAuthor", me.following.contains(a.id),
                "canMessage", !mine && Boolean.TRUE.equals(p.get("allowDirectMessage")), "canComment", canComment(p, me)));
        v.put("stats", obj("reactions", (long) reactions.getOrDefault(id, Map.of()).size(), "comments", (long) comments.getOrDefault(id, List.of()).size(),
                "views", (long) views.getOrDefault(id, Set.of()).size(), "reports", mine ? reports.stream().filter(r -> id.equals(r.get("postId"))).count() : 0L));
        return v;
    }
}
