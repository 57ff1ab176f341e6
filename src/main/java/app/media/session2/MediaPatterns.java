/*
 * Holds a shared regex matching one whitespace character or newline.
 */
package app.media.session2;

import kotlin.text.Regex;

public final class MediaPatterns {

    public static final Regex whitespaceRegex = new Regex("\\s|\\n");

    public MediaPatterns() {
    }
}
