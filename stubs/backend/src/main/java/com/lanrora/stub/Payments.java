// Stand-in for the app's backend, for tests and the local start: plans, Pix/checkout/Play purchases (created PENDING, never approved by the stand-in), transactions (payment/*).
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps every purchase in memory as a PENDING transaction that expires 30 minutes after creation,
 * and only approve moves one to APPROVED and grants what it bought. Expiry is applied only when
 * the status route reads the transaction, and Play purchases are exempt from it. A subscription
 * costs the plan's monthly price times the period's multiplier, rounded to cents: Prata quarterly
 * is 39.90 × 2.7 = 107.73. A Pix answer carries an EMV text with its QR code, and other payment
 * methods get a checkout page link instead.
 */
final class Payments {
    /** slug, name, monthly price, features (key=value). */
    static final Object[][] PLANS = {
        {"bronze", "Bronze", 19.90, new String[] {"see_likes=false", "see_visitors=true", "send_audio=true", "travel_mode=false", "create_groups=false", "daily_likes=200"}},
        {"prata", "Prata", 39.90, new String[] {"see_likes=true", "see_visitors=true", "send_audio=true", "travel_mode=false", "create_groups=true", "daily_likes=500"}},
        {"ouro", "Ouro", 59.90, new String[] {"see_likes=true", "see_visitors=true", "send_audio=true", "travel_mode=true", "create_groups=true", "daily_likes=9999"}},
        {"intimo", "Elite Love A2", 89.90, new String[] {"see_likes=true", "see_visitors=true", "send_audio=true", "travel_mode=true", "create_groups=true", "daily_likes=9999"}},
    };
    /** billing period -> {days, price as a multiple of the monthly price} */
    static final Map<String, double[]> PERIODS = new LinkedHashMap<>();
    static {
        PERIODS.put("weekly", new double[] {7, 0.3});
        PERIODS.put("biweekly", new double[] {14, 0.55});
        PERIODS.put("monthly", new double[] {30, 1});
        PERIODS.put("quarterly", new double[] {90, 2.7});
        PERIODS.put("yearly", new double[] {365, 8.4});
    }
    static final double BOOST_PRICE = 9.90, DIRECT_CHAT_PRICE = 4.90;
    /** Rewarded ads a free account may watch a day for a rewind and for a super like, when the operator turns them on. */
    static final int AD_REWARDS_PER_DAY = 3;
    /** The operator's setting for rewarded ads (rewind and super like); off unless set. */
    volatile boolean adRewards;
    private final Core core;
    final Map<Long, Map<String, Object>> transactions = new ConcurrentHashMap<>();
    private final Map<String, Long> idempotency = new ConcurrentHashMap<>();

    Payments(Core core) {
        this.core = core;
        core.on("GET", "payment/plans", c -> plans());
        core.app.get("/api/payment/checkout/{id}", ctx -> {
            Map<String, Object> t = transactions.get(Long.parseLong(ctx.pathParam("id")));
            if (t == null) { ctx.status(404); return; }
            ctx.html("<!doctype html><meta charset=utf-8><title>Pagamento</title><h1>Pagamento " + t.get("id") + "</h1><p>Valor: R$ "
                    + String.format(java.util.Locale.ROOT, "%.2f", (double) t.get("amount")) + "</p><p>Situação: " + t.get("status") + "</p>");
        });
        core.on("POST", "payment/premium/activate-free", c -> {
            User u = c.me();
            C.check(!u.premium(), 409, "Você já tem um plano ativo.");
            u.premiumPlan = "FREE";
            return null;
        });
        core.on("POST", "payment/premium/subscribe", c -> {
            String slug = c.req("planCode", "plan").toLowerCase();
            Object[] plan = java.util.Arrays.stream(PLANS).filter(p -> p[0].equals(slug)).findFirst().orElseThrow(() -> new ApiError(404, "Plano não encontrado."));
            String period = c.s("billingPeriod") == null ? "monthly" : c.s("billingPeriod").toLowerCase();
            double[] per = PERIODS.get(period);
            C.check(per != null, 400, "Período inválido.");
            return checkout(c, "PREMIUM", price(plan, per), obj("plan", plan[1], "planCode", slug, "days", (int) per[0]));
        });
        core.on("POST", "payment/boost/purchase", c -> checkout(c, "BOOST", BOOST_PRICE, obj("boosts", 1)));
        core.on("POST", "payment/direct-chat/purchase", c -> {
            User target = core.user(c.l("targetUserId"));
            return checkout(c, "DIRECT_CHAT", DIRECT_CHAT_PRICE, obj("credits", 1, "targetUserId", target.id));
        });
        core.on("GET", "payment/boost/config", c -> obj("active", true, "price", BOOST_PRICE, "title", "Boost de 30 minutos", "durationMinutes", 30, "viewGoal", 100));
        core.on("GET", "payment/direct-chat/config", c -> obj("active", true, "price", DIRECT_CHAT_PRICE, "title", "Mensagem sem match", "premiumDailyLimit", 5,
                "maxMessagesBeforeAccept", 3, "transferCreditActive", true, "transferCreditDays", 7));
        core.on("GET", "payment/ads/config", c -> {
            User u = c.me();
            // AdMob's published sample ad units.
            return obj("showAds", !u.premium(), "plan", u.plan().toLowerCase(), "reason", u.premium() ? "plano_pago" : "plano_gratis", "swipesPerInterstitial", 10,
                    "interstitialUnitId", "ca-app-pub-3940256099942544/1033173712", "rewardedUnitId", "ca-app-pub-3940256099942544/5224354917",
                    "interstitialMinIntervalSeconds", 480, "interstitialDailyCap", 5, "skipFirstSession", true, "rewardRewindEnabled", adRewards,
                    "rewardDirectMessageEnabled", false, "rewardSuperLikeEnabled", adRewards, "clientClaimEnabled", false, "rewards", balance());
        });
        // Rewards are confirmed by the ad network's server callback, which never reaches this stand-in.
        core.on("POST", "payment/ads/rewards/claim", c -> { c.me(); throw new ApiError(403, "Recompensas por anúncio não estão disponíveis."); });
        core.on("GET", "payment/ads/rewards", c -> { c.me(); return balance(); });
        core.on("POST", "payment/play/verify", c -> {
            // No Play Developer API can be reached from here: the purchase is recorded and stays PENDING.
            String product = c.req("productId");
            String kind = c.s("productType") == null ? "PREMIUM" : c.s("productType").toUpperCase();
            Map<String, Object> t = create(c.me(), kind.contains("BOOST") ? "BOOST" : kind.contains("DIRECT") ? "DIRECT_CHAT" : "PREMIUM", 0.0, "GOOGLE_PLAY",
                    obj("productId", product, "purchaseToken", c.req("purchaseToken"), "toUserId", c.s("toUserId"),
                            "planCode", java.util.Arrays.stream(PLANS).map(p -> (String) p[0]).filter(product.toLowerCase()::contains).findFirst().orElse(null),
                            "days", PERIODS.entrySet().stream().filter(e -> product.toLowerCase().endsWith("_" + e.getKey())).map(e -> (int) e.getValue()[0]).findFirst().orElse(30)));
            return obj("status", "PENDING", "transactionId", String.valueOf(t.get("id")), "message", "Compra registrada, aguardando confirmação.");
        });
        core.on("GET", "payment/transactions", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : transactions.values()) if (t.get("userId").equals(c.me().id)) out.add(0, pub(t));
            return out;
        });
        core.on("GET", "payment/transactions/{id}/status", c -> {
            Map<String, Object> t = transactions.get(c.pl("id"));
            C.check(t != null && t.get("userId").equals(c.me().id), 404, "Transação não encontrada.");
            expire(t);
            return obj("transactionId", t.get("id"), "status", t.get("status"), "type", t.get("type"), "amount", t.get("amount"));
        });
    }

    private List<Object> plans() {
        List<Object> out = new ArrayList<>();
        int order = 0;
        for (Object[] p : PLANS) {
            Map<String, Object> prices = new LinkedHashMap<>();
            for (Map.Entry<String, double[]> e : PERIODS.entrySet())
                prices.put(e.getKey(), obj("billingPeriod", e.getKey(), "price", price(p, e.getValue()), "currency", "BRL", "active", true));
            List<Object> features = new ArrayList<>();
            int i = 0;
            for (String f : (String[]) p[3]) {
                String[] kv = f.split("=");
                boolean numeric = kv[1].matches("\\d+");
                features.add(obj("key", kv[0], "featureKey", kv[0], "name", kv[0].replace('_', ' '), "type", numeric ? "number" : "boolean",
                        "enabled", numeric || Boolean.parseBoolean(kv[1]), "value", kv[1], "sortOrder", i++));
            }
            out.add(obj("id", (long) ++order, "code", p[0], "slug", p[0], "name", p[1], "active", true, "displayOrder", order, "isRecommended", "ouro".equals(p[0]),
                    "recommended", "ouro".equals(p[0]), "visibleInPaywall", true, "prices", prices, "features", features));
        }
        return out;
    }

    private static double price(Object[] plan, double[] period) { return Math.round((double) plan[2] * period[1] * 100) / 100.0; }

    /** No reward is ever confirmed here (the ad network's callback never arrives), so what is left is the whole day's cap. */
    private Map<String, Object> balance() {
        int cap = adRewards ? AD_REWARDS_PER_DAY : 0;
        return obj("rewindRestante", cap, "rewindTeto", cap, "mensagemRestante", 0, "mensagemTeto", 0, "superLikeRestante", cap, "superLikeTeto", cap);
    }

    private Map<String, Object> checkout(C c, String type, double amount, Map<String, Object> grants) {
        User u = c.me();
        String key = c.ctx.header("Idempotency-Key");
        if (key != null && idempotency.containsKey(u.id + ":" + key)) return answer(transactions.get(idempotency.get(u.id + ":" + key)));
        String method = c.s("paymentMethod") == null ? "pix" : c.s("paymentMethod").toLowerCase();
        C.check(List.of("pix", "checkout", "card", "credit_card").contains(method), 400, "Forma de pagamento inválida.");
        Map<String, Object> t = create(u, type, amount, "pix".equals(method) ? "PIX" : "CHECKOUT", grants);
        if (key != null) idempotency.put(u.id + ":" + key, (Long) t.get("id"));
        return answer(t);
    }

    private Map<String, Object> create(User u, String type, double amount, String method, Map<String, Object> grants) {
        Map<String, Object> t = new ConcurrentHashMap<>(obj("id", core.id(), "userId", u.id, "type", type, "amount", amount, "currency", "BRL", "status", "PENDING",
                "paymentMethod", method, "createdAt", Core.now(), "expiresAt", Instant.now().plusSeconds(1800).toString(), "grants", grants));
        transactions.put((Long) t.get("id"), t);
        return t;
    }

    private Map<String, Object> answer(Map<String, Object> t) {
        String id = String.valueOf(t.get("id"));
        String amount = String.format(java.util.Locale.ROOT, "%.2f", (double) t.get("amount"));
        boolean pix = "PIX".equals(t.get("paymentMethod"));
        String payload = pix ? pixPayload(id, amount) : null;
        return obj("transactionId", id, "paymentMethod", t.get("paymentMethod"), "amount", amount, "expiresAt", t.get("expiresAt"),
                "pixCopiaECola", payload, "pixQrCodeBase64", pix ? qrPng(payload) : null, "checkoutUrl", pix ? null : core.baseUrl + "payment/checkout/" + id);
    }

    /** The QR code of a Pix text as a base64 PNG (as a payment provider returns it). */
    static String qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 256, 256);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException("QR code", e);
        }
    }

    /** A Pix "copia e cola" text in the EMV layout (merchant data of the stand-in, amount and transaction id, CRC16). */
    static String pixPayload(String txid, String amount) {
        String gui = "0014br.gov.bcb.pix0136" + "00000000-0000-0000-0000-000000000000";
        String mai = "26" + String.format("%02d", gui.length()) + gui;
        String tx = "05" + String.format("%02d", txid.length()) + txid;
        String s = "000201" + mai + "52040000" + "5303986" + "54" + String.format("%02d", amount.length()) + amount + "5802BR" + "5912LOJA EXEMPLO" + "6009SAO PAULO"
                + "62" + String.format("%02d", tx.length()) + tx + "6304";
        int crc = 0xFFFF;
        for (byte b : s.getBytes(java.nio.charset.StandardCharsets.US_ASCII)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return s + String.format("%04X", crc & 0xFFFF);
    }

    private void expire(Map<String, Object> t) {
        if ("PENDING".equals(t.get("status")) && Instant.parse((String) t.get("expiresAt")).isBefore(Instant.now()) && !"GOOGLE_PLAY".equals(t.get("paymentMethod"))) t.put("status", "EXPIRED");
    }

    private static Map<String, Object> pub(Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        v.remove("grants");
        v.remove("expiresAt");
        return v;
    }

    /** Marks a transaction APPROVED and grants what it bought. Only tests call this (through StubServer.approvePayment). */
    void approve(long id) {
        Map<String, Object> t = transactions.get(id);
        if (t == null) throw new IllegalArgumentException("No transaction " + id);
        if (!"PENDING".equals(t.get("status"))) return;
        t.put("status", "APPROVED");
        User u = core.users.get((Long) t.get("userId"));
        @SuppressWarnings("unchecked") Map<String, Object> g = (Map<String, Object>) t.get("grants");
        switch ((String) t.get("type")) {
            case "PREMIUM" -> {
                int days = g.get("days") == null ? 30 : (int) g.get("days");
                u.premiumPlan = g.get("planCode") == null ? "ouro" : (String) g.get("planCode");
                Instant from = u.premium() ? u.premiumUntil : Instant.now();
                u.premiumUntil = from.plusSeconds(days * 86400L);
            }
            case "BOOST" -> u.boostCredits++;
            default -> u.directChatCredits++;
        }
    }
}
