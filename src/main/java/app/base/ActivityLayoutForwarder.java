/*
 * Spreads an AlertDialogArgs into the nine parameters of the activity's showAlert. These are the
 * title and message, a label and icon resource for each of the positive and negative buttons, and
 * the positive, negative and dismiss callbacks.
 */
package app.base;

import app.state.args.AlertDialogArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityLayoutForwarder extends Lambda<Unit> implements Function1<AlertDialogArgs, Unit> {
    public final ActivityContract activity;

    public ActivityLayoutForwarder(ActivityContract activityContract) {
        super(1);
        this.activity = activityContract;
    }

    @Override
    public Unit invoke(AlertDialogArgs alertDialogArgs) {
        AlertDialogArgs it = alertDialogArgs;
        // A null argument is skipped and no alert appears.
        if (it != null) {
            this.activity.showAlert(it.title, it.message, it.positiveLabel, it.positiveIconRes, it.negativeLabel,
                    it.negativeIconRes, it.onPositive, it.onNegative, it.onDismiss);
        }
        return Unit.INSTANCE;
    }
}
