/*
 * Shows a two-action dialog on the stored activity. It passes the title, the message, a single
 * label and the positive and negative callbacks from TwoActionDialogArgs to showDialog.
 */
package app.base;

import app.state.args.TwoActionDialogArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityNavigationForwarder extends Lambda<Unit> implements Function1<TwoActionDialogArgs, Unit> {
    public final ActivityContract activity;

    public ActivityNavigationForwarder(ActivityContract activityContract) {
        super(1);
        this.activity = activityContract;
    }

    @Override
    public Unit invoke(TwoActionDialogArgs twoActionDialogArgs) {
        TwoActionDialogArgs args = twoActionDialogArgs;
        // A null argument opens no dialog.
        if (args != null) {
            this.activity.showDialog(args.title, args.message, args.label, args.onPositive, args.onNegative);
        }
        return Unit.INSTANCE;
    }
}
