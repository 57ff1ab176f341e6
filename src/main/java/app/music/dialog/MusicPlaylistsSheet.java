/*
 * Bottom sheet that lists the current music app's playlists in a two-column grid and lets the user
 * start one. The constructor builds the view, wires the buttons and points the adapter's selection
 * callback at PlaylistSelectListener; onCreate shows the spinner and calls connect, after which
 * PlaylistStateHandler fetches playlists through PlaylistsFetchCallback. Those handlers hide the
 * spinner with hideProgress and report empty or failed results through showMessage.
 */
package app.music.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.vinci.radio.R;
import app.music.playlists.MusicAppController;
import app.music.playlists.PlaylistsAdapter;
import app.ui.binding.BottomSheetMusicPlaylistsBinding;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.PlayerStateLambda;

public final class MusicPlaylistsSheet extends BottomSheetDialog {
    public final BottomSheetMusicPlaylistsBinding binding;
    public final Context context;
    public final MusicAppController musicAdapter;
    public final Function0<Unit> onDismiss;
    public final PlaylistsAdapter playlistsAdapter;
    /**
     * Last value given to showMessage: TRUE with the error text, or FALSE with the empty-list
     * notice. Starts as TRUE with empty text.
     */
    public Pair<Boolean, String> state;

    public MusicPlaylistsSheet(Context myContext, PlaylistsAdapter musicPlaylistsAdapter, MusicAppController musicAdapter, Function0<Unit> onDismiss) {
        super(myContext, 0);
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(musicPlaylistsAdapter, "musicPlaylistsAdapter");
        Intrinsics.checkNotNullParameter(musicAdapter, "musicAdapter");
        this.context = myContext;
        this.playlistsAdapter = musicPlaylistsAdapter;
        this.musicAdapter = musicAdapter;
        this.onDismiss = onDismiss;
        // With a null parent, the attach flag passed here has no effect.
        this.binding = (BottomSheetMusicPlaylistsBinding) DataBindingUtil.inflate(LayoutInflater.from(myContext), R.layout.bottom_sheet_music_playlists, null, true);
        this.state = new Pair<>(Boolean.TRUE, "");
        setCancelable(true);
        // The app name (second of the pair) labels the button; the icon id (first) is fetched
        // below by a second call.
        this.binding.closeButton.setButtonText(myContext.getString(R.string.bottom_sheet_music_open_app,
                app.util.CoroutineUtils.getAppIconAndName(musicAdapter.getCurrentMusicApp()).getSecond()));
        CustomImageButton customImageButton = this.binding.closeButton;
        int intValue = ((Number) app.util.CoroutineUtils.getAppIconAndName(musicAdapter.getCurrentMusicApp()).getFirst()).intValue();
        customImageButton.setButtonStartDrawable(ContextCompat.getDrawable(myContext, intValue));
        CustomImageButton customImageButton2 = this.binding.closeButton;
        Intrinsics.checkNotNullExpressionValue(customImageButton2, "binding.closeButton");
        // Close button and title each get a PlayerStateLambda bound to this sheet, told apart by 0
        // and 1.
        app.common.android.util.extensions.ViewExtensionsKt.onClick(customImageButton2, new PlayerStateLambda(0, this));
        AppCompatTextView appCompatTextView = this.binding.titleText;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.titleText");
        app.common.android.util.extensions.ViewExtensionsKt.onClick(appCompatTextView, new PlayerStateLambda(1, this));
        CustomButton customButton = this.binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(customButton, "binding.actionButton");
        app.common.android.util.extensions.ViewExtensionsKt.onClick(customButton, new SheetDismissFunction(this));
        setOnDismissListener(new DismissCallbackListener(this.onDismiss));
        PlaylistSelectListener playlistSelectListener = new PlaylistSelectListener(this);
        Intrinsics.checkNotNullParameter(playlistSelectListener, "<set-?>");
        // This replaces the adapter's listener, so a shared adapter reports selections only to the
        // last sheet built with it.
        musicPlaylistsAdapter.playlistsListener = playlistSelectListener;
        this.binding.list.setLayoutManager(new GridLayoutManager(myContext, 2));
        this.binding.list.setAdapter(musicPlaylistsAdapter);
        this.binding.executePendingBindings();
        setContentView(this.binding.getRoot());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is View.VISIBLE; the spinner stays up until a connection error or a fetch outcome
        // hides it.
        this.binding.progressBar.setVisibility(0);
        this.musicAdapter.connect(new PlaylistStateHandler(this));
    }

    public final void showMessage(Pair<Boolean, String> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // A blank text, such as the initial empty one, hides the title (8 is View.GONE).
        if (!StringsKt.isBlank(value.getSecond())) {
            this.binding.titleText.setVisibility(0);
            TextView messageView = this.binding.titleText;
            String message = value.getSecond();
            // 63 is Html.FROM_HTML_MODE_COMPACT, for the overload available from API 24.
            messageView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(message, 63) : Html.fromHtml(message));
        } else {
            this.binding.titleText.setVisibility(8);
        }
        this.state = value;
    }

    /**
     * Hides the spinner; called on a connection error and on every fetch outcome.
     */
    public static final void hideProgress(MusicPlaylistsSheet musicPlaylistsSheet) {
        musicPlaylistsSheet.binding.progressBar.setVisibility(8);
    }
}
