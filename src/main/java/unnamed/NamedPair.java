/*
 * NamedValue subtype that passes its string and object unchanged to the superclass constructor.
 */
package unnamed;

public final class NamedPair extends NamedValue {
    public NamedPair(String str, Object obj) {
        super(str, obj);
    }
}
