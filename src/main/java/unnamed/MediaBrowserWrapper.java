/*
 * Builds and holds a MediaBrowserImpl for the given service component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

public final class MediaBrowserWrapper {
   /**
    * Level 3 equals Log.DEBUG; the flag is read once, when the class loads.
    */
   public static final boolean DEBUG = Log.isLoggable("MediaBrowserCompat", 3);
   public final MediaBrowserImpl impl;

   public MediaBrowserWrapper(Context context, ComponentName serviceComponent, ConnectionCallbacks callbacks) {
      this.impl = new MediaBrowserImpl(context, serviceComponent, callbacks);
   }
}
