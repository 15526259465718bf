// Stand-in for the app's backend, for tests and the local start: profiles, photos, prompts, places, visits, follows, blocks, reports, photo comments (users/*, photo-comments/*).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import com.google.gson.JsonElement;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps profile fields, photos, prompts, follows and blocks on each User, and keeps visits,
 * reports, photo comments and liveness sessions in in-memory lists. Nothing here is moderated:
 * every uploaded photo is stored as APPROVED. A liveness session marks the user verified if it is
 * completed within 15 minutes and the user has at least one photo. Photo comments count against a
 * daily quota from UTC midnight, 3 for free accounts and 20 for premium. A reply to a photo
 * comment creates or reuses a match through Matching and posts the reply text through Chat.
 */
final class Profiles {
    /** A small gazetteer: label, latitude, longitude, state. */
    static final Object[][] PLACES = {
        {"São Paulo", -23.5505, -46.6333, "SP"}, {"Rio de Janeiro", -22.9068, -43.1729, "RJ"}, {"Belo Horizonte", -19.9167, -43.9345, "MG"},
        {"Brasília", -15.7939, -47.8828, "DF"}, {"Salvador", -12.9777, -38.5016, "BA"}, {"Fortaleza", -3.7319, -38.5267, "CE"},
        {"Curitiba", -25.4284, -49.2733, "PR"}, {"Recife", -8.0476, -34.8770, "PE"}, {"Porto Alegre", -30.0346, -51.2177, "RS"},
        {"Manaus", -3.1190, -60.0217, "AM"}, {"Florianópolis", -27.5954, -48.5480, "SC"}, {"Goiânia", -16.6869, -49.2648, "GO"},
        {"Campinas", -22.9099, -47.0626, "SP"}, {"Belém", -1.4558, -48.4902, "PA"}, {"Vitória", -20.3155, -40.3128, "ES"},
    };
    /** Venues: name, latitude, longitude, city index, neighbourhood. */
    static final Object[][] VENUES = {
        {"Parque Ibirapuera", -23.5874, -46.6576, 0, "Vila Mariana"}, {"Avenida Paulista", -23.5614, -46.6559, 0, "Bela Vista"},
        {"Praia de Copacabana", -22.9711, -43.1822, 1, "Copacabana"}, {"Lapa", -22.9133, -43.1800, 1, "Lapa"},
        {"Praça da Liberdade", -19.9320, -43.9380, 2, "Funcionários"}, {"Parque da Cidade", -15.8002, -47.9086, 3, "Asa Sul"},
        {"Pelourinho", -12.9714, -38.5108, 4, "Centro Histórico"}, {"Praia de Iracema", -3.7205, -38.5113, 5, "Praia de Iracema"},
        {"Jardim Botânico", -25.4420, -49.2390, 6, "Jardim Botânico"}, {"Marco Zero", -8.0631, -34.8711, 7, "Recife Antigo"},
        {"Usina do Gasômetro", -30.0341, -51.2411, 8, "Centro Histórico"}, {"Teatro Amazonas", -3.1303, -60.0234, 9, "Centro"},
        {"Lagoa da Conceição", -27.6036, -48.4707, 10, "Lagoa"},
    };
    static final List<Map<String, Object>> REPORT_REASONS = List.of(
        obj("value", "FAKE_PROFILE", "label", "Perfil falso"), obj("value", "HARASSMENT", "label", "Assédio"),
        obj("value", "INAPPROPRIATE_CONTENT", "label", "Conteúdo impróprio"), obj("value", "SPAM", "label", "Spam ou golpe"),
        obj("value", "UNDERAGE", "label", "Menor de idade"), obj("value", "OTHER", "label", "Outro motivo"));
    static final String[] PROFILE_FIELDS = {"name", "birthdate", "gender", "seeking", "bio", "profession", "height", "weight", "education",
        "relationshipGoal", "city", "relationshipStatus", "religion", "personality", "nationality", "ethnicity", "politics", "bodyType", "tattoos",
        "partyStyle", "favoriteMusic", "languages", "interests", "sexuality"};

    private final Core core;
    private final Matching matching;
    private final Chat chat;
    final List<Map<String, Object>> visits = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> liveness = new CopyOnWriteArrayList<>();
    final List<Object> clientErrors = new CopyOnWriteArrayList<>();

    Profiles(Core core, Matching matching, Chat chat) {
        this.core = core;
        this.matching = matching;
        this.chat = chat;
        core.on("GET", "users/me", c -> core.profile(c.me(), c.me()));
        core.on("PUT", "users/me", c -> {
            User u = c.me();
            String un = c.s("username") == null ? null : c.s("username").trim().toLowerCase().replaceFirst("^@", "");
            if (un != null) { // checked before anything is stored, so a refused name keeps nothing
                C.check(un.matches("[a-z0-9._]{3,30}"), 400, "Use de 3 a 30 letras, números, ponto ou sublinhado.");
                C.check(usernameFree(un, u), 409, "Este nome de usuário já está em uso.");
            }
            for (String k : PROFILE_FIELDS) {
                Object v = c.any(k);
                if (v instanceof Double && ((Double) v) % 1 == 0) v = ((Double) v).intValue();
                if (v != null) u.p.put(k, v);
            }
            if (un != null) u.p.put("username", un);
            return core.profile(u, u);
        });
        core.on("GET", "users/me/username-availability", c -> {
            String name = String.valueOf(c.q("username")).trim().toLowerCase();
            boolean valid = name.matches("[a-z0-9._]{3,30}");
            boolean free = valid && usernameFree(name, c.me());
            return obj("username", name, "available", free, "message",
                    !valid ? "Use de 3 a 30 letras, números, ponto ou sublinhado." : free ? "Disponível." : "Este nome de usuário já está em uso.");
        });
        core.on("PUT", "users/me/location", c -> {
            c.me().lat = C.need(c.d("lat", "latitude"), "Latitude");
            c.me().lng = C.need(c.d("lng", "longitude"), "Longitude");
            return null;
        });
        core.on("PUT", "users/me/passport-location", c -> {
            User u = c.me();
            C.check(u.premium(), 403, "O modo viagem faz parte dos planos pagos.");
            u.lat = c.d("latitude");
            u.lng = c.d("longitude");
            String city = c.s("city") != null ? c.s("city") : (String) nearest(u.lat, u.lng)[0];
            u.p.put("city", city);
            return obj("message", "Localização atualizada para " + city + ".", "city", city, "latitude", u.lat, "longitude", u.lng);
        });
        core.on("GET", "users/me/verification-status", c -> obj("verified", c.me().faceVerified, "status", c.me().faceVerified ? "VERIFIED" : "NOT_VERIFIED"));
        core.on("POST", "users/me/verification/liveness/session", c -> {
            Map<String, Object> v = obj("id", core.id(), "userId", c.me().id, "sessionId", Core.uid(), "expiresAt", Instant.now().plusSeconds(900).toString());
            liveness.add(v);
            return obj("verificationId", v.get("id"), "sessionId", v.get("sessionId"), "region", "us-east-1", "expiresAt", v.get("expiresAt"),
                    "credentials", obj("accessKeyId", "STUB" + Core.randomHex(8).toUpperCase(), "secretAccessKey", Core.randomHex(20),
                            "sessionToken", Core.randomHex(32), "expiration", v.get("expiresAt")));
        });
        core.on("POST", "users/me/verification/liveness/{id}/complete", c -> {
            long id = c.pl("id");
            Map<String, Object> v = C.need(liveness.stream().filter(x -> (long) x.get("id") == id && (long) x.get("userId") == c.me().id).findFirst().orElse(null), "Verificação");
            User u = c.me();
            if (Instant.parse((String) v.get("expiresAt")).isBefore(Instant.now()))
                return obj("status", "EXPIRED", "message", "A sessão expirou. Tente de novo.", "verified", false);
            if (u.photos.isEmpty())
                return obj("status", "FAILED", "message", "Envie uma foto de perfil antes de verificar.", "comparedPhotoCount", 0, "verified", false);
            u.faceVerified = true;
            return obj("status", "VERIFIED", "message", "Perfil verificado.", "comparedPhotoCount", u.photos.size(), "verified", true);
        });
        core.on("GET", "users/me/prompts", c -> c.me().prompts);
        core.on("POST", "users/me/prompts", c -> {
            User u = c.me();
            C.check(u.prompts.size() < 3, 400, "Você pode ter até 3 perguntas no perfil.");
            Map<String, Object> p = obj("id", core.id(), "promptText", c.req("promptText"), "answerText", c.req("answerText"), "position", u.prompts.size());
            u.prompts.add(p);
            return p;
        });
        core.on("DELETE", "users/me/prompts/{promptId}", c -> {
            long id = c.pl("promptId");
            C.check(c.me().prompts.removeIf(p -> (long) p.get("id") == id), 404, "Pergunta não encontrada.");
            return null;
        });
        core.on("PUT", "users/me/lifestyle", c -> {
            User u = c.me();
            Map<String, Object> out = obj();
            for (Map.Entry<String, JsonElement> e : c.b().entrySet()) {
                if (e.getValue().isJsonNull()) u.p.remove(e.getKey());
                else u.p.put(e.getKey(), e.getValue().getAsString());
                out.put(e.getKey(), u.p.get(e.getKey()));
            }
            return out;
        });
        core.on("GET", "users/me/visitors", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : visits) {
                User who = core.users.get((Long) v.get("visitorId"));
                if ((long) v.get("visitedId") == c.me().id && who != null && !core.blockedEither(who, c.me()))
                    out.add(0, obj("visitorId", who.id, "visitedAt", v.get("visitedAt"), "profile", core.profile(who, c.me())));
            }
            return out;
        });
        core.on("GET", "users/me/onboarding-status", c -> {
            User u = c.me();
            boolean exists = !u.name().isBlank();
            boolean complete = exists && u.p.get("birthdate") != null && u.p.get("gender") != null;
            return obj("profileExists", exists, "profileComplete", complete, "hasApprovedMainPhoto", u.mainPhotoUrl() != null);
        });
        core.on("PUT", "users/me/heartbeat", c -> obj("status", c.me().online() ? "online" : "offline", "lastActiveAt", c.me().lastActive.toString()));
        core.on("DELETE", "users/me/fcm-token", c -> { c.me().fcmToken = null; return obj("message", "Token removido."); });
        core.on("PUT", "users/me/fcm-token", c -> { c.me().fcmToken = c.req("token", "fcmToken"); return obj("message", "Token registrado."); });
        core.on("POST", "users/me/client-errors", c -> {
            c.me();
            int n = c.b().has("events") ? c.b().getAsJsonArray("events").size() : 0;
            clientErrors.add(c.raw().toString());
            return obj("accepted", n);
        });
        core.on("PUT", "users/me/photos/card-config", c -> {
            for (JsonElement e : c.b().getAsJsonArray("items")) {
                var it = e.getAsJsonObject();
                Map<String, Object> ph = photo(c.me(), it.get("photoId").getAsLong());
                for (String k : new String[] {"frameZoom", "frameOffsetX", "frameOffsetY", "frameFocusY"}) if (it.has(k)) ph.put(k, it.get(k).getAsDouble());
                if (it.has("swipeFields")) ph.put("swipeFields", Core.GSON.fromJson(it.get("swipeFields"), List.class));
            }
            return c.me().photos;
        });
        core.on("GET", "users/me/photos", c -> c.me().photos);
        core.on("POST", "users/me/photos", c -> {
            User u = c.me();
            C.check(u.photos.size() < 9, 400, "Você pode ter até 9 fotos.");
            String url = core.store(c.file()).replace("/files/", "/users/photos/"); // served where the real server keeps photos (PhotoKey reads it)
            boolean main = u.photos.isEmpty() || "true".equalsIgnoreCase(c.ctx.formParam("isMain"));
            if (main) u.photos.forEach(p -> p.put("isMain", false));
            Map<String, Object> ph = new java.util.concurrent.ConcurrentHashMap<>(obj("id", core.id(), "url", url, "isMain", main, "status", "APPROVED", "thumbUrl", url, "locked", false));
            u.photos.add(ph);
            return ph;
        });
        core.on("DELETE", "users/me/photos/{photoId}", c -> {
            User u = c.me();
            Map<String, Object> ph = photo(u, c.pl("photoId"));
            u.photos.remove(ph);
            if (Boolean.TRUE.equals(ph.get("isMain")) && !u.photos.isEmpty()) u.photos.get(0).put("isMain", true);
            return null;
        });
        core.on("PUT", "users/me/photos/{photoId}/main", c -> {
            Map<String, Object> ph = photo(c.me(), c.pl("photoId"));
            c.me().photos.forEach(p -> p.put("isMain", false));
            ph.put("isMain", true);
            c.me().photos.remove(ph);
            c.me().photos.add(0, ph);
            return null;
        });
        core.on("PUT", "users/me/photos/{photoId}/lock", c -> {
            Map<String, Object> ph = photo(c.me(), c.pl("photoId"));
            boolean lock = Boolean.TRUE.equals(c.bool("locked"));
            C.check(!lock || !Boolean.TRUE.equals(ph.get("isMain")), 400, "A foto principal não pode ser bloqueada.");
            ph.put("locked", lock);
            return ph;
        });
        core.on("GET", "users/me/photo-unlock-requests", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : core.unlocks) if ((long) r.get("ownerId") == c.me().id && "PENDING".equals(r.get("status"))) out.add(r);
            return out;
        });
        core.on("POST", "users/me/photo-unlock-requests/{requestId}/approve", c -> decide(c, "APPROVED"));
        core.on("POST", "users/me/photo-unlock-requests/{requestId}/reject", c -> decide(c, "REJECTED"));
        core.on("GET", "users/me/blocked", c -> {
            List<Object> out = new ArrayList<>();
            for (long id : c.me().blocked) {
                User b = core.users.get(id);
                if (b != null) out.add(obj("id", b.id, "blockedId", b.id, "name", b.name(), "photo", b.mainPhotoUrl()));
            }
            return out;
        });
        core.on("GET", "users/me/export", c -> {
            User u = c.me();
            Map<String, Object> data = obj("account", obj("id", u.id, "email", u.email, "createdAt", u.createdAt.toString()), "profile", core.profile(u, u),
                    "photos", u.photos, "prompts", u.prompts, "matches", matching.matchesOf(u, false), "blocked", u.blocked);
            return obj("message", "Seus dados foram exportados.", "data", Core.GSON.toJson(data));
        });
        core.on("DELETE", "users/me/account", c -> {
            User u = c.me();
            u.deletionRequestedAt = Instant.now();
            for (Session s : core.sessions(u)) core.revoke(s);
            return null;
        });
        core.on("GET", "users/passport/places/reverse", c -> place(nearest(c.qd("latitude"), c.qd("longitude"))));
        core.on("GET", "users/passport/places/search", c -> {
            String q = fold(String.valueOf(c.q("q")));
            List<Object> out = new ArrayList<>();
            for (Object[] p : PLACES) if (!q.isBlank() && fold((String) p[0]).contains(q)) out.add(place(p));
            return out;
        });
        core.on("GET", "users/passport/places/venues/reverse", c -> {
            Double lat = c.qd("latitude"), lng = c.qd("longitude");
            return venue(VENUES[nearestIndex(VENUES, lat, lng)]);
        });
        core.on("GET", "users/passport/places/venues", c -> {
            String q = fold(String.valueOf(c.q("q")));
            Double lat = c.qd("latitude"), lng = c.qd("longitude");
            List<Object[]> hits = new ArrayList<>();
            for (Object[] v : VENUES) if (fold((String) v[0]).contains(q) || fold((String) PLACES[(int) v[3]][0]).contains(q)) hits.add(v);
            if (lat != null && lng != null) hits.sort(Comparator.comparingDouble(v -> Core.haversine(lat, lng, (double) v[1], (double) v[2])));
            List<Object> out = new ArrayList<>();
            for (Object[] v : hits) out.add(venue(v));
            return out;
        });
        core.on("GET", "users/report-reasons", c -> REPORT_REASONS);
        core.on("GET", "users/discover/candidates", c -> {
            User me = c.me();
            String q = c.q("q") == null ? "" : fold(c.q("q"));
            List<User> all = new ArrayList<>();
            for (User u : core.users.values())
                if (u != me && u.emailVerified && u.deletionRequestedAt == null && !core.blockedEither(me, u) && !u.name().isBlank()
                        && (q.isBlank() || fold(u.name()).contains(q) || fold(String.valueOf(u.p.get("username"))).contains(q))
                        && (!c.qb("onlyOnline") || u.online())) all.add(u);
            all.sort(Comparator.comparing((User u) -> -u.lastActive.toEpochMilli()));
            List<Object> out = new ArrayList<>();
            for (User u : C.page(all, c.qi("page", 0), c.qi("limit", 20))) out.add(core.profile(u, me));
            return out;
        });
        core.on("POST", "users/profiles/batch", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : c.arr()) {
                User u = core.users.get(e.getAsLong());
                if (u != null && u.deletionRequestedAt == null && !core.blockedEither(u, c.me())) out.add(core.profile(u, c.me()));
            }
            return out;
        });
        core.on("POST", "users/visits/{userId}", c -> {
            User who = core.user(c.pl("userId"));
            if (who != c.me()) visits.add(obj("visitorId", c.me().id, "visitedId", who.id, "visitedAt", Core.now()));
            return obj("message", "Visita registrada.");
        });
        core.on("GET", "users/photos/{photoId}/access", c -> {
            long pid = c.pl("photoId");
            photo(c.me(), pid);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : core.unlocks)
                if ((long) r.get("ownerId") == c.me().id && "APPROVED".equals(r.get("status"))) {
                    User v = core.users.get((Long) r.get("requesterId"));
                    out.add(obj("id", r.get("id"), "photoId", pid, "viewerId", v.id, "viewerName", v.name(), "viewerPhotoUrl", v.mainPhotoUrl(),
                            "grantedAt", r.get("decidedAt"), "status", "APPROVED"));
                }
            return out;
        });
        core.on("DELETE", "users/photos/{photoId}/access/{viewerId}", c -> {
            photo(c.me(), c.pl("photoId"));
            long viewer = c.pl("viewerId");
            for (Map<String, Object> r : core.unlocks)
                if ((long) r.get("ownerId") == c.me().id && (long) r.get("requesterId") == viewer) r.put("status", "REVOKED");
            return null;
        });
        core.on("GET", "users/{userId}", c -> {
            User u = core.user(c.pl("userId"));
            C.check(!core.blockedEither(u, c.me()), 404, "Usuário não encontrado.");
            Map<String, Object> p = core.profile(u, c.me());
            p.put("likedYou", matching.liked(u.id, c.me().id) != null);
            return p;
        });
        core.on("POST", "users/{id}/photo-unlock-requests", c -> {
            User owner = core.user(c.pl("id"));
            C.check(owner != c.me(), 400, "Você não pode pedir acesso às próprias fotos.");
            for (Map<String, Object> r : core.unlocks)
                if ((long) r.get("ownerId") == owner.id && (long) r.get("requesterId") == c.me().id && !"REJECTED".equals(r.get("status")) && !"REVOKED".equals(r.get("status")))
                    return r;
            Map<String, Object> r = new java.util.concurrent.ConcurrentHashMap<>(obj("id", core.id(), "ownerId", owner.id, "requesterId", c.me().id,
                    "status", "PENDING", "requestedAt", Core.now(), "unlockGranted", false));
            core.unlocks.add(r);
            return r;
        });
        core.on("POST", "users/{userId}/block", c -> {
            User u = core.user(c.pl("userId"));
            c.me().blocked.add(u.id);
            matching.unmatchAll(c.me(), u);
            return null;
        });
        core.on("DELETE", "users/{userId}/block", c -> { c.me().blocked.remove(c.pl("userId")); return null; });
        core.on("POST", "users/{userId}/report", c -> {
            User u = core.user(c.pl("userId"));
            reports.add(obj("id", core.id(), "kind", "USER", "targetId", u.id, "reporterId", c.me().id, "reason", c.req("reason"), "description", c.s("description", "details"), "photoUrl", c.s("photoUrl"), "createdAt", Core.now()));
            if ("BLOCK".equals(c.req("reason"))) { c.me().blocked.add(u.id); matching.unmatchAll(c.me(), u); } // the profile screen blocks through a report
            return obj("message", "Denúncia recebida. Nossa equipe vai analisar.");
        });
        core.on("POST", "users/{userId}/follow", c -> follow(c, true));
        core.on("DELETE", "users/{userId}/follow", c -> follow(c, false));
        core.on("GET", "users/{userId}/follow-status", c -> followStatus(c.me(), core.user(c.pl("userId"))));

        // ── Photo comments ──
        core.on("GET", "photo-comments/received", c -> filter("photoOwnerId", c.me().id, c.me()));
        core.on("GET", "photo-comments/sent", c -> filter("authorId", c.me().id, c.me()));
        core.on("GET", "photo-comments/quota", c -> obj("limit", quotaLimit(c.me()), "used", usedToday(c.me())));
        core.on("GET", "photo-comments/photo/{photoKey}", c -> {
            List<Object> out = new ArrayList<>();
            long owner = Long.parseLong(c.q("ownerId"));
            for (Map<String, Object> m : comments)
                if ((long) m.get("photoOwnerId") == owner && m.get("photoKey").equals(c.p("photoKey")) && (owner == c.me().id || (long) m.get("authorId") == c.me().id))
                    out.add(view(m, c.me()));
            return out;
        });
        core.on("POST", "photo-comments", c -> {
            User owner = core.user(c.l("photoOwnerId"));
            return view(comment(c.me(), owner, c.req("photoKey"), c.req("text")), c.me());
        });
        core.on("POST", "photo-comments/couple", c -> {
            Map<String, Object> cp = C.need(matching.couple.profiles.get(c.l("coupleProfileId")), "Perfil de casal");
            List<Object> out = new ArrayList<>();
            // one comment sent to both of the couple: it counts once against the daily quota (checked on the first copy)
            for (Object mid : Couple.activeMemberIds(cp)) out.add(view(comment(c.me(), core.user((Long) mid), c.req("photoKey"), c.req("text"), !out.isEmpty()), c.me()));
            return out;
        });
        core.on("GET", "photo-comments/{id}", c -> {
            Map<String, Object> m = comment(c.p("id"));
            C.check((long) m.get("photoOwnerId") == c.me().id || (long) m.get("authorId") == c.me().id, 404, "Comentário não encontrado.");
            return view(m, c.me());
        });
        core.on("POST", "photo-comments/{id}/reply", c -> {
            Map<String, Object> m = comment(c.p("id"));
            C.check((long) m.get("photoOwnerId") == c.me().id, 403, "Só o dono da foto pode responder.");
            C.check("NONE".equals(m.get("replyStatus")), 409, "Este comentário já foi respondido.");
            User author = core.user((Long) m.get("authorId"));
            Map<String, Object> match = matching.ensureMatch(c.me(), author);
            Map<String, Object> msg = chat.post(String.valueOf(match.get("id")), c.me(), obj("content", c.req("text"), "messageType", "TEXT"));
            m.put("replyStatus", "REPLIED");
            m.put("repliedAt", Core.now());
            m.put("replyMatchId", match.get("id"));
            return obj("type", "MATCH", "matchId", match.get("id"), "messageId", msg.get("id"));
        });
        core.on("DELETE", "photo-comments/{id}", c -> {
            Map<String, Object> m = comment(c.p("id"));
            C.check((long) m.get("photoOwnerId") == c.me().id || (long) m.get("authorId") == c.me().id, 403, "Sem permissão.");
            comments.remove(m);
            return null;
        });
    }

    private Map<String, Object> comment(User author, User owner, String key, String text) { return comment(author, owner, key, text, false); }

    private Map<String, Object> comment(User author, User owner, String key, String text, boolean coupleCopy) {
        C.check(author != owner, 400, "Você não pode comentar a própria foto.");
        C.check(!core.blockedEither(author, owner), 403, "Não é possível comentar este perfil.");
        if (!coupleCopy && usedToday(author) >= quotaLimit(author))
            throw new ApiError(402, obj("error", "Você atingiu o limite diário de comentários.", "code", "PHOTO_COMMENT_LIMIT"));
        Map<String, Object> m = new java.util.concurrent.ConcurrentHashMap<>(obj("id", Core.uid(), "photoOwnerId", owner.id, "photoKey", key, "authorId", author.id,
                "text", text, "createdAt", Core.now(), "replyStatus", "NONE"));
        if (coupleCopy) m.put("coupleCopy", true);
        comments.add(m);
        return m;
    }

    private Map<String, Object> comment(String id) {
        return C.need(comments.stream().filter(m -> m.get("id").equals(id)).findFirst().orElse(null), "Comentário");
    }

    private Map<String, Object> view(Map<String, Object> m, User viewer) {
        Map<String, Object> v = new java.util.LinkedHashMap<>(m);
        v.put("authorHidden", false);
        return v;
    }

    private List<Object> filter(String key, long id, User viewer) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : comments) if ((long) m.get(key) == id) out.add(0, view(m, viewer));
        return out;
    }

    private int quotaLimit(User u) { return u.premium() ? 20 : 3; }

    private long usedToday(User u) {
        Instant day = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC);
        return comments.stream().filter(m -> (long) m.get("authorId") == u.id && !m.containsKey("coupleCopy") && Instant.parse((String) m.get("createdAt")).isAfter(day)).count();
    }

    private Object follow(C c, boolean on) {
        User u = core.user(c.pl("userId"));
        C.check(u != c.me(), 400, "Você não pode seguir a si mesmo.");
        if (on) c.me().following.add(u.id);
        else c.me().following.remove(u.id);
        return followStatus(c.me(), u);
    }

    private Map<String, Object> followStatus(User me, User u) {
        long followers = core.users.values().stream().filter(x -> x.following.contains(u.id)).count();
        return obj("followerId", me.id, "followedId", u.id, "following", me.following.contains(u.id), "followersCount", followers, "followingCount", (long) u.following.size());
    }

    private Object decide(C c, String status) {
        long id = c.pl("requestId");
        Map<String, Object> r = C.need(core.unlocks.stream().filter(x -> (long) x.get("id") == id && (long) x.get("ownerId") == c.me().id).findFirst().orElse(null), "Pedido");
        r.put("status", status);
        r.put("decidedAt", Core.now());
        r.put("unlockGranted", "APPROVED".equals(status));
        return r;
    }

    private boolean usernameFree(String name, User me) {
        for (User u : core.users.values()) if (u != me && name.equalsIgnoreCase(String.valueOf(u.p.get("username")))) return false;
        return true;
    }

    static Map<String, Object> photo(User u, long id) {
        return C.need(u.photos.stream().filter(p -> (long) p.get("id") == id).findFirst().orElse(null), "Foto");
    }

    static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
    }

    static int nearestIndex(Object[][] list, Double lat, Double lng) {
        C.check(lat != null && lng != null, 400, "Informe latitude e longitude.");
        int best = 0;
        for (int i = 1; i < list.length; i++)
            if (Core.haversine(lat, lng, (double) list[i][1], (double) list[i][2]) < Core.haversine(lat, lng, (double) list[best][1], (double) list[best][2])) best = i;
        return best;
    }

    static Object[] nearest(Double lat, Double lng) { return PLACES[nearestIndex(PLACES, lat, lng)]; }

    static Map<String, Object> place(Object[] p) {
        return obj("id", "city-" + fold((String) p[0]).replace(' ', '-'), "label", p[0] + ", " + p[3], "latitude", p[1], "longitude", p[2],
                "municipality", p[0], "region", p[3], "country", "Brasil");
    }

    static Map<String, Object> venue(Object[] v) {
        Object[] city = PLACES[(int) v[3]];
        return obj("id", "venue-" + fold((String) v[0]).replace(' ', '-'), "name", v[0], "area", v[4] + ", " + city[0], "latitude", v[1], "longitude", v[2],
                "municipality", city[0], "region", city[3], "country", "Brasil", "neighborhood", v[4], "addressText", v[4] + ", " + city[0] + " - " + city[3]);
    }
}
