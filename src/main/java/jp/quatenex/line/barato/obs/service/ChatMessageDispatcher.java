/*
 * Turns a received chat message into an object id plus a download source and passes them to
 * ObsReporter.report. For image messages, the title, subtitle and id are required and become the
 * chat id, server message id and local message id of a ChatImageItem, along with any download,
 * preview and obsPop values. Sticker messages are built into a StickerResource from the package,
 * version, id and option fields. Other content types and a null message are ignored.
 */
package jp.quatenex.line.barato.obs.service;

import android.util.Pair;

import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.line.barato.activity.imageviewer.PrivateChatImageViewerActivity;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatUtils;

import unnamed.ChatHistoryParameters;
import unnamed.ContentType;
import unnamed.StickerResource;

public final class ChatMessageDispatcher
{
    public static void dispatch(ChatMessage message) {
        if (message == null) {
            return;
        }

        ContentType type = message.getEncryptionKey();

        switch (type) {
            case IMAGE:
                String authToken = message.getTitle();
                String serviceType = message.getSubtitle();
                Long userId = message.getId();

                // All three values must be present; otherwise nothing is reported for this image.
                if ((authToken != null) && (serviceType != null) && (userId != null))
                {
                    ChatImageItem item;

                    // Tokens that ChatUtils treats as private get the private image item
                    // subclass.
                    if (ChatUtils.isPrivateChat(authToken)) {
                        item = new PrivateChatImageViewerActivity.PrivateChatImageItem();
                    } else {
                        item = new ChatImageItem();
                    }

                    item.chatId = authToken;
                    item.serverMessageId = serviceType;
                    item.localMessageId = userId;

                    // Missing parameters leave the URLs and obsPop unset on the item, but the
                    // report still goes ahead.
                    ChatHistoryParameters param = message.getMessage();

                    if (param != null) {
                        item.downloadUrl = param.getDownloadUrl();
                        item.previewUrl = param.getPreviewUrl();
                        item.obsPop = param.getObsPop();
                    }

                    Pair uris = item.getDownloadInfo();

                    // Nothing is reported when getDownloadInfo gives no pair.
                    if (uris != null) {
                        String objectId = (String)uris.first;

                        Object source;
                        // A positive local message id reports the second element of the download
                        // info as the source. A zero or negative id reports the item itself.
                        if (item.localMessageId > 0) {
                            source = uris.second;
                        } else {
                            source = item;
                        }
                        if ((objectId != null) && (source != null))
                            ObsReporter.getInstance().report(objectId, source, item.chatId, type);
                    }
                }
                break;
            case STICKER:
                ChatHistoryParameters param = message.getMessage();
                if (param == null)
                    break;

                StickerResource item = StickerResource.create(param.getStickerPackageId(), param.getStickerPackageVer(), param.getStickerId(), param.getStickerOption());

                String objectId = item.getKey();

                if (objectId != null)
                    ObsReporter.getInstance().report(objectId, item, null, type);
                break;
            default:
                break;
        }
    }
}
