/*
 * Observer that keeps HomeFragment's super-alert dialog in step with a SuperAlertArgs value. A
 * non-null value builds and shows a SuperAlertDialog with the content and dismiss callback from
 * the args, only while the fragment is added, and stores the dialog on the fragment. A null value
 * dismisses the stored dialog, if there is one, and clears the field.
 */
package app.home.viewmodel;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.Observer;

import app.music.dialog.SuperAlertDialog;
import app.state.args.SuperAlertArgs;

import com.lanrilor.data.model.alert.SuperAlertContent;
import com.lanrilor.ui.home.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SuperAlertObserver implements Observer {
    public final HomeFragment fragment;

    public SuperAlertObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        SuperAlertArgs args = (SuperAlertArgs) obj;
        int i = HomeFragment.NONE;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (args != null) {
            SuperAlertContent content = args.content;
            Function0<Unit> onDismiss = args.onDismiss;
            if (homeFragment.isAdded()) {
                Context context = homeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                SuperAlertDialog dialog = new SuperAlertDialog(context, content, onDismiss);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                // Keeping this reference is what lets a later null value dismiss this dialog.
                homeFragment.superAlertDialog = dialog;
            }
        } else {
            Dialog dialog = homeFragment.superAlertDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The field is cleared even when no dialog was stored, so a repeated null does nothing
            // more.
            homeFragment.superAlertDialog = null;
        }
    }
}
