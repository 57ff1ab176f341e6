/*
 * Settings screen view model: it builds a version display string at construction and, as an
 * IndexCallback, turns a selected index into a SettingsItems navigation event.
 */
package app.settings;

import android.app.Application;

import app.base.BaseMediaViewModel;
import app.callbacks.IndexCallback;
import app.callbacks.PairProvider;
import app.state.UiEvent;
import app.data.dao.PodcastDao;
import app.media.session.MediaServiceClient;

import com.vinci.radio.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends BaseMediaViewModel implements IndexCallback {

    public String appVersion;

    public SettingsViewModel(
            Application application,
            PairProvider schedulerProvider,
            MediaServiceClient musicServiceConnection,
            PodcastDao podcastRepository
    ) {
        // Runs before the null checks below, so null arguments reach the base constructor first.
        super(application, schedulerProvider, musicServiceConnection, podcastRepository);

        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(musicServiceConnection, "musicServiceConnection");
        Intrinsics.checkNotNullParameter(podcastRepository, "podcastRepository");

        // Joins the splash_version string and 2.4.2 with one space; context is inherited from
        // BaseMediaViewModel.
        String format = String.format(
                "%s %s",
                Arrays.copyOf(new Object[]{context.getString(R.string.splash_version), "2.4.2"}, 2)
        );
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        appVersion = format;
    }

    @Override
    public void onIndexSelected(int index) {
        // The index is passed through unchanged, so it is whatever code the caller supplies.
        navigate(new UiEvent.SettingsItems(index));
    }
}
