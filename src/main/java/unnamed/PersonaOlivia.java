/*
 * Singleton persona whose personaName and toString return the same name; it is one entry of
 * PersonaType.personas.
 */
package unnamed;

public final class PersonaOlivia extends PersonaType {

    public static final PersonaOlivia INSTANCE = new PersonaOlivia();

    @Override // unnamed.PersonaType
    public final String personaName() {
        return "Olivia";
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Olivia";
    }
}
