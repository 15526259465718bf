/*
 * Holds one shared IntCache, created with argument 8, as a global constant.
 */
package unnamed;

public final class CacheHolder {
    public static final IntCache CACHE = new IntCache(8);
}
