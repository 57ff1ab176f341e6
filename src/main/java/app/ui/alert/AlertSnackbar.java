/*
 * Transient bottom bar that shows a caller-supplied content view inside a parent group, using the
 * Material base class for its display and timing.
 */
package app.ui.alert;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AlertSnackbar extends BaseTransientBottomBar<AlertSnackbar> {

    public AlertSnackbar(ViewGroup viewGroup, View view, SnackbarCallback snackbarCallback) {
        super(viewGroup, view, snackbarCallback);
    }

    /**
     * Content callback whose in and out hooks are empty, so the content view gets no animation of
     * its own beyond the bar's.
     */
    public static final class SnackbarCallback implements ContentViewCallback {
        @Override
        public void animateContentIn(int delay, int duration) {
        }

        @Override
        public void animateContentOut(int delay, int duration) {
        }

        public SnackbarCallback(View view) {
            // The view is only null-checked, never stored or used.
            Intrinsics.checkNotNullParameter(view, "content");
        }
    }
}
