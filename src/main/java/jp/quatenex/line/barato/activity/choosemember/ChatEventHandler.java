package jp.quatenex.line.barato.activity.choosemember;

import android.os.Handler;

import java.util.List;

import unnamed.HandlerEventDispatcher;
import unnamed.Operation;

/**
 * Reloads the member picker when friends change (added, blocked, updated or gone), once per batch
 * on the picker's handler.
 */
final class ChatEventHandler extends HandlerEventDispatcher {

    final ChooseMemberActivity activity;

    ChatEventHandler(ChooseMemberActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onBatch(List<Operation> operations) {
        if (!activity.isFinishing() && operations != null && !operations.isEmpty()) {
            activity.reloadMembers();
        }
    }
}
