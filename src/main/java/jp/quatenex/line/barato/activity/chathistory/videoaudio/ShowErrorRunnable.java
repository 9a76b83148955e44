/*
 * Runnable that shows the cannot-play-movie dialog for the player. Its button closes the activity
 * through ShowErrorListener.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class ShowErrorRunnable implements Runnable {

    final VideoPlayer player;

    ShowErrorRunnable(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        DialogUtil.createDialogFromResIds(player, -1, R.string.cannot_play_movie, new ShowErrorListener(this));
    }

}
