/*
 * Holds one inflated row binding together with the settings listener and the Glide request manager
 * that the adapter passes in at creation. onBindViewHolder pushes these into the binding for
 * whichever item the row shows next.
 */
package app.audio.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AudioAppsSettingsCallback;
import app.ui.binding.AudioAppSettingsItemBinding;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.RequestManager;

public final class AudioAppsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fixed for the holder's life; a later change to the adapter's listener does not reach holders
     * that already exist.
     */
    public final AudioAppsSettingsCallback audioSettingsListener;
    public final AudioAppSettingsItemBinding binding;
    public final RequestManager glide;

    /**
     * super() reads binding.getRoot() before the checks below, so a null binding fails there first.
     */
    public AudioAppsViewHolder(AudioAppSettingsItemBinding audioAppsettingsItemBinding, AudioAppsSettingsCallback audioAppsSettingsCallback, RequestManager glideRequests) {
        super(audioAppsettingsItemBinding.getRoot());
        Intrinsics.checkNotNullParameter(audioAppsettingsItemBinding, "binding");
        Intrinsics.checkNotNullParameter(audioAppsSettingsCallback, "audioSettingsListener");
        Intrinsics.checkNotNullParameter(glideRequests, "glide");
        this.binding = audioAppsettingsItemBinding;
        this.audioSettingsListener = audioAppsSettingsCallback;
        this.glide = glideRequests;
    }
}
