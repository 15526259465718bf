/*
 * Maps one value according to mode: mode 0 counts the set bits of an Integer, and any other mode
 * returns the name of a reflected Field.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.function.Function;

public final class BitCountOrNameMapper implements Function {
	public final int mode;

	public BitCountOrNameMapper(int mode) {
		this.mode = mode;
	}

	@Override
	public final Object apply(Object o) {
		return switch (mode) {
			case 0 -> Integer.bitCount((Integer) o);
			default -> ((Field) o).getName();
		};
	}
}
