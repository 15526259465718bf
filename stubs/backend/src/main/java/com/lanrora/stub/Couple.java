// Stand-in for the app's backend, for tests and the local start: couple profiles, invitations, preferences, couple media, couple votes and likes (couple-profiles/*, matches/couple/*).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import io.javalin.http.UploadedFile;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Couple {
    private final Core core;
    private final Matching matching;
    final Map<Long, Map<String, Object>> profiles = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> invitations = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> votes = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> mediaRequests = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> individualPrefs = new ConcurrentHashMap<>();
    final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();

    Couple(Core core, Matching matching, Chat chat) {
        matching.couple = this;
        this.core = core;
        this.matching = matching;
        core.on("POST", "couple-profiles", c -> {
            User me = c.me();
            C.check(active(me) == null, 409, "Você já faz parte de um perfil a dois.");
            String uname = c.req("partnerUsername").replaceFirst("^@", "");
            User partner = core.users.values().stream().filter(u -> uname.equalsIgnoreCase(String.valueOf(u.p.get("username"))) && u.deletionRequestedAt == null).findFirst().orElse(null);
            C.check(partner != null, 404, "Não encontramos ninguém com esse nome de usuário.");
            C.check(partner != me, 400, "Convide outra pessoa.");
            C.check(active(partner) == null, 409, "Essa pessoa já faz parte de um perfil a dois.");
            Map<String, Object> cp = new ConcurrentHashMap<>(obj("id", core.id(), "displayName", c.req("displayName"), "status", "PENDING_PARTNER",
                    "bondType", c.s("bondType") == null ? "COUPLE" : c.s("bondType"), "connectionStyle", "SHARED_EXPERIENCES", "minAge", 18, "maxAge", 99,
                    "maxDistanceKm", 50, "onlyVerified", true, "createdAt", Core.now(), "visibility", "PUBLIC", "seeSingles", true, "seeCouples", true, "seeFriends", true,
                    "requireBothVotes", true, "members", new CopyOnWriteArrayList<>(List.of(member(me, "ACTIVE"), member(partner, "INVITED"))),
                    "photos", new CopyOnWriteArrayList<Map<String, Object>>()));
            profiles.put((Long) cp.get("id"), cp);
            Map<String, Object> inv = new ConcurrentHashMap<>(obj("id", core.id(), "coupleProfileId", cp.get("id"), "inviterUserId", me.id, "inviteeUserId", partner.id,
                    "status", "PENDING", "expiresAt", Instant.now().plusSeconds(7 * 86400).toString()));
            invitations.put((Long) inv.get("id"), inv);
            return state(me);
        });
        core.on("GET", "couple-profiles/me", c -> state(c.me()));
        core.on("GET", "couple-profiles/directory", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cp : discoverable()) if (!activeMemberIds(cp).contains(c.me().id)) out.add(card(cp, c.me()));
            return out;
        });
        core.on("GET", "couple-profiles/individual-preferences/me", c -> individualPrefs.getOrDefault(c.me().id, obj("enabled", false, "onlyCouples", false,
                "seeCouples", true, "seeFriends", true, "connectionStyle", "SHARED_EXPERIENCES", "coupleComposition", "ANY", "minAge", 18, "maxAge", 99, "maxDistanceKm", 50)));
        core.on("PUT", "couple-profiles/individual-preferences/me", c -> {
            Map<String, Object> p = obj("enabled", Boolean.TRUE.equals(c.bool("enabled")), "connectionStyle", "SHARED_EXPERIENCES", "pendingActivation", false);
            for (String k : new String[] {"onlyCouples", "seeCouples", "seeFriends"}) p.put(k, c.bool(k) == null ? !"onlyCouples".equals(k) : c.bool(k));
            p.put("coupleComposition", c.s("coupleComposition") == null ? "ANY" : c.s("coupleComposition"));
            for (String k : new String[] {"minAge", "maxAge", "maxDistanceKm"}) if (c.l(k) != null) p.put(k, c.l(k).intValue());
            individualPrefs.put(c.me().id, p);
            return p;
        });
        core.on("POST", "couple-profiles/invitations/{id}/accept", c -> {
            Map<String, Object> inv = invitation(c, "inviteeUserId");
            Map<String, Object> cp = profiles.get((Long) inv.get("coupleProfileId"));
            C.check(active(c.me()) == null, 409, "Você já faz parte de um perfil a dois.");
            inv.put("status", "ACCEPTED");
            memberOf(cp, c.me().id).put("status", "ACTIVE");
            cp.put("status", "ACTIVE");
            cp.put("activatedAt", Core.now());
            return state(c.me());
        });
        core.on("POST", "couple-profiles/invitations/{id}/decline", c -> { close(invitation(c, "inviteeUserId"), "DECLINED"); return state(c.me()); });
        core.on("POST", "couple-profiles/invitations/{id}/revoke", c -> { close(invitation(c, "inviterUserId"), "REVOKED"); return state(c.me()); });
        core.on("POST", "couple-profiles/preference-proposals/{id}/approve", c -> proposal(c, true));
        core.on("POST", "couple-profiles/preference-proposals/{id}/reject", c -> proposal(c, false));
        core.on("PUT", "couple-profiles/{id}", c -> {
            Map<String, Object> cp = mine(c, c.pl("id"));
            cp.put("displayName", c.req("displayName"));
            if (c.s("bio") != null) cp.put("bio", c.s("bio")); else cp.remove("bio");
            return state(c.me());
        });
        core.on("PUT", "couple-profiles/{id}/visibility", c -> {
            String v = c.req("visibility").toUpperCase();
            C.check(List.of("PUBLIC", "LIKED_ONLY").contains(v), 400, "Visibilidade inválida.");
            mine(c, c.pl("id")).put("visibility", v);
            return state(c.me());
        });
        core.on("PUT", "couple-profiles/{id}/require-both-votes", c -> { mine(c, c.pl("id")).put("requireBothVotes", c.qb("value")); return state(c.me()); });
        core.on("PUT", "couple-profiles/{id}/preferences", c -> {
            Map<String, Object> cp = mine(c, c.pl("id"));
            Map<String, Object> prefs = obj("seeSingles", c.bool("seeSingles"), "seeCouples", c.bool("seeCouples"), "seeFriends", c.bool("seeFriends"),
                    "minAge", c.l("minAge").intValue(), "maxAge", c.l("maxAge").intValue(), "maxDistanceKm", c.l("maxDistanceKm").intValue(),
                    "onlyVerified", c.bool("onlyVerified") == null || c.bool("onlyVerified"));
            C.check((int) prefs.get("minAge") >= 18 && (int) prefs.get("minAge") <= (int) prefs.get("maxAge"), 400, "Faixa de idade inválida.");
            if (activeMemberIds(cp).size() < 2) cp.putAll(prefs);
            else cp.put("proposal", new ConcurrentHashMap<>(obj("id", core.id(), "proposedByUserId", c.me().id, "status", "PENDING",
                    "expiresAt", Instant.now().plusSeconds(7 * 86400).toString(), "prefs", prefs)));
            return state(c.me());
        });
        core.on("POST", "couple-profiles/{id}/pause", c -> { mine(c, c.pl("id")).put("status", "PAUSED"); return state(c.me()); });
        core.on("POST", "couple-profiles/{id}/resume", c -> {
            Map<String, Object> cp = mine(c, c.pl("id"));
            C.check(activeMemberIds(cp).size() == 2, 409, "O perfil precisa das duas pessoas ativas.");
            cp.put("status", "ACTIVE");
            return state(c.me());
        });
        core.on("DELETE", "couple-profiles/{id}/membership", c -> {
            Map<String, Object> cp = mine(c, c.pl("id"));
            memberOf(cp, c.me().id).put("status", "LEFT");
            cp.put("status", "DISSOLVED");
            for (Map<String, Object> inv : invitations.values()) if (inv.get("coupleProfileId").equals(cp.get("id")) && "PENDING".equals(inv.get("status"))) inv.put("status", "REVOKED");
            return state(c.me());
        });
        core.on("POST", "couple-profiles/{id}/photos", c -> media(c, c.q("photoType") == null ? "JOINT" : c.q("photoType").toUpperCase(), "PHOTO"));
        core.on("POST", "couple-profiles/{id}/videos", c -> media(c, "JOINT", "VIDEO"));
        core.on("DELETE", "couple-profiles/{id}/photos/{photoId}", c -> {
            long pid = c.pl("photoId");
            C.check(photos(mine(c, c.pl("id"))).removeIf(p -> p.get("id").equals(pid)), 404, "Foto não encontrada.");
            return state(c.me());
        });
        core.on("PUT", "couple-profiles/{id}/photos/{photoId}/main", c -> {
            long pid = c.pl("photoId");
            List<Map<String, Object>> ps = photos(mine(c, c.pl("id")));
            C.check(ps.stream().anyMatch(p -> p.get("id").equals(pid)), 404, "Foto não encontrada.");
            ps.forEach(p -> p.put("main", p.get("id").equals(pid)));
            return state(c.me());
        });
        core.on("POST", "couple-profiles/{id}/media-permission", c -> {
            Map<String, Object> cp = C.need(profiles.get(c.pl("id")), "Perfil de casal");
            C.check(!activeMemberIds(cp).contains(c.me().id), 400, "Vocês já veem as próprias mídias.");
            for (Map<String, Object> r : mediaRequests.values())
                if (r.get("coupleProfileId").equals(cp.get("id")) && r.get("requesterUserId").equals(c.me().id)) return obj("status", String.valueOf(r.get("status")), "message", "Pedido já enviado.");
            Map<String, Object> r = new ConcurrentHashMap<>(obj("id", core.id(), "coupleProfileId", cp.get("id"), "requesterUserId", c.me().id, "status", "PENDING",
                    "approvals", ConcurrentHashMap.newKeySet(), "createdAt", Core.now()));
            mediaRequests.put((Long) r.get("id"), r);
            return obj("status", "PENDING", "message", "Pedido enviado ao casal.");
        });
        core.on("GET", "couple-profiles/{id}/media-permission/pending", c -> {
            Map<String, Object> cp = mine(c, c.pl("id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : mediaRequests.values())
                if (r.get("coupleProfileId").equals(cp.get("id")) && "PENDING".equals(r.get("status"))) {
                    User u = core.users.get((Long) r.get("requesterUserId"));
                    out.add(obj("id", r.get("id"), "requesterUserId", u.id, "requesterName", u.name(), "requesterPhotoUrl", u.mainPhotoUrl(),
                            "approvedByMe", ((Set<?>) r.get("approvals")).contains(c.me().id), "createdAt", r.get("createdAt")));
                }
            return out;
        });
        core.on("POST", "couple-profiles/{id}/media-permission/{permissionId}", c -> {
            Map<String, Object> cp = mine(c, c.pl("id"));
            Map<String, Object> r = mediaRequests.get(c.pl("permissionId"));
            C.check(r != null && r.get("coupleProfileId").equals(cp.get("id")), 404, "Pedido não encontrado.");
            @SuppressWarnings("unchecked") Set<Long> ok = (Set<Long>) r.get("approvals");
            if (!c.qb("approve")) r.put("status", "DENIED");
            else {
                ok.add(c.me().id);
                if (ok.containsAll(activeMemberIds(cp))) r.put("status", "APPROVED");
            }
            return obj("status", String.valueOf(r.get("status")));
        });
        core.on("POST", "couple-profiles/{id}/report", c -> {
            C.need(profiles.get(c.pl("id")), "Perfil de casal");
            reports.add(obj("coupleProfileId", c.pl("id"), "reporterId", c.me().id, "reason", c.req("reason"), "description", c.s("description"), "createdAt", Core.now()));
            return obj("message", "Denúncia recebida. Nossa equipe vai analisar.");
        });
        core.on("GET", "matches/couple/{id}/likes-you", c -> {
            Map<String, Object> cp = mine(c, c.pl("id"));
            String[] me = Matching.key("COUPLE", (Long) cp.get("id"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> s : matching.swipes)
                if ("COUPLE".equals(s.get("targetType")) && s.get("targetId").equals(cp.get("id")) && !"NOPE".equals(s.get("type"))
                        && matching.swipeBy(me, Matching.key((String) s.get("actorType"), (Long) s.get("actorId"))) == null)
                    items.add(obj("actorProfileType", s.get("actorType"), "actorProfileId", s.get("actorId"), "swipeType", s.get("type"), "createdAt", s.get("createdAt")));
            boolean allowed = activeMemberIds(cp).stream().anyMatch(id -> core.users.get(id).premium());
            return obj("count", items.size(), "allowed", allowed, "items", allowed ? items : List.of());
        });
        core.on("GET", "matches/couple/{id}/pending-votes", c -> {
            Map<String, Object> cp = mine(c, c.pl("id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : votes.values()) if (v.get("coupleProfileId").equals(cp.get("id")) && "WAITING_PARTNER".equals(v.get("status"))) out.add(v);
            return out;
        });
        core.on("POST", "matches/couple/pending-votes/{voteId}/approve", c -> decide(c, true));
        core.on("POST", "matches/couple/pending-votes/{voteId}/reject", c -> decide(c, false));
    }

    private Object decide(C c, boolean approve) {
        Map<String, Object> v = C.need(votes.get(c.pl("voteId")), "Voto");
        Map<String, Object> cp = mine(c, (Long) v.get("coupleProfileId"));
        C.check("WAITING_PARTNER".equals(v.get("status")), 409, "Este voto já foi resolvido.");
        C.check(!v.get("initiatedByUserId").equals(c.me().id), 403, "Aguarde o voto da outra pessoa.");
        v.put("resolvedByUserId", c.me().id);
        String[] target = Matching.key((String) v.get("targetProfileType"), (Long) v.get("targetProfileId"));
        if (!approve) {
            v.put("status", "REJECTED");
            return obj("status", "REJECTED", "isMatch", false, "type", v.get("swipeType"), "created", false);
        }
        v.put("status", "APPROVED");
        return matching.doSwipe(core.user((Long) v.get("initiatedByUserId")), Matching.key("COUPLE", (Long) cp.get("id")), target, (String) v.get("swipeType"));
    }

    Map<String, Object> vote(Map<String, Object> cp, String[] target, String type, User by) {
        Map<String, Object> v = new ConcurrentHashMap<>(obj("id", core.id(), "coupleProfileId", cp.get("id"), "targetProfileType", target[0], "targetProfileId", Long.parseLong(target[1]),
                "swipeType", type, "initiatedByUserId", by.id, "status", "WAITING_PARTNER", "createdAt", Core.now()));
        votes.put((Long) v.get("id"), v);
        return v;
    }

    private Object proposal(C c, boolean approve) {
        long id = c.pl("id");
        Map<String, Object> cp = profiles.values().stream().filter(p -> p.get("proposal") != null && ((Map<?, ?>) p.get("proposal")).get("id").equals(id)).findFirst().orElse(null);
        C.check(cp != null && activeMemberIds(cp).contains(c.me().id), 404, "Proposta não encontrada.");
        @SuppressWarnings("unchecked") Map<String, Object> pr = (Map<String, Object>) cp.get("proposal");
        C.check(!pr.get("proposedByUserId").equals(c.me().id), 403, "Aguarde a outra pessoa aprovar.");
        if (approve) { @SuppressWarnings("unchecked") Map<String, Object> prefs = (Map<String, Object>) pr.get("prefs"); cp.putAll(prefs); }
        cp.remove("proposal");
        return state(c.me());
    }

    private Object media(C c, String photoType, String kind) {
        Map<String, Object> cp = mine(c, c.pl("id"));
        UploadedFile f = c.ctx.uploadedFiles().stream().filter(x -> !"thumbnail".equals(x.filename()) && !"thumbnail".equals(fieldName(c, x))).findFirst().orElse(c.file());
        String url = core.store(f);
        UploadedFile thumb = c.ctx.uploadedFile("thumbnail");
        List<Map<String, Object>> ps = photos(cp);
        ps.add(new ConcurrentHashMap<>(obj("id", core.id(), "url", url, "thumbUrl", thumb == null ? url : core.store(thumb), "photoType", photoType,
                "moderationStatus", "APPROVED", "sortOrder", ps.size(), "main", ps.isEmpty(), "faceCount", "JOINT".equals(photoType) ? 2 : 1,
                "mediaKind", kind, "durationSeconds", c.q("durationSeconds") == null ? null : c.qi("durationSeconds", 0), "uploadedBy", c.me().id)));
        return state(c.me());
    }

    private static String fieldName(C c, UploadedFile f) { return c.ctx.uploadedFileMap().entrySet().stream().filter(e -> e.getValue().contains(f)).map(Map.Entry::getKey).findFirst().orElse(""); }

    private Map<String, Object> invitation(C c, String side) {
        Map<String, Object> inv = invitations.get(c.pl("id"));
        C.check(inv != null && inv.get(side).equals(c.me().id), 404, "Convite não encontrado.");
        C.check("PENDING".equals(inv.get("status")), 409, "Este convite já foi respondido.");
        return inv;
    }

    private void close(Map<String, Object> inv, String status) {
        inv.put("status", status);
        Map<String, Object> cp = profiles.get((Long) inv.get("coupleProfileId"));
        cp.put("status", "DISSOLVED");
    }

    // ── Views ──
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> members(Map<String, Object> cp) { return (List<Map<String, Object>>) cp.get("members"); }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> photos(Map<String, Object> cp) { return (List<Map<String, Object>>) cp.get("photos"); }

    static List<Long> activeMemberIds(Map<String, Object> cp) {
        List<Long> out = new ArrayList<>();
        for (Map<String, Object> m : members(cp)) if ("ACTIVE".equals(m.get("status"))) out.add((Long) m.get("userId"));
        return out;
    }

    private static Map<String, Object> member(User u, String status) { return new ConcurrentHashMap<>(obj("userId", u.id, "status", status)); }

    private static Map<String, Object> memberOf(Map<String, Object> cp, long userId) {
        return members(cp).stream().filter(m -> m.get("userId").equals(userId)).findFirst().orElseThrow();
    }

    /** The couple profile the user belongs to (active, paused or waiting for the partner). */
    Map<String, Object> active(User u) {
        for (Map<String, Object> cp : profiles.values())
            if (!"DISSOLVED".equals(cp.get("status")) && activeMemberIds(cp).contains(u.id)) return cp;
        return null;
    }

    Map<String, Object> mine(C c, long id) {
        Map<String, Object> cp = profiles.get(id);
        C.check(cp != null && !"DISSOLVED".equals(cp.get("status")) && activeMemberIds(cp).contains(c.me().id), 404, "Perfil a dois não encontrado.");
        return cp;
    }

    List<Map<String, Object>> discoverable() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cp : profiles.values()) if ("ACTIVE".equals(cp.get("status")) && !photos(cp).isEmpty()) out.add(cp);
        return out;
    }

    private boolean granted(Map<String, Object> cp, User viewer) {
        if (viewer != null && activeMemberIds(cp).contains(viewer.id)) return true;
        for (Map<String, Object> r : mediaRequests.values())
            if (r.get("coupleProfileId").equals(cp.get("id")) && viewer != null && r.get("requesterUserId").equals(viewer.id) && "APPROVED".equals(r.get("status"))) return true;
        return false;
    }

    private List<Object> memberViews(Map<String, Object> cp) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : members(cp)) {
            User u = core.users.get((Long) m.get("userId"));
            out.add(obj("userId", u.id, "name", u.name(), "username", u.p.get("username"), "status", m.get("status"), "faceVerified", u.faceVerified,
                    "emailVerified", u.emailVerified, "age", u.age(), "mainPhotoUrl", u.mainPhotoUrl()));
        }
        return out;
    }

    private List<Object> photoViews(Map<String, Object> cp, User viewer) {
        List<Object> out = new ArrayList<>();
        boolean ok = granted(cp, viewer);
        for (Map<String, Object> p : photos(cp)) {
            Map<String, Object> v = new LinkedHashMap<>(p);
            v.remove("uploadedBy");
            boolean locked = "VIDEO".equals(p.get("mediaKind")) && !ok;
            v.put("locked", locked);
            if (locked) { v.put("url", null); v.put("lockReason", "PERMISSION"); }
            out.add(v);
        }
        return out;
    }

    Map<String, Object> info(Map<String, Object> cp, User viewer) {
        Map<String, Object> v = new LinkedHashMap<>(cp);
        v.remove("proposal");
        v.remove("boostUntil");
        boolean singles = Boolean.TRUE.equals(cp.get("seeSingles")), couples = Boolean.TRUE.equals(cp.get("seeCouples")) || Boolean.TRUE.equals(cp.get("seeFriends"));
        v.put("discoveryAudience", singles && couples ? "EVERYONE" : singles ? "PEOPLE" : "COUPLES");
        v.put("members", memberViews(cp));
        v.put("photos", photoViews(cp, viewer));
        v.put("discoverable", discoverable().contains(cp));
        v.put("trustScore", (int) activeMemberIds(cp).stream().filter(id -> core.users.get(id).faceVerified).count() * 50);
        v.put("rankScore", 0);
        @SuppressWarnings("unchecked") Map<String, Object> pr = (Map<String, Object>) cp.get("proposal");
        if (pr != null) {
            @SuppressWarnings("unchecked") Map<String, Object> prefs = (Map<String, Object>) pr.get("prefs");
            Map<String, Object> p = new LinkedHashMap<>(prefs);
            p.putAll(obj("id", pr.get("id"), "proposedByUserId", pr.get("proposedByUserId"), "status", pr.get("status"), "expiresAt", pr.get("expiresAt"),
                    "canApprove", viewer != null && !pr.get("proposedByUserId").equals(viewer.id), "connectionStyle", cp.get("connectionStyle"),
                    "discoveryAudience", Boolean.TRUE.equals(prefs.get("seeSingles")) ? (Boolean.TRUE.equals(prefs.get("seeCouples")) ? "EVERYONE" : "PEOPLE") : "COUPLES"));
            v.put("pendingPreferenceProposal", p);
        }
        return v;
    }

    Map<String, Object> state(User me) {
        Map<String, Object> cp = active(me);
        List<Object> invs = new ArrayList<>();
        for (Map<String, Object> inv : invitations.values())
            if ("PENDING".equals(inv.get("status")) && (inv.get("inviteeUserId").equals(me.id) || inv.get("inviterUserId").equals(me.id))) {
                Map<String, Object> v = new LinkedHashMap<>(inv);
                v.put("inviterName", core.users.get((Long) inv.get("inviterUserId")).name());
                v.put("inviteeName", core.users.get((Long) inv.get("inviteeUserId")).name());
                v.put("direction", inv.get("inviteeUserId").equals(me.id) ? "INCOMING" : "OUTGOING");
                invs.add(v);
            }
        return obj("hasProfile", cp != null, "profile", cp == null ? null : info(cp, me), "pendingInvitations", invs);
    }

    /** The couple as a discovery card (ProfileDiscoveryCard). */
    Map<String, Object> card(Map<String, Object> cp, User viewer) {
        List<Long> ids = activeMemberIds(cp);
        User first = core.users.get(ids.get(0));
        Map<String, Object> i = info(cp, viewer);
        return obj("profileId", cp.get("id"), "profileType", "COUPLE", "displayName", cp.get("displayName"), "bio", cp.get("bio"), "bondType", cp.get("bondType"),
                "age", first.age(), "connectionStyle", cp.get("connectionStyle"), "trustScore", i.get("trustScore"), "rankScore", 0,
                "distanceKm", Core.distanceKm(viewer, first), "verified", ids.stream().allMatch(id -> core.users.get(id).faceVerified),
                "members", i.get("members"), "photos", i.get("photos"),
                "boostActive", cp.get("boostUntil") != null && Instant.parse((String) cp.get("boostUntil")).isAfter(Instant.now()));
    }

    /** The couple as the app's UserProfile (used as the other side of a match). */
    Map<String, Object> preview(Map<String, Object> cp, User viewer) {
        Map<String, Object> card = card(cp, viewer);
        List<Object> urls = new ArrayList<>();
        for (Object p : (List<?>) card.get("photos")) if (((Map<?, ?>) p).get("url") != null) urls.add(((Map<?, ?>) p).get("url"));
        return obj("id", -(Long) cp.get("id"), "name", cp.get("displayName"), "age", card.get("age"), "gender", "COUPLE", "seeking", "", "bio", cp.get("bio"),
                "verified", card.get("verified"), "premiumPlan", "FREE", "photos", urls, "interests", List.of(), "profileType", "COUPLE", "profileId", cp.get("id"),
                "coupleMembers", card.get("members"), "connectionStyle", cp.get("connectionStyle"), "coupleBondType", cp.get("bondType"));
    }
}
