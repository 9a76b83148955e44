/*
 * Bridges progress from a non-image upload (video, audio or file) into the shared manager, storing
 * each LongPair as the message's latest progress and then notifying listeners.
 */
package unnamed;

import android.content.Context;

import jp.quatenex.line.barato.model.LongPair;

final class MediaUploadCallback
		extends MediaUploader {
	final MessageMediaUploadTask owner;
	final MediaTransferManager manager;
	final Long messageId;
	final String chatId;

	MediaUploadCallback(MessageMediaUploadTask owner,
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
		// Stored first so that getModel agrees with what listeners are told; second is current,
		// first is total.
		owner.manager.models.put(this.messageId, model);
		owner.manager.notifyProgress(this.chatId, this.messageId,
				model.getSecond(), model.getFirst());
	}
}
