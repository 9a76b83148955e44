/*
 * Handles taps on profile timeline entries. A message tap opens a confirm dialog whose button
 * deletes the message through ImageOpenClickListener. A sticker tap leaves the profile for a chat
 * with the profile's id, prefilled with the quoted sticker text. A file tap opens an action menu
 * backed by ShareCallback. The chat target comes from ProfileSource's static state; if
 * initFromIntent has not run, getDisplayId returns null and the sticker tap does nothing.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.location.LocationNavigator;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.obs.service.ObsUploadQueue;
import jp.quatenex.line.barato.obs.service.OBSUploadRequest;

import unnamed.StringUtils;

final class ProfileMessageCallbacks implements ProfileActionListener {
	final SimpleProfileActivity activity;

	ProfileMessageCallbacks(SimpleProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMessageClicked(String url) {
		SimpleProfileActivity activity = this.activity;
		activity.confirmDialog = DialogUtil.createSingleButtonDialog(activity,
				null, activity.getString(2131167869),
				new ImageOpenClickListener(activity, url));
	}

	@Override
	public final void onStickerClicked(String stickerId) {
		if (!StringUtils.isEmpty(stickerId)) {
			// Lengths are in code points: the two quote marks, plus the three characters of space,
			// arrow and space after the id.
			int quotationMarkLength = 2;
			int arrowMarkLength = 3;
			int stickerLength = stickerId.codePointCount(0, stickerId.length());
			// Example: a 498-code-point id gives 498 + 2 + 3 = 503, which is over 500, so
			// cutoffMessage trims it to 495 code points.
			int messageLength = stickerLength + quotationMarkLength + arrowMarkLength;
			String sticker = cutoffMessage(stickerId, messageLength);
			String message = "\"" + sticker + "\" \u2190 ";

			exitFromProfile(ProfileSource.getDisplayId(), message);
		}
	}

	private void exitFromProfile(String displayId, String message) {
		SimpleProfileActivity activity = this.activity;
		// Without a profile id there is no chat to open, and the profile screen stays open.
		if (null == displayId) { return; }
		ChatHistoryRequest params = ChatHistoryRequest.forChat(displayId);
		params.setDefaultMessage(message);
		params.setShowSoftwareKeyboard();
		params.setForceCreate();
		// The chat intent is sent before finish, so the chat starts before the profile screen
		// closes.
		activity.startActivity(ChatHistoryActivity.createIntent(activity, params));
		activity.finish();
	}

	// Cuts the text to 495 code points when the quoted message would exceed 500.
	private String cutoffMessage(String text, int messageLength) {
		if ((text != null) && (500 < messageLength)) {
			int count = 0;
			int end = 0;
			while (end < text.length()) {
				// A supplementary code point takes two chars, so end also steps over its low
				// surrogate while count grows by one; for "a😀", end goes 1 then 3, and substring
				// never splits the pair.
				if (Character.codePointAt(text, end) > 65535) {
					end++;
				}
				count++;
				end++;
				if (count >= 495) {
					break;
				}
			}
			return text.substring(0, end);
		} else {
			return text;
		}
	}

	@Override
	public final void onLocationClicked(Location l) {
		LocationNavigator.openLocation(activity, l);
	}

	@Override
	public final void onFileClicked(String url) {
        // The file url travels as ShareCallback's text, which its menu actions use to resend or
        // remove the message.
        this.activity.dialogHelper.showActionMenu(activity, new ShareCallback(this, url));
	}

	@Override
	public final void onUploadRequested(OBSUploadRequest request) {
		if (request != null) {
			// A null request is ignored; otherwise the request is put back on the upload queue.
			ObsUploadQueue.getInstance().enqueue(request);
		}
	}

    @Override
    public final void onTextLongClicked(CharSequence text) {
        this.activity.dialogHelper.showCopyMenu(activity, text);
    }
}
