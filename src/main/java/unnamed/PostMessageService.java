/*
 * Declares the binder interface for a post-message channel. A callback is handed over when the
 * channel becomes ready, and messages are later posted through it with optional extras. The
 * interface also reports its version number.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface PostMessageService extends IInterface {
   /**
    * Built when the interface loads by replacing each '$' with '.', which gives a dotted interface
    * name.
    */
   String DESCRIPTOR = "android$support$customtabs$IPostMessageService".replace('$', '.');

   void onMessageChannelReady(IPostMessageCallback callback, Bundle extras) throws RemoteException;

   void onPostMessage(IPostMessageCallback callback, String message, Bundle extras) throws RemoteException;

   int getInterfaceVersion();
}
