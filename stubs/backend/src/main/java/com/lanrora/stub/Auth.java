// Stand-in for the app's backend, for tests and the local start: accounts, e-mail codes, login, token refresh, sessions (auth/*).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Auth {
    static final int DELETION_DAYS = 30;
    private final Core core;
    private final Map<String, Instant> codeSentAt = new ConcurrentHashMap<>();
    private final Map<String, Map.Entry<User, Instant>> resetCodes = new ConcurrentHashMap<>(); // mailed reset code -> user, when sent

    Auth(Core core) {
        this.core = core;
        core.on("POST", "auth/register", this::register);
        core.on("GET", "auth/registration-config", c -> obj("sesEnabled", false, "snsEnabled", false, "emailVerificationEnabled", true,
                "passwordRecoveryAvailable", true, "requirePasswordConfirmation", true, "allowedEmailDomains", List.of()));
        core.on("POST", "auth/verify-email", c -> {
            User u = core.byEmail.get(c.req("email").toLowerCase());
            checkCode(u == null ? null : u.email, c.req("code"));
            boolean first = !u.emailVerified;
            u.emailVerified = true;
            return core.authResponse(core.issue(new Session(u, c.s("deviceId"), c.s("deviceName"))), first);
        });
        core.on("POST", "auth/resend-email-verification", c -> {
            User u = core.byEmail.get(c.req("email").toLowerCase());
            C.check(u != null && !u.emailVerified, 400, "Não há cadastro aguardando confirmação para este e-mail.");
            sendCode(u.email);
            return registration(u);
        });
        core.on("GET", "auth/me", c -> core.profile(c.me(), c.me()));
        core.on("POST", "auth/me/email-verification", c -> {
            User u = c.me();
            if (!u.emailVerified) sendCode(u.email);
            return obj("email", u.email, "emailVerified", u.emailVerified, "resendAfterSeconds", 60,
                    "message", u.emailVerified ? "Seu e-mail já está confirmado." : "Enviamos um código para " + u.email + ".");
        });
        core.on("POST", "auth/me/email-verification/verify", c -> {
            User u = c.me();
            if (!u.emailVerified) checkCode(u.email, c.req("code"));
            u.emailVerified = true;
            return obj("email", u.email, "emailVerified", true, "resendAfterSeconds", 60, "message", "E-mail confirmado.");
        });
        core.on("GET", "auth/sessions", c -> {
            List<Object> out = new ArrayList<>();
            for (Session s : core.sessions(c.me()))
                out.add(obj("deviceId", s.deviceId, "deviceName", s.deviceName, "lastActiveAt", s.lastActive.toString(), "expiresAt", s.lastActive.plus(Duration.ofDays(30)).toString()));
            return out;
        });
        core.on("POST", "auth/sessions/revoke-others", c -> {
            Session mine = c.session();
            int n = 0;
            for (Session s : core.sessions(c.me())) if (s != mine) { core.revoke(s); n++; }
            return obj("message", n + " sessões encerradas.", "revoked", String.valueOf(n));
        });
        core.on("DELETE", "auth/sessions/{deviceId}", c -> {
            String dev = c.p("deviceId");
            for (Session s : core.sessions(c.me())) if (s.deviceId.equals(dev)) core.revoke(s);
            return null;
        });
        core.on("POST", "auth/login", this::login);
        core.on("POST", "auth/change-password", c -> {
            User u = c.me();
            C.check(Core.hash(u.salt, c.req("currentPassword")).equals(u.passHash), 400, "Senha atual incorreta.");
            String np = c.req("newPassword");
            C.check(np.length() >= 8, 400, "A nova senha precisa ter pelo menos 8 caracteres.");
            u.passHash = Core.hash(u.salt, np);
            for (Session s : core.sessions(u)) core.revoke(s);
            Session s = core.issue(new Session(u, c.s("deviceId"), c.s("deviceName")));
            return obj("message", "Senha alterada.", "accessToken", s.access, "refreshToken", s.refresh);
        });
        core.on("POST", "auth/refresh", c -> {
            Session s = core.byRefresh.get(c.req("refreshToken"));
            if (s == null || s.user.deletionRequestedAt != null) throw new ApiError(401, obj("error", "Refresh token inválido.", "code", "REFRESH_INVALID"));
            if (c.s("deviceName") != null) s.deviceName = c.s("deviceName");
            s.lastActive = Instant.now();
            return core.authResponse(core.issue(s), false);
        });
        core.on("POST", "auth/cancel-deletion", c -> {
            User u = checkPassword(c);
            C.check(u.deletionRequestedAt != null, 400, "Esta conta não está agendada para exclusão.");
            u.deletionRequestedAt = null;
            return core.authResponse(core.issue(new Session(u, c.s("deviceId"), c.s("deviceName"))), false);
        });
        core.on("POST", "auth/logout", c -> {
            Session s = core.byRefresh.get(String.valueOf(c.s("refreshToken")));
            if (s != null) core.revoke(s);
            Session cur = core.sessionOf(c.ctx.header("Authorization"));
            if (cur != null) core.revoke(cur);
            return null;
        });
        core.on("POST", "auth/forgot-password", c -> {
            User u = core.byEmail.get(c.req("email").toLowerCase());
            if (u != null) {
                String code = Core.code6();
                core.mail(u.email, "Redefinição de senha", code, "Use este código para criar a nova senha:");
                resetCodes.put(code, Map.entry(u, Instant.now()));
            }
            return obj("message", "Se houver conta com esse e-mail, enviamos um link para criar a nova senha.");
        });
        core.on("POST", "auth/reset-password", c -> {
            String token = c.req("token").trim();
            Map.Entry<User, Instant> sent = resetCodes.get(token);
            C.check(sent != null && sent.getValue().isAfter(Instant.now().minusSeconds(3600)), 400, "Código inválido ou expirado.");
            String np = c.req("newPassword");
            C.check(np.length() >= 8, 400, "A nova senha precisa ter pelo menos 8 caracteres.");
            resetCodes.remove(token);
            User u = sent.getKey();
            u.passHash = Core.hash(u.salt, np);
            for (Session s : core.sessions(u)) core.revoke(s);
            return obj("message", "Senha redefinida. Entre com a nova senha.");
        });
        // No Google service can be reached from here, so a Google ID token can't be checked.
        core.on("POST", "auth/login/google", c -> {
            throw new ApiError(401, "Não foi possível validar o login com Google.");
        });
    }

    private Object register(C c) {
        String email = c.req("email").toLowerCase();
        String password = c.req("password");
        String name = c.req("name");
        C.check(email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), 400, "E-mail inválido.");
        C.check(password.length() >= 8, 400, "A senha precisa ter pelo menos 8 caracteres.");
        User u = core.byEmail.get(email);
        C.check(u == null || !u.emailVerified, 409, "Este e-mail já está cadastrado.");
        if (u == null) {
            u = new User(core.id());
            u.email = email;
            core.users.put(u.id, u);
            core.byEmail.put(email, u);
        }
        u.passHash = Core.hash(u.salt, password);
        u.p.put("name", name);
        sendCode(email);
        return registration(u);
    }

    private Map<String, Object> registration(User u) {
        return obj("email", u.email, "verificationRequired", true, "expiresInSeconds", 600, "resendAfterSeconds", 60,
                "message", "Enviamos um código de confirmação para " + u.email + ".");
    }

    private void sendCode(String email) {
        Instant last = codeSentAt.get(email);
        if (last != null && last.isAfter(Instant.now().minusSeconds(5)))
            throw new ApiError(429, "Aguarde alguns segundos antes de pedir outro código.");
        codeSentAt.put(email, Instant.now());
        core.mail(email, "Confirme seu e-mail", Core.code6(), "Seu código de confirmação é");
    }

    private void checkCode(String email, String code) {
        Instant sent = email == null ? null : codeSentAt.get(email);
        String expected = email == null ? null : core.lastCodes.get(email);
        boolean ok = expected != null && expected.equals(code.trim()) && sent != null && sent.isAfter(Instant.now().minusSeconds(600));
        C.check(ok, 400, "Código inválido ou expirado.");
        core.lastCodes.remove(email);
    }

    private User checkPassword(C c) {
        User u = core.byEmail.get(c.req("email").toLowerCase());
        // No message: the app shows its own text for wrong credentials.
        if (u == null || !Core.hash(u.salt, c.req("password")).equals(u.passHash)) throw new ApiError(401, obj("code", "INVALID_CREDENTIALS"));
        return u;
    }

    private Object login(C c) {
        User u = checkPassword(c);
        if (!u.emailVerified) throw new ApiError(403, obj("code", "EMAIL_VERIFICATION_REQUIRED", "email", u.email));
        if (u.deletionRequestedAt != null) {
            long left = DELETION_DAYS - Duration.between(u.deletionRequestedAt, Instant.now()).toDays();
            throw new ApiError(403, obj("code", "ACCOUNT_PENDING_DELETE", "daysRemaining", Math.max(0, left)));
        }
        return core.authResponse(core.issue(new Session(u, c.s("deviceId"), c.s("deviceName"))), false);
    }
}
