/*
 * Acts on the forward, share or save choice from the dialog built by ShowOptionsRunnable, reading
 * the captured message id, file path, duration and obsId from it. Position 0 forwards the file
 * through SelectChatInnerActivity with OBS copy info attached, position 1 delegates to shareAudio,
 * and position 2 saves the voice file, showing any failure as an error dialog.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.VoiceFileManager;

final class OptionsClickListener implements DialogInterface.OnClickListener {

    final ShowOptionsRunnable options;

    OptionsClickListener(ShowOptionsRunnable options) {
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Positions follow the item order in ShowOptionsRunnable: 0 forward, 1 share, 2 save; any
        // other position is ignored.
        switch (which) {
        case 0:
            Uri uri = Uri.parse((new StringBuilder("file://")).append(options.filePath).toString());
            long audioDuration = options.audioDuration;
            Intent intent = SelectChatInnerActivity.createAudioIntent(options.listener.activity, uri, audioDuration);
            HistorySource source = HistorySource.LINE;
            String forwardObsId = options.obsId;
            OBSCopyInfo copyInfo = new OBSCopyInfo(forwardObsId, source);
            OBSCopyInfo.putInto(intent, copyInfo, false);
            options.listener.activity.startActivity(intent);
            break;

        case 1:
            ChatMediaActionListener shareListener = options.listener;
            boolean sentByMe = options.sentByMe;
            long shareMessageId = options.messageId;
            String shareObsId = options.obsId;
            String shareFilePath = options.filePath;
            shareListener.shareAudio(sentByMe, shareMessageId, shareObsId, shareFilePath);
            break;

        case 2:
            ChatMediaActionListener saveListener = options.listener;
            long saveMessageId = options.messageId;
            String saveFilePath = options.filePath;
            try {
                VoiceFileManager.saveVoiceFile(saveMessageId, saveFilePath);
            } catch (Exception e) {
                ErrorDialogs.showErrorDialog(saveListener.activity, e, null);
            }
            break;
        }
    }
}
