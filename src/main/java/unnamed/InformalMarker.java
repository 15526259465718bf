/*
 * A stateless singleton AnimationStrategies whose string form is "Informal".
 */
package unnamed;

public final class InformalMarker extends AnimationStrategies {

    public static final InformalMarker INSTANCE = new InformalMarker();

    @Override
    public final String toString() {
        return "Informal";
    }
}
