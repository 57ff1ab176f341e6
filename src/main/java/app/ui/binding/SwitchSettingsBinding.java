/*
 * Abstract binding for a screen of six Switch views. Its SettingsViewModel comes from the
 * notification settings package, not the app.settings one that SettingsBindingImpl uses, and
 * subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import app.home.settings.notification.SettingsViewModel;

import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class SwitchSettingsBinding extends ViewDataBinding {
    public final Switch switchAutoplay;
    public final Switch switchDownloads;
    public final Switch switchNotify;
    public final Switch switchPrivacy;
    public final Switch switchShuffle;
    public final Switch switchEnabled;
    public SettingsViewModel viewModel;

    /**
     * Only the six switches become fields; the twelve CustomTextView parameters are accepted but
     * not stored here.
     */
    public SwitchSettingsBinding(Object dataBindingComponent, View root, int sourceId, Switch  switchAutoplay, Switch  switchDownloads, Switch  switchNotify, Switch  switchPrivacy, Switch  switchShuffle, Switch  switchEnabled, CustomTextView textView1, CustomTextView textView2, CustomTextView textView3, CustomTextView textView4, CustomTextView textView5, CustomTextView textView6, CustomTextView textView7, CustomTextView textView8, CustomTextView textView9, CustomTextView textView10, CustomTextView textView11, CustomTextView textView12) {
        super(dataBindingComponent, root, sourceId);
        this.switchAutoplay = switchAutoplay;
        this.switchDownloads = switchDownloads;
        this.switchNotify = switchNotify;
        this.switchPrivacy = switchPrivacy;
        this.switchShuffle = switchShuffle;
        this.switchEnabled = switchEnabled;
    }

    public abstract void setViewModel(SettingsViewModel settingsViewModel);
}
