/*
 * Singleton ModeOption whose label is the upper-case constant and whose toString gives the
 * capitalised display form.
 */
package unnamed;

public final class NegativeValue extends ModeOption {

    public static final NegativeValue INSTANCE = new NegativeValue();

    @Override
    public final String label() {
        return "NEGATIVE";
    }

    @Override
    public final String toString() {
        return "Negative";
    }
}
