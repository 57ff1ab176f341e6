/*
 * Abstract data-binding base for a home list section that holds a HomeViewModel and a recycler
 * view. The constructor receives six views from a subclass and keeps the recycler view. Subclasses
 * implement setViewModel to store the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.HomeViewModel;

public abstract class HomeListBaseBinding extends ViewDataBinding {
/**
 * Public and nullable, so readers must handle a binding with no model set.
 */
@Nullable
public HomeViewModel viewModel;
@NonNull
public final RecyclerView recyclerView;

public HomeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView headerIcon
        , LinearLayout contentLayout
        , RecyclerView recyclerView
        , AppCompatTextView emptyTitle
        , AppCompatTextView emptyText
        , AppCompatTextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
}

public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
