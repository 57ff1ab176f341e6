package app.util

/** This URL as the player can open it: trimmed, with its spaces encoded. */
fun String.formatUrl(): String = trim().replace(" ", "%20")
