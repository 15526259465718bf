package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
   public final MessageOwner owner;

   public MessageCallback(MessageOwner owner) {
      this.owner = owner;
   }

   @Override
   public final boolean handleMessage(Message message) {
      // Only what == 0 is handled. Every other message returns false, so it is left to the
      // handler.
      if (message.what != 0) {
         return false;
      }
      MessageOwner owner = this.owner;
      // A non-null obj is reported and left unhandled.
      if (message.obj != null) {
         Checks.unexpectedMessage();
         return false;
      }
      // An empty message carries nothing to act on: it is taken under the lock and consumed.
      synchronized(owner.lock) {
         return true;
      }
   }
}
