/*
 * Shared singleton mode option labelled "MIXED", which toString shows as "Mixed".
 */
package unnamed;

public final class MixedMode extends ModeOption {
    public static final MixedMode INSTANCE = new MixedMode();

    @Override
    public final String label() {
        return "MIXED";
    }

    @Override
    public final String toString() {
        return "Mixed";
    }
}
