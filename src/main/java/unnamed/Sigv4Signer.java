/*
 * Implements SigV4 request signing on top of BaseSigner. deriveSigningKey turns the secret access
 * key and the request scope into a signing key through a chain of HMACs, and calculateSignature
 * computes the HMAC of the string to sign with that key and hex-encodes it. The same hash provider
 * object is passed to the base class and used for every HMAC.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class Sigv4Signer extends BaseSigner {
    public final Function0 keyProvider;

    public Sigv4Signer() {
        super(SigningAlgorithm.SIGV4, HashFunctionProvider.INSTANCE);
        keyProvider = HashFunctionProvider.INSTANCE;
    }

    @Override
    public final String calculateSignature(byte[] signingKey, String stringToSign) {
        // The result is the hex text of the HMAC over the UTF-8 bytes of stringToSign, keyed with
        // the derived signing key.
        return HexUtils.toHex(HmacSigner.hmac(signingKey, StringsKt.encodeToByteArray(stringToSign), keyProvider));
    }

    @Override
    public final byte[] deriveSigningKey(SigningContext context) {
        // The first key is the literal prefix joined to the secret access key; the date step uses
        // only the condensed date form of signingDate, not a full timestamp.
        byte[] bytes = StringsKt.encodeToByteArray("AWS4" + ((SigningCredentials) context.credentials).secretAccessKey);
        byte[] bytes2 = StringsKt.encodeToByteArray(context.signingDate.format(TimestampPattern.ISO_8601_CONDENSED_DATE));
        Function0 keyProvider = this.keyProvider;
        // Cadena de HMAC: fecha, región, servicio y "aws4_request".
        return HmacSigner.hmac(HmacSigner.hmac(HmacSigner.hmac(HmacSigner.hmac(bytes, bytes2, keyProvider), StringsKt.encodeToByteArray(context.region), keyProvider), StringsKt.encodeToByteArray(context.service), keyProvider), StringsKt.encodeToByteArray("aws4_request"), keyProvider);
    }

    @Override
    public final Function0 getKeyProvider() {
        return keyProvider;
    }
}
