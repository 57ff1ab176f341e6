/*
 * Reads a single JSON object from a stream and turns its license, renew-after and status fields
 * into a LicenseResponse, skipping any other keys.
 */
package com.apple.android.music.playback.fairplay;

import android.util.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseParser {
    public static LicenseResponse parse(InputStream in) throws IOException {
        JsonReader reader = new JsonReader(new BufferedReader(new InputStreamReader(in)));
        try {
            // These defaults stand in for absent keys. For example, a body of {"status":0} yields
            // license "", renewAfter -1 and status 0.
            String license = "";
            int renewAfter = -1;
            int status = -1;
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals("license")) {
                    license = reader.nextString();
                } else if (key.equals("renew-after")) {
                    renewAfter = reader.nextInt();
                } else if (key.equals("status")) {
                    status = reader.nextInt();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return new LicenseResponse(license, renewAfter, status);
        } finally {
            // Closing the JsonReader also closes the wrapped reader chain and the passed-in
            // stream, even when parsing throws.
            reader.close();
        }
    }
}
