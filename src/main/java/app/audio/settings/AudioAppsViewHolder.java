package app.audio.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AudioAppsSettingsCallback;
import app.ui.binding.AudioAppSettingsItemBinding;

import d.w.c.Intrinsics;

public final class AudioAppsViewHolder extends RecyclerView.ViewHolder {
    public final AudioAppsSettingsCallback audioSettingsListener;
    public final AudioAppSettingsItemBinding binding;
    public final b.d.a.i glide;

    /**
     * super() reads binding.mRoot before the checks below, so a null binding fails there first.
     */
    public AudioAppsViewHolder(AudioAppSettingsItemBinding audioAppsettingsItemBinding, AudioAppsSettingsCallback audioAppsSettingsCallback, b.d.a.i glideRequests) {
        super(audioAppsettingsItemBinding.mRoot);
        Intrinsics.e(audioAppsettingsItemBinding, "binding");
        Intrinsics.e(audioAppsSettingsCallback, "audioSettingsListener");
        Intrinsics.e(glideRequests, "glide");
        this.binding = audioAppsettingsItemBinding;
        this.audioSettingsListener = audioAppsSettingsCallback;
        this.glide = glideRequests;
    }
}
