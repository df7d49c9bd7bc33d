// Stand-in for the outside security library's key manager (not served by any registry). The
// device key store is hardware, so keys come from java.security/javax.crypto and are kept in
// memory, or as files in directory when one is given (app-private storage).
package com.twilio.security.crypto

import com.twilio.security.crypto.key.template.AESGCMNoPaddingCipherTemplate
import com.twilio.security.crypto.key.template.ECP256SignerTemplate
import com.twilio.security.crypto.key.template.KeyTemplate
import java.io.File
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class KeyException(cause: Throwable) : Exception(cause)

class KeyManager(private val directory: File? = null) {

    /**
     * Keys exist only in this instance's map, and on disk only when directory is set, so without a
     * directory a new KeyManager finds none; keys in the Android key store outlive the instance
     * and the process.
     */
    private val keys = mutableMapOf<String, List<ByteArray>>()

    fun cipher(template: AESGCMNoPaddingCipherTemplate): KeyCipher {
        val encoded = load(template) {
            listOf(KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().encoded)
        }
        return KeyCipher(SecretKeySpec(encoded[0], "AES"))
    }

    fun signer(template: ECP256SignerTemplate): KeySigner {
        val encoded = load(template) {
            val pair = KeyPairGenerator.getInstance("EC")
                .apply { initialize(ECGenParameterSpec("secp256r1")) }
                .generateKeyPair()
            listOf(pair.private.encoded, pair.public.encoded)
        }
        val factory = KeyFactory.getInstance("EC")
        return KeySigner(
            KeyPair(
                factory.generatePublic(X509EncodedKeySpec(encoded[1])),
                factory.generatePrivate(PKCS8EncodedKeySpec(encoded[0]))
            )
        )
    }

    fun delete(alias: String) {
        keys.remove(alias)
        directory?.let { File(it, alias).deleteRecursively() }
    }

    private fun load(template: KeyTemplate, create: () -> List<ByteArray>): List<ByteArray> = try {
        val stored = keys[template.alias] ?: directory?.let { read(template.alias) }
        when {
            stored != null -> stored
            template.shouldExist -> throw IllegalStateException("Key ${template.alias} not found")
            else -> create().also { save(template.alias, it) }
        }
    } catch (e: KeyException) {
        throw e
    } catch (e: Exception) {
        throw KeyException(e)
    }

    private fun read(alias: String): List<ByteArray>? {
        val dir = File(directory, alias)
        val files = dir.listFiles()?.sortedBy { it.name } ?: return null
        return files.map { it.readBytes() }.takeIf { it.isNotEmpty() }
    }

    private fun save(alias: String, parts: List<ByteArray>) {
        keys[alias] = parts
        directory?.let {
            val dir = File(it, alias).apply { mkdirs() }
            // Each part goes to its own file named by its list index (0 the secret or private key,
            // 1 the public key) as raw encoded bytes, whereas Android key store keys never leave
            // the store.
            parts.forEachIndexed { index, bytes -> File(dir, "$index").writeBytes(bytes) }
        }
    }
}

/** AES/GCM/NoPadding: encrypt puts the 12-byte IV in front of the cipher text. */
class KeyCipher internal constructor(private val key: SecretKey) {

    fun encrypt(data: ByteArray): ByteArray = wrap {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        iv + cipher.doFinal(data)
    }

    fun decrypt(data: ByteArray): ByteArray = wrap {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data, 0, IV_SIZE))
        cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)
    }

    private companion object {
        const val IV_SIZE = 12
    }
}

/** SHA256withECDSA over a P-256 key pair. */
class KeySigner internal constructor(private val keyPair: KeyPair) {

    fun sign(data: ByteArray): ByteArray = wrap {
        Signature.getInstance("SHA256withECDSA").run {
            initSign(keyPair.private)
            update(data)
            sign()
        }
    }

    fun verify(data: ByteArray, signature: ByteArray): Boolean = wrap {
        Signature.getInstance("SHA256withECDSA").run {
            initVerify(keyPair.public)
            update(data)
            verify(signature)
        }
    }
}

private inline fun <T> wrap(block: () -> T): T = try {
    block()
} catch (e: Exception) {
    throw KeyException(e)
}
