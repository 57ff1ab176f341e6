package lib.preferences

import android.content.Context
import android.content.SharedPreferences
import java.security.MessageDigest

/**
 * SharedPreferences stored in a file chosen by a key: the same key opens the same file again, and
 * another key (another device) opens another, empty one. Every read and write goes to that file.
 */
class KeyedPreferences(context: Context, key: String, name: String) :
    SharedPreferences by context.getSharedPreferences("${name}_${digest(key)}", Context.MODE_PRIVATE) {

    private companion object {
        /**
         * The first 16 hex digits of the key's SHA-256, so the key itself never shows in the file
         * name.
         */
        fun digest(key: String): String = MessageDigest.getInstance("SHA-256")
            .digest(key.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
            .take(16)
    }
}
