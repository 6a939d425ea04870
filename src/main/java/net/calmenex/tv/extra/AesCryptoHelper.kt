/*
 * Decrypts an API response body in one stateless call, returning null instead of throwing for
 * every body it cannot or need not decrypt.
 */
package net.calmenex.tv.extra

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The API's AES layer: the body is Base64 of a 16-byte IV followed by AES/CBC/PKCS5Padding
 * ciphertext. The key is the system property calmenex.aes.key (16, 24 or 32 bytes of UTF-8); it
 * has no default.
 */
object AesCryptoHelper {
    /**
     * The decrypted text, or null when no key is set, the body is not encrypted (JSON, M3U) or it
     * fails to decrypt.
     */
    fun decryptApiResponse(body: String): String? {
        val text = body.trim()
        // A body starting like JSON, an array or an M3U is plain and skips Base64.
        if (text.startsWith("{") || text.startsWith("[") || text.startsWith("#")) return null
        return try {
            val data = Base64.decode(text, Base64.DEFAULT)
            // Sixteen bytes or fewer leave no ciphertext after the IV.
            if (data.size <= 16) return null
            // A key of any other length makes init throw, which ends in null.
            val key = (System.getProperty("calmenex.aes.key") ?: return null).toByteArray(Charsets.UTF_8)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(data, 0, 16))
            String(cipher.doFinal(data, 16, data.size - 16), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}
