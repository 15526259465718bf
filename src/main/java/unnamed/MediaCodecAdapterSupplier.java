/*
 * Supplies the result of one of two asynchronous codec adapter factory methods for a stored
 * integer, chosen by a kind code.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

public final class MediaCodecAdapterSupplier implements Supplier2 {
   public final int kind;
   public final int value;

   /**
    * Arguments arrive as value then kind, the reverse of the field order.
    */
   public MediaCodecAdapterSupplier(int value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public Object get() {
      int kind = this.kind;
      int value = this.value;
      // Kind 0 uses one factory method; any other kind uses the other.
      switch (kind) {
         case 0:
            return AsynchronousMediaCodecAdapter.Factory.b(value);
         default:
            return AsynchronousMediaCodecAdapter.Factory.a(value);
      }
   }
}
