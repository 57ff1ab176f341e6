package com.lanrilor.global.utils

import android.util.Log
import java.math.BigInteger
import java.security.KeyFactory
import java.security.Signature
import java.security.interfaces.ECPrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64

/**
 * Builds the Apple Music developer token: a JWT signed with ES256 (ECDSA P-256 over SHA-256) by the
 * MusicKit private key of the developer account.
 *
 * No key is in the sources. It comes from system properties: "apple.music.key" (the PKCS#8 key,
 * base64 or PEM), "apple.music.key.id" (its key id) and "apple.music.team.id" (the team id that
 * issues the token). Without a key there is no token: the empty string is returned, which the
 * callers treat as "no developer token" (it is not kept as a valid one, and the sign-in then fails
 * with a token error).
 */
object ES256KeyGenerator {

    /** Six months, the longest life Apple accepts for a developer token. */
    private const val TOKEN_LIFETIME_SECONDS = 15777000L

    private val encoder = Base64.getUrlEncoder().withoutPadding()

    fun buildJWTToken(): String {
        val key = System.getProperty("apple.music.key")
        if (key.isNullOrBlank()) {
            Log.e("ES256KeyGenerator", "No signing key in apple.music.key: no developer token")
            return ""
        }
        val keyId = System.getProperty("apple.music.key.id", "")
        val teamId = System.getProperty("apple.music.team.id", "")
        val issuedAt = System.currentTimeMillis() / 1000

        val header = """{"alg":"ES256","kid":"$keyId"}"""
        val claims = """{"iss":"$teamId","iat":$issuedAt,"exp":${issuedAt + TOKEN_LIFETIME_SECONDS}}"""
        val signingInput = encode(header.toByteArray()) + "." + encode(claims.toByteArray())

        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(privateKey(key))
            update(signingInput.toByteArray(Charsets.US_ASCII))
            sign()
        }
        return signingInput + "." + encode(derToJose(signature))
    }

    private fun encode(bytes: ByteArray): String = encoder.encodeToString(bytes)

    private fun privateKey(key: String): ECPrivateKey {
        val base64 = key.lines().filterNot { it.startsWith("-----") }.joinToString("").replace(Regex("\\s"), "")
        val spec = PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64))
        return KeyFactory.getInstance("EC").generatePrivate(spec) as ECPrivateKey
    }

    /**
     * java.security gives the ECDSA signature as a DER sequence of two integers; a JWT carries the
     * two 32-byte values r and s side by side (RFC 7518, 3.4).
     */
    private fun derToJose(der: ByteArray): ByteArray {
        var offset = 2
        if (der[1].toInt() and 0x80 != 0) offset += der[1].toInt() and 0x7f
        val rLength = der[offset + 1].toInt()
        val r = BigInteger(der.copyOfRange(offset + 2, offset + 2 + rLength))
        offset += 2 + rLength
        val sLength = der[offset + 1].toInt()
        val s = BigInteger(der.copyOfRange(offset + 2, offset + 2 + sLength))
        return toFixed(r) + toFixed(s)
    }

    private fun toFixed(value: BigInteger): ByteArray {
        val bytes = value.toByteArray()
        return when {
            bytes.size == 32 -> bytes
            bytes.size > 32 -> bytes.copyOfRange(bytes.size - 32, bytes.size)
            else -> ByteArray(32 - bytes.size) + bytes
        }
    }
}
