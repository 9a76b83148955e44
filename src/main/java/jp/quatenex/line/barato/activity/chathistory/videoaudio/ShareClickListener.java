/*
 * Click handler that shares the current video by opening the chat picker with a video intent. A
 * file URI is added only for LOCAL or CHANGED_LOCAL sources, and a server copy descriptor only
 * once the upload has completed and a server id is known. Either one may be null in the intent.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.net.Uri;
import android.view.View;

import java.io.File;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;

import unnamed.ImageFileManager;
import unnamed.MovieException;
import unnamed.StringUtils;

final class ShareClickListener implements View.OnClickListener {

    final VideoPlayer player;

    ShareClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        player.clearKeepScreenOn();
        Uri uri = null;
        if ((player.sourceType == SourceType.LOCAL || player.sourceType == SourceType.CHANGED_LOCAL)) {
            uri = Uri.parse("file://" + player.localPath);
        }
        String thumbnailPath = null;
        OBSCopyInfo copyInfo = null;
        // The copy descriptor refers to the server copy; it gets a thumbnail path only if the chat
        // id is set and the thumbnail file exists on disk.
        if (player.uploadCompleted && StringUtils.isNotEmpty(player.serverId)) {
            if (player.chatId != null) {
                try {
                    File tmp = ImageFileManager.getImageFile(player.chatId, Long.valueOf(player.localMessageId),
                            ImageType.THUMBNAIL);
                    if (tmp.exists()) {
                        thumbnailPath = tmp.getAbsolutePath();
                    }
                } catch (MovieException moviee) {
                    moviee.printStackTrace();
                }
            }
            copyInfo = new OBSCopyInfo(player.serverId, HistorySource.LINE, MediaType.VIDEO, null, thumbnailPath);
        }
        player.startActivity(SelectChatInnerActivity.createVideoIntent(player, uri, copyInfo));
    }

}
