/*
 * Extends the library's EdDSA private key spec from a seed and spec; publicKey exposes a as bytes.
 */
package com.zendetra.authy.util

import net.i2p.crypto.eddsa.spec.EdDSAParameterSpec
import net.i2p.crypto.eddsa.spec.EdDSAPrivateKeySpec

class Ed25519(seed: ByteArray, spec: EdDSAParameterSpec) : EdDSAPrivateKeySpec(seed, spec) {

    val publicKey: ByteArray
        get() = a.toByteArray()
}
