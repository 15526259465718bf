/*
 * Singleton KeyKind marker identified only by its toString label.
 */
package unnamed;

public final class KeyMarker extends KeyKind {
    public static final KeyMarker INSTANCE = new KeyMarker();

    @Override
    public final String toString() {
        return "Key";
    }
}
