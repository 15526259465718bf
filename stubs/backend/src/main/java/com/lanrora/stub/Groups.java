// Stand-in for the app's backend, for tests and the local start: communities with members, roles, messages, polls, posts, invites, bans, stats (explore/groups/*).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import com.google.gson.JsonElement;
import io.javalin.http.UploadedFile;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the community endpoints under explore/groups through Core.on handlers and keeps each
 * community in memory as a G, whose maps and lists hold members, bans, join requests, invites,
 * messages, posts, saved messages, an admin log and boosts. Most handlers first resolve the group
 * from the path through group, readable, member or mod, which reject the request before anything
 * changes. Messages are built by base and send, which check mutes, overrides, banned words and
 * slow mode, then append to the group and broadcast over Stomp on /topic/explore-group.<id>.
 * Responses go through out and view, which copy the stored maps, so per-viewer fields never alter
 * the stored state.
 */
final class Groups {
    private static final Pattern TAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");
    private final Core core;
    private final Stomp stomp;
    private final Map<String, G> groups = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> packs = new ArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "group-schedule"); t.setDaemon(true); return t; });

    /** One community. */
    static final class G {
        final Map<String, Object> f = new ConcurrentHashMap<>(); // the fields the app reads as they are
        final Map<Long, Map<String, Object>> members = new ConcurrentHashMap<>(); // userId -> role, joinedAt, mutedUntil
        final Map<Long, Map<String, Object>> bans = new ConcurrentHashMap<>();
        final Map<String, Map<String, Object>> requests = new ConcurrentHashMap<>();
        final Map<String, Map<String, Object>> invites = new ConcurrentHashMap<>();
        final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> posts = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> saved = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> log = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> boosts = new CopyOnWriteArrayList<>();
        final Map<Long, String> mutedByUser = new ConcurrentHashMap<>(); // notifications muted until
        Map<String, Object> perms;

        String id() { return (String) f.get("id"); }

        String role(long uid) { Map<String, Object> m = members.get(uid); return m == null ? null : (String) m.get("role"); }

        boolean mod(long uid) { return "OWNER".equals(role(uid)) || "MODERATOR".equals(role(uid)); }
    }

    Groups(Core core, Stomp stomp) {
        this.core = core;
        this.stomp = stomp;
        stomp.guard("/topic/explore-group.", (u, id) -> groups.containsKey(id) && groups.get(id).members.containsKey(u.id));
        core.on("GET", "explore/groups/stickers/packs", c -> { c.me(); return packs(); });
        core.on("GET", "explore/groups/stickers/packs/{packId}", c -> C.need(packs().stream().filter(p -> p.get("id").equals(c.p("packId"))).findFirst().orElse(null), "Pacote"));
        core.on("GET", "explore/groups", c -> {
            String q = c.q("q") == null ? "" : Profiles.fold(c.q("q"));
            List<Object> out = new ArrayList<>();
            List<G> list = new ArrayList<>(groups.values());
            list.sort(Comparator.comparing((G g) -> -g.members.size()));
            for (G g : list)
                if ((q.isBlank() || Profiles.fold(g.f.get("name") + " " + g.f.get("handle") + " " + g.f.getOrDefault("description", "")).contains(q))
                        && (!Boolean.TRUE.equals(g.f.get("privateGroup")) || g.members.containsKey(c.me().id))) out.add(view(g, c.me()));
            return out;
        });
        core.on("POST", "explore/groups", c -> {
            User me = c.me();
            String handle = c.req("handle").toLowerCase().replaceFirst("^@", "");
            C.check(handle.matches("[a-z0-9_.]{3,30}"), 400, "Use de 3 a 30 letras, números, ponto ou sublinhado no @.");
            C.check(handleFree(handle, null), 409, "Este @ já está em uso.");
            G g = new G();
            g.f.putAll(obj("id", Core.uid(), "name", c.req("name"), "handle", handle, "coverPositionX", 0.5, "coverPositionY", 0.5, "ownerId", me.id,
                    "createdAt", Core.now(), "privateGroup", false, "requiresApproval", false, "allowedGenders", List.of(), "requireVerified", false));
            apply(g, c);
            g.perms = new ConcurrentHashMap<>(obj("id", Core.uid(), "groupId", g.id(), "membersCanSendMessages", true, "membersCanSendMedia", true,
                    "membersCanSendStickers", true, "membersCanSendPolls", true, "membersCanSendLinks", true, "membersCanSendFiles", true, "membersCanSendVoice", true,
                    "membersCanAddMembers", false, "membersCanPinMessages", false, "membersCanChangeInfo", false, "maxMessagesPerMinute", 20, "maxConsecutiveMessages", 5,
                    "bannedWords", List.of(), "historyVisibleForNewMembers", true, "adminTitles", new ConcurrentHashMap<>(), "userOverrides", new ConcurrentHashMap<>()));
            groups.put(g.id(), g);
            g.members.put(me.id, new ConcurrentHashMap<>(obj("role", "OWNER", "joinedAt", Core.now())));
            return view(g, me);
        });
        core.on("POST", "explore/groups/banner", c -> upload(c));
        core.on("POST", "explore/groups/media/{kind}", c -> upload(c));
        core.on("GET", "explore/groups/handle/{handle}/availability", c -> {
            String h = c.p("handle").toLowerCase().replaceFirst("^@", "");
            boolean valid = h.matches("[a-z0-9_.]{3,30}");
            return obj("handle", h, "available", valid && handleFree(h, null), "valid", valid);
        });
        core.on("POST", "explore/groups/invites/{token}/join", c -> {
            for (G g : groups.values()) {
                Map<String, Object> inv = g.invites.get(c.p("token"));
                if (inv == null) continue;
                C.check(!Boolean.TRUE.equals(inv.get("revoked")), 410, "Este convite foi revogado.");
                C.check(inv.get("expiresAt") == null || Instant.parse((String) inv.get("expiresAt")).isAfter(Instant.now()), 410, "Este convite expirou.");
                C.check(inv.get("maxUses") == null || (int) inv.get("usedCount") < ((Number) inv.get("maxUses")).intValue(), 410, "Este convite atingiu o limite de usos.");
                C.check(!g.bans.containsKey(c.me().id), 403, "Você foi banido desta comunidade.");
                if (!g.members.containsKey(c.me().id)) {
                    inv.put("usedCount", (int) inv.get("usedCount") + 1);
                    addMember(g, c.me(), "JOIN");
                }
                return view(g, c.me());
            }
            throw new ApiError(404, "Convite não encontrado.");
        });
        core.on("GET", "explore/groups/{groupId}", c -> view(group(c), c.me()));
        core.on("PATCH", "explore/groups/{groupId}", c -> {
            G g = group(c);
            C.check(g.mod(c.me().id) || g.members.containsKey(c.me().id) && Boolean.TRUE.equals(g.perms.get("membersCanChangeInfo")), 403, "Sem permissão para editar a comunidade.");
            if (c.s("handle") != null) {
                String h = c.s("handle").toLowerCase().replaceFirst("^@", "");
                C.check(handleFree(h, g), 409, "Este @ já está em uso.");
                g.f.put("handle", h);
            }
            apply(g, c);
            log(g, c.me(), "UPDATE_INFO", null, null);
            return view(g, c.me());
        });
        core.on("DELETE", "explore/groups/{groupId}", c -> {
            G g = group(c);
            C.check("OWNER".equals(g.role(c.me().id)), 403, "Só o dono pode apagar a comunidade.");
            groups.remove(g.id());
            return obj("message", "Comunidade apagada.");
        });
        core.on("GET", "explore/groups/{groupId}/join-preview", c -> {
            G g = group(c);
            String blocked = joinBlock(g, c.me());
            return obj("groupId", g.id(), "name", g.f.get("name"), "memberCount", g.members.size(), "termsText", g.f.get("termsText"), "termsUpdatedAt", g.f.get("termsUpdatedAt"),
                    "requiresApproval", needsApproval(g), "banned", g.bans.containsKey(c.me().id), "alreadyMember", g.members.containsKey(c.me().id),
                    "mustAcceptTerms", g.f.get("termsText") != null, "canJoin", blocked == null, "blockedReason", blocked,
                    "consequences", List.of("Seu nome e foto ficam visíveis para os membros.", "Quem desrespeitar as regras pode ser removido."));
        });
        core.on("POST", "explore/groups/{groupId}/join", c -> {
            G g = group(c);
            if (g.members.containsKey(c.me().id)) return view(g, c.me());
            String blocked = joinBlock(g, c.me());
            C.check(blocked == null, 403, blocked);
            if (g.f.get("termsText") != null && !Boolean.TRUE.equals(c.bool("acceptTerms")))
                throw new ApiError(400, obj("error", "Aceite as regras da comunidade para entrar.", "code", "TERMS_NOT_ACCEPTED"));
            if (needsApproval(g)) {
                boolean open = g.requests.values().stream().anyMatch(r -> r.get("userId").equals(c.me().id) && "PENDING".equals(r.get("status")));
                if (!open) { String id = Core.uid(); g.requests.put(id, new ConcurrentHashMap<>(obj("id", id, "userId", c.me().id, "status", "PENDING", "createdAt", Core.now()))); }
            } else addMember(g, c.me(), "JOIN");
            return view(g, c.me());
        });
        core.on("POST", "explore/groups/{groupId}/leave", c -> {
            G g = member(c);
            C.check(!"OWNER".equals(g.role(c.me().id)), 400, "O dono não pode sair; apague a comunidade ou passe a posse.");
            g.members.remove(c.me().id);
            system(g, c.me(), "LEAVE", c.me().name() + " saiu da comunidade");
            return obj("message", "Você saiu da comunidade.");
        });
        core.on("GET", "explore/groups/{groupId}/members", c -> {
            G g = readable(c);
            List<Object> out = new ArrayList<>();
            for (long id : g.members.keySet()) out.add(summary(g, core.users.get(id)));
            return out;
        });
        core.on("POST", "explore/groups/{groupId}/invite-user/{userId}", c -> {
            G g = member(c);
            C.check(g.mod(c.me().id) || Boolean.TRUE.equals(g.perms.get("membersCanAddMembers")), 403, "Sem permissão para adicionar membros.");
            User u = core.user(c.pl("userId"));
            C.check(!g.bans.containsKey(u.id), 403, "Esta pessoa está banida da comunidade.");
            if (!g.members.containsKey(u.id)) addMember(g, u, "ADDED");
            return view(g, c.me());
        });
        core.on("GET", "explore/groups/{groupId}/invites", c -> new ArrayList<>(mod(c).invites.values()));
        core.on("POST", "explore/groups/{groupId}/invites", c -> {
            G g = mod(c);
            String token = Core.randomHex(8);
            Long days = c.l("expiresInDays");
            Map<String, Object> inv = new ConcurrentHashMap<>(obj("id", Core.uid(), "token", token, "groupId", g.id(), "createdBy", c.me().id, "createdAt", Core.now(),
                    "expiresAt", days == null ? null : Instant.now().plusSeconds(days * 86400).toString(), "maxUses", c.l("maxUses") == null ? null : c.l("maxUses").intValue(),
                    "usedCount", 0, "revoked", false));
            g.invites.put(token, inv);
            return inv;
        });
        core.on("DELETE", "explore/groups/{groupId}/invites/{token}", c -> {
            Map<String, Object> inv = C.need(mod(c).invites.get(c.p("token")), "Convite");
            inv.put("revoked", true);
            return null;
        });
        core.on("GET", "explore/groups/{groupId}/requests", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : mod(c).requests.values())
                if ("PENDING".equals(r.get("status"))) {
                    User u = core.users.get((Long) r.get("userId"));
                    out.add(obj("id", r.get("id"), "requestId", r.get("id"), "userId", u.id, "name", u.name(), "photoUrl", u.mainPhotoUrl(), "createdAt", r.get("createdAt"), "status", "PENDING"));
                }
            return out;
        });
        core.on("POST", "explore/groups/{groupId}/requests/{requestId}/approve", c -> {
            G g = mod(c);
            Map<String, Object> r = C.need(g.requests.get(c.p("requestId")), "Pedido");
            r.put("status", "APPROVED");
            User u = core.user((Long) r.get("userId"));
            if (!g.members.containsKey(u.id)) addMember(g, u, "JOIN");
            log(g, c.me(), "APPROVE_REQUEST", u, null);
            return view(g, c.me());
        });
        core.on("POST", "explore/groups/{groupId}/requests/{requestId}/reject", c -> {
            G g = mod(c);
            C.need(g.requests.get(c.p("requestId")), "Pedido").put("status", "REJECTED");
            return view(g, c.me());
        });
        core.on("GET", "explore/groups/{groupId}/bans", c -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, Map<String, Object>> b : mod(c).bans.entrySet()) {
                User u = core.users.get(b.getKey());
                Map<String, Object> v = new LinkedHashMap<>(b.getValue());
                v.putAll(obj("userId", u.id, "name", u.name(), "photoUrl", u.mainPhotoUrl()));
                out.add(v);
            }
            return out;
        });
        core.on("POST", "explore/groups/{groupId}/bans/{userId}", c -> {
            G g = mod(c);
            User u = target(c, g);
            g.members.remove(u.id);
            g.bans.put(u.id, new ConcurrentHashMap<>(obj("reason", c.s("reason"), "bannedAt", Core.now(), "bannedBy", c.me().id)));
            log(g, c.me(), "BAN", u, c.s("reason"));
            return view(g, c.me());
        });
        core.on("DELETE", "explore/groups/{groupId}/bans/{userId}", c -> {
            G g = mod(c);
            User u = core.user(c.pl("userId"));
            g.bans.remove(u.id);
            log(g, c.me(), "UNBAN", u, null);
            return view(g, c.me());
        });
        core.on("DELETE", "explore/groups/{groupId}/members/{userId}", c -> {
            G g = mod(c);
            User u = target(c, g);
            g.members.remove(u.id);
            system(g, u, "REMOVED", u.name() + " foi removido da comunidade");
            log(g, c.me(), "REMOVE_MEMBER", u, null);
            return view(g, c.me());
        });
        core.on("PUT", "explore/groups/{groupId}/members/{userId}/permissions", c -> {
            G g = mod(c);
            User u = target(c, g);
            Map<String, Object> o = obj("canSendMessages", !Boolean.FALSE.equals(c.bool("canSendMessages")), "canSendMedia", !Boolean.FALSE.equals(c.bool("canSendMedia")),
                    "canSendStickers", !Boolean.FALSE.equals(c.bool("canSendStickers")), "until", c.s("until"));
            overrides(g).put(String.valueOf(u.id), o);
            log(g, c.me(), "SET_PERMISSIONS", u, null);
            return o;
        });
        core.on("POST", "explore/groups/{groupId}/members/{userId}/mute", c -> {
            G g = mod(c);
            User u = target(c, g);
            long minutes = c.l("durationMinutes", "minutes") == null ? 60 : c.l("durationMinutes", "minutes");
            String until = minutes <= 0 ? null : Instant.now().plusSeconds(minutes * 60).toString();
            if (until == null) g.members.get(u.id).remove("mutedUntil"); else g.members.get(u.id).put("mutedUntil", until);
            log(g, c.me(), minutes <= 0 ? "UNMUTE" : "MUTE", u, until);
            return obj("userId", u.id, "mutedUntil", until == null ? "" : until);
        });
        core.on("POST", "explore/groups/{groupId}/moderators/{userId}", c -> role(c, "MODERATOR"));
        core.on("DELETE", "explore/groups/{groupId}/moderators/{userId}", c -> role(c, "MEMBER"));
        core.on("POST", "explore/groups/{groupId}/moderators/{userId}/title", c -> {
            G g = mod(c);
            User u = target(c, g);
            @SuppressWarnings("unchecked") Map<String, String> titles = (Map<String, String>) g.perms.get("adminTitles");
            String t = c.s("title") == null ? "" : c.s("title").trim();
            if (t.isEmpty()) titles.remove(String.valueOf(u.id)); else titles.put(String.valueOf(u.id), t);
            return obj("userId", u.id, "title", t);
        });
        core.on("GET", "explore/groups/{groupId}/permissions", c -> member(c).perms);
        core.on("PUT", "explore/groups/{groupId}/permissions", c -> {
            G g = mod(c);
            for (Map.Entry<String, JsonElement> e : c.b().entrySet())
                if (!List.of("id", "groupId", "userOverrides").contains(e.getKey()) && !e.getValue().isJsonNull()) g.perms.put(e.getKey(), Core.GSON.fromJson(e.getValue(), Object.class));
            log(g, c.me(), "UPDATE_PERMISSIONS", null, null);
            return g.perms;
        });
        core.on("GET", "explore/groups/{groupId}/stats", c -> {
            G g = member(c);
            Map<String, Integer> byDay = new java.util.TreeMap<>(), newByDay = new java.util.TreeMap<>();
            String today = LocalDate.now(ZoneOffset.UTC).toString();
            Set<Long> activeToday = new java.util.HashSet<>();
            long total = 0;
            for (Map<String, Object> m : g.messages) {
                if (Boolean.TRUE.equals(m.get("isSystemMessage"))) continue;
                String day = ((String) m.get("createdAt")).substring(0, 10);
                if (!inRange(day, c.q("from"), c.q("to"))) continue;
                total++;
                byDay.merge(day, 1, Integer::sum);
                if (day.equals(today)) activeToday.add((Long) m.get("senderId"));
            }
            for (Map<String, Object> m : g.members.values()) {
                String day = ((String) m.get("joinedAt")).substring(0, 10);
                if (inRange(day, c.q("from"), c.q("to"))) newByDay.merge(day, 1, Integer::sum);
            }
            int level = boostLevel(g);
            List<Object> perks = new ArrayList<>();
            String[][] p = {{"Destaque na busca", "A comunidade aparece primeiro", "star"}, {"Capa animada", "Use GIF como capa", "image"}, {"Mais membros", "Limite de membros maior", "group"}};
            for (int i = 0; i < p.length; i++) perks.add(obj("level", i + 1, "name", p[i][0], "description", p[i][1], "icon", p[i][2], "unlocked", level >= i + 1));
            return obj("groupId", g.id(), "totalMessages", total, "totalMembers", g.members.size(), "messagesToday", byDay.getOrDefault(today, 0),
                    "activeMembersToday", activeToday.size(), "messagesByDay", byDay, "newMembersByDay", newByDay, "boostLevel", level, "boostPerks", perks);
        });
        core.on("GET", "explore/groups/{groupId}/stats/top-members", c -> {
            G g = member(c);
            Map<Long, Integer> counts = new HashMap<>();
            for (Map<String, Object> m : g.messages)
                if (!Boolean.TRUE.equals(m.get("isSystemMessage")) && inRange(((String) m.get("createdAt")).substring(0, 10), c.q("from"), c.q("to")))
                    counts.merge((Long) m.get("senderId"), 1, Integer::sum);
            List<Object> out = new ArrayList<>();
            counts.entrySet().stream().sorted(Map.Entry.<Long, Integer>comparingByValue().reversed()).limit(c.qi("limit", 10)).forEach(e -> {
                User u = core.users.get(e.getKey());
                out.add(obj("userId", u.id, "name", u.name(), "photoUrl", u.mainPhotoUrl(), "messagesCount", e.getValue()));
            });
            return out;
        });
        core.on("GET", "explore/groups/{groupId}/admin-log", c -> {
            List<Map<String, Object>> l = new ArrayList<>(mod(c).log);
            java.util.Collections.reverse(l);
            return l.subList(0, Math.min(l.size(), c.qi("limit", 50)));
        });
        core.on("POST", "explore/groups/{groupId}/mute", c -> {
            G g = member(c);
            Long minutes = c.l("durationMinutes", "minutes", "duration");
            Long hours = c.l("hours", "durationHours");
            long secs = minutes != null ? minutes * 60 : hours != null ? hours * 3600 : 100L * 365 * 86400;
            if (secs <= 0) g.mutedByUser.remove(c.me().id); else g.mutedByUser.put(c.me().id, Instant.now().plusSeconds(secs).toString());
            return obj("muted", secs > 0, "mutedUntil", secs > 0 ? g.mutedByUser.get(c.me().id) : "");
        });
        core.on("POST", "explore/groups/{groupId}/boost", c -> {
            G g = member(c);
            C.check(c.me().premium(), 403, "Impulsionar comunidades faz parte dos planos pagos.");
            C.check(g.boosts.stream().noneMatch(b -> b.get("boostedBy").equals(c.me().id) && Instant.parse((String) b.get("expiresAt")).isAfter(Instant.now())), 409, "Você já impulsiona esta comunidade.");
            Map<String, Object> b = obj("id", Core.uid(), "groupId", g.id(), "boostedBy", c.me().id, "boostedAt", Core.now(), "expiresAt", Instant.now().plusSeconds(30L * 86400).toString());
            g.boosts.add(b);
            b.put("level", boostLevel(g));
            return b;
        });
        core.on("GET", "explore/groups/{groupId}/common-members/{userId}", c -> {
            G g = readable(c);
            User other = core.user(c.pl("userId"));
            int total = 0;
            Set<Long> shared = new java.util.HashSet<>();
            for (G x : groups.values())
                if (x.members.containsKey(c.me().id) && x.members.containsKey(other.id)) { total++; shared.addAll(x.members.keySet()); }
            List<Object> out = new ArrayList<>();
            for (long id : g.members.keySet()) if (shared.contains(id) && id != c.me().id && id != other.id) out.add(summary(g, core.users.get(id)));
            return obj("members", out, "totalGroups", total);
        });
        core.on("GET", "explore/groups/{groupId}/similar", c -> {
            G g = readable(c);
            List<G> list = new ArrayList<>();
            for (G x : groups.values()) if (x != g && !Boolean.TRUE.equals(x.f.get("privateGroup"))) list.add(x);
            list.sort(Comparator.comparing((G x) -> -x.members.keySet().stream().filter(g.members::containsKey).count()).thenComparing(x -> -x.members.size()));
            List<Object> out = new ArrayList<>();
            for (G x : list.subList(0, Math.min(10, list.size()))) out.add(view(x, c.me()));
            return out;
        });
        core.on("GET", "explore/groups/{groupId}/hashtags/trending", c -> {
            G g = readable(c);
            Map<String, Integer> counts = new HashMap<>();
            Instant week = Instant.now().minusSeconds(7 * 86400);
            for (Map<String, Object> m : visible(g, c.me())) if (Instant.parse((String) m.get("createdAt")).isAfter(week)) for (Object t : (List<?>) m.get("hashtags")) counts.merge((String) t, 1, Integer::sum);
            List<String> out = new ArrayList<>();
            counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10).forEach(e -> out.add(e.getKey()));
            return out;
        });
        core.on("GET", "explore/groups/{groupId}/events", c -> {
            List<Map<String, Object>> ev = new ArrayList<>();
            for (Map<String, Object> m : readable(c).messages) if (Boolean.TRUE.equals(m.get("isSystemMessage"))) ev.add(0, m);
            return ev.subList(0, Math.min(ev.size(), c.qi("limit", 30)));
        });

        // ── Posts ──
        core.on("GET", "explore/groups/{groupId}/posts", c -> {
            G g = readable(c);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : g.posts) out.add(0, post(g, p, c.me()));
            return out;
        });
        core.on("POST", "explore/groups/{groupId}/posts", c -> {
            G g = member(c);
            C.check(c.s("content") != null && !c.s("content").isBlank() || c.s("mediaUrl") != null, 400, "O post está vazio.");
            Map<String, Object> p = new ConcurrentHashMap<>(obj("id", Core.uid(), "groupId", g.id(), "authorId", c.me().id, "content", c.s("content"), "mediaUrl", c.s("mediaUrl"),
                    "createdAt", Core.now(), "comments", new CopyOnWriteArrayList<>(), "reactions", new CopyOnWriteArrayList<>()));
            g.posts.add(p);
            return post(g, p, c.me());
        });
        core.on("POST", "explore/groups/{groupId}/posts/{postId}/reactions", c -> {
            G g = member(c);
            Map<String, Object> p = C.need(g.posts.stream().filter(x -> x.get("id").equals(c.p("postId"))).findFirst().orElse(null), "Post");
            List<Object> rx = Chat.castList(p.get("reactions"));
            rx.removeIf(r -> ((Map<?, ?>) r).get("userId").equals(c.me().id));
            Map<String, Object> r = obj("id", Core.uid(), "postId", p.get("id"), "groupId", g.id(), "userId", c.me().id, "emoji", c.req("emoji"), "reactedAt", Core.now());
            rx.add(r);
            return r;
        });
        core.on("POST", "explore/groups/{groupId}/posts/{postId}/comments", c -> {
            G g = member(c);
            Map<String, Object> p = C.need(g.posts.stream().filter(x -> x.get("id").equals(c.p("postId"))).findFirst().orElse(null), "Post");
            Map<String, Object> cm = obj("id", Core.uid(), "postId", p.get("id"), "groupId", g.id(), "authorId", c.me().id, "content", c.req("content"), "createdAt", Core.now());
            Chat.castList(p.get("comments")).add(cm);
            return cm;
        });

        // ── Messages ──
        core.on("GET", "explore/groups/{groupId}/messages/search", c -> {
            G g = readable(c);
            String q = c.q("q") == null ? "" : Profiles.fold(c.q("q"));
            String type = c.q("type"), sender = c.q("senderId"), after = c.q("after"), before = c.q("before");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : visible(g, c.me()))
                if (m.get("deletedAt") == null && !Boolean.TRUE.equals(m.get("isSystemMessage")) && (q.isBlank() || Profiles.fold(String.valueOf(m.get("content"))).contains(q))
                        && (type == null || type.equalsIgnoreCase(String.valueOf(m.get("messageType")))) && (sender == null || sender.equals(String.valueOf(m.get("senderId"))))
                        && (after == null || ((String) m.get("createdAt")).compareTo(after) >= 0) && (before == null || ((String) m.get("createdAt")).compareTo(before) <= 0)) out.add(0, m);
            return out.subList(0, Math.min(out.size(), c.qi("limit", 30)));
        });
        core.on("GET", "explore/groups/{groupId}/messages/hashtags/{hashtag}", c -> {
            G g = readable(c);
            String tag = c.p("hashtag").replaceFirst("^#", "").toLowerCase();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : visible(g, c.me())) if (m.get("deletedAt") == null && ((List<?>) m.get("hashtags")).contains(tag)) out.add(0, m);
            return out.subList(0, Math.min(out.size(), c.qi("limit", 30)));
        });
        core.on("GET", "explore/groups/{groupId}/messages/pinned", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : visible(readable(c), c.me())) if (m.get("pinnedAt") != null && m.get("deletedAt") == null) out.add(m);
            return out;
        });
        core.on("GET", "explore/groups/{groupId}/messages/saved", c -> {
            G g = member(c);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : g.saved) if (s.get("userId").equals(c.me().id)) out.add(s);
            return out;
        });
        core.on("GET", "explore/groups/{groupId}/messages", c -> {
            List<Map<String, Object>> all = visible(readable(c), c.me());
            String before = c.q("before");
            if (before != null) for (int i = 0; i < all.size(); i++) if (all.get(i).get("id").equals(before)) { all = all.subList(0, i); break; }
            int limit = c.qi("limit", 50);
            return new ArrayList<>(all.subList(Math.max(0, all.size() - limit), all.size()));
        });
        core.on("POST", "explore/groups/{groupId}/messages", c -> {
            G g = member(c);
            Map<String, Object> f = new HashMap<>();
            for (String k : new String[] {"content", "replyToId", "messageType", "type", "mediaUrl", "mediaUrls", "fileName", "fileSize", "audioDurationSec",
                    "isViewOnce", "isMediaSpoiler", "isSilent", "disappearAfterHours", "formattedContent"}) if (c.s(k) != null) f.put(k, c.s(k));
            return send(g, c.me(), f);
        });
        core.on("POST", "explore/groups/{groupId}/messages/media", c -> {
            G g = member(c);
            C.check(allowed(g, c.me(), "membersCanSendMedia", "canSendMedia"), 403, "Envio de mídia desativado nesta comunidade.");
            UploadedFile f = c.file();
            String ct = String.valueOf(f.contentType());
            String type = ct.startsWith("image/gif") ? "GIF" : ct.startsWith("image/") ? "IMAGE" : ct.startsWith("video/") ? "VIDEO" : ct.startsWith("audio/") ? "AUDIO" : "FILE";
            return obj("url", core.store(f), "messageType", type, "fileName", f.filename(), "fileSize", f.size());
        });
        core.on("POST", "explore/groups/{groupId}/messages/batch-delete", c -> {
            G g = member(c);
            int n = 0;
            for (JsonElement e : c.arr()) { delete(g, c.me(), message(g, e.getAsString())); n++; }
            return obj("deleted", n);
        });
        core.on("POST", "explore/groups/{groupId}/messages/sticker", c -> {
            G g = member(c);
            C.check(allowed(g, c.me(), "membersCanSendStickers", "canSendStickers"), 403, "Figurinhas desativadas nesta comunidade.");
            String url = c.s("stickerUrl", "url");
            if (url == null) {
                Map<String, Object> pack = C.need(packs().stream().filter(p -> p.get("id").equals(c.s("packId", "stickerPackId"))).findFirst().orElse(null), "Pacote");
                url = (String) Chat.castList(pack.get("stickers")).stream().map(s -> (Map<?, ?>) s).filter(s -> s.get("id").equals(c.s("stickerId"))).findFirst()
                        .orElseThrow(() -> new ApiError(404, "Figurinha não encontrada.")).get("url");
            }
            return send(g, c.me(), new HashMap<>(obj("content", "Figurinha", "messageType", "STICKER", "mediaUrl", url, "stickerId", c.s("stickerId"),
                    "stickerPackId", c.s("packId", "stickerPackId"), "isAnimatedSticker", String.valueOf(Boolean.TRUE.equals(c.bool("animated", "isAnimatedSticker"))))));
        });
        core.on("POST", "explore/groups/{groupId}/messages/contact", c -> {
            G g = member(c);
            User u = core.user(c.l("userId", "contactUserId"));
            return send(g, c.me(), new HashMap<>(obj("content", u.name(), "messageType", "CONTACT", "contactUserId", u.id, "contactName", u.name(), "contactPhotoUrl", u.mainPhotoUrl())));
        });
        core.on("POST", "explore/groups/{groupId}/messages/poll", c -> {
            G g = member(c);
            C.check(allowed(g, c.me(), "membersCanSendPolls", null), 403, "Enquetes desativadas nesta comunidade.");
            List<String> options = c.list("options");
            C.check(options.size() >= 2, 400, "A enquete precisa de pelo menos duas opções.");
            String deadline = c.s("deadline");
            if (deadline == null && c.l("deadlineHours") != null) deadline = Instant.now().plusSeconds(c.l("deadlineHours") * 3600).toString();
            boolean quiz = Boolean.TRUE.equals(c.bool("quiz"));
            return send(g, c.me(), new HashMap<>(obj("content", c.req("question"), "messageType", "POLL", "pollQuestion", c.req("question"), "pollOptions", options,
                    "pollVotes", new ConcurrentHashMap<String, List<Long>>(), "pollMultipleChoice", !quiz && Boolean.TRUE.equals(c.bool("multipleChoice")),
                    "pollCorrectOption", quiz ? c.l("correctOption").intValue() : null, "pollExplanation", c.s("explanation"), "pollDeadline", deadline,
                    "pollAnonymous", Boolean.TRUE.equals(c.bool("anonymous")))));
        });
        core.on("POST", "explore/groups/{groupId}/messages/scheduled", c -> {
            G g = member(c);
            Instant at = Instant.parse(c.req("scheduledAt"));
            C.check(at.isAfter(Instant.now()), 400, "Escolha um horário no futuro.");
            Map<String, Object> m = send(g, c.me(), new HashMap<>(obj("content", c.req("content"), "scheduledAt", at.toString())));
            timer.schedule(() -> stomp.publish("/topic/explore-group." + g.id(), Core.GSON.toJson(m)), Math.max(0, at.toEpochMilli() - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            return m;
        });
        core.on("POST", "explore/groups/{groupId}/messages/{messageId}/view-once/open", c -> {
            G g = member(c);
            Map<String, Object> m = message(g, c.p("messageId"));
            C.check(Boolean.TRUE.equals(m.get("isViewOnce")), 400, "Esta mídia não é de visualização única.");
            @SuppressWarnings("unchecked") Map<String, String> opened = (Map<String, String>) m.computeIfAbsent("openedBy", k -> new ConcurrentHashMap<String, String>());
            C.check(!opened.containsKey(String.valueOf(c.me().id)), 410, "Você já abriu esta mídia.");
            opened.put(String.valueOf(c.me().id), Core.now());
            return obj("messageId", m.get("id"), "mediaUrl", m.get("mediaUrl"), "openedAt", opened.get(String.valueOf(c.me().id)));
        });
        core.on("POST", "explore/groups/{groupId}/messages/{messageId}/reactions", c -> {
            G g = member(c);
            Map<String, Object> m = message(g, c.p("messageId"));
            String emoji = c.req("emoji");
            @SuppressWarnings("unchecked") Map<String, List<Long>> rx = (Map<String, List<Long>>) m.get("reactions");
            boolean had = rx.getOrDefault(emoji, List.of()).contains(c.me().id);
            rx.values().forEach(l -> l.remove(c.me().id));
            if (!had) rx.computeIfAbsent(emoji, k -> new CopyOnWriteArrayList<>()).add(c.me().id);
            rx.values().removeIf(List::isEmpty);
            publish(g, m);
            return out(m, c.me().id);
        });
        core.on("POST", "explore/groups/{groupId}/messages/{messageId}/read", c -> {
            G g = member(c);
            @SuppressWarnings("unchecked") Map<String, String> rb = (Map<String, String>) message(g, c.p("messageId")).get("readBy");
            rb.putIfAbsent(String.valueOf(c.me().id), Core.now());
            return obj("read", true);
        });
        core.on("GET", "explore/groups/{groupId}/messages/{messageId}/read-by", c -> {
            G g = member(c);
            List<Object> out = new ArrayList<>();
            for (Object id : ((Map<?, ?>) message(g, c.p("messageId")).get("readBy")).keySet()) out.add(summary(g, core.users.get(Long.parseLong((String) id))));
            return out;
        });
        core.on("POST", "explore/groups/{groupId}/messages/{messageId}/vote", c -> {
            G g = member(c);
            Map<String, Object> m = message(g, c.p("messageId"));
            List<?> options = (List<?>) m.get("pollOptions");
            C.check(options != null, 400, "Esta mensagem não é uma enquete.");
            C.check(m.get("pollDeadline") == null || Instant.parse((String) m.get("pollDeadline")).isAfter(Instant.now()), 400, "A votação já terminou.");
            int opt = c.l("optionIndex", "option").intValue();
            C.check(opt >= 0 && opt < options.size(), 400, "Opção inválida.");
            @SuppressWarnings("unchecked") Map<String, List<Long>> votes = (Map<String, List<Long>>) m.get("pollVotes");
            if (m.get("pollCorrectOption") != null) C.check(votes.values().stream().noneMatch(l -> l.contains(c.me().id)), 409, "Você já respondeu este quiz.");
            List<Long> mine = votes.computeIfAbsent(String.valueOf(opt), k -> new CopyOnWriteArrayList<>());
            boolean had = mine.contains(c.me().id);
            if (!Boolean.TRUE.equals(m.get("pollMultipleChoice"))) votes.values().forEach(l -> l.remove(c.me().id));
            if (had) mine.remove(c.me().id); else mine.add(c.me().id);
            publish(g, m);
            return out(m, c.me().id);
        });
        core.on("POST", "explore/groups/{groupId}/messages/{messageId}/pin", c -> {
            G g = member(c);
            C.check(g.mod(c.me().id) || Boolean.TRUE.equals(g.perms.get("membersCanPinMessages")), 403, "Sem permissão para fixar mensagens.");
            Map<String, Object> m = message(g, c.p("messageId"));
            if (m.remove("pinnedAt") == null) m.put("pinnedAt", Core.now());
            publish(g, m);
            return out(m, c.me().id);
        });
        core.on("POST", "explore/groups/{groupId}/messages/{messageId}/save", c -> {
            G g = member(c);
            Map<String, Object> m = message(g, c.p("messageId"));
            for (Map<String, Object> s : g.saved) if (s.get("userId").equals(c.me().id) && s.get("messageId").equals(m.get("id"))) return s;
            Map<String, Object> s = obj("id", Core.uid(), "userId", c.me().id, "groupId", g.id(), "messageId", m.get("id"), "savedAt", Core.now());
            g.saved.add(s);
            return s;
        });
        core.on("DELETE", "explore/groups/{groupId}/messages/{messageId}/save", c -> {
            member(c).saved.removeIf(s -> s.get("userId").equals(c.me().id) && s.get("messageId").equals(c.p("messageId")));
            return null;
        });
        core.on("PATCH", "explore/groups/{groupId}/messages/{messageId}", c -> {
            G g = member(c);
            Map<String, Object> m = message(g, c.p("messageId"));
            C.check(m.get("senderId").equals(c.me().id), 403, "Só quem enviou pode editar.");
            m.put("content", c.req("content"));
            m.put("hashtags", tags(c.req("content")));
            m.put("editedAt", Core.now());
            publish(g, m);
            return out(m, c.me().id);
        });
        core.on("DELETE", "explore/groups/{groupId}/messages/{messageId}", c -> {
            G g = member(c);
            delete(g, c.me(), message(g, c.p("messageId")));
            return null;
        });
    }

    // ── Helpers ──
    /** Two sticker packs, drawn as PNG badges and kept like uploads (made on first use, once the server's URL is known). */
    private synchronized List<Map<String, Object>> packs() {
        if (!packs.isEmpty()) return packs;
        String[][] sets = {{"Reações", "😀", "😂", "😍", "😮", "😢", "👍"}, {"Romance", "❤️", "😘", "🌹", "💌", "🔥", "💍"}};
        for (int i = 0; i < sets.length; i++) {
            String packId = "pack-" + (i + 1);
            List<Object> stickers = new ArrayList<>();
            for (int j = 1; j < sets[i].length; j++) {
                String url = core.storeBytes(badge(java.awt.Color.getHSBColor((i * 6 + j) / 12f, 0.6f, 0.95f)), "image/png", "s.png");
                stickers.add(obj("id", packId + "-" + j, "url", url, "emoji", sets[i][j]));
            }
            packs.add(obj("id", packId, "name", sets[i][0], "authorId", "system", "coverStickerUrl", ((Map<?, ?>) stickers.get(0)).get("url"), "stickers", stickers, "active", true, "sortOrder", i));
        }
        return packs;
    }

    private static byte[] badge(java.awt.Color color) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(128, 128, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fillOval(8, 8, 112, 112);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(img, "png", out); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    private Object upload(C c) { c.me(); return obj("url", core.store(c.file())); }

    private boolean handleFree(String h, G except) {
        for (G g : groups.values()) if (g != except && h.equalsIgnoreCase((String) g.f.get("handle"))) return false;
        return true;
    }

    private void apply(G g, C c) {
        for (String k : new String[] {"name", "description", "coverUrl", "avatarUrl", "termsText"}) if (c.s(k) != null) g.f.put(k, c.s(k));
        if (c.s("rulesText") != null) { g.f.put("termsText", c.s("rulesText")); g.f.put("termsUpdatedAt", Core.now()); }
        if (c.s("termsText") != null) g.f.put("termsUpdatedAt", Core.now());
        for (String k : new String[] {"coverPositionX", "coverPositionY"}) if (c.d(k) != null) g.f.put(k, c.d(k));
        if (c.bool("isPrivate") != null) g.f.put("privateGroup", c.bool("isPrivate"));
        if (c.bool("requireApproval") != null) g.f.put("requiresApproval", c.bool("requireApproval"));
        if (c.bool("requireVerified") != null) g.f.put("requireVerified", c.bool("requireVerified"));
        if (c.l("slowModeSeconds") != null) g.f.put("slowModeSeconds", c.l("slowModeSeconds").intValue());
        if (c.l("memberLimit", "maxMembers") != null) g.f.put("maxMembers", c.l("memberLimit", "maxMembers").intValue());
        for (String k : new String[] {"minAge", "maxAge"}) if (c.l(k) != null) g.f.put(k, c.l(k).intValue());
        if (c.b().has("allowedGenders")) g.f.put("allowedGenders", c.list("allowedGenders"));
    }

    private G group(C c) {
        G g = groups.get(c.p("groupId"));
        C.check(g != null, 404, "Comunidade não encontrada.");
        c.me();
        return g;
    }

    private G readable(C c) {
        G g = group(c);
        C.check(g.members.containsKey(c.me().id) || !Boolean.TRUE.equals(g.f.get("privateGroup")) && !needsApproval(g), 403, "Entre na comunidade para ver o conteúdo.");
        return g;
    }

    private G member(C c) {
        G g = group(c);
        C.check(g.members.containsKey(c.me().id), 403, "Você não faz parte desta comunidade.");
        return g;
    }

    private G mod(C c) {
        G g = member(c);
        C.check(g.mod(c.me().id), 403, "Só moderadores podem fazer isso.");
        return g;
    }

    private User target(C c, G g) {
        User u = core.user(c.pl("userId"));
        C.check(!"OWNER".equals(g.role(u.id)) && u != c.me(), 403, "Não é possível fazer isso com este membro.");
        C.check(!g.mod(u.id) || "OWNER".equals(g.role(c.me().id)), 403, "Só o dono pode fazer isso com moderadores.");
        return u;
    }

    private Object role(C c, String role) {
        G g = member(c);
        C.check("OWNER".equals(g.role(c.me().id)), 403, "Só o dono pode mudar moderadores.");
        User u = target(c, g);
        C.check(g.members.containsKey(u.id), 404, "Esta pessoa não é membro.");
        g.members.get(u.id).put("role", role);
        log(g, c.me(), "MODERATOR".equals(role) ? "GRANT_MODERATOR" : "REVOKE_MODERATOR", u, null);
        return view(g, c.me());
    }

    private boolean needsApproval(G g) { return Boolean.TRUE.equals(g.f.get("requiresApproval")) || Boolean.TRUE.equals(g.f.get("privateGroup")); }

    private String joinBlock(G g, User u) {
        if (g.bans.containsKey(u.id)) return "Você foi banido desta comunidade.";
        List<?> genders = (List<?>) g.f.get("allowedGenders");
        if (!genders.isEmpty() && !genders.contains(u.p.get("gender"))) return "Esta comunidade não está aberta ao seu gênero.";
        Integer age = u.age();
        if (age != null && (g.f.get("minAge") != null && age < (int) g.f.get("minAge") || g.f.get("maxAge") != null && age > (int) g.f.get("maxAge"))) return "Sua idade está fora da faixa desta comunidade.";
        if (Boolean.TRUE.equals(g.f.get("requireVerified")) && !u.faceVerified) return "Esta comunidade é só para perfis verificados.";
        if (g.f.get("maxMembers") != null && g.members.size() >= (int) g.f.get("maxMembers")) return "A comunidade está cheia.";
        return null;
    }

    private void addMember(G g, User u, String event) {
        g.members.put(u.id, new ConcurrentHashMap<>(obj("role", "MEMBER", "joinedAt", Core.now())));
        system(g, u, event, u.name() + " entrou na comunidade");
    }

    private void system(G g, User u, String event, String text) {
        Map<String, Object> m = base(g, u, text);
        m.putAll(obj("messageType", "SYSTEM", "isSystemMessage", true, "systemEventType", event, "systemEventTargetUserId", u.id));
        g.messages.add(m);
        publish(g, m);
    }

    private void log(G g, User actor, String action, User target, String details) {
        g.log.add(obj("id", Core.uid(), "groupId", g.id(), "actorId", actor.id, "actorName", actor.name(), "action", action, "targetUserId", target == null ? null : target.id,
                "targetUserName", target == null ? null : target.name(), "details", details, "createdAt", Core.now()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> overrides(G g) { return (Map<String, Map<String, Object>>) g.perms.get("userOverrides"); }

    private boolean allowed(G g, User u, String perm, String override) {
        if (g.mod(u.id)) return true;
        Map<String, Object> o = overrides(g).get(String.valueOf(u.id));
        if (o != null && override != null && Boolean.FALSE.equals(o.get(override)) && (o.get("until") == null || Instant.parse((String) o.get("until")).isAfter(Instant.now()))) return false;
        return !Boolean.FALSE.equals(g.perms.get(perm));
    }

    private Map<String, Object> base(G g, User u, String content) {
        return new ConcurrentHashMap<>(obj("id", Core.uid(), "groupId", g.id(), "senderId", u.id, "senderName", u.name(), "senderPhotoUrl", u.mainPhotoUrl(),
                "content", content, "messageType", "TEXT", "reactions", new ConcurrentHashMap<String, List<Long>>(), "readBy", new ConcurrentHashMap<String, String>(),
                "hashtags", tags(content), "createdAt", Core.now()));
    }

    private Map<String, Object> send(G g, User u, Map<String, Object> f) {
        Map<String, Object> member = g.members.get(u.id);
        if (member.get("mutedUntil") != null && Instant.parse((String) member.get("mutedUntil")).isAfter(Instant.now()))
            throw new ApiError(403, obj("error", "Você está silenciado nesta comunidade.", "code", "MUTED", "mutedUntil", member.get("mutedUntil")));
        C.check(allowed(g, u, "membersCanSendMessages", "canSendMessages"), 403, "Só moderadores podem enviar mensagens aqui.");
        String type = String.valueOf(f.getOrDefault("messageType", f.getOrDefault("type", "TEXT"))).toUpperCase();
        if (!"TEXT".equals(type) && !"STICKER".equals(type) && !"POLL".equals(type) && !"QUIZ".equals(type) && !"CONTACT".equals(type))
            C.check(allowed(g, u, "membersCanSendMedia", "canSendMedia"), 403, "Envio de mídia desativado nesta comunidade.");
        String content = f.get("content") == null ? "" : f.get("content").toString();
        C.check(!content.isBlank() || f.get("mediaUrl") != null, 400, "Mensagem vazia.");
        for (Object w : (List<?>) g.perms.get("bannedWords")) C.check(!Profiles.fold(content).contains(Profiles.fold(w.toString())), 400, "Sua mensagem tem uma palavra proibida nesta comunidade.");
        Integer slow = (Integer) g.f.get("slowModeSeconds");
        if (slow != null && slow > 0 && !g.mod(u.id))
            for (Map<String, Object> m : g.messages)
                if (m.get("senderId").equals(u.id) && !Boolean.TRUE.equals(m.get("isSystemMessage")) && Instant.parse((String) m.get("createdAt")).isAfter(Instant.now().minusSeconds(slow)))
                    throw new ApiError(429, "Modo lento: aguarde " + slow + " segundos entre mensagens.");
        Map<String, Object> m = base(g, u, content);
        m.put("messageType", type);
        for (Map.Entry<String, Object> e : f.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            if (v == null || List.of("content", "type", "messageType", "disappearAfterHours").contains(k)) continue;
            if (k.equals("mediaUrls")) v = List.of(v.toString().split(","));
            else if (k.equals("fileSize")) v = Long.parseLong(v.toString());
            else if (k.equals("audioDurationSec")) v = Integer.parseInt(v.toString());
            else if (k.startsWith("is") && v instanceof String) v = Boolean.parseBoolean((String) v);
            m.put(k, v);
        }
        if (f.get("disappearAfterHours") != null) m.put("autoDeleteAt", Instant.now().plusSeconds(Long.parseLong(f.get("disappearAfterHours").toString()) * 3600).toString());
        if (f.get("formattedContent") != null) m.put("hasFormatting", true);
        g.messages.add(m);
        if (m.get("scheduledAt") == null) publish(g, m);
        return out(m, u.id);
    }

    private List<String> tags(String content) {
        List<String> out = new ArrayList<>();
        Matcher mt = TAG.matcher(content == null ? "" : content);
        while (mt.find()) if (!out.contains(mt.group(1).toLowerCase())) out.add(mt.group(1).toLowerCase());
        return out;
    }

    private Map<String, Object> message(G g, String id) {
        return C.need(g.messages.stream().filter(m -> m.get("id").equals(id)).findFirst().orElse(null), "Mensagem");
    }

    private void delete(G g, User u, Map<String, Object> m) {
        C.check(m.get("senderId").equals(u.id) || g.mod(u.id), 403, "Sem permissão para apagar esta mensagem.");
        m.put("deletedAt", Core.now());
        m.put("content", "");
        m.remove("mediaUrl");
        stomp.publish("/topic/explore-group." + g.id() + ".delete", Core.GSON.toJson(m.get("id")));
        if (!m.get("senderId").equals(u.id)) log(g, u, "DELETE_MESSAGE", core.users.get((Long) m.get("senderId")), (String) m.get("id"));
    }

    private void publish(G g, Map<String, Object> m) { stomp.publish("/topic/explore-group." + g.id(), Core.GSON.toJson(out(m, null))); }

    /**
     * A message as [viewer] reads it (null: as broadcast to the group): a view-once media is withheld once the viewer
     * has opened it, and its opening time is given instead (to its sender: the first opening).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> out(Map<String, Object> m, Long viewer) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        v.remove("openedBy");
        if (Boolean.TRUE.equals(m.get("isViewOnce")) && viewer != null) {
            Map<String, String> opened = (Map<String, String>) m.getOrDefault("openedBy", Map.of());
            String at = viewer.equals(m.get("senderId")) ? opened.values().stream().min(String::compareTo).orElse(null) : opened.get(String.valueOf(viewer));
            if (at != null) { v.remove("mediaUrl"); v.put("viewOnceOpenedAt", at); }
        }
        return v;
    }

    private List<Map<String, Object>> visible(G g, User me) {
        Map<String, Object> mem = g.members.get(me.id);
        boolean history = Boolean.TRUE.equals(g.perms.get("historyVisibleForNewMembers"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : g.messages) {
            if (m.get("scheduledAt") != null && Instant.parse((String) m.get("scheduledAt")).isAfter(Instant.now()) && !m.get("senderId").equals(me.id)) continue;
            if (m.get("autoDeleteAt") != null && Instant.parse((String) m.get("autoDeleteAt")).isBefore(Instant.now())) continue;
            if (!history && mem != null && ((String) m.get("createdAt")).compareTo((String) mem.get("joinedAt")) < 0) continue;
            out.add(out(m, me.id));
        }
        return out;
    }

    private static boolean inRange(String day, String from, String to) {
        return (from == null || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0) && (to == null || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0);
    }

    private int boostLevel(G g) {
        return (int) Math.min(3, g.boosts.stream().filter(b -> Instant.parse((String) b.get("expiresAt")).isAfter(Instant.now())).count());
    }

    private Map<String, Object> summary(G g, User u) {
        Map<String, Object> mem = g.members.get(u.id);
        @SuppressWarnings("unchecked") Map<String, String> titles = (Map<String, String>) g.perms.get("adminTitles");
        return obj("userId", u.id, "name", u.name(), "username", u.p.get("username"), "photoUrl", u.mainPhotoUrl(), "verified", u.faceVerified, "emailVerified", u.emailVerified,
                "online", u.online(), "lastActiveAt", u.lastActive.toString(), "premiumPlan", u.plan(), "role", mem == null ? null : titles.getOrDefault(String.valueOf(u.id), (String) mem.get("role")),
                "mutedUntil", mem == null ? null : mem.get("mutedUntil"));
    }

    private Map<String, Object> post(G g, Map<String, Object> p, User me) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        v.put("mine", p.get("authorId").equals(me.id));
        v.put("viewerFollowsAuthor", me.following.contains((Long) p.get("authorId")));
        v.put("canInteract", g.members.containsKey(me.id));
        return v;
    }

    private Map<String, Object> view(G g, User me) {
        Map<String, Object> v = new LinkedHashMap<>(g.f);
        Map<String, Object> mem = g.members.get(me.id);
        v.put("memberCount", g.members.size());
        v.put("joined", mem != null);
        v.put("moderator", g.mod(me.id));
        List<Long> featured = new ArrayList<>();
        List<Object> featuredMembers = new ArrayList<>();
        for (long id : g.members.keySet()) if (featured.size() < 5) { featured.add(id); featuredMembers.add(summary(g, core.users.get(id))); }
        v.put("featuredMemberUserIds", featured);
        v.put("featuredMembers", featuredMembers);
        v.put("pendingRequestsCount", g.mod(me.id) ? g.requests.values().stream().filter(r -> "PENDING".equals(r.get("status"))).count() : 0L);
        v.put("mustAcceptTerms", mem == null && g.f.get("termsText") != null);
        String muted = g.mutedByUser.get(me.id);
        v.put("notificationsMuted", muted != null && Instant.parse(muted).isAfter(Instant.now()));
        if (mem != null && mem.get("mutedUntil") != null) v.put("mutedUntil", mem.get("mutedUntil"));
        v.put("forceRequireVerified", false);
        v.put("accessRules", List.of()); // no plan-gated entry rules here (the app's model needs the list)
        return v;
    }
}
