/*
 * Performs lock-free updates on FutureBase and ListenerNode fields through sun.misc.Unsafe: the
 * static block resolves an Unsafe instance and five field offsets once, and the instance methods
 * use them for compare-and-swap or plain writes. getState and getNode swap a sentinel into their
 * field and return what was there, so a later call gets the sentinel back. Class initialization
 * sets the offsets before any instance method can run.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AppUtils {
   public static final long WAITERS_OFFSET;
   public static final long LISTENERS_OFFSET;
   public static final long VALUE_OFFSET;
   public static final long THREAD_OFFSET;
   public static final long NEXT_OFFSET;
   public static final Unsafe UNSAFE;

   static {
      // Values stay at their defaults if a failure helper returns instead of throwing.
      long waitersOffset = 0L;
      long listenersOffset = 0L;
      long valueOffset = 0L;
      long threadOffset = 0L;
      long nextOffset = 0L;
      Unsafe found = null;

      init: {
         Unsafe unsafe;
         try {
            // Unsafe.getUnsafe throws SecurityException for callers not loaded by the boot class
            // loader, so the privileged action is tried next.
            unsafe = Unsafe.getUnsafe();
         } catch (SecurityException securityException) {
            try {
               unsafe = (Unsafe)AccessController.doPrivileged(new PrivilegedUnsafeAction());
            } catch (PrivilegedActionException privilegedException) {
               Checks.initFailure("Could not initialize intrinsics", privilegedException.getCause());
               break init;
            }
         }

         try {
            // Offsets are found by field name, so renaming n, e or c in FutureBase, or a or b in
            // ListenerNode, breaks initialization.
            waitersOffset = unsafe.objectFieldOffset(FutureBase.class.getDeclaredField("n"));
            // LISTENERS_OFFSET points at field e, the CompletionState field that getState reads
            // and isEqualState swaps.
            listenersOffset = unsafe.objectFieldOffset(FutureBase.class.getDeclaredField("e"));
            valueOffset = unsafe.objectFieldOffset(FutureBase.class.getDeclaredField("c"));
            threadOffset = unsafe.objectFieldOffset(ListenerNode.class.getDeclaredField("a"));
            nextOffset = unsafe.objectFieldOffset(ListenerNode.class.getDeclaredField("b"));
            found = unsafe;
         } catch (NoSuchFieldException noSuchField) {
            ExceptionUtils.rethrow(noSuchField);
         }
      }

      WAITERS_OFFSET = waitersOffset;
      LISTENERS_OFFSET = listenersOffset;
      VALUE_OFFSET = valueOffset;
      THREAD_OFFSET = threadOffset;
      NEXT_OFFSET = nextOffset;
      UNSAFE = found;
   }

   @Override
   public final boolean isEqualState(FutureBase future, CompletionState expect, CompletionState update) {
      // Replaces field e with update only if it still holds expect, returning whether the swap
      // happened.
      return StateSwap.compareAndSwap(UNSAFE, future, LISTENERS_OFFSET, expect, update);
   }

   @Override
   public final boolean isEqualValue(FutureBase future, Object expect, Object update) {
      return ValueSwap.compareAndSwap(UNSAFE, future, VALUE_OFFSET, expect, update);
   }

   @Override
   public final boolean isEqualNode(FutureBase future, ListenerNode expect, ListenerNode update) {
      return NodeSwap.compareAndSwap(UNSAFE, future, WAITERS_OFFSET, expect, update);
   }

   @Override
   public final CompletionState getState(FutureBase future) {
      CompletionState sentinel = CompletionState.SENTINEL;

      CompletionState current;
      do {
         // Example: if e holds state S, the swap from S to SENTINEL succeeds and S is returned; if
         // another thread changed e first, the loop rereads; if e already holds SENTINEL, it is
         // returned with no write.
         current = future.e;
      } while(sentinel != current && !this.isEqualState(future, current, sentinel));

      return current;
   }

   @Override
   public final ListenerNode getNode(FutureBase future) {
      ListenerNode sentinel = ListenerNode.SENTINEL;

      ListenerNode current;
      do {
         // Same swap-to-sentinel loop as getState, applied to the node field n.
         current = future.n;
      } while(sentinel != current && !this.isEqualNode(future, current, sentinel));

      return current;
   }

   @Override
   public final void linkNodes(ListenerNode node, ListenerNode next) {
      // Plain putObject write, with no volatile or ordering semantics of its own.
      UNSAFE.putObject(node, NEXT_OFFSET, next);
   }

   @Override
   public final void setOwner(ListenerNode node, Thread thread) {
      UNSAFE.putObject(node, THREAD_OFFSET, thread);
   }
}
