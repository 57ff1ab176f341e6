/*
 * AlertDialog whose content is the dialog_custom_progress layout, themed by the resource id passed
 * in; the layout is set in onCreate, when the dialog is first shown.
 */
package app.music.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import com.vinci.radio.R;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialog extends AlertDialog {
    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_custom_progress);
    }
}
