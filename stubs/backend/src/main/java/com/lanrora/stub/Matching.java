// Stand-in for the app's backend, for tests and the local start: discovery deck, swipes, matches, likes, limits, boosts (matches/*).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Matching {
    private final Core core;
    private final Chat chat;
    /** actorType, actorId, targetType, targetId, type, swiperUserId, createdAt, secondChance */
    final List<Map<String, Object>> swipes = new CopyOnWriteArrayList<>();
    final Map<Long, Map<String, Object>> matches = new ConcurrentHashMap<>();
    final Map<Long, Set<Long>> archived = new ConcurrentHashMap<>(); // matchId -> users who archived it

    Couple couple; // set by Couple

    Matching(Core core, Chat chat) {
        this.core = core;
        this.chat = chat;
        chat.matching = this;
        core.on("GET", "matches/discover", c -> {
            User me = c.me();
            Integer minAge = c.q("minAge") == null ? null : c.qi("minAge", 18), maxAge = c.q("maxAge") == null ? null : c.qi("maxAge", 99);
            Integer maxKm = c.q("maxDistanceKm") == null ? null : c.qi("maxDistanceKm", 0);
            String gender = c.q("gender"), goal = c.q("goal");
            List<User> deck = new ArrayList<>();
            for (User u : candidates(me, key("INDIVIDUAL", me.id))) {
                Integer age = u.age();
                if (minAge != null && age != null && age < minAge || maxAge != null && age != null && age > maxAge) continue;
                if (gender != null && !gender.isBlank() && !"ALL".equalsIgnoreCase(gender) && !"TODOS".equalsIgnoreCase(gender)
                        && !List.of(gender.toUpperCase().split("\\s*,\\s*")).contains(String.valueOf(u.p.get("gender")).toUpperCase())) continue;
                if (goal != null && !goal.isBlank() && !"ANY".equalsIgnoreCase(goal) && !goal.equalsIgnoreCase(String.valueOf(u.p.get("relationshipGoal")))) continue;
                if (c.qb("onlyVerified") && !u.faceVerified || c.qb("onlyOnline") && !u.online()) continue;
                Double km = Core.distanceKm(me, u);
                if (maxKm != null && maxKm > 0 && km != null && km > maxKm && !c.qb("allowRelaxation")) continue;
                deck.add(u);
            }
            deck.sort(Comparator.comparing((User u) -> u.boostUntil != null && u.boostUntil.isAfter(Instant.now()) ? 0 : 1)
                    .thenComparing(u -> Core.distanceKm(me, u) == null ? Double.MAX_VALUE : Core.distanceKm(me, u)));
            List<Object> out = new ArrayList<>();
            for (User u : deck) out.add(withLikes(core.profile(u, me), u.id, me.id));
            return out;
        });
        core.on("GET", "matches/discover/profiles", c -> {
            String[] actor = actor(c, c.q("actorProfileType"), Long.parseLong(c.q("actorProfileId")));
            List<Object> out = new ArrayList<>();
            for (User u : candidates(c.me(), actor)) out.add(withVote(card(u, c.me(), actor), actor, key("INDIVIDUAL", u.id), c.me()));
            for (Map<String, Object> cp : couple.discoverable())
                if (!Couple.activeMemberIds(cp).contains(c.me().id) && swipeBy(actor, key("COUPLE", (Long) cp.get("id"))) == null) {
                    Map<String, Object> card = couple.card(cp, c.me());
                    card.put("likedYou", swipeBy(key("COUPLE", (Long) cp.get("id")), actor) != null);
                    out.add(withVote(card, actor, key("COUPLE", (Long) cp.get("id")), c.me()));
                }
            return out;
        });
        core.on("GET", "matches/swipe/second-chance", c -> {
            User me = c.me();
            int limit = me.premium() ? 10 : 0, used = countToday(me, "secondChance");
            List<Object> profiles = new ArrayList<>();
            if (used < limit)
                for (Map<String, Object> s : swipes)
                    if (s.get("swiperUserId").equals(me.id) && "NOPE".equals(s.get("type")) && "INDIVIDUAL".equals(s.get("targetType"))) {
                        User u = core.users.get((Long) s.get("targetId"));
                        if (u != null && !core.blockedEither(me, u)) profiles.add(core.profile(u, me));
                    }
            return obj("profiles", profiles, "remaining", Math.max(0, limit - used), "dailyLimit", limit);
        });
        core.on("POST", "matches/swipe", c -> {
            if (c.s("actorProfileType") != null) {
                String[] actor = actor(c, c.req("actorProfileType"), c.l("actorProfileId"));
                return profileSwipe(c.me(), actor, key(c.req("targetProfileType"), c.l("targetProfileId")), type(c.req("type")), false);
            }
            Map<String, Object> r = profileSwipe(c.me(), key("INDIVIDUAL", c.me().id), key("INDIVIDUAL", c.l("swipedId")), type(c.req("type")), Boolean.TRUE.equals(c.bool("secondChance")));
            r.remove("status");
            r.remove("pendingVoteId");
            return r;
        });
        core.on("POST", "matches/undo-last-swipe", c -> {
            Map<String, Object> r = undo(c.me(), key("INDIVIDUAL", c.me().id), key("INDIVIDUAL", c.l("expectedSwipedId")), c.req("expectedType"));
            return obj("swipedId", c.l("expectedSwipedId"), "type", r.get("type"), "matchRemoved", r.get("matchRemoved"));
        });
        core.on("POST", "matches/profiles/undo-last-swipe", c -> {
            String[] actor = actor(c, c.req("actorProfileType"), c.l("actorProfileId"));
            String[] target = key(c.req("targetProfileType"), c.l("targetProfileId"));
            boolean cancelled = false;
            for (Map<String, Object> v : couple.votes.values())
                if ("WAITING_PARTNER".equals(v.get("status")) && target[0].equals(v.get("targetProfileType")) && v.get("targetProfileId").equals(Long.parseLong(target[1]))
                        && actor[0].equals("COUPLE") && v.get("coupleProfileId").equals(Long.parseLong(actor[1]))) {
                    v.put("status", "CANCELLED");
                    cancelled = true;
                }
            if (cancelled) return obj("targetProfileType", target[0], "targetProfileId", Long.parseLong(target[1]), "type", c.req("expectedType"), "pendingVoteCancelled", true, "sentSwipeRemoved", false);
            undo(c.me(), actor, target, c.req("expectedType"));
            return obj("targetProfileType", target[0], "targetProfileId", Long.parseLong(target[1]), "type", c.req("expectedType"), "pendingVoteCancelled", false, "sentSwipeRemoved", true);
        });
        core.on("GET", "matches/likes-you/count", c -> {
            int n = likesYou(c.me()).size();
            return obj("count", n, "allowed", c.me().premium());
        });
        core.on("GET", "matches/likes-you", c -> C.page(likesYou(c.me()), c.qi("page", 0), c.qi("size", 50)));
        core.on("GET", "matches/liked-by-me", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : swipes)
                if (s.get("swiperUserId").equals(c.me().id) && "INDIVIDUAL".equals(s.get("actorType")) && "INDIVIDUAL".equals(s.get("targetType")) && !"NOPE".equals(s.get("type"))) {
                    User u = core.users.get((Long) s.get("targetId"));
                    if (u != null && !core.blockedEither(u, c.me())) out.add(0, obj("swipedId", u.id, "type", s.get("type"), "createdAt", s.get("createdAt"), "profile", core.profile(u, c.me())));
                }
            return C.page(out, c.qi("page", 0), c.qi("size", 50));
        });
        core.on("POST", "matches/boost/activate", c -> { boost(c.me()); return null; });
        core.on("POST", "matches/profiles/couple/{coupleProfileId}/boost/activate", c -> {
            Map<String, Object> cp = couple.mine(c, c.pl("coupleProfileId"));
            boost(c.me());
            cp.put("boostUntil", c.me().boostUntil.toString());
            return obj("message", "Boost ativado.", "expiresAt", c.me().boostUntil.toString());
        });
        core.on("GET", "matches/list", c -> C.page(matchesOf(c.me(), false), c.qi("page", 0), c.qi("size", 50)));
        core.on("GET", "matches/archived", c -> matchesOf(c.me(), true));
        core.on("GET", "matches/limits", c -> limits(c.me()));
        core.on("GET", "matches/cooldown", c -> obj("remainingSeconds", 0L));
        core.on("POST", "matches/{matchId}/unmatch", c -> { match(c.me(), c.pl("matchId")).put("status", "UNMATCHED"); return null; });
        core.on("POST", "matches/{matchId}/archive", c -> {
            match(c.me(), c.pl("matchId"));
            archived.computeIfAbsent(c.pl("matchId"), k -> ConcurrentHashMap.newKeySet()).add(c.me().id);
            return null;
        });
        core.on("POST", "matches/{id}/unarchive", c -> {
            match(c.me(), c.pl("id"));
            archived.getOrDefault(c.pl("id"), Set.of()).remove(c.me().id);
            return null;
        });
    }

    // ── Profile keys: {"INDIVIDUAL", userId} or {"COUPLE", coupleProfileId} ──
    static String[] key(String type, long id) { return new String[] {type.toUpperCase(), String.valueOf(id)}; }

    static String type(String t) {
        String u = t.trim().toUpperCase().replace("SUPER_LIKE", "SUPERLIKE");
        return List.of("PASS", "DISLIKE").contains(u) ? "NOPE" : u;
    }

    List<Long> people(String[] k) {
        if ("COUPLE".equals(k[0])) return Couple.activeMemberIds(C.need(couple.profiles.get(Long.parseLong(k[1])), "Perfil de casal"));
        return List.of(Long.parseLong(k[1]));
    }

    /** The actor key after checking the caller may act as it. */
    String[] actor(C c, String type, Long id) {
        String[] k = key(type, C.need(id, "Perfil"));
        C.check(people(k).contains(c.me().id), 403, "Você não pode agir por este perfil.");
        return k;
    }

    Map<String, Object> swipeBy(String[] actor, String[] target) {
        for (Map<String, Object> s : swipes)
            if (actor[0].equals(s.get("actorType")) && actor[1].equals(String.valueOf(s.get("actorId"))) && target[0].equals(s.get("targetType")) && target[1].equals(String.valueOf(s.get("targetId"))))
                return s;
        return null;
    }

    /** A like (or superlike) from one person to another, when there is one. */
    Map<String, Object> liked(long from, long to) {
        Map<String, Object> s = swipeBy(key("INDIVIDUAL", from), key("INDIVIDUAL", to));
        return s != null && !"NOPE".equals(s.get("type")) ? s : null;
    }

    private Map<String, Object> withLikes(Map<String, Object> p, long other, long me) {
        Map<String, Object> s = liked(other, me);
        p.put("likedYou", s != null);
        p.put("superLikedYou", s != null && "SUPERLIKE".equals(s.get("type")));
        return p;
    }

    /** People the actor has not swiped, not blocked, not matched, with a profile. */
    List<User> candidates(User me, String[] actor) {
        List<User> out = new ArrayList<>();
        List<Long> mine = people(actor);
        for (User u : core.users.values())
            if (!mine.contains(u.id) && u.emailVerified && u.deletionRequestedAt == null && !u.name().isBlank() && !core.blockedEither(me, u)
                    && swipeBy(actor, key("INDIVIDUAL", u.id)) == null && activeMatch(actor, key("INDIVIDUAL", u.id)) == null) out.add(u);
        return out;
    }

    Map<String, Object> card(User u, User viewer, String[] actor) {
        List<Object> photos = new ArrayList<>();
        int i = 0;
        Map<String, Object> p = core.profile(u, viewer);
        for (Object o : (List<?>) p.get("photoItems")) {
            @SuppressWarnings("unchecked") Map<String, Object> it = (Map<String, Object>) o;
            photos.add(obj("id", it.get("id"), "url", it.get("url"), "thumbUrl", it.get("url"), "photoType", "INDIVIDUAL", "moderationStatus", "APPROVED",
                    "sortOrder", i++, "main", it.get("isMain"), "faceCount", 1, "mediaKind", "PHOTO", "locked", it.get("url") == null, "lockReason", it.get("lockReason")));
        }
        return obj("profileId", u.id, "profileType", "INDIVIDUAL", "displayName", u.name(), "bio", u.p.get("bio"), "gender", u.p.get("gender"), "age", u.age(),
                "connectionStyle", u.p.getOrDefault("relationshipGoal", ""), "distanceKm", Core.distanceKm(viewer, u), "verified", u.faceVerified, "photos", photos,
                "members", List.of(), "likedYou", swipeBy(key("INDIVIDUAL", u.id), actor) != null, "boostActive", u.boostUntil != null && u.boostUntil.isAfter(Instant.now()));
    }

    /** A couple actor's card carries the vote on it that waits for the caller (the partner started it). */
    private Map<String, Object> withVote(Map<String, Object> card, String[] actor, String[] target, User me) {
        if ("COUPLE".equals(actor[0]))
            for (Map<String, Object> v : couple.votes.values())
                if ("WAITING_PARTNER".equals(v.get("status")) && String.valueOf(v.get("coupleProfileId")).equals(actor[1]) && target[0].equals(v.get("targetProfileType"))
                        && String.valueOf(v.get("targetProfileId")).equals(target[1]) && !v.get("initiatedByUserId").equals(me.id)) {
                    card.put("pendingVoteId", v.get("id"));
                    card.put("pendingVoteType", v.get("swipeType"));
                }
        return card;
    }

    Map<String, Object> limits(User u) {
        boolean p = u.premium();
        int likes = p ? 9999 : 50, supers = p ? 5 : 1, rewinds = p ? 10 : 1, chats = p ? 5 : 0, boosts = p ? 1 : 0, second = p ? 10 : 0;
        boolean monthly = p && (u.boostUntil == null || u.boostUntil.isBefore(Instant.now().minusSeconds(30L * 86400)));
        return obj("likesRemaining", Math.max(0, likes - countToday(u, "LIKE")), "superLikesRemaining", Math.max(0, supers - countToday(u, "SUPERLIKE")),
                "rewindsRemaining", Math.max(0, rewinds - countToday(u, "rewind")), "plan", u.plan(), "chatsRemaining", Math.max(0, chats + u.directChatCredits),
                "boostsRemaining", u.boostCredits + (monthly ? 1 : 0), "boostAllowance", boosts, "boostPeriod", "monthly",
                "secondChanceRemaining", Math.max(0, second - countToday(u, "secondChance")), "secondChanceDailyLimit", second);
    }

    final Map<String, Integer> counters = new ConcurrentHashMap<>();

    int countToday(User u, String what) { return counters.getOrDefault(u.id + ":" + what + ":" + LocalDate.now(ZoneOffset.UTC), 0); }

    void count(User u, String what) { counters.merge(u.id + ":" + what + ":" + LocalDate.now(ZoneOffset.UTC), 1, Integer::sum); }

    private void spend(User u, String type) {
        if ("NOPE".equals(type)) return;
        Map<String, Object> l = limits(u);
        int left = (int) l.get("LIKE".equals(type) ? "likesRemaining" : "superLikesRemaining");
        if (left <= 0) throw new ApiError(429, obj("error", "LIKE".equals(type) ? "Você atingiu o limite diário de curtidas." : "Você não tem superlikes hoje.", "code", "DAILY_LIMIT"));
        count(u, type);
    }

    /** Swipes as the actor; a couple that needs both votes gets a pending vote instead. */
    Map<String, Object> profileSwipe(User me, String[] actor, String[] target, String type, boolean secondChance) {
        C.check(List.of("LIKE", "SUPERLIKE", "NOPE").contains(type), 400, "Tipo de swipe inválido.");
        C.check(!people(actor).containsAll(people(target)), 400, "Você não pode curtir o próprio perfil.");
        for (long id : people(target)) C.check(!core.blockedEither(me, core.user(id)), 403, "Perfil indisponível.");
        Map<String, Object> old = swipeBy(actor, target);
        if (old != null && !(secondChance && "NOPE".equals(old.get("type"))))
            return obj("status", "SENT", "isMatch", false, "match", activeMatch(actor, target) == null ? null : view(activeMatch(actor, target), me), "type", old.get("type"), "created", false);
        if ("COUPLE".equals(actor[0])) {
            Map<String, Object> cp = couple.profiles.get(Long.parseLong(actor[1]));
            if (!Boolean.FALSE.equals(cp.get("requireBothVotes")) && Couple.activeMemberIds(cp).size() > 1 && !"NOPE".equals(type)) {
                spend(me, type);
                Map<String, Object> v = couple.vote(cp, target, type, me);
                return obj("status", "WAITING_PARTNER", "isMatch", false, "type", type, "created", true, "pendingVoteId", v.get("id"));
            }
        }
        spend(me, type);
        if (secondChance) { swipes.remove(old); count(me, "secondChance"); }
        return doSwipe(me, actor, target, type);
    }

    Map<String, Object> doSwipe(User me, String[] actor, String[] target, String type) {
        swipes.add(new ConcurrentHashMap<>(obj("actorType", actor[0], "actorId", Long.parseLong(actor[1]), "targetType", target[0], "targetId", Long.parseLong(target[1]),
                "type", type, "swiperUserId", me.id, "createdAt", Core.now())));
        Map<String, Object> back = swipeBy(target, actor);
        Map<String, Object> m = null;
        if (!"NOPE".equals(type) && back != null && !"NOPE".equals(back.get("type")) && activeMatch(actor, target) == null) m = newMatch(target, actor);
        return obj("status", "SENT", "isMatch", m != null, "match", m == null ? null : view(m, me), "type", type, "created", true);
    }

    private Map<String, Object> undo(User me, String[] actor, String[] target, String expectedType) {
        C.check(limits(me).get("rewindsRemaining") instanceof Integer && (int) limits(me).get("rewindsRemaining") > 0, 403, "Você não tem voltas disponíveis hoje.");
        Map<String, Object> s = swipeBy(actor, target);
        Map<String, Object> last = null;
        for (Map<String, Object> x : swipes) if (x.get("swiperUserId").equals(me.id)) last = x;
        C.check(s != null && s == last && type(expectedType).equals(s.get("type")), 409, "Não há swipe para desfazer.");
        swipes.remove(s);
        count(me, "rewind");
        Map<String, Object> m = activeMatch(actor, target);
        if (m != null) matches.remove((Long) m.get("id"));
        return obj("type", s.get("type"), "matchRemoved", m != null);
    }

    List<Map<String, Object>> likesYou(User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : swipes)
            if ("INDIVIDUAL".equals(s.get("targetType")) && s.get("targetId").equals(me.id) && "INDIVIDUAL".equals(s.get("actorType")) && !"NOPE".equals(s.get("type"))) {
                User u = core.users.get((Long) s.get("actorId"));
                if (u == null || core.blockedEither(u, me) || swipeBy(key("INDIVIDUAL", me.id), key("INDIVIDUAL", u.id)) != null) continue;
                boolean sup = "SUPERLIKE".equals(s.get("type"));
                out.add(0, obj("swiperId", u.id, "type", s.get("type"), "createdAt", s.get("createdAt"), "profile", core.profile(u, me), "priority", sup));
            }
        return out;
    }

    private void boost(User u) {
        boolean monthly = u.premium() && (u.boostUntil == null || u.boostUntil.isBefore(Instant.now().minusSeconds(30L * 86400)));
        C.check(u.boostCredits > 0 || monthly, 403, "Você não tem boosts disponíveis.");
        if (!monthly) u.boostCredits--;
        u.boostUntil = Instant.now().plusSeconds(30 * 60);
    }

    // ── Matches ──
    Map<String, Object> activeMatch(String[] a, String[] b) {
        for (Map<String, Object> m : matches.values()) {
            if (!"ACTIVE".equals(m.get("status"))) continue;
            String p1 = m.get("profile1Type") + ":" + m.get("profile1Id"), p2 = m.get("profile2Type") + ":" + m.get("profile2Id");
            String ka = a[0] + ":" + a[1], kb = b[0] + ":" + b[1];
            if (p1.equals(ka) && p2.equals(kb) || p1.equals(kb) && p2.equals(ka)) return m;
        }
        return null;
    }

    Map<String, Object> newMatch(String[] a, String[] b) {
        List<Long> ids = new ArrayList<>(people(a));
        ids.addAll(people(b));
        Map<String, Object> m = new ConcurrentHashMap<>(obj("id", core.id(), "user1Id", people(a).get(0), "user2Id", people(b).get(0), "status", "ACTIVE",
                "createdAt", Core.now(), "profile1Type", a[0], "profile1Id", Long.parseLong(a[1]), "profile2Type", b[0], "profile2Id", Long.parseLong(b[1]), "participantUserIds", ids));
        matches.put((Long) m.get("id"), m);
        return m;
    }

    /** The match between two people, made when missing (a reply to a photo comment, an accepted direct message). */
    Map<String, Object> ensureMatch(User a, User b) {
        Map<String, Object> m = activeMatch(key("INDIVIDUAL", a.id), key("INDIVIDUAL", b.id));
        return m != null ? m : newMatch(key("INDIVIDUAL", a.id), key("INDIVIDUAL", b.id));
    }

    @SuppressWarnings("unchecked")
    static List<Long> participants(Map<String, Object> m) { return (List<Long>) m.get("participantUserIds"); }

    Map<String, Object> match(User me, long id) {
        Map<String, Object> m = matches.get(id);
        C.check(m != null && participants(m).contains(me.id), 404, "Match não encontrado.");
        return m;
    }

    void unmatchAll(User a, User b) {
        for (Map<String, Object> m : matches.values())
            if (participants(m).contains(a.id) && participants(m).contains(b.id)) m.put("status", "UNMATCHED");
    }

    List<Object> matchesOf(User me, boolean archivedOnes) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : matches.values())
            if ("ACTIVE".equals(m.get("status")) && participants(m).contains(me.id)
                    && archived.getOrDefault((Long) m.get("id"), Set.of()).contains(me.id) == archivedOnes) list.add(m);
        list.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.getOrDefault("lastMsgAt", m.get("createdAt")))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : list) out.add(view(m, me));
        return out;
    }

    /** A match as the app reads it, with the other side's profile. */
    Map<String, Object> view(Map<String, Object> m, User me) {
        Map<String, Object> v = new java.util.LinkedHashMap<>(m);
        boolean mineIs1 = people(key((String) m.get("profile1Type"), (Long) m.get("profile1Id"))).contains(me.id);
        String otherType = (String) m.get(mineIs1 ? "profile2Type" : "profile1Type");
        long otherId = (Long) m.get(mineIs1 ? "profile2Id" : "profile1Id");
        if ("COUPLE".equals(otherType)) v.put("otherUserProfile", couple.preview(couple.profiles.get(otherId), me));
        else if (core.users.containsKey(otherId)) v.put("otherUserProfile", core.profile(core.users.get(otherId), me));
        List<Object> profiles = new ArrayList<>();
        for (long id : participants(m)) if (id != me.id && core.users.containsKey(id)) profiles.add(core.profile(core.users.get(id), me));
        v.put("participantProfiles", profiles);
        return v;
    }
}
