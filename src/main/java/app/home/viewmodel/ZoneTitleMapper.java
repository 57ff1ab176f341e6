/*
 * Mapping function that picks the current-zone title string. The input is cast but otherwise
 * unused; the choice comes from the view model's selectedZone. With no selected zone it returns
 * the loading title. A zone whose rva equals 1 gets the current-zone title, and any other zone,
 * including one with a null rva, gets the non-RVA title.
 */
package app.home.viewmodel;

import android.content.Context;

import androidx.arch.core.util.Function;

import app.base.BaseMediaViewModel;

import com.lanrilor.data.model.zone.ZoneContent;
import com.vinci.radio.R;

public final class ZoneTitleMapper<I, O> implements Function {
    public final HomeViewModel viewModel;

    public ZoneTitleMapper(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object apply(Object input) {
        ZoneContent content = (ZoneContent) input;
        Context context;
        int titleRes;
        if (this.viewModel.selectedZone.getValue() == null) {
            context = this.viewModel.context;
            titleRes = R.string.home_current_zone_title_load;
        } else {
            ZoneContent zoneContent = this.viewModel.selectedZone.getValue();
            int isRva = 0;
            if (zoneContent != null) {
                Integer rva = zoneContent.rva;
                // Example: an rva of 1 sets isRva to 1 and yields home_current_zone_title. An rva
                // of 0, 2 or null leaves it at 0 and yields home_non_rva_zone_title.
                if (rva != null && rva.intValue() == 1) {
                    isRva = 1;
                }
            }
            BaseMediaViewModel baseViewModel = this.viewModel;
            if (isRva != 0) {
                context = baseViewModel.context;
                titleRes = R.string.home_current_zone_title;
            } else {
                context = baseViewModel.context;
                titleRes = R.string.home_non_rva_zone_title;
            }
        }
        // Every branch resolves the chosen resource with the view model's context.
        return context.getString(titleRes);
    }
}
