/*
 * Handles messages for AddfriendActivity by their what code. Code 1 shows a dialog naming the SNS
 * login type, whose first button goes through GoToMainClickListener. Code 2 shows an error. Codes
 * 3 and 4 push SMS candidates and filter names into the friend adapter. A payload of the wrong
 * type is ignored, except in case 2, and unknown codes are ignored.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.Activity;
import android.os.Message;

import java.util.List;

import jp.quatenex.line.barato.activity.ActivityHandler;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.LoginTypeLabels;
import unnamed.SnsPlatform;

final class AddfriendMessageHandler extends ActivityHandler {

    @Override
    protected final void handleMessage(Activity activity, Message message) {
        AddfriendActivity addfriendActivity = (AddfriendActivity) activity;
		switch (message.what) {
        default: break;
        case 1:
            // Only an SnsPlatform payload shows the dialog; any other object is dropped silently.
            if ((message.obj instanceof SnsPlatform)) {
                final SnsPlatform snsType = (SnsPlatform) message.obj;
                DialogUtil.showDialog(addfriendActivity.context, null, addfriendActivity.getString(2131167755, LoginTypeLabels.getLoginTypeName(snsType)),
                			Integer.valueOf(2131167756), new GoToMainClickListener(addfriendActivity),

                			Integer.valueOf(2131166262), null, false);
            }
            return;
        case 2:
            if ((message.obj instanceof Throwable)) {
            	Throwable localException = (Throwable) message.obj;
            	addfriendActivity.showError(localException);
            } else {
            	// A payload that is not a Throwable still shows the error, with null as the cause.
            	addfriendActivity.showError((Throwable) null);
            }
            return;
        case 3:
            if ((message.obj instanceof List)) {
                List authTokens = (List) message.obj;
                // Candidates are dropped when the adapter has not been created yet.
                if (addfriendActivity.friendAdapter != null) {
                	addfriendActivity.friendAdapter.setSmsCandidates(authTokens);
                }
            }
            return;
        case 4:
            if ((message.obj instanceof List)) {
            	List mids = (List) message.obj;
            	// The list is copied into a String array, so every element must be a String or
            	// toArray throws ArrayStoreException.
            	addfriendActivity.friendAdapter.setFilterNames((String[]) mids.toArray(new String[mids.size()]));
            }
            return;
        }
    }

    public AddfriendMessageHandler(AddfriendActivity addfriendactivity) {
        super(addfriendactivity);
    }
}
