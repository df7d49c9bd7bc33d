// Stand-in for the outside security library's key templates (not served by any registry):
// which key a KeyManager loads (shouldExist = true) or creates under an alias.
package com.twilio.security.crypto.key.template

sealed class KeyTemplate(val alias: String, val shouldExist: Boolean)

/** AES-256 key used with AES/GCM/NoPadding. */
class AESGCMNoPaddingCipherTemplate(alias: String, shouldExist: Boolean) :
    KeyTemplate(alias, shouldExist)

/** EC P-256 key pair used with SHA256withECDSA. */
class ECP256SignerTemplate(alias: String, shouldExist: Boolean) : KeyTemplate(alias, shouldExist)
