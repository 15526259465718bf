/*
 * Combines a SymmetricCipher and a MessageAuthenticator into an authenticated cipher in
 * encrypt-then-MAC form. encrypt enciphers the data, computes a tag over the additional data, the
 * ciphertext and the additional data's bit length, and returns the ciphertext followed by the tag.
 * decrypt splits the last tagLength bytes off as the tag, verifies it over the same three parts,
 * and only then deciphers. Both directions must build the authenticated input in the same way, or
 * every tag check fails.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public final class PayloadCipher implements AuthenticatedCipher {
    public final int tagLength;
    public final MessageAuthenticator mac;
    public final SymmetricCipher cipher;

    public PayloadCipher(final SymmetricCipher cipher, final MessageAuthenticator mac, final int tagLength) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagLength = tagLength;
    }

    @Override
    public byte[] encrypt(
            final byte[] data,
            final byte[] aad
    ) throws GeneralSecurityException {
        final byte[] ciphertext = this.cipher.encrypt(data);
        // A null aad is treated as empty, so encrypt and decrypt agree whether callers pass null
        // or an empty array.
        final byte[] aadBuffer = (aad != null) ? aad : new byte[] {};
        // The MAC input is aad, then the ciphertext, then aad's length in bits as an 8-byte
        // big-endian long; for a 13-byte aad, that last part encodes 104. Because the length is
        // fixed by this field, the same bytes split differently between aad and ciphertext give a
        // different MAC input.
        final byte[] auth = this.mac.computeTag(
            SdkUtils.concatBytes(new byte[][] {
                aadBuffer,
                ciphertext,
                Arrays.copyOf(
                    ByteBuffer.allocate(Long.BYTES).putLong(((long) aadBuffer.length) * 8L).array(),
                    Long.BYTES
                )
            })
        );

        // The tag is appended after the ciphertext. decrypt relies on this layout and on the tag
        // being tagLength bytes long.
        return SdkUtils.concatBytes(new byte[][] {
                ciphertext,
                auth
        });
    }

    @Override
    public byte[] decrypt(
            final byte[] data,
            final byte[] aad
    ) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException,
            ShortBufferException {
        // Data shorter than the tag cannot hold one. Data exactly tagLength bytes long is accepted
        // and leaves an empty ciphertext.
        if (data.length < this.tagLength) {
            CryptoErrors.raise("ciphertext too short");
            // Reached only if CryptoErrors.raise returns instead of throwing.
            return null;
        } else {
            // With 48 bytes of data and tagLength 16, the ciphertext is bytes 0 to 31 and the tag
            // is bytes 32 to 47.
            final byte[] ciphertext = Arrays.copyOfRange(data, 0, data.length - this.tagLength);
            final byte[] tag = Arrays.copyOfRange(data, data.length - this.tagLength, data.length);
            final byte[] aadBuffer = (aad != null) ? aad : new byte[] {};
            this.mac.verifyTag(
                    tag,
                    SdkUtils.concatBytes(new byte[][] {
                            aadBuffer,
                            ciphertext,
                            Arrays.copyOf(
                                    ByteBuffer.allocate(Long.BYTES).putLong(((long) aadBuffer.length) * 8L).array(),
                                    Long.BYTES
                            )
                    })
            );

            // Deciphering runs only after verifyTag returns, so a mismatch reported by throwing
            // stops before any plaintext is produced.
            return this.cipher.decrypt(ciphertext);
        }
    }
}
