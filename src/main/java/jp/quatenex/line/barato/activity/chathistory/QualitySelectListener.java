/*
 * Applies a choice from the quality dialog. When the picked position differs from the preselected
 * one and from the overlay's current quality, it stores the new level, stops the video view,
 * clears playing and replays the current item with false. The dialog is always dismissed.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;
import android.widget.VideoView;

import jp.quatenex.line.barato.R;

final class QualitySelectListener implements DialogInterface.OnClickListener {
    final VideoOverlay owner;
    final int selectedIndex;

    QualitySelectListener(VideoOverlay owner, int selectedIndex) {
        this.owner = owner;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (selectedIndex != which) {
            QualityLevel ql = QualityLevel.fromValue(which);
            if (owner.quality == null || !owner.quality.equals(ql)) {
                owner.quality = ql;
                // The view is fetched again from rootLayout; if it is missing, only the stored
                // quality changes.
                owner.videoView = (VideoView) owner.rootLayout.findViewById(R.id.video_view);
                if (owner.videoView != null) {
                    owner.videoView.stopPlayback();
                    owner.playing.set(false);
                    owner.playItem(owner.currentItem, false);
                }
            }
        }
        dialog.dismiss();
    }
}
