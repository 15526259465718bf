/*
 * A singleton Gender subclass whose toString returns "Male"; code should use INSTANCE, because a
 * new instance would be a separate object.
 */
package unnamed;

public final class GenderMale extends Gender {
    public static final GenderMale INSTANCE = new GenderMale();

    @Override
    public final String toString() {
        return "Male";
    }
}
