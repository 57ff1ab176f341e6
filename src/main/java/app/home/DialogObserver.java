/*
 * Mirrors nullable MediaDownloadArgs onto the activity's single PlayerDialog: non-null arguments
 * build and show a dialog from their listener, media, action and download flag, and null calls the
 * activity's dismissDialog. The dialog lives in the activity's dialog field, which this observer
 * only fills while it is null.
 */
package app.home;

import android.app.Dialog;

import androidx.lifecycle.Observer;
import app.base.BaseMediaViewModel;
import app.music.dialog.PlayerDialog;
import app.state.args.MediaDownloadArgs;
import com.lanrilor.data.model.MediaInfo;
import com.lanrilor.ui.home.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Shows the player dialog for new arguments and dismisses it when they are cleared
public final class DialogObserver implements Observer<MediaDownloadArgs> {
  public final MainActivity activity;

  public DialogObserver(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void onChanged(MediaDownloadArgs mediaDownloadArgs) {
    MainActivity mainActivity = this.activity;
    int i = MainActivity.NO_VALUE;
    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
    // Stays null only when the arguments are null, which selects the dismiss branch below.
    Unit unit = null;
    if (mediaDownloadArgs != null) {
      BaseMediaViewModel playbackModel = mediaDownloadArgs.listener;
      MediaInfo preloadMediaLiveData = mediaDownloadArgs.media;
      Function0<Unit> function0 = mediaDownloadArgs.onAction;
      boolean booleanValue = mediaDownloadArgs.isDownload;
      // Nothing is built for a finishing activity, and arguments arriving while a dialog is
      // already stored are dropped rather than replacing it.
      if (!mainActivity.isFinishing()) {
        Dialog playerDialog = mainActivity.dialog;
        if (playerDialog == null) {
          PlayerDialog playerDialog2 = new PlayerDialog(mainActivity, playbackModel, preloadMediaLiveData, function0, booleanValue);
          mainActivity.dialog = playerDialog2;
          if (!playerDialog2.isShowing()) {
            Dialog playerDialog3 = mainActivity.dialog;
            if (playerDialog3 != null) {
              playerDialog3.show();
            }
          }
        }
      }
      unit = Unit.INSTANCE;
    }
    if (unit == null) {
      mainActivity.dismissDialog();
    }
  }
}
