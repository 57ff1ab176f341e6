/*
 * Base for the app's activities: it injects dependencies, serves the ActivityContract requests
 * with toasts, alert dialogs and bottom sheets, and keeps one progress dialog, one podcast sheet
 * and one music sheet at a time. bindViewModel connects each event stream of a BaseMediaViewModel
 * to a forwarder that calls back into these methods. Subclasses supply handleNavigation. onDestroy
 * dismisses the three dialogs held in fields.
 */
package app.base

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.music.dialog.CustomBottomSheetPodcast
import app.music.dialog.InfoDialog
import app.music.dialog.MusicPlayerSheet
import app.music.dialog.NotificationDialog
import app.music.dialog.ProgressDialog
import app.state.ConfirmDialogListener
import app.state.UiEvent
import app.state.args.MediaPlaybackArgs
import app.state.args.PlaylistSheetArgs
import app.state.args.SingleActionArgs
import app.util.observeEvent
import app.util.observeNonNull
import com.bumptech.glide.RequestManager
import dagger.Lazy
import dagger.android.AndroidInjection
import kotlin.reflect.KClass

/**
 * Base of the app's activities: injected before onCreate, and the host of the dialogs and sheets
 * its view models ask for through [bindViewModel].
 */
abstract class BaseActivity : AppCompatActivity(), ActivityContract {

    /**
     * Read only through get() when a sheet opens; dagger's Lazy builds the RequestManager at the
     * first get() and returns that same one afterwards.
     */
    lateinit var glide: Lazy<RequestManager>

    /**
     * Created by the first showLoading and reused after that; hideLoading only dismisses it, so a
     * later showLoading shows the same instance again.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * The open podcast sheet, or null; opening a new one dismisses this one first, so at most one
     * is on screen.
     */
    private var podcastSheet: CustomBottomSheetPodcast? = null
    private var playlistSheet: MusicPlayerSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the fields are set before any lifecycle code of the
        // superclass runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    /** Shows what [viewModel] asks for while this activity is alive. */
    fun bindViewModel(viewModel: BaseMediaViewModel) {
        // Each forwarder receives this activity and decides which ActivityContract method its
        // stream reaches; the pairing of stream and forwarder is set only here.
        viewModel.messageEvent.observeEvent(this, ActivityToastForwarder(this))
        viewModel.loading.observeEvent(this, ActivityConnectionForwarder(this))
        viewModel.playlistEvent.observeEvent(this, ActivityNavigationForwarder(this))
        viewModel.errorEvent.observeEvent(this, ActivityLayoutForwarder(this))
        viewModel.confirmEvent.observeEvent(this, ActivityInfoForwarder(this))
        viewModel.actionEvent.observeNonNull(this, ActivityTrackForwarder(this))
        viewModel.podcastEvent.observeEvent(this, ActivityPlaybackStateForwarder(this))
        viewModel.musicEvent.observeEvent(this, ActivityAlertForwarder(this))
        viewModel.navigationEvent.observe(this, ActivityStateObserver<UiEvent>(this))
    }

    /** Starts [activity]; with [clearTask] it replaces every activity of the task. */
    fun launchActivity(activity: KClass<out Activity>, clearTask: Boolean = false) {
        startActivity(Intent(this, activity.java).apply {
            // NEW_TASK together with CLEAR_TASK empties the current task before the activity
            // starts, so Back cannot return to the old screens; without clearTask the activity is
            // pushed on top as usual.
            if (clearTask) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    abstract override fun handleNavigation(navigationTo: UiEvent)

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        val dialog = progressDialog ?: ProgressDialog(this, 0).also { progressDialog = it }
        // Repeated showLoading calls keep one visible dialog instead of calling show again.
        if (!dialog.isShowing) dialog.show()
    }

    override fun hideLoading() {
        // Before any showLoading the field is null and this does nothing.
        progressDialog?.dismiss()
    }

    override fun showDialog(title: String?, message: String, ok: String, onPositive: (() -> Unit)?, onNegative: (() -> Unit)?) {
        // onNegative runs on every dismissal, so the view model always hears that the dialog left.
        val listener = ConfirmDialogListener(onPositive, null, onNegative)
        // There is no negative button, so the only ways out are ok or a dismissal.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(ok, listener)
            .setOnDismissListener(listener)
            .show()
    }

    override fun showAlert(
        title: String?, message: String?, positiveLabel: String, positiveIconRes: Int, negativeLabel: String,
        negativeIconRes: Int, onPositive: (() -> Unit)?, onNegative: (() -> Unit)?, onDismiss: (() -> Unit)?
    ) {
        // The two resource ids are the colours of the buttons.
        val listener = ConfirmDialogListener(onPositive, onNegative, onDismiss)
        // show() creates the dialog, and getButton returns the button views only after that, which
        // is why the colouring comes afterwards; the ?. covers a missing button.
        val dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveLabel, listener)
            .setNegativeButton(negativeLabel, listener)
            .setOnDismissListener(listener)
            .show()
        // Both ids must name colour resources; ContextCompat.getColor throws for an id it cannot
        // resolve.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, positiveIconRes))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this, negativeIconRes))
    }

    override fun showInfo(args: SingleActionArgs) {
        // Only onClick is read from args.
        InfoDialog(this, args.onClick).show()
    }

    override fun showIconMessage(iconRes: Int, description: String, onClick: (() -> Unit)?) {
        // Each call builds a new dialog that no field keeps, so onDestroy does not dismiss it.
        NotificationDialog(this, iconRes, description, onClick).show()
    }

    /** Opens the podcast player sheet; null closes it. */
    override fun showPlaybackState(args: MediaPlaybackArgs?) {
        // Dismissing first means a second call replaces the sheet instead of stacking another one.
        podcastSheet?.dismiss()
        podcastSheet = args?.let {
            // The first sheet opened here is what triggers creation of the RequestManager.
            CustomBottomSheetPodcast(this, glide.get(), it.media, it.listener, it.onAction, it.isDownload).apply { show() }
        }
    }

    /** Opens the music controls sheet; null closes it. */
    override fun showPlaylistSheet(args: PlaylistSheetArgs?) {
        playlistSheet?.dismiss()
        playlistSheet = args?.let { MusicPlayerSheet(this, it, glide.get()).apply { show() } }
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps these windows from outliving the activity; the
        // dialogs from showDialog, showAlert, showInfo and showIconMessage are not held in fields
        // and are not covered here.
        listOf<Dialog?>(progressDialog, podcastSheet, playlistSheet).forEach { it?.dismiss() }
        super.onDestroy()
    }
}
