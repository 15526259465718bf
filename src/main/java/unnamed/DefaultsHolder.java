package unnamed;

public interface DefaultsHolder {
    /**
     * An interface field is implicitly public static final, so every implementer shares this one
     * instance.
     */
    ConstantsHolder DEFAULT_EXECUTOR = ConstantsHolder.INSTANCE;
}
