/*
 * Singleton persona type whose persona name and string form are both the fixed text "Carla".
 */
package unnamed;

public final class CarlaName extends PersonaType {
    public static final CarlaName INSTANCE = new CarlaName();

    @Override
    public final String personaName() {
        return "Carla";
    }

    @Override
    public final String toString() {
        return "Carla";
    }
}
