/*
 * Click handler for the input bar's send button, which toggles the sticker and emoji dialog
 * instead of sending text. A visible dialog is closed after the held sticker is dropped; otherwise
 * the dialog is inflated if needed, the attach panel hidden, the keyboard hidden in landscape, and
 * the dialog shown, with the screen listener told and the chat list put into transcript mode.
 * Clicks during a voice recording are ignored.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class ChatSendClickListener implements View.OnClickListener {

	final ChatInputController inputController;
	
	ChatSendClickListener(ChatInputController chatInput) {
		this.inputController = chatInput;
	}
	
	@Override
	public final void onClick(View v) {
    	if (inputController.keyboardPanel == null || !inputController.keyboardPanel.isRecordingActive()) {
	        if (inputController.eskDialog != null && inputController.eskDialog.isDialogVisible()) {
	            inputController.clearStickerIfHidden(false);
	            inputController.eskDialog.dismiss();
	        } else {
	        	inputController.showEskDialog();
	            inputController.hideStickerPanel(false);
	
	            if (inputController.landscape)
	                inputController.hideKeyboard();
	            
	            if (inputController.menuCallback != null && inputController.menuCallback.isActive()) {
	                inputController.menuCallback.show();
	            }
	            
	            inputController.eskDialog.show();
	            inputController.clearStickerIfHidden(true);
	            
	            if (inputController.listener != null) {
	                inputController.listener.onPanelShown();
	            }
	            if (inputController.activity instanceof ChatHistoryActivity) {
	                ((ChatHistoryActivity) inputController.activity).contentsView.enableTranscriptMode();
	            }
	            
	        }
	        
	        // Runs after either branch; in portrait rich-menu mode updateSendState(false) still
	        // enables sending when the input has content.
	        if (inputController.inputBarState.getDefaultSendType() == SendType.OA_RICHMENU) {
	            inputController.updateSendState(false);
	        }
    	} 
	}
	
}
