/*
 * Singleton LayoutType marker that differs from others only by its toString label.
 */
package unnamed;

public final class LayoutKeyValueType extends LayoutType {
    public static final LayoutKeyValueType INSTANCE = new LayoutKeyValueType();

    @Override
    public final String toString() {
        return "LayoutKeyValue";
    }
}
