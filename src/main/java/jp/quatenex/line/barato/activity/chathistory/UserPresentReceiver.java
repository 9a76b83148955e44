package jp.quatenex.line.barato.activity.chathistory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.ActivityGate;

/**
 * The user unlocked the device while the chat was open behind the keyguard: the history is shown
 * again (unless the app's own pass lock holds it) and the chat counts as read from here.
 */
final class UserPresentReceiver extends BroadcastReceiver {
    final ChatHistoryActivity activity;

    UserPresentReceiver(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_USER_PRESENT.equals(intent.getAction()) || !activity.passLockPending) {
            return;
        }
        activity.passLockPending = false;
        boolean locked = ChatHistoryActivity.isPassLocked();
        activity.getChatHistoryPresenter().setHistoryState(locked);
        if (!locked) {
            ActivityGate.updatePushState(false);
            activity.refreshIfInactive();
        }
    }
}
