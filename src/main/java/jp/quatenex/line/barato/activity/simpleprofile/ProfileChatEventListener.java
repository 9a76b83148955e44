/*
 * Bridges chat-input events to the profile activity. The location, gallery and take-photo actions
 * first collapse the left button if it is active, then open the picker or capture screen. Location
 * uses request code 1, gallery uses 3 and the camera capture uses 4, and the activity receives the
 * results under those codes. Text and sticker sends both build an UploadItem through
 * MessageFactory, add it to the adapter and jump the list to its last row. They then hand the item
 * back to MessageFactory with the list, the button state and the activity handler.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryEventListener;
import jp.quatenex.line.barato.activity.location.LocationPicker;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.AppLauncher;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import unnamed.ImageFileManager;
import unnamed.MovieException;
import android.view.View;

final class ProfileChatEventListener implements ChatHistoryEventListener {
    final SimpleProfileActivity activity;

	ProfileChatEventListener(SimpleProfileActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onLocation() {
    	// Inside this check the first argument is always false, so the call always passes (false,
    	// false); ToggleClickListener is the caller that passes true as the second argument.
    	if (this.activity.leftButtonActive)
    		this.activity.updateSendState(!this.activity.leftButtonActive, false);
        LocationPicker.start(this.activity, 1);
    }

    @Override
    public final void onChoosePhoto() {
        if (this.activity.leftButtonActive) {
            this.activity.updateSendState(!this.activity.leftButtonActive, false);
        }
        SimpleProfileActivity activity = this.activity;
        try {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            activity.startActivityForResult(intent, 3);
            // Runs only after startActivityForResult has returned; when no picker exists the
            // exception jumps to the catch and this pass-lock call is skipped.
            PassLockManager.getInstance().skipNextLock();
        } catch (ActivityNotFoundException e) {
            DialogUtil.createActivityNotFoundDialog(activity, activity
                    .getString(2131166458),
                    (DialogInterface.OnClickListener) null);
        }
    }

    @Override
    public final void onTakePhoto() {
        if (this.activity.leftButtonActive) {
        	this.activity.updateSendState(!this.activity.leftButtonActive, false);
        }
        this.activity.launchCamera();
    }

    @Override
    public final void onLineCamera() {
    	SimpleProfileActivity activity = this.activity;
        try {
        	ApplicationHolder.getApplication();
            // ChatDirectoryUtils is asked for a capture file keyed by the current time in
            // milliseconds, and its Uri is passed to the camera launch with request code 4.
            AppLauncher.startCameraCaptureForResult(activity, 4, Uri.fromFile(ChatDirectoryUtils.getCaptureFile(System.currentTimeMillis())));
        } catch (ActivityNotFoundException e) {
            // When no activity handles the capture intent, a dialog is built from the camera app's
            // package name and a message resource.
            DialogUtil.createDialogWithResMessage(activity, "jp.quatenex.linecamera.android", 2131166041);
        } catch (MovieException e) {
            // A MovieException raised anywhere in the try block shows the storage dialog instead.
            DialogUtil.createStorageDialog(activity);
        }
    }

    @Override
    public final void onChooseVideo() {
    }

    @Override
    public final void onTakeVideo() {
    }

    @Override
    public final void onVoiceMessage() {
    }

    @Override
    public final void onContact() {
    }

    @Override
    public final void onToggleKeyboard() {
    }

    @Override
    public final void onYcon() {
    }

    @Override
    public final void onOpenConfiguredLink() {
    }

    @Override
	public final void onSendEmoji(String content) {
	}

    @Override
    public final void onSendText(String content) {
    	// A hidden list is scrolled to the bottom first, before the new row is added.
    	if (this.activity.messageList.getVisibility() == View.GONE) {
    		this.activity.scrollToBottom();
    	}
    	if (this.activity.leftButtonActive) {
    		this.activity.updateSendState(!this.activity.leftButtonActive, false);
    	}
		this.activity.configureLeftButton();
		MessageFactory factory = MessageFactory.getInstance();
		UploadItem item = factory.createTextMessage(content);
		this.activity.adapter.addItem(item);
        // Selects the last row by position; this runs after addItem, so the count already includes
        // the new item.
        this.activity.messageList.setSelection(this.activity.messageList.getCount() - 1);
        // The item and its text go to loadImage with the list, the handler and leftButtonActive
        // read after any collapse above.
        MessageFactory.getInstance().loadImage(item, content,
        		this.activity.messageList, this.activity.leftButtonActive, this.activity.handler);
    }

    @Override
    public final void sendSticker(StickerInfo sticker) {
    	// The sticker panel is hidden first; the rest mirrors onSendText.
    	this.activity.chatHistoryController.hideEskDialog();
    	if (this.activity.messageList.getVisibility() == View.GONE) {
    		this.activity.scrollToBottom();
    	}
    	if (this.activity.leftButtonActive) {
    		this.activity.updateSendState(!this.activity.leftButtonActive, false);
    	}
		this.activity.configureLeftButton();
		MessageFactory factory = MessageFactory.getInstance();
		UploadItem item = factory.createStickerMessage(sticker);
		this.activity.adapter.addItem(item);
        this.activity.messageList.setSelection(this.activity.messageList.getCount() - 1);
        // The sticker item goes to loadSticker in place of loadImage, with the same list, button
        // state and handler.
        MessageFactory.getInstance().loadSticker(item, sticker,
        		this.activity.messageList, this.activity.leftButtonActive, this.activity.handler);
    }

    @Override
    public final void onCreateEvent() {
    }

    @Override
    public final void onResetInput() {
    }

    @Override
    public final void onGiftShop() {
    }

    @Override
    public final void onPanelShown() {
    }

    @Override
    public final void onDismissPopups() {
    }

    @Override
    public final void openPlusMenu() {
    }

    @Override
    public final void onSnapVideo() {
    }

    @Override
    public final void onLineMusic() {
    }

    @Override
    public final void onCallRequested() {
    }
}
