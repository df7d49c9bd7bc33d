/*
 * Derives an Ed25519 public key from a password. PBKDF2 with HMAC-SHA256 stretches the password
 * and salt into 256 bits, those 32 bytes seed an Ed25519 private key spec, and the public key is
 * returned Base64-encoded. The derivation uses the platform SecretKeyFactory on Android O and
 * above and the SpongyCastle generator on older releases. The object also produces random
 * alphanumeric salts for callers to pass back in.
 */
package com.zendetra.authy.util

import android.os.Build
import android.util.Base64
import androidx.annotation.RequiresApi
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.spongycastle.crypto.params.KeyParameter

object CryptographyHelper : Cryptography {

    private const val KEY_LENGTH_IN_BITS = 256
    private const val ALGORITHM = "PBKDF2WithHmacSHA256"
    private const val RANDOM_ALPHABET =
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

    override fun generatePublicKey(
        password: String,
        salt: String,
        iterations: Int
    ): String? {
        try {
            // An empty password or salt skips derivation and falls through to return null; any
            // exception inside is logged and also yields null.
            if (password.isNotEmpty() && salt.isNotEmpty()) {
                val seed = generatePBEKey(
                    password,
                    salt,
                    iterations
                )
                val spec = EdDSANamedCurveTable.ED_25519_CURVE_SPEC
                // The 32-byte PBKDF2 output serves as the Ed25519 seed, matching the seed length
                // the spec requires for this curve.
                val key = Ed25519(seed, spec)
                val publicKey = key.publicKey
                // trim removes the line break that Base64.DEFAULT appends.
                return Base64.encodeToString(publicKey, Base64.DEFAULT)
                    .trim()
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return null
    }

    override fun generateRandomSalt(): String {
        val random = SecureRandom()
        val builder = StringBuilder()
        // 32 picks from 62 characters via nextInt(62), giving indices 0 to 61.
        for (i in 0..31) {
            builder.append(RANDOM_ALPHABET[random.nextInt(RANDOM_ALPHABET.length)])
        }
        return builder.toString()
    }

    private fun generatePBEKey(
        password: String,
        salt: String,
        iterations: Int
    ): ByteArray {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            generatePBEKeyAndroidOAndAbove(password, salt, iterations)
        } else generatePBEKeyPreAndroidO(password, salt, iterations)
    }

    private fun generatePBEKeyPreAndroidO(
        password: String,
        salt: String,
        iterations: Int
    ): ByteArray {
        val generator = PKCS5S2ParametersGenerator(SHA256Digest())
        generator.init(
            password.toByteArray(),
            salt.toByteArray(),
            iterations
        )
        // The size argument is in bits, so 256 returns a 32-byte key.
        val key = generator.generateDerivedParameters(
            KEY_LENGTH_IN_BITS
        ) as KeyParameter
        return key.key
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun generatePBEKeyAndroidOAndAbove(
        password: String,
        salt: String,
        iterations: Int
    ): ByteArray {
        val passwordChar = password.toCharArray()
        val pbKeySpec = PBEKeySpec(
            passwordChar,
            salt.toByteArray(),
            iterations,
            KEY_LENGTH_IN_BITS
        )
        val secretKeyFactory = SecretKeyFactory.getInstance(ALGORITHM)
        return secretKeyFactory.generateSecret(pbKeySpec).encoded
    }
}
