/*
 * Runs a chosen timer option off the calling thread by passing it, with this listener, to a
 * SearchBoxProvider queued on the shared legacy executor.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

final class ChatHistoryActionListener implements TimerSelectionListener {

    final ChatHistoryActivity activity;

    ChatHistoryActionListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimerSelected(TimerOption option) {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new SearchBoxProvider(this, option));
    }

}
