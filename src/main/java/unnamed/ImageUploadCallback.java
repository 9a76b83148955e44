/*
 * Passes upload progress for one message into the shared transfer manager: each LongPair the
 * uploader reports becomes that message's latest progress and is then sent to every listener.
 */
package unnamed;

import android.content.Context;

import jp.quatenex.line.barato.model.LongPair;

final class ImageUploadCallback
		extends MediaUploader {
	final MessageMediaUploadTask owner;
	final MediaTransferManager manager;
	final Long messageId;
	final String chatId;

	ImageUploadCallback(MessageMediaUploadTask owner,
			Context context, String accessToken,
			String uploadUrl,
			MediaTransferManager manager, Long messageId,
			String chatId) {
		super(context, accessToken, uploadUrl);

		this.owner = owner;
		this.manager = manager;
		this.messageId = messageId;
		this.chatId = chatId;
	}

	@Override
	public final void onProgress(LongPair model) {
		// It goes through the owning task's manager, and the pair is stored before listeners are
		// called, so getModel already returns it inside a callback; the second value is passed as
		// current and the first as total.
		owner.manager.models.put(this.messageId, model);
		owner.manager.notifyProgress(this.chatId, this.messageId,
				model.getSecond(), model.getFirst());
	}
}
