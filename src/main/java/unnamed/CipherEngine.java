/*
 * Declares a buffer-based cipher contract: update moves bytes from one ByteBuffer into another,
 * doFinal completes the operation across three buffers, and getIv exposes the initialization
 * vector. Each step can raise the standard JCE key, parameter, block-size, buffer-size and padding
 * exceptions.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public interface CipherEngine {
    ByteBuffer getIv();

    void doFinal(ByteBuffer ciphertext, ByteBuffer extraOut, ByteBuffer plainOut)
            throws InvalidKeyException, IllegalBlockSizeException,
            InvalidAlgorithmParameterException, ShortBufferException,
            BadPaddingException;

    void update(ByteBuffer in, ByteBuffer out)
            throws InvalidKeyException, IllegalBlockSizeException,
            InvalidAlgorithmParameterException, ShortBufferException,
            BadPaddingException;
}
