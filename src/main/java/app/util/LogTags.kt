package app.util

import android.util.Log

/*
 * The log tag of an object under each name the callers use; all of them are CoroutineUtils.getTag.
 */

val Any.logTag: String
    get() = CoroutineUtils.getTag(this)

fun Any.logTag(): String = CoroutineUtils.getTag(this)

@JvmName("logTagOf")
fun logTag(owner: Any): String = CoroutineUtils.getTag(owner)

val Any.tag: String
    get() = CoroutineUtils.getTag(this)

fun Any.tag(): String = CoroutineUtils.getTag(this)

@JvmName("tagOfOwner")
fun tag(owner: Any): String = CoroutineUtils.getTag(owner)

val Any.TAG: String
    get() = CoroutineUtils.getTag(this)

fun Any.scopeTag(): String = CoroutineUtils.getTag(this)

fun tagOf(owner: Any): String = CoroutineUtils.getTag(owner)

/** Writes a debug line to the log. */
fun logD(tag: String, msg: String) {
    Log.d(tag, msg)
}

/** Writes an error line, with the stack trace of [throwable] when there is one. */
fun logE(tag: String, msg: String, throwable: Throwable? = null) {
    Log.e(tag, msg, throwable)
}

/** Writes this text as an error line under the log tag of [owner]. */
fun String.logE(owner: Any) = logE(CoroutineUtils.getTag(owner), this)
