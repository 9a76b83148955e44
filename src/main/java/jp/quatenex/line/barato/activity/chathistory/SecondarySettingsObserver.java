package jp.quatenex.line.barato.activity.chathistory;

import java.util.List;

import unnamed.Operation;
import unnamed.OperationType;
import unnamed.SettingsObserver;

/**
 * Gets the room-level operations (leaving, removal, profile and preview updates) that the chat
 * screen registers while it is active, and handles them on the main thread: leaving or removal
 * closes the screen, a profile change refreshes the rows, a new content preview redraws the list.
 */
final class SecondarySettingsObserver implements SettingsObserver {
    final ChatHistoryActivity activity;
    private final ChatEventListener roomEvents;

    SecondarySettingsObserver(ChatHistoryActivity activity) {
        this.activity = activity;
        this.roomEvents = new ChatEventListener(activity);
    }

    @Override
    public final void onChanged(final List operations) {
        if (operations == null || operations.isEmpty()) {
            return;
        }
        activity.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (Object item : operations) {
                    if (!(item instanceof Operation)) {
                        continue;
                    }
                    Operation operation = (Operation) item;
                    if (operation.type == OperationType.NOTIFIED_UPDATE_CONTENT_PREVIEW) {
                        activity.notifyContentsChanged();
                    } else {
                        roomEvents.onEvent(operation);
                    }
                }
            }
        });
    }
}
