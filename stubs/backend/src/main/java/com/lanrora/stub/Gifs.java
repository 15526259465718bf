// Stand-in for the app's GIF provider (an outside server the app's setting lanrora.gif.baseUrl points at), served by the
// backend stand-in under /gifs/: a small catalogue of plain one-colour GIFs, searched by their tag words.
package com.lanrora.stub;

import static com.lanrora.stub.Core.obj;

import io.javalin.Javalin;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

final class Gifs {
    /** One GIF: its colour and its tag words. */
    private record Gif(String id, int rgb, Set<String> tags) {}

    private final Map<String, Gif> catalogue = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    Gifs(Javalin app) {
        add("gato-feliz", 0xF4A261, "gato feliz animal trending");
        add("gato-dormindo", 0x9C89B8, "gato dormindo sono animal");
        add("cachorro-feliz", 0xE9C46A, "cachorro feliz animal");
        add("cachorro-correndo", 0xBC6C25, "cachorro correndo animal");
        add("coracao-vermelho", 0xE63946, "coração amor vermelho trending");
        add("beijo", 0xFF6F91, "beijo amor");
        add("festa", 0x8338EC, "festa dança alegria trending");
        add("risada", 0xFFBE0B, "risada rindo engraçado feliz");
        add("bom-dia", 0xFFD166, "bom dia café manhã");
        add("boa-noite", 0x264653, "boa noite lua sono");
        add("oi", 0x2A9D8F, "oi olá aceno");
        add("tchau", 0x457B9D, "tchau adeus aceno");
        add("chorando", 0x5E60CE, "triste chorando");
        add("aplausos", 0x06D6A0, "parabéns aplausos palmas");
        // GET /gifs/search?q=words: the URLs of the GIFs that carry every word of q among their tags, in catalogue order.
        app.get("/gifs/search", ctx -> {
            List<String> words = words(ctx.queryParam("q"));
            String origin = ctx.scheme() + "://" + ctx.host();
            List<String> results = new ArrayList<>();
            for (Gif g : catalogue.values()) {
                if (!words.isEmpty() && g.tags.containsAll(words)) results.add(origin + "/gifs/files/" + g.id + ".gif");
            }
            ctx.contentType("application/json; charset=utf-8").result(Core.GSON.toJson(obj("results", results)));
        });
        app.get("/gifs/files/{name}", ctx -> {
            Gif g = catalogue.get(ctx.pathParam("name").replaceFirst("\\.gif$", ""));
            if (g == null) { ctx.status(404); return; }
            ctx.contentType("image/gif").result(images.computeIfAbsent(g.id, k -> image(g.rgb)));
        });
    }

    private void add(String id, int rgb, String tags) {
        catalogue.put(id, new Gif(id, rgb, Set.copyOf(words(tags))));
    }

    /** Lower-case words without accents ("Coração" and "coracao" are one word). */
    private static List<String> words(String text) {
        if (text == null) return List.of();
        String plain = Normalizer.normalize(text.toLowerCase(java.util.Locale.ROOT), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return Arrays.stream(plain.split("[^\\p{L}\\p{N}]+")).filter(w -> !w.isEmpty()).distinct().collect(Collectors.toList());
    }

    /** A 48x48 GIF of one colour. */
    private static byte[] image(int rgb) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "gif", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
