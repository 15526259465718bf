/*
 * The single shared ModeOption whose display text is "Positive" and whose label is "POSITIVE".
 */
package unnamed;

public final class PositiveVariant extends ModeOption {

    public static final PositiveVariant INSTANCE = new PositiveVariant();

    @Override
    public final String toString() {
        return "Positive";
    }

    @Override
    public final String label() {
        return "POSITIVE";
    }
}
