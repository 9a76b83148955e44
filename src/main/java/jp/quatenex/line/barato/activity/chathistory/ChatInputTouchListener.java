/*
 * Touch handler for the chat text field: while the voice panel is recording it consumes the touch
 * so the field never sees it; otherwise it asks the screen listener to close popups and lets the
 * touch reach the field.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.MotionEvent;
import android.view.View;

final class ChatInputTouchListener implements View.OnTouchListener {

	final ChatInputController chatInput;
	
	ChatInputTouchListener(ChatInputController chatInput) {
		this.chatInput = chatInput;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if (chatInput.keyboardPanel != null && chatInput.keyboardPanel.isRecordingActive()) {
            result = true;
        } else {
            chatInput.listener.onDismissPopups();
        }
        return result;
    }
	
}
