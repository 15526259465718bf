/*
 * Supplies a value derived from one player state, chosen from ten static accessors on the player
 * class by a kind code. The state and kind are fixed at construction. Every get call passes that
 * same state object to the selected accessor and returns its result.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateGetter implements Supplier2 {
    public final SimpleBasePlayer.State state;
    public final int kind;

    /**
     * The order is state first, then kind.
     */
    public PlayerStateGetter(SimpleBasePlayer.State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        SimpleBasePlayer.State state = this.state;
        // Kinds 0 to 8 map to their own accessor; 9 and every value outside 0 to 8 use the default
        // accessor.
        switch (kind) {
            case 0:
                return SimpleBasePlayer.r(state);
            case 1:
                return SimpleBasePlayer.e(state);
            case 2:
                return SimpleBasePlayer.l0(state);
            case 3:
                return SimpleBasePlayer.k0(state);
            case 4:
                return SimpleBasePlayer.T(state);
            case 5:
                return SimpleBasePlayer.o0(state);
            case 6:
                return SimpleBasePlayer.k(state);
            case 7:
                return SimpleBasePlayer.B(state);
            case 8:
                return SimpleBasePlayer.t(state);
            default:
                return SimpleBasePlayer.h(state);
        }
    }
}
