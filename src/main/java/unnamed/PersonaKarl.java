/*
 * Singleton persona whose personaName and toString return the same name; it is one entry of
 * PersonaType.personas.
 */
package unnamed;

public final class PersonaKarl extends PersonaType {

    public static final PersonaKarl INSTANCE = new PersonaKarl();

    @Override // unnamed.PersonaType
    public final String personaName() {
        return "Karl";
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Karl";
    }
}
