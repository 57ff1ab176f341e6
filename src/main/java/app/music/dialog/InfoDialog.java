/*
 * Non-cancelable info dialog that inflates the dialog_custom_info layout, hands its button clicks
 * to CloseClickListener and its dismissal to InfoDismissListener, both bound to this dialog. The
 * constructor only stores the context and the optional close callback; the view is built in
 * onCreate, so nothing is inflated until the dialog is first shown.
 */
package app.music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import app.ui.binding.DialogInfoBinding;
import com.vinci.radio.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InfoDialog extends AppCompatDialog {
    public final Context context;
    public final Function0<Unit> onCloseCallback;

    public InfoDialog(Context myContext, Function0<Unit> onCloseCallback) {
        super(myContext, 0);
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        this.context = myContext;
        this.onCloseCallback = onCloseCallback;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        DialogInfoBinding binding = (DialogInfoBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_custom_info, null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        binding.button.setOnClickListener(new CloseClickListener(this));
        setOnDismissListener(new InfoDismissListener(this));
        // Back presses and outside taps do not close this dialog.
        setCancelable(false);
        // Bound values are flushed before the root view is attached, so the first frame shows
        // them.
        binding.executePendingBindings();
        setContentView(binding.getRoot());
    }
}
