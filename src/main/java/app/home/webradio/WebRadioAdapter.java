package app.home.webradio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WebRadioItemBaseBinding;
import app.callbacks.ValueCallback;
import app.core.ui.main.screen.home.HomeViewModel;

import b.d.a.i;

import com.lanrilor.data.model.webradio.WebRadio;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows WebRadio rows. Every holder shares the glide passed to the constructor.
 */
public final class WebRadioAdapter extends RecyclerView.g implements ValueCallback<List<? extends WebRadio>> {
    public final i glide;
    public HomeViewModel viewModel;
    public final ArrayList<WebRadio> webRadioList;

    public WebRadioAdapter(i glide) {
        Intrinsics.e(glide, "glide");

        this.glide = glide;
        webRadioList = new ArrayList<>();
    }

    @Override
    public RecyclerView.c0 f(ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");

        // viewModel must be assigned before this runs, or no holder is built. Holders keep this
        // instance, so a later reassignment does not reach rows already created.
        HomeViewModel homeViewModel = viewModel;
        if (homeViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }

        i glide1 = glide;
        Intrinsics.e(parent, "parent");
        Intrinsics.e(homeViewModel, "webRadioListener");
        Intrinsics.e(glide1, "glide");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        WebRadioItemBaseBinding binding = (WebRadioItemBaseBinding) ViewDataBinding.k(inflater, R.layout.item_home_web_radio, parent, false, null);
        Intrinsics.d(binding, "inflate(inflater, parent, false)");
        return new WebRadioHolder(binding, homeViewModel, glide1);
    }

    @Override
    public void e(RecyclerView.c0 viewHolder, int position) {
        WebRadioHolder holder = (WebRadioHolder) viewHolder;
        Intrinsics.e(holder, "holder");

        // position must be below webRadioList.size(), or ArrayList.get throws.
        WebRadio webRadio = webRadioList.get(position);
        Intrinsics.d(webRadio, "webRadioList[position]");
        WebRadio webRadio1 = webRadio;

        Intrinsics.e(webRadio1, "webRadio");

        holder.binding.setPresenter(holder.webRadioListener);
        holder.binding.setWebRadio(webRadio1);
        holder.binding.setRequestManager(holder.glide);
        holder.binding.i();
    }

    @Override
    public int b() {
        return webRadioList.size();
    }

    @Override
    public void submitList(List<? extends WebRadio> data) {
        Intrinsics.e(data, "data");
        // The items are copied. Passing webRadioList itself empties it, since clear runs before
        // addAll.
        webRadioList.clear();
        webRadioList.addAll(data);
        a_4.b();
    }
}
