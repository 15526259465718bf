/*
 * Holds a single IntCache, built with 7 when the class initialises.
 */
package unnamed;

public final class SharedInstances {

    public static final IntCache instance = new IntCache(7);
}
