/*
 * Handles the result of the group-leave task started by LeaveGroupConfirmListener and reaches the
 * activity through that listener's menu field. While the activity is not finishing, success hides
 * progress, opens the main screen's talk tab and finishes the chat activity. Failure hides
 * progress and shows an error dialog.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;

import jp.quatenex.line.barato.activity.main.MainActivity;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

final class LeaveGroupCallback extends WeakHandlerCallback {
    final LeaveGroupConfirmListener parent;
    
    LeaveGroupCallback(LeaveGroupConfirmListener parent, Handler handler){
        super(handler);
        this.parent = parent;
    }
    
    @Override
    public final void onSuccess(ReceiveOperation result){
        if (!this.parent.chatMenu.activity.isFinishing()) {
            this.parent.chatMenu.activity.helper.hideProgress();
            this.parent.chatMenu.activity.startActivity(MainActivity.createTalkTabIntent(this.parent.chatMenu.activity));
            this.parent.chatMenu.activity.finish();
        }
    }

    @Override
    public final void onError(Throwable t){
        if (!this.parent.chatMenu.activity.isFinishing()) {
            this.parent.chatMenu.activity.helper.hideProgress();
            jp.quatenex.line.barato.util.ErrorDialogs.showErrorDialog(this.parent.chatMenu.activity, t, null);
        }
    }
}
