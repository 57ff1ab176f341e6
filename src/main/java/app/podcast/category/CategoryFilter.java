/*
 * Recomputes the fragment's filtered category list from its view model. When invoked, it reads the
 * view model's current searchQuery and writes to filteredCategories either the whole of
 * allCategories or the items whose name or subtitle contains the query, ignoring case.
 */
package app.podcast.category;

import com.lanrilor.data.model.home.category.CategoriesContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CategoryFilter extends Lambda<Unit> implements Function1<String, Unit> {

    public final com.lanrilor.ui.home.ui.podcast.category.CategoryFragment fragment;

    @Override
    public Unit invoke(String obj) {
        String query = (String) obj;
        com.lanrilor.ui.home.ui.podcast.category.CategoryFragment categoryFragment = this.fragment;
        int defaultIndex = com.lanrilor.ui.home.ui.podcast.category.CategoryFragment.DEFAULT_INDEX2;
        app.podcast.category.CategoriesViewModel viewModel = categoryFragment.getViewModel();
        // A null or empty query copies allCategories as is; String.valueOf turns null into the
        // text "null", so the null test has to come first.
        if ((viewModel.searchQuery.getValue() == null) || String.valueOf(viewModel.searchQuery.getValue()).length() == 0) {
            viewModel.filteredCategories.setValue(viewModel.allCategories.getValue());
        } else {
            ArrayList arrayList = new ArrayList();
            List<CategoriesContent> allCategories = viewModel.allCategories.getValue();
            // Throws if allCategories holds null, so that list must be set before a non-empty
            // query is applied.
            Intrinsics.checkNotNull(allCategories);
            Iterator<CategoriesContent> it = allCategories.iterator();
            while (it.hasNext()) {
                CategoriesContent next = it.next();
                // Both sides are lowercased with the default locale: for query "NEWS", name "World
                // News" becomes "world news", which contains "news", so the item is kept.
                String lowerCase = next.name.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                String lowerCase2 = String.valueOf(viewModel.searchQuery.getValue()).toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase()");
                if (!StringsKt.contains(lowerCase, lowerCase2, false)) {
                    // The subtitle is checked only when the name misses, so an item matching both
                    // is added once.
                    String lowerCase3 = next.subTitle.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase()");
                    String lowerCase4 = String.valueOf(viewModel.searchQuery.getValue()).toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase()");
                    if (!StringsKt.contains(lowerCase3, lowerCase4, false)) {
                        continue;
                    }
                }
                arrayList.add(next);
            }
            // A fresh list is published each time, so observers get a new value even when the
            // result is empty.
            viewModel.filteredCategories.setValue(arrayList);
        }
        return Unit.INSTANCE;
    }

    public CategoryFilter(com.lanrilor.ui.home.ui.podcast.category.CategoryFragment categoryFragment) {
        super(1);
        this.fragment = categoryFragment;
    }
}
