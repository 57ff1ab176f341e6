/*
 * Binds WebRadio entries to item_home_web_radio rows of a RecyclerView. A RequestManager fixed at
 * construction and a viewModel set afterwards are given to each WebRadioHolder. onBindViewHolder
 * sets the holder's presenter, the WebRadio and the request manager, and onItem swaps in a new
 * list and redraws everything.
 */
package app.home.webradio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WebRadioItemBaseBinding;
import app.callbacks.ValueCallback;
import app.home.viewmodel.HomeViewModel;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.webradio.WebRadio;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WebRadioAdapter extends RecyclerView.Adapter implements ValueCallback<List<? extends WebRadio>> {
    public final RequestManager glide;
    /**
     * Left null until the owner assigns it; a null value when the first holder is requested makes
     * onCreateViewHolder throw. The holder keeps it as its WebRadioCallback.
     */
    public HomeViewModel viewModel;
    public final ArrayList<WebRadio> webRadioList;

    public WebRadioAdapter(RequestManager glide) {
        Intrinsics.checkNotNullParameter(glide, "glide");

        this.glide = glide;
        // Starts empty, so getItemCount reports 0 until onItem delivers a list.
        webRadioList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        HomeViewModel homeViewModel = viewModel;
        if (homeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        RequestManager glide1 = glide;
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(homeViewModel, "webRadioListener");
        Intrinsics.checkNotNullParameter(glide1, "glide");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        WebRadioItemBaseBinding binding = (WebRadioItemBaseBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_web_radio, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new WebRadioHolder(binding, homeViewModel, glide1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WebRadioHolder holder = (WebRadioHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        WebRadio webRadio = webRadioList.get(position);
        Intrinsics.checkNotNullExpressionValue(webRadio, "webRadioList[position]");
        WebRadio webRadio1 = webRadio;

        Intrinsics.checkNotNullParameter(webRadio1, "webRadio");

        holder.binding.setPresenter(holder.webRadioListener);
        holder.binding.setWebRadio(webRadio1);
        holder.binding.setRequestManager(holder.glide);
        // Applies presenter, radio and request manager immediately, so a recycled row does not
        // briefly show the previous entry.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return webRadioList.size();
    }

    @Override
    public void onItem(List<? extends WebRadio> data) {
        // The binding hands a null list on before the first load: nothing to show yet.
        if (data == null) return;
        Intrinsics.checkNotNullParameter(data, "data");
        // An empty list clears all rows, while null, which returned above, keeps the previous
        // ones. notifyDataSetChanged then makes the RecyclerView rebind every visible position.
        webRadioList.clear();
        webRadioList.addAll(data);
        notifyDataSetChanged();
    }
}
