/*
 * Subclasses the support-library media controller base, passing the context and session token
 * straight to its constructor without adding any behavior.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat$Token;

public final class MediaSessionController extends android.support.v4.media.session.a {
    public MediaSessionController(Context context, MediaSessionCompat$Token handle) {
        super(context, handle);
    }
}
