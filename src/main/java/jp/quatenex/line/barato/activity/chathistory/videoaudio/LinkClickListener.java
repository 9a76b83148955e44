package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Opens the link that a video message carries.
 */
final class LinkClickListener implements View.OnClickListener {

    final RMVideoPlayer player;

    LinkClickListener(RMVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.isEmpty(player.linkUrl)) {
            return;
        }
        try {
            player.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(player.linkUrl)));
        } catch (ActivityNotFoundException e) {
            // no app handles the link; the video stays open
        }
    }
}
