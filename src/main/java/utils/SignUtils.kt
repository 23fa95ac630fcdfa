/*
 * Makes MD5 hashes of strings; TestBackend.login signs with it twice, hashing the first hash plus
 * a suffix.
 */
package utils

import java.security.MessageDigest

object SignUtils {
    /**
     * The MD5 digest of str's UTF-8 bytes as 32 lower-case hex digits.
     */
    @JvmStatic
    fun signByMd5(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray())
            .joinToString("") { String.format("%02x", it) }
}
