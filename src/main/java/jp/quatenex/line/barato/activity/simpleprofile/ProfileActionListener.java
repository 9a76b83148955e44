/*
 * Receives row events; the click listeners call onLocationClicked, onUploadRequested,
 * onStickerClicked and onTextLongClicked, each only when a listener is set.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.obs.service.OBSUploadRequest;

public interface ProfileActionListener {
	void onLocationClicked(Location location);
	void onUploadRequested(OBSUploadRequest request);
	void onMessageClicked(String message);
	void onStickerClicked(String messageText);
	void onFileClicked(String requestUri);
	void onTextLongClicked(CharSequence messageText);
}
