/*
 * When the composition effect that owns this result is disposed, UxMetrics is told the app was
 * backgrounded.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

import com.lanrora.util.UxMetrics;

public final class AppBackgroundEffect implements DisposableEffectResult {
    @Override
    public final void dispose() {
        UxMetrics.INSTANCE.appBackgrounded();
    }
}
