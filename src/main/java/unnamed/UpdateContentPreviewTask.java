/*
 * Refreshes the video thumbnail of the last message in the chat for mid and broadcasts that the
 * preview changed. It builds a MessageImageRequest from that message and picks a thumbnail URL,
 * which is rewritten through ObsUrlBuilder when the message was received. It deletes any existing
 * .thumb file so the image is loaded again, then downloads it. Finally it sends
 * NOTIFIED_UPDATE_CONTENT_PREVIEW with the chat ID and the server and local message IDs.
 */
package unnamed;

import android.content.Intent;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.activity.chathistory.list.msg.MessageImageRequest;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

final class UpdateContentPreviewTask implements Runnable {
    final UpdateContentPreviewHandler owner;
    final String mid;

    UpdateContentPreviewTask(UpdateContentPreviewHandler owner, String mid) {
        this.owner = owner;
        this.mid = mid;
    }

    @Override
    public final void run() {
        ChatBo chatBO = new ChatBo();
        ChatMessage lastMessage = ChatBo.getLastMessage(mid);
        // A chat with no last message does nothing.
        if (lastMessage != null) {
            // A message with no sender is treated as sent by the user.
            boolean isSelf = (lastMessage.getFrom() == null);
            String msgId = lastMessage.getMessageKey();
            MessageImageRequest request = new MessageImageRequest(lastMessage.getChatId(),
                    lastMessage.getServerId(), lastMessage.getLocalId(), isSelf,
                    ContentType.VIDEO, lastMessage.getContent().getPreviewUrl(), lastMessage
                            .getContent().getDownloadUrl(), SendState
                            .toUploadState(lastMessage.getDeliveryState()), null, msgId);

            // サムネイル画像のURL
            String previewUrl = ImageUrls.getImageUrlForType(mid, ImageType.THUMBNAIL, true);

            // 受信メッセージの場合はOBSのURLを使う
            previewUrl = AuthRequestChecker.rewriteUrl(isSelf ? previewUrl : ObsUrlBuilder.build(
                    previewUrl, msgId));

            // サムネイルにしたいメッセージの画像ローダを準備します
            try {
                // CancelledException2, OutOfMemoryError and any other Exception end the task
                // quietly, with no broadcast.
                try {
                    // The thumbnail path is the chat directory for the request's content key plus
                    // the message ID with a .thumb suffix.
                    File particularFile = ChatDirectoryUtils.getChatDirectory(request.contentKey);
                    String thumbFileName = ChatDirectoryUtils.buildFileName(
                            String.valueOf(request.messageId), ".thumb");

                    File thumbFile = new File(particularFile, thumbFileName);
                    // サムネイル画像を強制ロード
                    if (thumbFile.exists()) {
                        // 古いサムネイルを一旦削除し、画像を強制ロードします
                        thumbFile.delete();
                    }
                    // The broadcast follows the download, so it is skipped when download2 throws.
                    Download download = ImageLoaderHolder.getInstance().newDefaultRequest(previewUrl, request, null);
                    download.download2();

                    // プレビュー更新をブロードキャストする
                    Intent intent = new Intent(
                            "jp.quatenex.line.barato.common.NOTIFIED_UPDATE_CONTENT_PREVIEW");
                    intent.putExtra("chatId", lastMessage.getChatId());
                    intent.putExtra("serverMessageId", lastMessage.getServerId());
                    // getLocalId is unboxed with longValue, so the extra is stored as a primitive
                    // long.
                    intent.putExtra("localMessageId", lastMessage.getLocalId().longValue());

                    BroadcastHelper.sendBroadcast(ApplicationHolder.get(), intent);
                } catch (CancelledException2 e) {
                }

            }

            catch (OutOfMemoryError e) {
            } catch (Exception e) {
            }
        }
    }
}
