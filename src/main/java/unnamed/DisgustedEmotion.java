/*
 * Shared EmotionType singleton whose code is DISGUSTED and whose display text is Disgusted.
 */
package unnamed;

public final class DisgustedEmotion
extends EmotionType {
    public static final DisgustedEmotion INSTANCE = new DisgustedEmotion();

    @Override
    public final String getCode() {
        return "DISGUSTED";
    }

    @Override
    public final String toString() {
        return "Disgusted";
    }
}
