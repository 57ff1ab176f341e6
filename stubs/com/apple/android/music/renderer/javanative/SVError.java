/*
 * STAND-IN for the SVError binding of Apple's native renderer library (renderer.javanative), which no registry
 * serves: the result of a native call. Code 0 is success.
 */
package com.apple.android.music.renderer.javanative;

/** The result of a native renderer or decoder call. */
public final class SVError {
    private final int errorCode;
    private final String errorDescription;

    public SVError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int errorCode() {
        return errorCode;
    }

    public String errorDescription() {
        return errorDescription;
    }
}
