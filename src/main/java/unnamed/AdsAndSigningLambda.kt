/*
 * Bundles small suspend steps that each take their inputs in the constructor and run on invoke:
 * starting the ads SDK with logged failure, hashing a stream to hex, editing preferences in place,
 * deriving an asymmetric signing key, and writing a file. Key derivation repeats HMAC with a
 * rising counter until the result falls under CounterLimits.MAX.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import com.google.android.gms.ads.MobileAds
import java.io.File

class AdsSdkStarter(private val adsManager: AdsManager) {
    suspend operator fun invoke(): Result<Unit> {
        // runCatching turns any thrown exception into a failed Result, so the failure is logged
        // and then returned to the caller rather than thrown.
        val result = runCatching { MobileAds.initialize(adsManager.context) }
        result.exceptionOrNull()?.let {
            TreeRegistry.error(it, "Falha ao inicializar o SDK de anuncios")
        }
        return result
    }
}

class StreamHasher(
    private val source: StreamSource,
    private val hash: WrapperHolder
) {
    suspend operator fun invoke(): String {
        // A new hash function per call keeps digests from separate invocations independent.
        val hashFunction = hash.factory()

        buffered(HashingSink(hashFunction)).use { sink ->
            source.use { input ->
                sink.writeAll(input)
            }
        }
        // The digest is read only after the sink is closed, so buffered bytes have reached the
        // hash first.
        return encodeToHex(hashFunction.digest())
    }
}

class PreferencesEditor(
    private val transform: (MutablePreferences) -> Unit
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        transform(preferences)
    }
}

class SigningKeyDerivation(
    private val signingContext: SigningContext,
    private val hmacSigner: SigningConfig
) {
    suspend operator fun invoke(): SignedResult {
        val credentials = signingContext.credentials
        // AWS4A como prefixo de assinatura
        val inputKey = ("AWS4A" + (credentials as BasicCredentials).secretAccessKey).encodeToByteArray()
        var counter: Byte = 1
        var privateKey: ByteArray
        do {
            // Cálculo da chave de assinatura HMAC
            val derived =
                HmacSigner.hmac(
                    inputKey,
                    byteArrayOf(0, 0, 0, 1) +
                        SigningAlgorithm.SIGV4_ASYMMETRIC.signingName.encodeToByteArray() +
                        byteArrayOf(0) +
                        credentials.accessKeyId.encodeToByteArray() +
                        counter +
                        byteArrayOf(0, 0, 1, 0),
                    hmacSigner.hashFunction
                )
            // Adiciona byte 0 para evitar sinal negativo
            val candidateCounter = BigCounter(byteArrayOf(0) + derived)
            val one = BigCounter("1").value
            // Converte o resultado da assinatura em um BigInteger
            val candidate = candidateCounter.value
            // The stored key is the candidate plus one, so a candidate of 0 yields the bytes of 1.
            privateKey = BigCounter((candidate + one).toString()).value.toByteArray()

            // Verifica se o BigInteger excede o maxLimit no último valor do contador
            if (counter == 0xFE.toByte()) {
                if (candidate > CounterLimits.MAX.value) {
                    error("Counter exceeded maximum length")
                }
            }
            counter++
            // Repete enquanto o valor exceder o limite
        } while (candidate > CounterLimits.MAX.value)
        return SignedResult(privateKey, SignatureType.ASYMMETRIC)
    }
}

class BytesFileWriter(
    private val path: String,
    private val bytes: ByteArray
) {
    suspend operator fun invoke() {
        // writeBytes creates the file or replaces its whole content.
        File(path).writeBytes(bytes)
    }
}
