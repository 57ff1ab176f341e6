/*
 * Body of the coroutine started by refreshAudioAppsList. It reads the stored app choice and makes
 * the first controller that reports that app the view model's current controller. It then builds
 * one row per MusicApp value in declaration order, with name and icon from getAppIconAndName, an
 * installed flag from the package manager and a checked flag for the stored app, and posts the
 * rows to audioApps. Nothing in the body suspends, so it runs from start to end in one step.
 */
package app.audio.settings;

import android.content.pm.PackageManager;

import app.media.MusicApp;
import app.music.playlists.MusicAppController;

import com.lanrilor.RVAApplication;
import com.lanrilor.data.model.AudioAppsSettingsItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lanrilor.ui.home.ui.settings.player.PlayerAudioViewModel$refreshAudioAppsList$1", f = "PlayerAudioViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshAudioAppsListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerAudioViewModel viewModel;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A fresh instance is created for each invocation, so no state carries over between
        // launches.
        RefreshAudioAppsListCoroutine refreshAudioAppsListCoroutine = (RefreshAudioAppsListCoroutine)(Continuation)create((CoroutineScope)obj, (Continuation)obj2);
        Unit unit = Unit.INSTANCE;
        refreshAudioAppsListCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        // May be null when no choice is stored; then no row is checked.
        MusicApp lastApp = this.viewModel.musicRepository.getSelectedMusicApp();
        PlayerAudioViewModel playerAudioViewModel = this.viewModel;
        Iterator<MusicAppController> iterator = playerAudioViewModel.musicAdapters.iterator();
        MusicAppController lastAdapter = null;
        while (true) {
            if (iterator.hasNext()) {
                Object next = (Object)iterator.next();
                MusicApp app = ((MusicAppController)next).getCurrentMusicApp();
                if (app == lastApp) {
                    lastAdapter = (MusicAppController)next;
                    break;
                }
            } else {
                break;
            }
        }
        // Null when no controller reports the stored app.
        playerAudioViewModel.currentMusicAdapter = lastAdapter;
        ArrayList<AudioAppsSettingsItem> list = new ArrayList<>();
        PlayerAudioViewModel playerAudioViewModel2 = this.viewModel;
        for (MusicApp app : MusicApp.values()) {
            String name  = (String) PlayerAudioViewModel.getAppIconAndName(playerAudioViewModel2, app).getSecond();
            int logoRes = ((Number) PlayerAudioViewModel.getAppIconAndName(playerAudioViewModel2, app).getFirst()).intValue();
            Intrinsics.checkNotNullParameter(app.packageName, "<this>");
            RVAApplication application = RVAApplication.getInstance();
            PackageManager packageManager = application.getPackageManager();
            // The app counts as installed when the package manager knows its package
            boolean installed = false;
            try {
                // getPackageInfo throws NameNotFoundException for a package it does not know,
                // which leaves installed false.
                packageManager.getPackageInfo(app.packageName, 1);
                installed = true;
            } catch (PackageManager.NameNotFoundException unused) {}

            // Example: with two values and the second one stored, the rows come out as (first,
            // unchecked) and then (second, checked), each with its own installed flag.
            list.add(new AudioAppsSettingsItem(app, name, logoRes, installed, app == lastApp));
        }
        // Replaces the whole row list, so observers of audioApps receive it as one update.
        this.viewModel.audioApps.setValue(list);
        return Unit.INSTANCE;
    }

    public RefreshAudioAppsListCoroutine(PlayerAudioViewModel playerAudioViewModel, Continuation<?> continuation) {
        super(2, (Continuation)continuation);
        this.viewModel = playerAudioViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Used by invoke to get a runnable instance; the view model is carried over and the given
        // continuation is used.
        return (Continuation<Unit>)(Continuation)new RefreshAudioAppsListCoroutine(this.viewModel, (Continuation)continuation);
    }
}
