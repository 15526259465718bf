/*
 * Singleton media type whose toString returns the literal text Image.
 */
package unnamed;

public final class ImageType extends MediaType2 {
    public static final ImageType INSTANCE = new ImageType();

    @Override
    public final String toString() {
        return "Image";
    }
}
