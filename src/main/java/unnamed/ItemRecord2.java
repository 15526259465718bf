/*
 * Plain mutable record of six public fields, with no methods or checks.
 */
package unnamed;

public final class ItemRecord2 {
    public LocaleTag category;
    public int count;
    public String label;
    public int priority;
    public String source;
    public SignatureType title;
}
