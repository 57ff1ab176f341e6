/*
 * Saves and restores queue state in two AtomicFile-backed files in a storage directory, one for
 * properties and one for items, each starting with an int format version. Loading reads the
 * version and hands the stream to the manager for version 1, or clears the manager for any other
 * version. Saving writes version 1, then the manager's fields or queue. A write commits only on
 * success, so a failed save leaves the previous file in place.
 */
package com.apple.android.music.playback.queue;

import android.util.AtomicFile;

import com.apple.android.music.playback.engine.ApiSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Handles persistence of playback queue data.
 */
public final class QueueStore {
    public final ApiSession context;
    public final PlaybackQueueManager controller;

    public QueueStore(ApiSession context, PlaybackQueueManager controller) {
        this.context = context;
        this.controller = controller;
    }

    /**
     * Throws IOException, including when no properties file exists yet, because openRead fails on
     * a missing file; read errors propagate after the streams are closed.
     */
    public final void loadProperties(File file) throws IOException {
        AtomicFile state = new AtomicFile(new File(file, "queue_properties"));
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = state.openRead();
            ois = new ObjectInputStream(fis);
            final int version = ois.readInt();
            switch (version) {
                case 1:
                    controller.restoreFields(ois);
                    break;
                default:
                    // unsupported version: the stored queue is discarded
                    new IllegalStateException();
                    controller.clear();
                    break;
            }
        } finally {
            // Closing the object stream also closes the file stream under it, so the file stream
            // is closed directly only when the object stream was never created.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    // can't do anything...
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // can't do anything...
                }
            }

        }
    }

    public void saveProperties() {
        File file = context.getStorageDirectory();
        // Saving is skipped silently when there is no storage directory or it cannot be written.
        if (file == null || !file.canWrite()) return;
        AtomicFile stateDat = new AtomicFile(new File(file, "queue_properties"));
        FileOutputStream fos = null;
        try {
            fos = stateDat.startWrite();
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            final int version = 1;
            oos.writeInt(version);
            // The three fields are read under the manager's lock so they form one consistent
            // snapshot; they follow the version in this order: shuffle, repeat, current index.
            synchronized (controller) {
                oos.writeInt(controller.shuffleMode);
                oos.writeInt(controller.repeatMode);
                oos.writeInt(controller.currentIndex);
            }
            oos.flush();
            // finishWrite swaps the new contents in; on IOException, failWrite discards the
            // partial write so the old file survives.
            stateDat.finishWrite(fos);
        } catch (IOException e) {
            stateDat.failWrite(fos);
        }
    }

    /**
     * Uses the same version handling as loadProperties for the items file, with the manager
     * reading the queue; ClassNotFoundException is declared for object deserialization.
     */
    public final void loadItems(File file) throws IOException, ClassNotFoundException {

        AtomicFile queueDat = new AtomicFile(new File(file, "queue_items"));
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = queueDat.openRead();
            ois = new ObjectInputStream(fis);
            final int version = ois.readInt();
            switch (version) {
                case 1:
                    controller.readQueue(ois);
                    break;
                default:
                    // unsupported version: the stored queue is discarded
                    new IllegalStateException();
                    controller.clear();
                    break;
            }
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {

                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {

                }
            }
        }
    }

    public void saveItems() {
        File file = context.getStorageDirectory();
        if (file == null || !file.canWrite()) return;
        AtomicFile queueDat = new AtomicFile(new File(file, "queue_items"));
        FileOutputStream fos = null;
        try {
            fos = queueDat.startWrite();
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            final int version = 1;
            oos.writeInt(version);
            controller.writeQueue(oos);
            oos.flush();
            queueDat.finishWrite(fos);
        } catch (IOException e) {
            queueDat.failWrite(fos);
        }
    }
}
