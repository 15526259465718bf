// Stand-in for the app's backend, for tests and the local start: shared state (users, sessions, uploaded files) and request helpers.
package com.lanrora.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.http.HandlerType;
import io.javalin.http.UploadedFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** An error answered as JSON with the given status. */
final class ApiError extends RuntimeException {
    final int status;
    final Map<String, Object> body;

    ApiError(int status, String error) {
        this(status, Core.obj("error", error, "message", error));
    }

    ApiError(int status, Map<String, Object> body) {
        super(String.valueOf(body.get("error")));
        this.status = status;
        this.body = body;
    }
}

final class User {
    final long id;
    String email;
    String passHash;
    final String salt = Core.randomHex(8);
    boolean emailVerified;
    boolean faceVerified;
    String role = "USER";
    final Map<String, Object> p = new ConcurrentHashMap<>(); // profile fields as the app names them
    final List<Map<String, Object>> photos = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> prompts = new CopyOnWriteArrayList<>();
    Double lat, lng;
    String fcmToken;
    Instant lastActive = Instant.now();
    final Instant createdAt = Instant.now();
    String premiumPlan = "FREE";
    Instant premiumUntil;
    Instant deletionRequestedAt;
    Instant boostUntil;
    int boostCredits, directChatCredits;
    final Set<Long> blocked = ConcurrentHashMap.newKeySet();
    final Set<Long> following = ConcurrentHashMap.newKeySet();

    User(long id) { this.id = id; }

    String name() { Object n = p.get("name"); return n == null ? "" : n.toString(); }

    boolean premium() { return premiumUntil != null && premiumUntil.isAfter(Instant.now()); }

    String plan() { return premium() ? premiumPlan : "FREE"; }

    boolean online() { return lastActive.isAfter(Instant.now().minusSeconds(300)); }

    String mainPhotoUrl() {
        for (Map<String, Object> ph : photos) if (Boolean.TRUE.equals(ph.get("isMain"))) return (String) ph.get("url");
        return photos.isEmpty() ? null : (String) photos.get(0).get("url");
    }

    Integer age() {
        Object b = p.get("birthdate");
        if (b == null) return null;
        String s = b.toString();
        try {
            LocalDate d = s.contains("/") ? LocalDate.parse(s, DateTimeFormatter.ofPattern("dd/MM/yyyy")) : LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
            return Period.between(d, LocalDate.now()).getYears();
        } catch (Exception e) {
            return null;
        }
    }
}

final class Session {
    final User user;
    final String deviceId;
    String deviceName, access, refresh;
    Instant accessExp, lastActive = Instant.now();

    Session(User user, String deviceId, String deviceName) {
        this.user = user;
        this.deviceId = deviceId == null || deviceId.isBlank() ? "android" : deviceId;
        this.deviceName = deviceName;
    }
}

/** Shared state and helpers. Every area keeps its own maps; this holds what all of them need. */
final class Core {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();
    final AtomicLong seq = new AtomicLong(1000);
    final Map<Long, User> users = new ConcurrentHashMap<>();
    final Map<String, User> byEmail = new ConcurrentHashMap<>();
    final Map<String, Session> byAccess = new ConcurrentHashMap<>();
    final Map<String, Session> byRefresh = new ConcurrentHashMap<>();
    final Map<String, Object[]> files = new ConcurrentHashMap<>(); // id -> {contentType, bytes}
    final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    final List<Map<String, Object>> unlocks = new CopyOnWriteArrayList<>(); // photo unlock requests
    private final byte[] jwtKey = randomHex(32).getBytes(StandardCharsets.UTF_8);
    String baseUrl; // http://127.0.0.1:PORT/api/

    long id() { return seq.incrementAndGet(); }

    static String uid() { return UUID.randomUUID().toString(); }

    static String now() { return Instant.now().toString(); }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String code6() { return String.format("%06d", RND.nextInt(1_000_000)); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] h = (salt + ":" + password).getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < 10_000; i++) h = md.digest(h);
            return Base64.getEncoder().encodeToString(h);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the mail as a mail host would deliver it, and keeps the code for the tests. */
    void mail(String to, String subject, String code, String text) {
        lastCodes.put(to.toLowerCase(), code);
        System.out.println("[mail] To: " + to + " | Subject: " + subject + " | " + text + " " + code);
    }

    /** An HS256 JWT carrying the user id and expiry, so the app can read when it expires. */
    String jwt(long userId, long expEpoch) {
        Base64.Encoder e = Base64.getUrlEncoder().withoutPadding();
        String head = e.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = e.encodeToString(("{\"sub\":\"" + userId + "\",\"jti\":\"" + randomHex(8) + "\",\"exp\":" + expEpoch + "}").getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return head + "." + body + "." + e.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Gives the session fresh access and refresh tokens. */
    Session issue(Session s) {
        if (s.access != null) byAccess.remove(s.access);
        if (s.refresh != null) byRefresh.remove(s.refresh);
        s.accessExp = Instant.now().plusSeconds(3600);
        s.access = jwt(s.user.id, s.accessExp.getEpochSecond());
        s.refresh = randomHex(32);
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    void revoke(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    List<Session> sessions(User u) {
        List<Session> out = new ArrayList<>();
        for (Session s : new HashSet<>(byRefresh.values())) if (s.user == u) out.add(s);
        return out;
    }

    Map<String, Object> authResponse(Session s, boolean newUser) {
        return obj("accessToken", s.access, "refreshToken", s.refresh, "userId", s.user.id, "email", s.user.email, "role", s.user.role, "isNewUser", newUser);
    }

    Session sessionOf(String bearer) {
        if (bearer == null) return null;
        String t = bearer.startsWith("Bearer ") ? bearer.substring(7).trim() : bearer.trim();
        Session s = byAccess.get(t);
        if (s == null || s.accessExp.isBefore(Instant.now())) return null;
        return s;
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null || u.deletionRequestedAt != null) throw new ApiError(404, "Usuário não encontrado.");
        return u;
    }

    boolean blockedEither(User a, User b) { return a.blocked.contains(b.id) || b.blocked.contains(a.id); }

    /** Keeps an upload in memory and answers the URL it is served back from. */
    String store(UploadedFile f) {
        try {
            return storeBytes(f.content().readAllBytes(), f.contentType(), f.filename());
        } catch (java.io.IOException e) {
            throw new ApiError(400, "Falha ao ler o arquivo.");
        }
    }

    String storeBytes(byte[] bytes, String contentType, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String id = randomHex(12) + ext.replaceAll("[^A-Za-z0-9.]", "");
        files.put(id, new Object[] {contentType == null ? "application/octet-stream" : contentType, bytes});
        return baseUrl + "files/" + id;
    }

    // ── Public profile as the app's UserProfile reads it ────────────────────────────────────────
    Map<String, Object> profile(User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name());
        for (String k : new String[] {"username", "bio", "profession", "height", "weight", "education", "relationshipGoal", "city", "relationshipStatus",
                "religion", "personality", "nationality", "ethnicity", "politics", "bodyType", "tattoos", "partyStyle", "favoriteMusic", "languages",
                "drinking", "smoking", "exercise", "diet", "petsPreference", "sexuality"})
            if (u.p.get(k) != null) m.put(k, u.p.get(k));
        m.put("age", u.age());
        m.put("gender", u.p.getOrDefault("gender", ""));
        m.put("seeking", u.p.getOrDefault("seeking", ""));
        m.put("interests", u.p.getOrDefault("interests", List.of()));
        Object wc = u.p.get("wantChildren");
        if (wc != null) m.put("wantChildren", List.of("true", "yes", "sim", "want").contains(wc.toString().toLowerCase()));
        m.put("verified", u.faceVerified);
        m.put("emailVerified", u.emailVerified);
        m.put("verificationStatus", u.faceVerified ? "VERIFIED" : "NOT_VERIFIED");
        m.put("premiumPlan", u.plan());
        m.put("premium", obj("plan", u.plan(), "until", u.premium() ? java.time.LocalDateTime.ofInstant(u.premiumUntil, java.time.ZoneId.systemDefault()).withNano(0).toString() : null, "active", u.premium()));
        boolean self = viewer != null && viewer.id == u.id;
        List<String> urls = new ArrayList<>();
        List<Map<String, Object>> items = new ArrayList<>();
        int locked = 0, pos = 0;
        for (Map<String, Object> ph : u.photos) {
            boolean isLocked = Boolean.TRUE.equals(ph.get("locked"));
            boolean granted = self || viewer != null && granted(u.id, viewer.id);
            boolean hidden = isLocked && !granted;
            if (hidden) locked++;
            else urls.add((String) ph.get("url"));
            Map<String, Object> it = obj("id", ph.get("id"), "url", hidden ? null : ph.get("url"), "position", pos++, "isMain", ph.get("isMain"),
                    "locked", isLocked, "unlockGranted", isLocked && granted, "mediaKind", "PHOTO", "lockReason", hidden ? "PERMISSION" : null);
            for (String k : new String[] {"frameZoom", "frameOffsetX", "frameOffsetY", "frameFocusY", "swipeFields"}) if (ph.get(k) != null) it.put(k, ph.get(k));
            items.add(it);
        }
        m.put("photos", urls);
        m.put("photoItems", items);
        m.put("lockedPhotoCount", locked);
        m.put("prompts", u.prompts);
        m.put("distance", viewer != null && !self ? distanceKm(viewer, u) : null);
        m.put("lastActiveAt", u.lastActive.toString());
        m.put("online", u.online());
        m.put("activeToday", u.lastActive.isAfter(Instant.now().minusSeconds(86400)));
        m.put("createdAt", u.createdAt.toString());
        m.put("coins", 0);
        m.put("profileType", "INDIVIDUAL");
        m.put("profileId", u.id);
        return m;
    }

    boolean granted(long ownerId, long viewerId) {
        for (Map<String, Object> r : unlocks)
            if ((long) r.get("ownerId") == ownerId && (long) r.get("requesterId") == viewerId && "APPROVED".equals(r.get("status"))) return true;
        return false;
    }

    static Double distanceKm(User a, User b) {
        if (a.lat == null || b.lat == null) return null;
        return Math.round(haversine(a.lat, a.lng, b.lat, b.lng) * 10) / 10.0;
    }

    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ── Routing ───────────────────────────────────────────────────────────────────────────────
    interface H { Object handle(C c) throws Exception; }

    Javalin app;

    void on(String verb, String path, H h) {
        app.addHttpHandler(HandlerType.valueOf(verb), "/api/" + path, ctx -> {
            C c = new C(this, ctx);
            Object r = h.handle(c);
            if (r == null) {
                if (ctx.status().getCode() == 200) ctx.status(204);
            } else {
                ctx.contentType("application/json; charset=utf-8").result(GSON.toJson(r));
            }
        });
    }
}

/** One request: the caller, the body and the parameters. */
final class C {
    final Core core;
    final Context ctx;
    private JsonElement body;
    private Session session;

    C(Core core, Context ctx) { this.core = core; this.ctx = ctx; }

    Session session() {
        if (session == null) {
            session = core.sessionOf(ctx.header("Authorization"));
            if (session == null) throw new ApiError(401, Core.obj("error", "Unauthorized", "code", "TOKEN_INVALID"));
            session.lastActive = Instant.now();
            session.user.lastActive = Instant.now();
        }
        return session;
    }

    User me() { return session().user; }

    JsonElement raw() {
        if (body == null) {
            String s = ctx.isMultipartFormData() ? null : ctx.body();
            body = s == null || s.isBlank() ? new JsonObject() : JsonParser.parseString(s);
        }
        return body;
    }

    JsonObject b() { return raw().isJsonObject() ? raw().getAsJsonObject() : new JsonObject(); }

    JsonArray arr() { return raw().isJsonArray() ? raw().getAsJsonArray() : new JsonArray(); }

    /** First present, non-null body value among the keys, as text. */
    String s(String... keys) {
        for (String k : keys) {
            JsonElement e = b().get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        String form = keys.length > 0 && ctx.isMultipartFormData() ? ctx.formParam(keys[0]) : null;
        return form;
    }

    String req(String... keys) {
        String v = s(keys);
        if (v == null || v.isBlank()) throw new ApiError(400, "Campo obrigatório: " + keys[0]);
        return v.trim();
    }

    Long l(String... keys) { String v = s(keys); try { return v == null ? null : (long) Double.parseDouble(v); } catch (NumberFormatException e) { return null; } }

    Double d(String... keys) { String v = s(keys); try { return v == null ? null : Double.parseDouble(v); } catch (NumberFormatException e) { return null; } }

    Boolean bool(String... keys) { String v = s(keys); return v == null ? null : Boolean.parseBoolean(v); }

    Object any(String key) {
        JsonElement e = b().get(key);
        return e == null || e.isJsonNull() ? null : Core.GSON.fromJson(e, Object.class);
    }

    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = b().get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    String p(String name) { return ctx.pathParam(name); }

    long pl(String name) {
        try { return Long.parseLong(ctx.pathParam(name)); } catch (NumberFormatException e) { throw new ApiError(400, "Identificador inválido."); }
    }

    String q(String name) { return ctx.queryParam(name); }

    int qi(String name, int def) { String v = q(name); try { return v == null ? def : Integer.parseInt(v); } catch (NumberFormatException e) { return def; } }

    Double qd(String name) { String v = q(name); try { return v == null ? null : Double.parseDouble(v); } catch (NumberFormatException e) { return null; } }

    boolean qb(String name) { return Boolean.parseBoolean(q(name)); }

    /** The first uploaded file, whatever its part name. */
    UploadedFile file() {
        List<UploadedFile> fs = ctx.uploadedFiles();
        if (fs.isEmpty()) throw new ApiError(400, "Nenhum arquivo enviado.");
        return fs.get(0);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page) * Math.max(1, size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
    }

    static <T> T need(T v, String what) {
        if (v == null) throw new ApiError(404, what + " não encontrado.");
        return v;
    }

    static void check(boolean ok, int status, String msg) { if (!ok) throw new ApiError(status, msg); }

    static Map<String, Object> msg(String text) { return Core.obj("message", text); }

    static <K, V> Map<K, V> map() { return new ConcurrentHashMap<>(); }

    static <V> Collection<V> vals(Map<?, V> m) { return new ArrayList<>(m.values()); }

    static Map<String, Object> copy(Map<String, Object> m) { return new HashMap<>(m); }
}
