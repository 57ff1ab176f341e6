/*
 * STAND-IN for the local asset reader of Apple's MusicKit playback SDK: it checks that a local asset file is an MP4
 * file that can be read whole, and records its size.
 */
package com.apple.android.music.playback.asset.request;

import com.apple.android.music.playback.model.CacheEntryInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a local asset file. */
public final class LocalAssetReader {
    private static final int BUFFER_SIZE = 64 * 1024;

    public final File file;

    public LocalAssetReader(File file) {
        this.file = file;
    }

    /** Throws when the file is not an MP4 file ("ftyp" at byte 4) or cannot be read to its end. */
    public void read(CacheEntryInfo assetInfo) throws IOException, InterruptedException {
        long size = 0;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read = in.read(buffer);
            if (read < 8 || buffer[4] != 'f' || buffer[5] != 't' || buffer[6] != 'y' || buffer[7] != 'p') {
                throw new IOException("Not an MP4 file: " + file);
            }
            while (read > 0) {
                size += read;
                if (Thread.interrupted()) {
                    throw new InterruptedException("Reading " + file);
                }
                read = in.read(buffer);
            }
        }
        assetInfo.setFileSize(size);
    }
}
