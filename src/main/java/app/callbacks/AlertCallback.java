/*
 * Receives super alert state changes, replay actions with a dismiss flag, and super alert clicks.
 */
package app.callbacks;

import com.lanrilor.data.model.alert.SuperAlertContent;
import com.lanrilor.data.model.home.replay.ReplayContent;

public interface AlertCallback {

    void onSuperAlert(SuperAlertContent superAlert, boolean state);

    void onReplayAction(ReplayContent replay, boolean isDismiss);

    void onSuperAlertClicked(SuperAlertContent superAlert);

}
