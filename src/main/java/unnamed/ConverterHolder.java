/*
 * Holds a single shared RenderManager created when the class initializes.
 */
package unnamed;

public final class ConverterHolder {
    public static final RenderManager defaultConverter = new RenderManager(19);
}
