package com.apple.android.music.playback.queue;

import android.os.Handler;
import android.os.Parcelable;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.reporting.PlaybackReporter;

import java.io.Externalizable;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * A source of queue items addressed by provider-relative indexes. Being Parcelable and
 * Externalizable, a provider can be parcelled and written to an object stream.
 */
public interface PlaybackQueueItemProvider extends Parcelable, Externalizable {
    /**
     * Updates the provider's current item index.
     *
     * @param index Provider-relative index to use.
     */
    void setCurrentIndex(int index);

    /**
     * Sets the id that the queue knows the provider by.
     *
     * @param index Provider id to use.
     */
    void setProviderId(int index);

    /**
     * Get the current provider-relative index.
     *
     * @return The provider-relative index.
     */
    int getCurrentIndex();

    /**
     * Takes a provider-relative index, not a queue window index.
     */
    PlayerMediaItem getItem(int providerIndex);

    /**
     * Reports current provider state to the specified playback reporter.
     *
     * @param rep Playback reporter.
     * @param rev Current revision.
     */
    void reportItem(PlaybackReporter rep, int rev);

    /**
     * Loads the provider asynchronously.
     *
     * @param queue   The playback queue the provider is being loaded in.
     * @param context The session to load the provider in.
     * @param es      The executor service to load the provider in.
     * @param h       The handler to report to.
     * @param l       The provider listener.
     */
    void load(PlaybackQueue queue, ApiSession context, ExecutorService es, Handler h, ProviderListener l);

    /**
     * Checks whether the provider is loaded.
     *
     * @return true if this provider is loaded.
     */
    boolean isLoaded();

    // Sets the shuffle mode of the provider.
    void setShuffle(boolean shuffle);

    /**
     * Gets the number of items in the current provider.
     *
     * @return The number of items in the provider.
     */
    int getItemCount();

    /**
     * Get the item count including individual entries within the provider.
     *
     * @return The number of actual items in the provider.
     */
    int getSize();

    /**
     * Checks if the item at the specified index is available for playback.
     * @param providerIndex The index to check.
     * @return true if the item can be played, otherwise false.
     */
    boolean isAvailable(int providerIndex);

    // Listener for getting notified about the status of the provider.
    interface ProviderListener {
        /**
         * Reports loading progress.
         * @param provider The provider whose load progress has been updated.
         * @param percent Loading progress.
         */
        void onProgress(PlaybackQueueItemProvider provider, int percent);

        /**
         * Reports that the provider is prepared.
         * @param provider The provider that has been loaded.
         */
        void onPrepared(PlaybackQueueItemProvider provider);

        /**
         * Reports provider load errors.
         *
         * @param provider The provider for which an error occurred.
         * @param e The error that occurred.
         */
        void onLoadError(PlaybackQueueItemProvider provider, IOException e);

        /**
         * Reports that the provider has been released.
         * @param provider The provider that was released.
         */
        void onReleased(PlaybackQueueItemProvider provider);
    }

    /**
     * Gets an identifier for this provider.
     *
     * @return A provider ID.
     */
    int getProviderId();

    /**
     * Gets the name of this provider.
     *
     * @return The name of the provider.
     */
    String getName();

    int getSourceType();

    /**
     * Implementation should return the current revision of the item provider.
     *
     * @return The current revision of the item provider.
     */
    int getRevision();
}
