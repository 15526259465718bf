// Stand-in for the app's backend, for tests and the local start: events created by users, RSVPs, check-ins, comments, attendees (moments/events/*).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Events {
    private final Core core;
    private final Map<String, Map<String, Object>> events = new ConcurrentHashMap<>();
    private final Map<String, Map<Long, Map<String, Object>>> rsvps = new ConcurrentHashMap<>(); // eventId -> userId -> {status, openToChat}
    private final Map<String, Map<Long, String>> checkins = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();

    Events(Core core) {
        this.core = core;
        core.on("GET", "moments/events/nearby", c -> {
            List<Map<String, Object>> list = near(c, c.qb("includePast"));
            return obj("items", list.subList(0, Math.min(list.size(), c.qi("limit", 50))));
        });
        core.on("GET", "moments/events/explore", c -> {
            List<Map<String, Object>> list = near(c, false);
            if (c.qb("liveOnly")) list.removeIf(e -> !Boolean.TRUE.equals(e.get("liveNow")));
            TreeSet<String> cats = new TreeSet<>(), days = new TreeSet<>();
            Map<String, Integer> perCat = new ConcurrentHashMap<>();
            List<Object> items = new ArrayList<>();
            int lim = c.qi("limitPerCategory", 20);
            for (Map<String, Object> e : list) {
                cats.add((String) e.get("category"));
                days.add(((String) e.get("startsAt")).substring(0, 10));
                if (perCat.merge((String) e.get("category"), 1, Integer::sum) <= lim) items.add(e);
            }
            return obj("items", items, "availableCategories", new ArrayList<>(cats), "availableDays", new ArrayList<>(days));
        });
        core.on("GET", "moments/events/mine", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : events.values())
                if (e.get("authorId").equals(c.me().id) || rsvps.getOrDefault((String) e.get("id"), Map.of()).containsKey(c.me().id)) out.add(view(e, c.me()));
            return obj("items", out);
        });
        core.on("POST", "moments/events", c -> {
            Instant start = at(c.req("startsAt")), end = at(c.req("endsAt"));
            C.check(end.isAfter(start), 400, "O fim precisa ser depois do início.");
            C.check(end.isAfter(Instant.now()), 400, "O evento precisa terminar no futuro.");
            Map<String, Object> e = new ConcurrentHashMap<>(obj("id", Core.uid(), "authorId", c.me().id, "status", "ACTIVE", "source", "USER", "createdAt", Core.now()));
            fill(e, c);
            C.check(e.get("title") != null && !e.get("title").toString().isBlank() && e.get("lat") != null && e.get("lng") != null, 400, "Informe título e local.");
            events.put((String) e.get("id"), e);
            return view(e, c.me());
        });
        core.on("GET", "moments/events/{eventId}", c -> view(event(c), c.me()));
        core.on("PUT", "moments/events/{eventId}", c -> {
            Map<String, Object> e = own(c);
            C.check(c.s("title") == null || !c.s("title").isBlank(), 400, "Informe título e local.");
            fill(e, c);
            return view(e, c.me());
        });
        core.on("POST", "moments/events/{eventId}/rsvp", c -> {
            Map<String, Object> e = event(c);
            C.check("ACTIVE".equals(e.get("status")) && !ended(e), 409, "Este evento não recebe mais confirmações.");
            String st = c.s("status") == null ? "" : c.s("status").toUpperCase();
            Map<Long, Map<String, Object>> rs = rsvps.computeIfAbsent((String) e.get("id"), k -> new ConcurrentHashMap<>());
            if (List.of("GOING", "INTERESTED").contains(st)) {
                if ("GOING".equals(st) && e.get("capacity") != null && !"GOING".equals(rs.getOrDefault(c.me().id, Map.of()).get("status")))
                    C.check(count(e, "GOING") < (int) e.get("capacity"), 409, "O evento está lotado.");
                rs.put(c.me().id, obj("status", st, "openToChat", Boolean.TRUE.equals(c.bool("openToChat"))));
            } else rs.remove(c.me().id);
            return view(e, c.me());
        });
        core.on("POST", "moments/events/{eventId}/report", c -> {
            reports.add(obj("eventId", event(c).get("id"), "reporterId", c.me().id, "reason", c.req("reason"), "createdAt", Core.now()));
            return null;
        });
        core.on("POST", "moments/events/{eventId}/checkin", c -> {
            Map<String, Object> e = event(c);
            C.check(live(e), 409, "O check-in abre uma hora antes do início e vai até o fim do evento.");
            checkins.computeIfAbsent((String) e.get("id"), k -> new ConcurrentHashMap<>()).put(c.me().id, Core.now());
            return view(e, c.me());
        });
        core.on("POST", "moments/events/{eventId}/finish", c -> {
            Map<String, Object> e = own(c);
            e.put("status", "FINISHED");
            e.put("endsAt", Core.now());
            return view(e, c.me());
        });
        core.on("POST", "moments/events/{eventId}/cancel", c -> { own(c).put("status", "CANCELLED"); return null; });
        core.on("POST", "moments/events/{eventId}/reopen", c -> {
            Map<String, Object> e = own(c);
            C.check("CANCELLED".equals(e.get("status")), 409, "Só um evento cancelado pode ser reativado.");
            e.put("status", "ACTIVE");
            return view(e, c.me());
        });
        core.on("DELETE", "moments/events/{eventId}", c -> {
            String id = (String) own(c).get("id");
            events.remove(id);
            rsvps.remove(id);
            checkins.remove(id);
            comments.remove(id);
            return null;
        });
        core.on("GET", "moments/events/{eventId}/comments", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cm : list(event(c))) out.add(comment(cm, c.me()));
            return out;
        });
        core.on("POST", "moments/events/{eventId}/comments", c -> {
            Map<String, Object> e = event(c);
            String parent = c.s("parentId");
            if (parent != null) C.check(list(e).stream().anyMatch(x -> x.get("id").equals(parent)), 404, "Comentário não encontrado.");
            Map<String, Object> cm = new ConcurrentHashMap<>(obj("id", Core.uid(), "authorId", c.me().id, "content", c.req("content"), "createdAt", Core.now(), "parentId", parent,
                    "likes", ConcurrentHashMap.newKeySet()));
            list(e).add(cm);
            return comment(cm, c.me());
        });
        core.on("POST", "moments/events/{eventId}/comments/{commentId}/like", c -> {
            Map<String, Object> cm = comment(c);
            likes(cm).add(c.me().id);
            return comment(cm, c.me());
        });
        core.on("DELETE", "moments/events/{eventId}/comments/{commentId}/like", c -> { likes(comment(c)).remove(c.me().id); return null; });
        core.on("DELETE", "moments/events/{eventId}/comments/{commentId}", c -> {
            Map<String, Object> e = event(c), cm = comment(c);
            C.check(cm.get("authorId").equals(c.me().id) || e.get("authorId").equals(c.me().id), 403, "Sem permissão.");
            list(e).removeIf(x -> x == cm || cm.get("id").equals(x.get("parentId")));
            return null;
        });
        core.on("POST", "moments/events/{eventId}/comments/{commentId}/report", c -> {
            reports.add(obj("eventId", event(c).get("id"), "commentId", comment(c).get("id"), "reporterId", c.me().id, "reason", c.req("reason"), "createdAt", Core.now()));
            return null;
        });
        core.on("GET", "moments/events/{eventId}/attendees", c -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, Map<String, Object>> r : rsvps.getOrDefault((String) event(c).get("id"), Map.of()).entrySet()) {
                User u = core.users.get(r.getKey());
                if (u != null && !core.blockedEither(u, c.me())) out.add(obj("userId", u.id, "name", u.name(), "photoUrl", u.mainPhotoUrl() == null ? "" : u.mainPhotoUrl(), "rsvp", r.getValue().get("status")));
            }
            return out;
        });
    }

    private void fill(Map<String, Object> e, C c) {
        for (String k : new String[] {"title", "description", "category", "placeName", "addressText", "city", "startsAt", "endsAt", "neighborhood", "imageUrl"})
            if (c.s(k) != null) e.put(k, c.s(k));
        for (String k : new String[] {"lat", "lng"}) if (c.d(k) != null) e.put(k, c.d(k));
        if (c.l("capacity") != null) e.put("capacity", c.l("capacity").intValue());
        if (c.b().has("tags")) e.put("tags", c.list("tags"));
        if (e.get("category") != null) e.put("category", e.get("category").toString().toUpperCase());
    }

    private Map<String, Object> event(C c) {
        Map<String, Object> e = events.get(c.p("eventId"));
        C.check(e != null && !core.blockedEither(core.users.get((Long) e.get("authorId")), c.me()), 404, "Evento não encontrado.");
        return e;
    }

    private Map<String, Object> own(C c) {
        Map<String, Object> e = event(c);
        C.check(e.get("authorId").equals(c.me().id), 403, "Só quem criou o evento pode fazer isso.");
        return e;
    }

    private List<Map<String, Object>> list(Map<String, Object> e) { return comments.computeIfAbsent((String) e.get("id"), k -> new CopyOnWriteArrayList<>()); }

    private Map<String, Object> comment(C c) {
        return C.need(list(event(c)).stream().filter(x -> x.get("id").equals(c.p("commentId"))).findFirst().orElse(null), "Comentário");
    }

    @SuppressWarnings("unchecked")
    private static java.util.Set<Long> likes(Map<String, Object> cm) { return (java.util.Set<Long>) cm.get("likes"); }

    /** An instant, or a local date-time without offset (what the app sends) in this machine's zone. */
    private static Instant at(String s) {
        return s.matches(".*(Z|[+-]\\d\\d:\\d\\d)$") ? java.time.OffsetDateTime.parse(s).toInstant()
                : java.time.LocalDateTime.parse(s).atZone(java.time.ZoneId.systemDefault()).toInstant();
    }

    private boolean ended(Map<String, Object> e) { return !"ACTIVE".equals(e.get("status")) || at((String) e.get("endsAt")).isBefore(Instant.now()); }

    private boolean live(Map<String, Object> e) {
        return "ACTIVE".equals(e.get("status")) && at((String) e.get("startsAt")).minusSeconds(3600).isBefore(Instant.now()) && !ended(e);
    }

    private long count(Map<String, Object> e, String st) {
        return rsvps.getOrDefault((String) e.get("id"), Map.of()).values().stream().filter(r -> st.equals(r.get("status"))).count();
    }

    private List<Map<String, Object>> near(C c, boolean past) {
        Double lat = c.qd("lat"), lng = c.qd("lng");
        double radius = c.qd("radiusKm") == null ? 50 : c.qd("radiusKm");
        String cat = c.q("category"), day = c.q("day");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : events.values()) {
            if ("CANCELLED".equals(e.get("status")) || !past && ended(e)) continue;
            if (cat != null && !cat.isBlank() && !cat.equalsIgnoreCase((String) e.get("category"))) continue;
            if (day != null && !day.isBlank() && !((String) e.get("startsAt")).startsWith(day)) continue;
            Map<String, Object> v = view(e, c.me());
            if (lat != null && lng != null) {
                double d = Core.haversine(lat, lng, (double) e.get("lat"), (double) e.get("lng"));
                if (d > radius) continue;
                v.put("distanceKm", Math.round(d * 10) / 10.0);
            }
            if (core.blockedEither(core.users.get((Long) e.get("authorId")), c.me())) continue;
            out.add(v);
        }
        out.sort(Comparator.comparing((Map<String, Object> v) -> (String) v.get("startsAt")));
        return out;
    }

    private Map<String, Object> comment(Map<String, Object> cm, User me) {
        User a = core.users.get((Long) cm.get("authorId"));
        String id = (String) cm.get("id");
        long replies = comments.values().stream().flatMap(List::stream).filter(x -> id.equals(x.get("parentId"))).count();
        return obj("id", id, "author", obj("id", a.id, "name", a.name(), "photoUrl", a.mainPhotoUrl() == null ? "" : a.mainPhotoUrl(), "verified", a.faceVerified),
                "content", cm.get("content"), "createdAt", cm.get("createdAt"), "parentId", cm.get("parentId"), "replyCount", replies,
                "likeCount", (long) likes(cm).size(), "viewerLiked", likes(cm).contains(me.id));
    }

    private Map<String, Object> view(Map<String, Object> e, User me) {
        User a = core.users.get((Long) e.get("authorId"));
        String id = (String) e.get("id");
        Map<String, Object> v = new LinkedHashMap<>(e);
        v.remove("authorId");
        v.remove("createdAt");
        Map<String, Object> mine = rsvps.getOrDefault(id, Map.of()).get(me.id);
        Map<Long, String> ch = checkins.getOrDefault(id, Map.of());
        v.putAll(obj("author", obj("id", a.id, "name", a.name(), "photoUrl", a.mainPhotoUrl() == null ? "" : a.mainPhotoUrl(), "verified", a.faceVerified),
                "goingCount", count(e, "GOING"), "interestedCount", count(e, "INTERESTED"), "commentCount", (long) comments.getOrDefault(id, List.of()).size(),
                "viewerRsvp", mine == null ? null : mine.get("status"), "viewerOpenToChat", mine != null && Boolean.TRUE.equals(mine.get("openToChat")),
                "ended", ended(e), "liveNow", live(e), "liveCheckinCount", (long) ch.size(), "viewerCheckedIn", ch.containsKey(me.id),
                "lastLiveConfirmedAt", ch.values().stream().max(String::compareTo).orElse(null), "creatorVerified", a.faceVerified));
        return v;
    }
}
