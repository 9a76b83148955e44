/*
 * Handles a click on a row's overlay. It takes the holder from the view's tag and does nothing if
 * the adapter data is gone or the row is disabled. Outside selection mode, in display modes 1 or
 * 2, it resolves a local path for image, video or audio messages. It then hands the message to the
 * row listener, which either ends scrolling or lets the check mark refresh.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;

import unnamed.ImageFileManager;
import unnamed.MovieException;
import unnamed.MovieInfoUtils;
import unnamed.StringUtils;
import unnamed.VoiceFileManager;

final class ItemClickListener implements View.OnClickListener {

	final ChatHistoryViewHolder holder;
	final ChatHistoryRowListener listener;

	ItemClickListener(ChatHistoryViewHolder holder, ChatHistoryRowListener l) {
		this.holder = holder;
		this.listener = l;
	}

	@Override
	public final void onClick(View v) {
		ChatHistoryViewHolder vh = (ChatHistoryViewHolder) v.getTag();

		if (vh.itemAccessor.getBinder() == null) {
			return;
		}

		ChatHistoryAdapterData binder = vh.itemAccessor.getBinder();

		if (vh.enabled) {
			// Id stored on the overlay by bind; unboxed here.
			long msgId = (Long) v.getTag(R.id.chathistory_id);
			String path = null;
			
			if (!vh.selectionMode) {
				if (vh.displayMode == 1 || vh.displayMode == 2) {
					Context context = v.getContext();
					String chatId = ChatHistoryManager.getChatId();
	
					switch (vh.messageType) {
					case IMAGE:
						try {
							// Any lookup failure leaves path null, and the menu is still shown.
							path = ImageFileManager.getImageFile(chatId, msgId,
									ImageType.FULL).getAbsolutePath();
							
						} catch (MovieException mE) {
						}
						break;
					case VIDEO:
						// videoUri is filled by bind only for videos in modes 1 or 2.
						if(StringUtils.isNotEmpty(vh.videoUri)){
							path = MovieInfoUtils.getFilePath(context, Uri.parse(vh.videoUri));
						}
						break;
					case AUDIO:
						try {
							path = VoiceFileManager.getVoicePath(chatId, msgId);
						} catch (Exception E) {
						}
						break;
					default:
						break;
					}
				}
			}

			// true ends scrolling; false leaves the row in place and redraws its mark from the
			// binder's current selection.
			if (listener.onMessageMenu(msgId, vh.selectionMode,
					vh.messageType, path,
					vh.fileName)) {
				listener.onScrollEnd();
			} else {
				vh.setThumbnailSelected(binder.isSelected(msgId));
			}
		}
	}
}
