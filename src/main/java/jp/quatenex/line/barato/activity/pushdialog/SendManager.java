/*
 * Holds the reply-send state shared by the input view and the send callbacks: the draft, the text
 * being sent, the target message, and the handler and holder for each send. onSendResult runs on
 * that handler's thread, notifies listeners of the outcome and, on success, updates notification
 * state.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.os.Handler;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.FailedChatCache;
import jp.quatenex.line.barato.service.ResultCode;

import unnamed.ErrorToaster;
import unnamed.PushHistoryManager;
import unnamed.PushNotificationManager;
import unnamed.StringUtils;

public class SendManager {
	private static volatile SendManager instance = null;
	static SendManager getInstance() {
	    if (instance == null) {
	        synchronized (SendManager.class) {
	            if (instance == null) {
	                instance = new SendManager();
	            }
	        }
	    }
	    return instance;
	}

	
	SendResultHolder resultHolder;
	Handler resultHandler;
	PushMessage pendingMessage = null;
	
    /**
     * Unsent text; reset sets it to null, so readers check for null.
     */
    String draftText = "";
	/**
	 * Text of the send in flight, restored into the field and the draft if the send fails.
	 */
	String sentText = "";
	
	private boolean releaseResultHolder() {
		if (resultHolder != null) {
			resultHandler = null;
			resultHolder = null;
			return true;
		}
		return false;
	}
	
	final void reset() {
		pendingMessage = null;
		draftText = null;
		sentText = null;
		releaseResultHolder();
	}
	
    final void onSendResult(ResultCode code, Throwable t) {
    	// Released first, so the next send creates a fresh handler and holder.
    	releaseResultHolder();
    	ListenerRegistry listeners = ListenerRegistry.getInstance();
    	PushDialogManager manager = PushDialogManager.getInstance();
    	
        if (code.equals(ResultCode.OK)) {
        	
        	listeners.notifyListeners(ListenerRegistry.SEND_SUCCEED);
        	manager.showToast(R.string.push_dialog_ok_send);
        	
            if (manager.getContext() != null && pendingMessage != null) {

                // Name for the chat taken from push history, falling back to the message's own
                // display name when history has none.
                String alternative = pendingMessage.getDisplayName();
                PushHistoryManager phm = PushHistoryManager.getInstance();
                String displayName = phm.getChatName(pendingMessage.getChatId());
                if (!StringUtils.isNotEmpty(displayName)) {
                    displayName = alternative;
                }

                String messageId = pendingMessage.getChatId();
                FailedChatCache.getInstance().submitFailedChat(messageId, displayName);
                // The notification for the delivered chat is cleared.
                PushNotificationManager.clearChat(messageId);
            }

        } else {
        	
        	// showProxyError returns false when it showed nothing, and the generic failure toast
        	// then appears.
        	if (!ErrorToaster.showProxyError(ApplicationHolder.getApplication(), t, null, true)) {
        		manager.showToast(R.string.push_dialog_ng_send);
        	}
            
            listeners.notifyListeners(ListenerRegistry.SEND_FAILED, sentText);
            // The failed text becomes the draft again, so opening the chat carries it over.
            draftText = sentText;
        }
    }
}
