/*
 * Reacts to player info events. The end of buffering hides the overlay's progress indicator, and
 * the first event with a known video width records the width and height and lays out the view
 * again.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.media.MediaPlayer;

final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final PreparedListener preparedListener;

    VideoInfoListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int arg1, int arg2) {
        if (arg1 == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            preparedListener.owner.showProgress(false);
        }
        // videoWidth <= 0 limits this to the first report. The layout then uses the suspended flag
        // and the current item's type, or null when there is no item.
        if (player != null && player.getVideoWidth() > 0 && preparedListener.owner.videoWidth <= 0) {
            preparedListener.owner.videoWidth = player.getVideoWidth();
            preparedListener.owner.videoHeight = player.getVideoHeight();
            preparedListener.owner.updateVideoLayout(preparedListener.owner.suspended.get(), preparedListener.owner.currentItem != null ? preparedListener.owner.currentItem.type : null);
        }
        // Returns false, reporting each info event as not handled.
        return false;
    }
}
