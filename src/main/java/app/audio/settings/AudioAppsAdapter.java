/*
 * Shows one row per audio app setting in a RecyclerView. New rows arrive through onItem, which
 * replaces the adapter's own list and redraws everything. onCreateViewHolder hands each new holder
 * the click listener and the Glide request manager, and onBindViewHolder pushes the row's item
 * plus those two into the row's data binding. audioSettingsListener must be assigned before the
 * first row is created.
 */
package app.audio.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AudioAppsSettingsCallback;
import app.callbacks.ValueCallback;
import app.ui.binding.AudioAppSettingsItemBinding;

import com.lanrilor.data.model.AudioAppsSettingsItem;
import com.vinci.radio.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.RequestManager;

public final class AudioAppsAdapter extends RecyclerView.Adapter implements ValueCallback {
    /**
     * Image loader that each holder receives and binds into its row.
     */
    public final RequestManager glide;
    /**
     * Backing list owned by the adapter; onItem copies the caller's rows into it rather than
     * keeping the caller's list.
     */
    public final ArrayList<AudioAppsSettingsItem> audioApps;
    /**
     * Assigned from outside after construction and read only when a holder is created, so holders
     * made earlier keep the listener they were given.
     */
    public AudioAppsSettingsCallback audioSettingsListener;

    @Override
    public int getItemCount() {
        return this.audioApps.size();
    }

    @Override
    public void onItem(Object obj) {
        // The value is cast to a list of rows; any other type fails here with ClassCastException.
        List<AudioAppsSettingsItem> list = (List<AudioAppsSettingsItem>)obj;
        Intrinsics.checkNotNullParameter(list, "data");
        this.audioApps.clear();
        this.audioApps.addAll(list);
        // Every row is redrawn, since a full replacement gives no per-row change positions.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioAppsViewHolder audioAppsViewHolder = (AudioAppsViewHolder)holder;
        Intrinsics.checkNotNullParameter(audioAppsViewHolder, "holder");
        Object object = this.audioApps.get(position);
        Intrinsics.checkNotNullExpressionValue(object, "audioApps[position]");
        AudioAppsSettingsItem audioAppsSettingsItem = (AudioAppsSettingsItem)object;
        AudioAppsSettingsItem audioAppsSettingsItem2 = audioAppsSettingsItem;
        Intrinsics.checkNotNullParameter(audioAppsSettingsItem2, "app");
        audioAppsViewHolder.binding.setSettingsItem(audioAppsSettingsItem2);
        audioAppsViewHolder.binding.setPresenter(audioAppsViewHolder.audioSettingsListener);
        audioAppsViewHolder.binding.setItem(audioAppsViewHolder.glide);
        // Applies the bindings now, inside the bind pass, so a recycled row does not show its
        // previous item for a frame.
        audioAppsViewHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        AudioAppsSettingsCallback audioAppsSettingsCallback = this.audioSettingsListener;
        AudioAppsSettingsCallback audioAppsSettingsCallback2 = audioAppsSettingsCallback;
        // An unset listener throws UninitializedPropertyAccessException here instead of creating a
        // holder without a presenter.
        if (audioAppsSettingsCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioSettingsListener");
            throw null;
        }
        RequestManager glideRequests = this.glide;
        RequestManager glideRequests2 = glideRequests;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(audioAppsSettingsCallback2, "audioSettingsListener");
        Intrinsics.checkNotNullParameter(glideRequests2, "glide");

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ViewDataBinding viewDataBinding = AudioAppSettingsItemBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, parent, false)");
        return new AudioAppsViewHolder((AudioAppSettingsItemBinding)viewDataBinding, audioAppsSettingsCallback2, glideRequests2);
    }
    /**
     * The list starts empty until onItem is called.
     */
    public AudioAppsAdapter(RequestManager glideRequests) {
        super();
        Intrinsics.checkNotNullParameter(glideRequests, "glide");
        this.glide = glideRequests;
        this.audioApps = new ArrayList();
    }
}
