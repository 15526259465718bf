/*
 * Shared singleton SelectionState for the selected case, printed as Selected.
 */
package unnamed;

public final class SelectedState extends SelectionState {
    public static final SelectedState INSTANCE = new SelectedState();

    @Override
    public String toString() {
        return "Selected";
    }
}
