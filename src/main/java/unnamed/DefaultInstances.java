/*
 * Holds single process-wide instances of this class and of a default handler, created when the
 * class loads.
 */
package unnamed;

public final class DefaultInstances {
   public static final DefaultInstances INSTANCE = new DefaultInstances();
   public static final DefaultHandler defaultHandler = new DefaultHandler();

}
