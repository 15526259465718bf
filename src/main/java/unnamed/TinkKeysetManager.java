/*
 * Gathers four groups of operations that share six untyped fields, and each group casts them to
 * its own types. readHeader and decryptSegment form a segmented stream decrypter: the header
 * yields AES-CTR and HMAC keys through HKDF, and each segment's tag is checked in constant time
 * before its bytes are decrypted. putMetadata and buildEvent collect values and will not build
 * while any is missing. setMasterKeyUri and setKeysetPrefs configure loadKeyset, which fetches a
 * master key from Android Keystore and then reads or generates a keyset kept hex-encoded in
 * SharedPreferences. fillMessageParams fills a Bundle with app, version, token and heartbeat
 * request fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class TinkKeysetManager
        implements SegmentDecrypter {
    /**
     * Read as a CtrHmacStreaming by the decrypter, a HashMap by putMetadata and buildEvent, the
     * keyset result by loadKeyset and an installations service by fillMessageParams. The decrypter
     * expects it to be set already.
     */
    public Object params;
    /**
     * The decrypter stores its derived AES key here, the keyset group uses it as the keyset
     * reader, and fillMessageParams reads it as the wy0 object.
     */
    public Object aesKey;
    /**
     * Holds the derived HMAC key during decryption, the keyset writer in the keyset group and the
     * version source in fillMessageParams.
     */
    public Object macKey;
    public Object cipher;
    /**
     * Holds the Mac during decryption, the master key AEAD after loadKeyset and a client provider
     * in fillMessageParams.
     */
    public Object mac;
    /**
     * Holds the 7-byte header nonce during decryption, the key template used when a keyset must be
     * generated, and a heartbeat provider in fillMessageParams.
     */
    public Object nonce;

    public TinkKeysetManager() {
        this.aesKey = null;
        this.macKey = null;
        this.cipher = null;
        this.mac = null;
        this.nonce = null;
    }

  @Override
  public final synchronized void readHeader(ByteBuffer buffer, byte[] associatedData) throws GeneralSecurityException {
    // The buffer must hold exactly headerLength bytes, and its first byte must repeat that length;
    // either mismatch stops before any key is derived.
    if (buffer.remaining() != ((CtrHmacStreaming) this.params).headerLength()) {
      throw new InvalidAlgorithmParameterException("Invalid header length");
    } else if (buffer.get() != ((CtrHmacStreaming) this.params).headerLength()) {
      throw new GeneralSecurityException("Invalid ciphertext");
    } else {
      // After the length byte the header holds keySizeInBytes salt bytes and then the nonce; each
      // header read replaces the previous nonce and keys.
      this.nonce = new byte[7];
      byte[] randomness = new byte[((CtrHmacStreaming) this.params).keySizeInBytes];
      buffer.get(randomness);
      buffer.get((byte[]) this.nonce);
      // HKDF is asked for keySizeInBytes + 32 bytes so that one call yields both keys.
      byte[] keyEnc = AwsUtils.hkdf(((CtrHmacStreaming) this.params).hkdfAlgo, ((CtrHmacStreaming) this.params).ikm, randomness, associatedData, ((CtrHmacStreaming) this.params).keySizeInBytes + 32);
      // The first keySizeInBytes bytes form the AES key and the next 32 form the MAC key; with a
      // 16-byte key size, bytes 0–15 go to AES and bytes 16–47 to HMAC.
      this.aesKey = new SecretKeySpec(keyEnc, 0, ((CtrHmacStreaming) this.params).keySizeInBytes, "AES");
      this.macKey = new SecretKeySpec(keyEnc, ((CtrHmacStreaming) this.params).keySizeInBytes, 32, ((CtrHmacStreaming) this.params).tagAlgo);
      // The cipher and Mac created here are reused for every later segment. That is why both
      // methods are synchronized, and why readHeader must run before decryptSegment.
      this.cipher = (Cipher) ProviderRegistry2.CIPHER.getInstance("AES/CTR/NoPadding");
      this.mac = (Mac) ProviderRegistry2.MAC.getInstance(((CtrHmacStreaming) this.params).tagAlgo);
    }
  }

    //  Decryption function
    @Override
    public synchronized void decryptSegment(ByteBuffer ctBuffer, int segmentNumber, boolean isLastBlock, ByteBuffer buf) throws GeneralSecurityException {
        // Step 0: Remember where the segment starts.
        int position = ctBuffer.position();

        // Step 1: Read / compute iv.
        byte[] iv = CtrHmacStreaming.nonceForSegment((CtrHmacStreaming) this.params, (byte[]) this.nonce, segmentNumber, isLastBlock);

        // Step 2: Recover tag from ciphertext.
        int plaintextAndTagSize = ctBuffer.remaining();
        // A segment exactly as long as the tag is accepted and decrypts to zero bytes.
        if (plaintextAndTagSize < ((CtrHmacStreaming) this.params).tagSizeInBytes) {
            throw new GeneralSecurityException("Ciphertext too short");
        }
        // With 100 bytes remaining and a 32-byte tag, plaintextSize is 68: bytes 0–67 after
        // position are ciphertext and bytes 68–99 are the tag.
        int plaintextSize = plaintextAndTagSize - ((CtrHmacStreaming) this.params).tagSizeInBytes;
        // The MAC and tag reads use duplicates, which share content but keep their own position
        // and limit, so ctBuffer still starts at the segment when decryption begins.
        ByteBuffer dummy = ctBuffer.duplicate();
        dummy.limit(plaintextSize + position);
        ByteBuffer tagRead = ctBuffer.duplicate();
        tagRead.position(plaintextSize + position);

        // Step 3: Compute tag and compare with input
        ((Mac) this.mac).init(((SecretKeySpec) this.macKey));
        ((Mac) this.mac).update(iv);
        ((Mac) this.mac).update(dummy);    //  Process the ciphertext.
        // The full MAC output is cut to tagSizeInBytes before comparison, for example a 32-byte
        // result cut to 16 bytes.
        byte[] tagComputed = Arrays.copyOf(((Mac) this.mac).doFinal(), ((CtrHmacStreaming) this.params).tagSizeInBytes);
        byte[] tagRead_ = new byte[((CtrHmacStreaming) this.params).tagSizeInBytes];
        tagRead.get(tagRead_);
        // A mismatch throws before decryption, so nothing is written to buf for a forged or
        // damaged segment.
        if (!SdkUtils.constantTimeEquals(tagRead_, tagComputed)) {
            throw new GeneralSecurityException("Tag mismatch");
        }

        // Step 4: Decrypt the ciphertext
        ctBuffer.limit(plaintextSize + position);   //  Set the limit to the end of the ciphertext.
        ((Cipher) this.cipher).init(Cipher.ENCRYPT_MODE, ((SecretKeySpec) this.aesKey), new IvParameterSpec(iv));
        ((Cipher) this.cipher).doFinal(ctBuffer, buf);
    }

    public void putMetadata(String key, String value) {
        // The metadata map lives in params; an unset map is reported through throwIllegalState
        // rather than created here.
        HashMap metadata = (HashMap) this.params;

        if (metadata != null) {
            metadata.put(key, value);
        } else {
            ProxyCallbackHandler.throwIllegalState("Property \"autoMetadata\" has not been set");
        }
    }

    public lg buildEvent() {
        // Names of unset properties are appended with leading spaces; with only mac and params
        // null, the message reads "Missing required properties: eventMillis autoMetadata".
        String str = "";

        if (this.aesKey == null) {
            str = str.concat(" transportName");
        }

        if (this.cipher == null) {
            str = str.concat(" encodedPayload");
        }

        if (this.mac == null) {
            str = str.concat(" eventMillis");
        }

        if (this.nonce == null) {
            str = str.concat(" uptimeMillis");
        }

        if (this.params == null) {
            str = str.concat(" autoMetadata");
        }

        if (!str.isEmpty()) {
            ProxyCallbackHandler.throwIllegalState("Missing required properties:".concat(str));
            // This null is returned only if throwIllegalState returns normally.
            return null;
        }

        // The six fields are cast to the event's types, so in this order they must already hold a
        // String, an Integer, a um0, a Long, a Long and a HashMap.
        return new lg(
                (String) this.aesKey,
                (Integer) this.macKey,
                (um0) this.cipher,
                (Long) this.mac,
                (Long) this.nonce,
                (HashMap) this.params
        );
    }

    public synchronized WrapperHolder loadKeyset() throws CharConversionException, GeneralSecurityException, EncodingException2 {
        // The master key is loaded only when a keystore URI was set; otherwise mac keeps its
        // current value, and if that is null the keyset is read and written unencrypted.
        if ((String) this.cipher != null) {
            this.mac = getOrCreateMasterKey();
        }

        // The master key must be loaded first because readOrCreateKeyset decrypts and encrypts
        // with this.mac; a null result is stored as is.
        this.params = readOrCreateKeyset();

        WrapperHolder keysetManager = new WrapperHolder(3, false);
        keysetManager.value = (WrapperHolder) this.params;

        return keysetManager;
    }

    //  Reads the stored keyset, generating and storing a new one if none exists.
    public WrapperHolder readOrCreateKeyset() throws CharConversionException, GeneralSecurityException, EncodingException2 {
        try {
            AeadCipher masterKey = (AeadCipher) this.mac;

            if (masterKey != null) {
                try {
                    // Reading goes through the reader in aesKey, and the result is copied into a
                    // fresh builder so the returned manager can edit it.
                    KeysetProto keyset = (KeysetProto) WrapperHolder.readKeysetHandle((InfoWindowHolder) this.aesKey, masterKey).value;
                    MessageBuilder builder = (MessageBuilder) keyset.dynamicMethod(MessageMethod.NEW_BUILDER);
                    builder.copyOnWrite();
                    MessageBuilder.mergeInto(builder.instance, keyset);
                    return new WrapperHolder((KeysetBuilder) builder, 23);
                } catch (EncodingException2 | GeneralSecurityException e) {
                    // A decrypt or parse failure is only logged; the code then reads the same
                    // stored bytes again as a plaintext keyset.
                    Log.w("f31", "cannot decrypt keyset: ", e);
                }
            }

            KeysetProto keyset = KeysetProto.parseFrom(((InfoWindowHolder) this.aesKey).readBytes(), ExtensionTable.empty());

            // A keyset that parses but has no keys is rejected, not regenerated.
            if (keyset.getKeyCount() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }

            Object lock = WrapperHolder.LOCK;
            MessageBuilder builder = (MessageBuilder) keyset.dynamicMethod(MessageMethod.NEW_BUILDER);
            builder.copyOnWrite();
            MessageBuilder.mergeInto(builder.instance, keyset);
            return new WrapperHolder((KeysetBuilder) builder, 23);
        } catch (FileNotFoundException e) {
            Log.w("f31", "keyset not found, will generate a new one", e);

            // Generation needs the key template stored in nonce; without it the method reports
            // failure through KeysetErrors.fail.
            if ((KeyTemplateHolder) this.nonce != null) {
                Object lock = WrapperHolder.LOCK;
                MessageBuilder keysetBuilder = KeysetProto.newBuilder();
                WrapperHolder keysetManager = new WrapperHolder(keysetBuilder, 23);
                KeyTemplateHolder keyTemplateInternal = (KeyTemplateHolder) this.nonce;
                synchronized (keysetManager) {
                    KeyTemplateProto keyTemplate = keyTemplateInternal.template;
                    synchronized (keysetManager) {
                        // One key is created from the template and added to the new, empty keyset.
                        KeysetKey newKey = keysetManager.createKey(keyTemplate);
                        keysetBuilder.copyOnWrite();
                        KeysetProto.addKey((KeysetProto) keysetBuilder.instance, newKey);
                    }
                }

                // The new key sits at index 0 because the keyset was empty, so its id becomes the
                // primary id.
                int primaryId = ((KeysetProto) ((KeysetBuilder) keysetManager.value).instance).getKey(0).getKeyId();
                synchronized (keysetManager) {
                    boolean found = false;
                    // The scan looks for the key with primaryId. That key must be ENABLED to
                    // become primary, and an id with no matching key throws.
                    for (int i2 = 0; ; i2++) {
                        if (i2 >= ((KeysetProto) ((KeysetBuilder) keysetManager.value).instance).getKeyCount()) {
                            break;
                        }
                        KeysetKey key = ((KeysetProto) ((KeysetBuilder) keysetManager.value).instance).getKey(i2);
                        if (key.getKeyId() == primaryId) {
                            if (!key.getStatus().equals(KeyStatus.ENABLED)) {
                                throw new GeneralSecurityException("cannot set key as primary because it's not enabled: " + primaryId);
                            }
                            KeysetBuilder builder = (KeysetBuilder) keysetManager.value;
                            builder.copyOnWrite();
                            KeysetProto.setPrimaryKeyId((KeysetProto) builder.instance, primaryId);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        throw new GeneralSecurityException("key not found: " + primaryId);
                    }
                }

                if (((AeadCipher) this.mac) != null) {
                    WrapperHolder keysetManager3 = keysetManager.getKeysetHandle();
                    InfoWindowHolder keysetWriter = (InfoWindowHolder) this.macKey;
                    AeadCipher masterKey1 = (AeadCipher) this.mac;
                    KeysetProto keyset2 = (KeysetProto) keysetManager3.value;
                    // Both the encryption here and the check below use empty associated data.
                    byte[] encryptedKeyset = masterKey1.encrypt(keyset2.toByteArray(), new byte[0]);
                    try {
                        // The ciphertext is decrypted and parsed back before storage. If the
                        // result differs from the keyset nothing is written, so a keyset that
                        // cannot be read back is never saved.
                        if (!KeysetProto.parseFrom(masterKey1.decrypt(encryptedKeyset, new byte[0]), ExtensionTable.empty()).equals(keyset2)) {
                            throw new GeneralSecurityException("cannot encrypt keyset");
                        }
                    } catch (EncodingException2 e3) {
                        KeysetErrors.fail("invalid keyset, corrupted key material");
                        return null;
                    }
                    MessageBuilder encryptedBuilder = EncryptedKeysetProto.newBuilder();
                    ByteChunk copyFrom = MessageRequest.copyFrom(encryptedKeyset, 0, encryptedKeyset.length);
                    encryptedBuilder.copyOnWrite();
                    EncryptedKeysetProto.setEncryptedKeyset((EncryptedKeysetProto) encryptedBuilder.instance, copyFrom);
                    // The stored record carries the ciphertext plus keyset info derived from the
                    // plaintext keyset.
                    KeysetInfoProto fromKeyset = KeysetInfos.infoOf(keyset2);
                    encryptedBuilder.copyOnWrite();
                    EncryptedKeysetProto.setKeysetInfo((EncryptedKeysetProto) encryptedBuilder.instance, fromKeyset);
                    MessageValue encryptedKeysetProto = (EncryptedKeysetProto) encryptedBuilder.build();
                    // The record is stored hex-encoded under the writer's preference key; commit
                    // writes synchronously and returns false on failure.
                    if (!((SharedPreferences.Editor) keysetWriter.editor).putString(((String) keysetWriter.prefKey), CodecUtils.bytesToHex(encryptedKeysetProto.toByteArray())).commit()) {
                        DuplicateElementGuard.fail("Failed to write to SharedPreferences");
                        return null;
                    }
                } else {
                    // Without a master key the keyset is stored as unencrypted hex.
                    WrapperHolder keysetManager3 = keysetManager.getKeysetHandle();
                    InfoWindowHolder keysetWriter = (InfoWindowHolder) this.macKey;
                    MessageValue keysetHandle = (KeysetProto) keysetManager3.value;
                    if (!((SharedPreferences.Editor) keysetWriter.editor).putString(((String) keysetWriter.prefKey), CodecUtils.bytesToHex(keysetHandle.toByteArray())).commit()) {
                        DuplicateElementGuard.fail("Failed to write to SharedPreferences");
                        return null;
                    }
                }

                // The returned manager is the same one whose keyset was just stored.
                return keysetManager;
            } else {
                KeysetErrors.fail("cannot read or generate keyset");
            }
        }

        // Reached only when a failure helper above returns normally.
        return null;
    }

    /**
     * Gets the master key named by the master key URI from the Android Keystore.
     * Attempts to generate a new key if the master key does not exist.
     * Returns null if the master key does not exist and cannot be generated, or
     * if Android Keystore cannot be used.
     */
    public AeadCipher getOrCreateMasterKey() throws GeneralSecurityException {
        try {
            KeystoreClient ks = new KeystoreClient();
            // Whether the key existed before this call decides the error handling below.
            boolean masterKeyExists = ks.hasKey((String) this.cipher);

            if (!masterKeyExists) {
                try {
                    KeystoreClient.generateKey((String) this.cipher);
                } catch (GeneralSecurityException | ProviderException e) {
                    // Returning null makes loadKeyset handle the keyset unencrypted.
                    Log.w("f31", "cannot use Android Keystore, it'll be disabled", e);

                    return null;
                }
            }

            try {
                return ks.getAead((String) this.cipher);
            } catch (GeneralSecurityException | ProviderException e) {
                // A key that existed but cannot be used is an error, while a freshly generated key
                // that cannot be used only disables the keystore by returning null.
                if (masterKeyExists) {
                    throw new KeyStoreException(ComposableCondition.join("the master key ", (String) this.cipher, " exists but is unusable"), e);
                }

                Log.w("f31", "cannot use Android Keystore, it'll be disabled", e);

                return null;
            }
        } catch (Throwable thrown) {
            // Every throwable, including the KeyStoreException above, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public void fillMessageParams(Bundle params, String messageId, boolean includeApiKey) throws InterruptedException, ExecutionException {
        params.putString("scope", "*");
        // sender and subtype both carry messageId.
        params.putString("sender", messageId);
        params.putString("subtype", messageId);

        wy0 firebaseApp = (wy0) this.aesKey;
        firebaseApp.a();
        params.putString("gmp_app_id", firebaseApp.c.b);

        params.putString("gmsv", Integer.toString(((InstallationsClient) this.macKey).gmsVersionCode()));
        params.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        params.putString("app_ver", ((InstallationsClient) this.macKey).appVersionCode());

        InstallationsClient versionInfo = (InstallationsClient) this.macKey;
        synchronized (versionInfo) {
            // versionName is loaded only while it is still null, and it is read under the same
            // lock, so concurrent calls see the loaded value.
            if (versionInfo.versionName == null) {
                versionInfo.loadVersionInfo();
            }

            params.putString("app_ver_name", versionInfo.versionName);
        }

        MessageDigest messageDigest;
        String digest;
        wy0 firebaseApp2 = (wy0) this.aesKey;
        firebaseApp2.a();
        String name = firebaseApp2.b;
        try {
            // The app name is hashed with SHA-1 over its default-charset bytes and then
            // Base64-encoded; if SHA-1 is unavailable, a fixed placeholder is sent instead.
            messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] digestBytes = messageDigest.digest(name.getBytes());
            digest = Base64.encodeToString(digestBytes, 11);
        } catch (NoSuchAlgorithmException e) {
            digest = "[HASH-ERROR]";
        }

        params.putString("firebase-app-name-hash", digest);
        // The API key header is added only when the caller asks for it.
        if (includeApiKey) {
            wy0 firebaseApp3 = (wy0) this.aesKey;
            firebaseApp3.a();
            params.putString("Goog-Api-Key", firebaseApp3.c.a);
        }
        try {
            // Tasks.await blocks the calling thread until the token task finishes.
            AuthTokenResult installationTokenResult = (AuthTokenResult) Tasks.await(((InstallationsService) (RegistrationSource) this.params).getAuthToken());
            String authToken = installationTokenResult.token;
            // An empty token leaves the auth header out and only logs a warning.
            if (!TextUtils.isEmpty(authToken)) {
                params.putString("Goog-Firebase-Installations-Auth", authToken);
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            }
        } catch (ExecutionException executionException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", executionException);
        } catch (InterruptedException interruptedException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", interruptedException);
        }

        // The installation id is awaited outside the try, so its ExecutionException or
        // InterruptedException reaches the caller.
        params.putString("appid", (String) Tasks.await(((InstallationsService) (RegistrationSource) this.params).getInstallationId()));
        params.putString("cliv", "fcm-25.1.1");
        ValueProvider heartbeatProvider = (ValueProvider) this.nonce;
        ValueProvider clientProvider = (ValueProvider) this.mac;
        HeartbeatSource heartbeatController = (HeartbeatSource) heartbeatProvider.get();
        AppIdProvider appIdProvider = (AppIdProvider) clientProvider.get();
        // Heartbeat fields are added only when both providers return non-null objects.
        if (heartbeatController != null && appIdProvider != null) {
            HeartbeatLevel logType;
            HeartbeatController controller = (HeartbeatController) heartbeatController;
            synchronized (controller) {
                long currentTimeMillis = System.currentTimeMillis();
                HeartbeatStore heartbeatStore = (HeartbeatStore) controller.storeProvider.get();
                boolean shouldSend;
                synchronized (heartbeatStore) {
                    // The store decides, for the current time, whether a global heartbeat is due.
                    shouldSend = heartbeatStore.shouldSend(HeartbeatStore.GLOBAL_TAG, currentTimeMillis);
                }

                if (shouldSend) {
                    synchronized (heartbeatStore) {
                        String dateString = HeartbeatStore.formatDate(System.currentTimeMillis());
                        // When a heartbeat is due, recording today's date is handed to the store's
                        // executor, so it may finish after this method returns.
                        heartbeatStore.executor.execute(new ComposeCallbackRouter(heartbeatStore, dateString));
                    }
                    logType = HeartbeatLevel.GLOBAL;
                } else {
                    logType = HeartbeatLevel.NONE;
                }
            }
            // NONE adds no heartbeat headers; GLOBAL adds its numeric code and the client string.
            if (logType != HeartbeatLevel.NONE) {
                params.putString("Firebase-Client-Log-Type", Integer.toString(logType.getCode()));
                params.putString("Firebase-Client", appIdProvider.clientString());
            }
        }
    }

    public void setMasterKeyUri(String masterKeyUri) {
        if (masterKeyUri.startsWith("android-keystore://")) {
            this.cipher = masterKeyUri;
        } else {
            Errors.illegalArgument("key URI must start with android-keystore://");
        }
    }

    public void setKeysetPrefs(
            Context context,
            String keysetName,
            String prefFileName
    ) {
        if (context != null) {
            if (keysetName != null) {
                // Both holders get the same keyset name and preference file; aesKey is used to
                // read the keyset and macKey to write it.
                this.aesKey = new InfoWindowHolder(
                        context,
                        4,
                        keysetName,
                        prefFileName
                );
                this.macKey = new InfoWindowHolder(
                        context,
                        5,
                        keysetName,
                        prefFileName
                );
            } else {
                Errors.illegalArgument("need a keyset name");
            }
        } else {
            Errors.illegalArgument("need an Android context");
        }
    }

    /**
     * The variant argument is ignored and every field stays null.
     */
    public TinkKeysetManager(int variant) {
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unwrapped;
        // declaring a RuntimeException result lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
