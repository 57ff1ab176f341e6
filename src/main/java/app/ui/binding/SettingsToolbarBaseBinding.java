/*
 * Abstract data-binding base for the player audio settings layout that holds a
 * PlayerAudioViewModel plus the recycler view, switch and toolbar. A static bind method attaches a
 * binding to an already inflated view of R.layout.fragment_player_audio. Subclasses implement
 * setViewModel, and getViewModel returns whatever was stored last.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.settings.PlayerAudioViewModel;

import com.lanrilor.ui.shared.view.CustomTextView;
import com.lanrilor.ui.shared.view.CustomToolbar;
import androidx.databinding.DataBindingUtil;
import com.vinci.radio.R;

public abstract class SettingsToolbarBaseBinding extends ViewDataBinding {
public static final int NO_ID = 0;
@Nullable
protected PlayerAudioViewModel viewModel;
@NonNull
public final RecyclerView recyclerView;
@NonNull
public final SwitchCompat switchView;
@NonNull
public final CustomToolbar toolbar;

/**
 * A subclass passes in eight views; only the recycler view, switch and toolbar are kept as fields.
 */
public SettingsToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwitchCompat switchView
        , CustomTextView titleView
        , CustomTextView subtitleView
        , CustomTextView summaryView
        , CustomToolbar toolbar
        , View dialogFooter
        , View dialogFooterDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.switchView = switchView;
    this.toolbar = toolbar;
}

public abstract void setViewModel(@Nullable PlayerAudioViewModel viewModel);

public PlayerAudioViewModel getViewModel() {
    return viewModel;
}

public static SettingsToolbarBaseBinding bind(View view) {
    // This uses the default DataBindingComponent and casts the result, so the view must come from
    // fragment_player_audio.
    return (SettingsToolbarBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_player_audio);
}
}
