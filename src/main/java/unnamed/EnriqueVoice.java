package unnamed;

public final class EnriqueVoice extends PersonaType {
    public static final EnriqueVoice INSTANCE = new EnriqueVoice();

    @Override
    public final String personaName() {
        return "Enrique";
    }

    @Override
    public final String toString() {
        return "Enrique";
    }
}
