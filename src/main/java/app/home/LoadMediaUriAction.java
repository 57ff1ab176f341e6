/*
 * Plays again what the service client last reported: it reads the MEDIA_URI string of the latest
 * metadata, parses it and passes the Uri to playMediaUri with a null second argument and true.
 */
package app.home;

import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;

import app.media.session.MediaServiceClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadMediaUriAction extends Lambda<Unit> implements Function0<Unit> {
  public final HomeViewModel viewModel;

  public LoadMediaUriAction(HomeViewModel mainViewModel) {
    super(0);
    this.viewModel = mainViewModel;
  }

  @Override
  public Unit invoke() {
    // Replays the URI of the current metadata
    MediaServiceClient dataSourceCurrentStatement = this.viewModel.musicServiceConnection;
    MediaMetadataCompat metadata = dataSourceCurrentStatement.lastMetadata.getValue();
    Uri cachedUri = null;
    if (metadata != null) {
      cachedUri = Uri.parse(metadata.getString("android.media.metadata.MEDIA_URI"));
    }

    // With no metadata yet the Uri stays null and this check throws, so playMediaUri never
    // receives null.
    Intrinsics.checkNotNull(cachedUri);
    dataSourceCurrentStatement.playMediaUri(cachedUri, null, true);
    return Unit.INSTANCE;
  }
}
