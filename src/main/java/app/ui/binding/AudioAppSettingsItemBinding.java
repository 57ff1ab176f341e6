/*
 * Abstract binding for the item_audio_settings row. It holds the row's button, icon, arrow and
 * title views and declares setters for an AudioAppsSettingsCallback, a Glide RequestManager and
 * the AudioAppsSettingsItem shown in the row. inflate creates the row from its layout with the
 * default binding component.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callbacks.AudioAppsSettingsCallback;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.AudioAppsSettingsItem;
import com.lanrilor.ui.shared.view.CustomButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class AudioAppSettingsItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final CustomButton button;
    public final AppCompatImageView iconView;
    public final AppCompatImageView arrowView;
    public final AppCompatTextView titleText;
    public AudioAppsSettingsCallback presenter;
    /**
     * Typed as a Glide RequestManager; the row's data object lives in settingsItem.
     */
    public RequestManager item;
    public AudioAppsSettingsItem settingsItem;

    /**
     * settingsLayout and view are accepted but not stored, so only four views become fields.
     */
    public AudioAppSettingsItemBinding(Object dataBindingComponent, View root, int sourceId, CustomButton  button, ConstraintLayout settingsLayout, AppCompatImageView  iconView, AppCompatImageView  arrowView, AppCompatTextView  titleText, View  view) {
        super(dataBindingComponent, root, sourceId);
        this.button = button;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleText = titleText;
    }

    public abstract void setPresenter(AudioAppsSettingsCallback audioAppsSettingsCallback);

    public abstract void setItem(RequestManager glideRequests);

    public abstract void setSettingsItem(AudioAppsSettingsItem audioAppsSettingsItem);

    public static AudioAppSettingsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters, and attachToRoot decides whether the new row is
        // also added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_audio_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
