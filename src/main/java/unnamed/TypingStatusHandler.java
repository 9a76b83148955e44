/*
 * Applies typing events on the main looper one message at a time, so state changes and listener
 * calls happen on the main thread. Message 0 is a TYPING event and also arms a delayed REST event.
 * Message 1 is that REST event firing, and message 2 stores a state without notifying. Message 3
 * is an incoming chat message, which cancels a pending TYPING event. Each incoming event goes back
 * to the manager's pool after it is applied.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TypingStatusHandler extends Handler
{
    private TypingStatusManager manager;
    
    TypingStatusHandler(final TypingStatusManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 0: {
                if (this.manager != null && message.obj != null) {
                    if (message.obj instanceof TypingStatusEvent) {
                        final TypingStatusEvent typingStatusEvent = (TypingStatusEvent)message.obj;
                        // An active REST event for this chat means a timer is already pending. It
                        // is reused and its queued message removed, so repeated typing pushes the
                        // deadline back. Example: typing at 0 ms with timeout 5000 arms REST at
                        // 5000; another event at 3000 ms with timeout 5000 moves it to 8000.
                        final TypingStatusEvent event = this.manager.findEvent(typingStatusEvent.chatId, TypingStatus.REST);
                        TypingStatusEvent obtainEvent;
                        if (event != null) {
                            obtainEvent = event;
                            this.removeMessages(1, obtainEvent);
                        }
                        else {
                            obtainEvent = this.manager.obtainEvent();
                            obtainEvent.chatId = typingStatusEvent.chatId;
                            obtainEvent.status = TypingStatus.REST;
                        }
                        this.sendMessageDelayed(this.obtainMessage(1, obtainEvent), typingStatusEvent.timeout);
                        // Listeners hear only real transitions, such as REST to TYPING, not a
                        // repeated TYPING.
                        if (this.manager.updateState(typingStatusEvent)) {
                            this.manager.notifyListeners(typingStatusEvent);
                        }
                        this.manager.recycleEvent(typingStatusEvent);
                    }
                    // Clears the message's reference to an event that may now be back in the pool.
                    message.obj = null;
                    break;
                }
                break;
            }
            case 1: {
                if (this.manager != null && message.obj != null) {
                    if (message.obj instanceof TypingStatusEvent) {
                        final TypingStatusEvent typingStatusEvent = (TypingStatusEvent)message.obj;
                        if (this.manager.updateState(typingStatusEvent)) {
                            this.manager.notifyListeners(typingStatusEvent);
                        }
                        this.manager.recycleEvent(typingStatusEvent);
                    }
                    message.obj = null;
                    break;
                }
                break;
            }
            case 2: {
                if (this.manager != null && message.obj != null) {
                    if (message.obj instanceof TypingStatusEvent) {
                        final TypingStatusEvent typingStatusEvent = (TypingStatusEvent)message.obj;
                        // Stores the state silently; listeners are not told.
                        this.manager.updateState(typingStatusEvent);
                        this.manager.recycleEvent(typingStatusEvent);
                    }
                    message.obj = null;
                    break;
                }
                break;
            }
            case 3: {
                if (this.manager != null && message.obj != null) {
                    if (message.obj instanceof TypingStatusEvent) {
                        final TypingStatusEvent typingStatusEvent = (TypingStatusEvent)message.obj;
                        // A TYPING event still queued for this chat is removed and pooled, so it
                        // cannot set the state back to TYPING after the message.
                        final TypingStatusEvent event2 = this.manager.findEvent(typingStatusEvent.chatId, TypingStatus.TYPING);
                        if (event2 != null) {
                            this.removeMessages(0, event2);
                            this.manager.recycleEvent(event2);
                        }
                        if (this.manager.updateState(typingStatusEvent)) {
                            this.manager.notifyListeners(typingStatusEvent);
                        }
                        this.manager.recycleEvent(typingStatusEvent);
                    }
                    message.obj = null;
                    break;
                }
                break;
            }
        }
    }
}
