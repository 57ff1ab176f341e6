/*
 * Carries the license string from a key server reply. getLicense returns it as given: null for a
 * non-200 reply and empty when the key was absent.
 */
package com.apple.android.music.playback.fairplay;

public class LicenseResponse {
    public String license;

    public LicenseResponse(String license, int renewAfter, int status) {
        this.license = license;
    }

    public String getLicense() {
        return this.license;
    }
}
