/*
 * Keeps the Gemini API key encrypted. storeApiKey encrypts it with AES/GCM under an Android
 * Keystore key and writes the IV and ciphertext as Base64 into private preferences. getApiKey
 * reverses that, and migrateLegacyKey moves an older plaintext value into this form. The object
 * wrapped in `hash` must be those preferences, which constructor(context, 21) opens. (Unrelated
 * library callbacks that were merged into this class live in SecureKeyStoreLibraryParts.kt, out
 * of the build.)
 */
package app.keystore

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import app.prefs.AppLogger

// The wrapped object; its type depends on the constructor used.
class SecureKeyStore(@JvmField var hash: Any?) {

    /**
     * Valid only when the object was built with constructor(context, 21); any other wrapped object
     * makes this cast throw.
     */
    private val prefs: SharedPreferences
        get() = hash as SharedPreferences

    /**
     * Both branches go through applicationContext, so the stored object does not refer to the
     * context that was passed in.
     */
    constructor(context: Context, kind: Int) : this(
        when (kind) {
            21 -> context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            else -> context.applicationContext
        }
    )

    /**
     * With null wrapped, every method that casts `hash` fails until the field is assigned.
     */
    constructor() : this(null)

    /**
     * Does nothing when a decryptable key already exists, so repeated calls are harmless.
     */
    fun migrateLegacyKey(context: Context) {
        if (getApiKey().isNotBlank()) return // already encrypted key exists
        val legacy = context.applicationContext
            .getSharedPreferences("magic_voice_prefs", Context.MODE_PRIVATE)
            .getString("custom_gemini_api_key", null)
            ?.trim()
            .orEmpty()
        // The plaintext entry is removed only after storeApiKey succeeds, so a failed encryption
        // leaves the legacy value for a later attempt.
        if (legacy.isNotEmpty() && storeApiKey(legacy)) {
            context.applicationContext
                .getSharedPreferences("magic_voice_prefs", Context.MODE_PRIVATE)
                .edit()
                .remove("custom_gemini_api_key")
                .apply()
            AppLogger.info("SecureKeyStore", "Migrated legacy plaintext API key to Keystore")
        }
    }

    /**
     * A blank key clears both stored entries and counts as success.
     */
    fun storeApiKey(rawKey: String): Boolean {
        val key = rawKey.trim()
        if (key.isEmpty()) {
            prefs.edit()
                .remove(KEY_ENCRYPTED_KEY_IV)
                .remove(KEY_ENCRYPTED_KEY_CIPHER)
                .apply()
            return true
        }
        return runCatching {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is supplied, so the cipher generates one; it is read back so that decryption
            // can reuse it.
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
            val iv = cipher.iv
            val encrypted = cipher.doFinal(key.toByteArray(Charsets.UTF_8))
            prefs.edit()
                .putString(KEY_ENCRYPTED_KEY_IV, Base64.encodeToString(iv, Base64.NO_WRAP))
                .putString(KEY_ENCRYPTED_KEY_CIPHER, Base64.encodeToString(encrypted, Base64.NO_WRAP))
                .apply()
            // Any exception from the cipher or keystore is logged and turned into false.
            true
        }.onFailure {
            AppLogger.error("SecureKeyStore", "Failed to encrypt API key", it)
        }.getOrDefault(false)
    }

    /**
     * Returns "" when either stored half is missing or decryption fails, so callers cannot tell an
     * absent key from an unreadable one.
     */
    fun getApiKey(): String {
        val iv = prefs.getString(KEY_ENCRYPTED_KEY_IV, null)
        val cipherTextB64 = prefs.getString(KEY_ENCRYPTED_KEY_CIPHER, null)
        if (iv.isNullOrBlank() || cipherTextB64.isNullOrBlank()) {
            return ""
        }
        return runCatching {
            val iv = Base64.decode(iv, Base64.NO_WRAP)
            val encrypted = Base64.decode(cipherTextB64, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The 128-bit tag length must match the tag produced at encryption. Wrong keys or
            // altered data make doFinal throw, which gives "".
            cipher.init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(), GCMParameterSpec(128, iv))
            val plainBytes = cipher.doFinal(encrypted)
            String(plainBytes, Charsets.UTF_8)
        }.onFailure {
            AppLogger.warn("SecureKeyStore", "Failed to decrypt API key", it)
        }.getOrElse { "" }
    }

    /**
     * Examples: "" gives ""; an 8-character key gives "••••"; "abcdefghij0123456789" gives
     * "abcdef••••••6789".
     */
    fun getMaskedApiKey(): String {
        val key = getApiKey()
        // Keys of 10 characters or fewer are fully hidden, since the 6-character prefix and
        // 4-character suffix would reveal all of them.
        if (key.length <= 10) {
            return if (key.isBlank()) "" else "••••"
        }
        return key.take(6) + "••••••" + key.takeLast(4)
    }

    companion object {
        /**
         * Volatile so that an instance assigned on one thread is seen by others.
         */
        @Volatile
        @JvmField
        var INSTANCE: SecureKeyStore? = null

        private const val PREFS_NAME = "secure_keys_prefs"
        private const val KEYSTORE_ALIAS = "bangla_voice_gemini_key_aes256"
        private const val KEY_ENCRYPTED_KEY_IV = "enc_gemini_iv"
        private const val KEY_ENCRYPTED_KEY_CIPHER = "enc_gemini_cipher"

        @JvmStatic
        @Throws(
            IOException::class,
            InvalidAlgorithmParameterException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            NoSuchProviderException::class,
            UnrecoverableKeyException::class,
            CertificateException::class,
        )
        /**
         * Returns the key stored under the alias, or generates a 256-bit AES key limited to GCM
         * with no padding for encrypt and decrypt. The keystore is loaded with null before use,
         * which is required for AndroidKeyStore.
         */
        fun getOrCreateSecretKey(): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            val existing = keyStore.getKey(KEYSTORE_ALIAS, null) as? SecretKey
            if (existing != null) return existing

            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            val builder = KeyGenParameterSpec.Builder(
                KEYSTORE_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
            keyGenerator.init(builder)
            return keyGenerator.generateKey()
        }
    }
}
