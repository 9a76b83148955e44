package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs ChatEventDispatcher's events on the main thread. what 0 is a typing event: the chat shows
 * TYPING and a REST event is scheduled after the event's timestamp (the display time in ms); a
 * newer typing event moves that timer. what 1 is the timer expiring. what 3 is a message being
 * received: a queued typing event is dropped. Listeners hear only of real state changes.
 */
final class MessageHandler extends Handler {
    private final ChatEventDispatcher dispatcher;

    MessageHandler(ChatEventDispatcher dispatcher) {
        super(Looper.getMainLooper());
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handleMessage(Message message) {
        if (!(message.obj instanceof MessageEvent)) {
            return;
        }
        MessageEvent event = (MessageEvent) message.obj;
        message.obj = null;
        switch (message.what) {
            case 0:
                MessageEvent rest = dispatcher.findActiveEvent(event.key, TypingStatus.REST);
                if (rest != null) {
                    removeMessages(1, rest);
                } else {
                    rest = dispatcher.obtainEvent();
                    rest.key = event.key;
                    rest.state = TypingStatus.REST;
                }
                sendMessageDelayed(obtainMessage(1, rest), event.timestamp);
                break;
            case 3:
                MessageEvent typing = dispatcher.findActiveEvent(event.key, TypingStatus.TYPING);
                if (typing != null) {
                    removeMessages(0, typing);
                    dispatcher.recycleEvent(typing);
                }
                break;
            case 1:
                break;
            default:
                return;
        }
        if (dispatcher.updateConversationState(event)) {
            dispatcher.dispatchEvent(event);
        }
        dispatcher.recycleEvent(event);
    }
}
