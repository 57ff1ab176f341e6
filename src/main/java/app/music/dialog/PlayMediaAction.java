/*
 * Zero-argument action that asks the podcast sheet's media service client to play the sheet's
 * media URI. The URI string is read and parsed on every invocation, so the sheet's mediaInfo at
 * that moment decides what plays.
 */
package app.music.dialog;

import android.net.Uri;
import app.media.session.MediaServiceClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayMediaAction extends Lambda implements Function0 {
    public final CustomBottomSheetPodcast player;

    public PlayMediaAction(CustomBottomSheetPodcast customBottomSheetPodcast) {
        super(0);
        this.player = customBottomSheetPodcast;
    }

    @Override
    public Object invoke() {
        CustomBottomSheetPodcast player = this.player;
        MediaServiceClient sessionClient = player.viewModel.musicServiceConnection;
        // Uri.parse does not validate its input, so a malformed string still reaches playMediaUri.
        Uri parse = Uri.parse(player.mediaInfo.mediaUri);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(podcastMediaInfo.mediaUri)");
        // mask 6: the last two arguments take their default values
        sessionClient.playMediaUri(parse, null, true);
        return Unit.INSTANCE;
    }
}
