/*
 * Single shared AudioFormat instance, created when the class loads, whose toString returns "Mp3".
 */
package unnamed;

public final class Mp3Format extends AudioFormat {
    public static final Mp3Format INSTANCE;
    static {
        Mp3Format mp3Format = new Mp3Format();
        INSTANCE = mp3Format;
    }

    @Override
    public final String toString() {
        return "Mp3";
    }
}
