// Stand-in for the app's backend, for tests and the local start: the server (HTTP under /api/ and STOMP at /api/chat/ws-native), all in memory.
package com.lanrora.stub;

import io.javalin.Javalin;

/**
 * Start with {@code StubServer.start(port)} (0 = a free port) or {@code java -cp ... com.lanrora.stub.StubServer [port]}.
 * The app reaches it at {@link #baseUrl()}.
 */
public final class StubServer {
    private final Core core = new Core();
    private final Javalin app;
    final Payments payments;

    private StubServer(int port) {
        app = Javalin.create(cfg -> {
            cfg.showJavalinBanner = false;
            cfg.http.maxRequestSize = 64L * 1024 * 1024;
            cfg.jetty.multipartConfig.maxFileSize(64, io.javalin.config.SizeUnit.MB);
            cfg.jetty.multipartConfig.maxTotalRequestSize(128, io.javalin.config.SizeUnit.MB);
        });
        core.app = app;
        app.exception(ApiError.class, (e, ctx) -> ctx.status(e.status).contentType("application/json; charset=utf-8").result(Core.GSON.toJson(e.body)));
        app.exception(Exception.class, (e, ctx) -> {
            // A missing or malformed field surfaces as one of these while a handler reads the request.
            boolean bad = e instanceof com.google.gson.JsonParseException || e instanceof NullPointerException || e instanceof NumberFormatException
                    || e instanceof java.time.format.DateTimeParseException || e instanceof IllegalStateException || e instanceof UnsupportedOperationException;
            if (!bad) e.printStackTrace();
            ctx.status(bad ? 400 : 500).contentType("application/json; charset=utf-8")
                    .result(Core.GSON.toJson(Core.obj("error", bad ? "Requisição inválida." : "Erro interno do servidor.")));
        });
        io.javalin.http.Handler file = ctx -> {
            Object[] f = core.files.get(ctx.pathParam("id"));
            if (f == null) { ctx.status(404); return; }
            ctx.contentType((String) f[0]).result((byte[]) f[1]);
        };
        app.get("/api/files/{id}", file);
        app.get("/api/users/photos/{id}", file);
        app.get("/users/photos/{id}", file); // where ImageUrl points profile photos (the CDN path on the same origin)
        // A minimal MapLibre style (one background layer) for the map screens; the app reads it only when its
        // style-URL setting (lanrora.awsLocation.styleUrl) points here.
        app.get("/maps/style.json", ctx -> ctx.contentType("application/json").result(
                "{\"version\":8,\"name\":\"stand-in\",\"sources\":{},\"layers\":[{\"id\":\"background\",\"type\":\"background\",\"paint\":{\"background-color\":\"#e8e4d8\"}}]}"));
        new Gifs(app); // the GIF provider's stand-in, under /gifs/ (the app's setting lanrora.gif.baseUrl)
        Stomp stomp = new Stomp(core);
        new Auth(core);
        Chat chat = new Chat(core, stomp);
        Matching matching = new Matching(core, chat);
        new Profiles(core, matching, chat);
        new Couple(core, matching, chat);
        new Groups(core, stomp);
        new Moments(core, chat);
        new Events(core);
        payments = new Payments(core);
        new Misc(core);
        stomp.routes(app, chat);
        app.start("127.0.0.1", port);
        core.baseUrl = "http://127.0.0.1:" + app.port() + "/api/";
    }

    public static StubServer start(int port) { return new StubServer(port); }

    public int port() { return app.port(); }

    /** e.g. {@code http://127.0.0.1:8089/api/}; the WebSocket is {@code ws://127.0.0.1:PORT/api/chat/ws-native}. */
    public String baseUrl() { return core.baseUrl; }

    public void stop() { app.stop(); }

    /** The last code mailed to this address (e-mail verification or password reset); null when none. For tests. */
    public String lastEmailCode(String email) { return core.lastCodes.get(email.trim().toLowerCase()); }

    /**
     * Called by tests only: marks a payment transaction (its id as the app shows it) approved and grants what it bought.
     * Nothing in the stand-in calls it, so every payment stays PENDING otherwise.
     */
    public void approvePayment(String id) { payments.approve(Long.parseLong(id.trim())); }

    /** The operator's setting for rewarded ads (a rewind or a super like for watching one); off unless a test turns it on. */
    public void setAdRewards(boolean on) { payments.adRewards = on; }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening at " + s.baseUrl());
    }
}
