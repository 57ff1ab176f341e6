package app.home.viewmodel;

import android.app.Dialog;
import android.content.Context;

import app.music.dialog.SuperAlertDialog;
import app.state.args.SuperAlertArgs;

import com.lanrilor.data.model.alert.SuperAlertContent;
import com.lanrilor.ui.home.ui.home.HomeFragment;

/**
 * A non-null value shows a new alert dialog. A null value dismisses the stored one.
 */
public final class SuperAlertObserver implements m.p.s {
    public final HomeFragment fragment;

    public SuperAlertObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void d(Object obj) {
        HomeFragment homeFragment = this.fragment;
        SuperAlertArgs args = (SuperAlertArgs) obj;
        int i = HomeFragment.NONE;
        d.w.c.i.e(homeFragment, "this$0");
        if (args != null) {
            SuperAlertContent content = args.content;
            d.w.b.a<d.r_2> onDismiss = args.onDismiss;
            // While the fragment is not added, nothing is shown and superAlertDialog keeps its
            // previous value.
            if (homeFragment.isAdded()) {
                Context context = homeFragment.requireContext();
                d.w.c.i.d(context, "requireContext()");
                SuperAlertDialog dialog = new SuperAlertDialog(context, content, onDismiss);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                // The dialog is stored so a later null value can dismiss it.
                homeFragment.superAlertDialog = dialog;
            }
        } else {
            Dialog dialog = homeFragment.superAlertDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The field is cleared even when no dialog existed.
            homeFragment.superAlertDialog = null;
        }
    }
}
