/*
 * Shape type whose shared PATH instance carries the code 1 and prints as Path.
 */
package unnamed;

public final class PathShape extends ShapeType {
    public static final PathShape PATH = new PathShape(1);

    public PathShape(int i) {
        super(i);
    }

    @Override
    public final String toString() {
        return "Path";
    }
}
