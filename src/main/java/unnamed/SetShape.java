/*
 * Defines a shared SET instance built with code 6 through the ph3 constructor; it adds no
 * behaviour of its own.
 */
package unnamed;

public final class SetShape extends ph3 {
    public static final SetShape SET = new SetShape(6);

    public SetShape(int i) {
        super(i);
    }
}
