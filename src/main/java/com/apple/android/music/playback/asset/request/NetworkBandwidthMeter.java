/*
 * Estimates network throughput from media transfers. Each transfer start creates a Sample, keys it
 * by its data source and appends it to a list of at most ten recent samples. Byte callbacks add to
 * that sample, and the end callback stamps its end time and drops it from the map while leaving it
 * in the recent list. averageBitrate() combines the recent list, and a connectivity-change
 * broadcast clears that list so figures from an earlier network are discarded. The constructor
 * registers the receiver, so release() must be called to unregister it.
 */
package com.apple.android.music.playback.asset.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import app.media.player.DataSource;
import app.media.player.DataSpec;
import app.media.player.TransferListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class NetworkBandwidthMeter extends BroadcastReceiver implements TransferListener<DataSource> {
    public final Context appContext;
    public final List<Sample> recentSamples;
    public final Map<DataSource, Sample> samples;

    public static class Sample {
        public long bytesTransferred;
        public long endTime;
        public final long startTime = SystemClock.elapsedRealtime();

        // Bitrate in kbit/s; an unfinished transfer is measured up to now.
        public long getBitrate() {
            long elapsed;
            long endTime = this.endTime;
            if (endTime == 0) {
                elapsed = SystemClock.elapsedRealtime();
            } else {
                elapsed = endTime;
            }
            // Elapsed time is truncated to whole seconds, so any transfer shorter than one second
            // reports 0 instead of dividing by zero.
            elapsed = (elapsed - this.startTime) / 1000;
            if (elapsed == 0) {
                return 0;
            }
            // Example: 500000 bytes over 4 s gives 500000 * 8 / 1000 = 4000 kbit, and 4000 / 4 =
            // 1000 kbit/s.
            return ((this.bytesTransferred * 8) / 1000) / elapsed;
        }
    }

    public NetworkBandwidthMeter(Context context) {
        this.appContext = context.getApplicationContext();
        this.samples = Collections.synchronizedMap(new androidx.collection.ArrayMap<>());
        this.recentSamples = Collections.synchronizedList(new ArrayList<>(10));
        this.appContext.registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    // Smoothed average over the recent samples, walking from the newest to the oldest.
    public long averageBitrate() {
        synchronized (this.recentSamples) {
            int size = this.recentSamples.size();
            if (size == 0) {
                // -1 means no samples, which keeps it apart from a measured rate of 0.
                return -1L;
            } else if (size == 1) {
                return (this.recentSamples.get(0)).getBitrate();
            } else {
                long bitrate = (this.recentSamples.get(size - 1)).getBitrate();
                long smoothed = bitrate;
                for (int i = size - 2; i >= 0; i--) {
                    // Example with an older sample at 100 and a newest at 200: bitrate and
                    // smoothed start at 200, smoothed becomes 200 * 0.25 + 100 * 0.75 = 125, the
                    // sum is 325, and 325 / 2 = 162 is returned.
                    smoothed = (long) (((float) smoothed * 0.25f) + (((float) (this.recentSamples.get(i)).getBitrate()) * 0.75f));
                    bitrate += smoothed;
                }
                return bitrate / ((long) size);
            }
        }
    }

    @Override
    public void onTransferEnd(DataSource source) {
        // Once the sample is removed, later byte callbacks for this source are ignored.
        Sample sample = this.samples.remove(source);
        if (sample != null) {
            sample.endTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onBytesTransferred(DataSource source, int bytes) {
        Sample sample = this.samples.get(source);
        if (sample != null) {
            sample.bytesTransferred += (long) bytes;
        }
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec) {
        Sample sample = new Sample();
        this.samples.put(source, sample);
        synchronized (this.recentSamples) {
            // The oldest entries are dropped first, so the list never exceeds ten samples.
            while (this.recentSamples.size() >= 10) {
                this.recentSamples.remove(0);
            }
            this.recentSamples.add(sample);
        }
    }

    public void release() {
        this.appContext.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            this.recentSamples.clear();
        }
    }
}
