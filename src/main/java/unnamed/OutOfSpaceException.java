/*
 * IOException for a write past the end of a fixed-size byte array, keeping the
 * IndexOutOfBoundsException as cause; the two-argument form appends extra text after a colon.
 */
package unnamed;

import java.io.IOException;

public final class OutOfSpaceException extends IOException {
	public OutOfSpaceException(String str, IndexOutOfBoundsException indexOutOfBoundsException) {
		super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(str), indexOutOfBoundsException);
	}

	public OutOfSpaceException(IndexOutOfBoundsException indexOutOfBoundsException) {
		super("CodedOutputStream was writing to a flat byte array and ran out of space.", indexOutOfBoundsException);
	}
}
