/*
 * Adapts one getter of a media3 Player to a PositionSupplier: variant 0 gives the current
 * position, 1 the buffered position, 2 the content position, 3 the content buffered position and
 * any other value the total buffered duration.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

public final class PlayerPositionSupplier implements SimpleBasePlayer.PositionSupplier {
    public final int variant;
    public final Player player;

    public PlayerPositionSupplier(Player player, int variant) {
        this.variant = variant;
        this.player = player;
    }

    @Override // androidx.media3.common.SimpleBasePlayer.PositionSupplier
    public final long get() {
        // The player is read on every call, so the value is live rather than fixed at
        // construction.
        switch (this.variant) {
            case 0:
                return this.player.getCurrentPosition();
            case 1:
                return this.player.getBufferedPosition();
            case 2:
                return this.player.getContentPosition();
            case 3:
                return this.player.getContentBufferedPosition();
            default:
                return this.player.getTotalBufferedDuration();
        }
    }
}
