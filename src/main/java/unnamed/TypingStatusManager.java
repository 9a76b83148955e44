/*
 * Tracks whether each chat is at rest, has someone typing, or is receiving a message, and tells
 * the chat's listeners when that changes. Senders wrap a status in a pooled TypingStatusEvent and
 * hand it to TypingStatusHandler, which runs it on the main looper and calls back into findEvent,
 * updateState, notifyListeners and recycleEvent. Events move between the free pool and
 * activeEvents, where queued events and armed timers stay visible. updateState ignores chats that
 * have no state yet.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.quatenex.line.barato.ApplicationHolder;

public class TypingStatusManager
{
    private static TypingStatusManager instance;
    /**
     * Free pool of events ready for reuse. It is a concurrent queue, so obtainEvent can run on any
     * thread.
     */
    private final Queue messageQueue;
    /**
     * Events handed out and not yet recycled, guarded by synchronizing on the list itself.
     */
    private final List activeEvents;
    /**
     * Maps chat id to state; 47 is only the initial capacity.
     */
    private final Map statesByChat;
    private final TypingStatusHandler handler;
    
    /**
     * Created lazily with double-checked locking. The handler it builds is bound to the main
     * looper, so any thread may call this.
     */
    public static TypingStatusManager getInstance() {
        if (TypingStatusManager.instance == null) {
            synchronized (TypingStatusManager.class) {
                if (TypingStatusManager.instance == null) {
                    ApplicationHolder.getApplication();
                    TypingStatusManager.instance = new TypingStatusManager();
                }
            }
        }
        return TypingStatusManager.instance;
    }
    
    private TypingStatusManager() {
        super();
        this.messageQueue = new ConcurrentLinkedQueue();
        this.activeEvents = new ArrayList();
        this.statesByChat = new ConcurrentHashMap(47);
        this.handler = new TypingStatusHandler(this);
    }
    
    /**
     * Queues a TYPING event. timeout is the delay in milliseconds after which the chat falls back to
     * REST, unless another typing event arrives first.
     */
    public final void sendTypingEvent(final String chatId, final long timeout) {
        final TypingStatusEvent obtainEvent = this.obtainEvent();
        obtainEvent.chatId = chatId;
        obtainEvent.status = TypingStatus.TYPING;
        obtainEvent.timeout = timeout;
        this.handler.sendMessage(this.handler.obtainMessage(0, obtainEvent));
    }
    
    public final void sendMessageReceiving(final String chatId) {
        final TypingStatusEvent obtainEvent = this.obtainEvent();
        obtainEvent.chatId = chatId;
        obtainEvent.status = TypingStatus.MESSAGE_RECEIVING;
        final Message obtainMessage = this.handler.obtainMessage(3, obtainEvent);
        // On the main thread the event is applied before this returns, and the message is recycled
        // by hand because it never went through a queue. From other threads the message is queued
        // instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.handler.dispatchMessage(obtainMessage);
            obtainMessage.recycle();
        }
        else {
            this.handler.sendMessage(obtainMessage);
        }
    }
    
    /**
     * Registers the listener for array[0] only, so at least one chat id is required. A listener
     * already present for that chat is not added again.
     */
    public final void addListener(final TypingStatusListener typingStatusListener, final String... array) {
        if (typingStatusListener != null) {
            for (int i = 0; i <= 0; ++i) {
                final TypingChatState orCreateState = this.getOrCreateState(array[0]);
                if (!orCreateState.listeners.contains(typingStatusListener)) {
                    orCreateState.listeners.add(typingStatusListener);
                }
            }
        }
    }
    
    public final void removeListener(final TypingStatusListener typingStatusListener) {
        if (typingStatusListener != null) {
            // Iterates a copy of the states, so chats added meanwhile do not affect the loop.
            final Iterator iterator = this.snapshotStates().iterator();
            while (iterator.hasNext()) {
                final TypingChatState typingChatState = (TypingChatState)iterator.next();
                if (typingChatState != null) {
                    typingChatState.listeners.remove(typingStatusListener);
                }
            }
        }
    }
    
    /**
     * Reuses a pooled event when one is free and otherwise allocates one. It records the event as
     * active, so findEvent can find it until it is recycled.
     */
    final TypingStatusEvent obtainEvent() {
        TypingStatusEvent event = null;
        if (this.messageQueue != null) {
            event = (TypingStatusEvent)this.messageQueue.poll();
        }
        if (event == null) {
            event = new TypingStatusEvent();
        }
        synchronized (this.activeEvents) {
            this.activeEvents.add(event);
        }
        return event;
    }
    
    /**
     * Resets every field before pooling, so a recycled event carries no chat id and callers must
     * not use it afterwards.
     */
    final void recycleEvent(final TypingStatusEvent typingStatusEvent) {
        if (typingStatusEvent != null) {
            typingStatusEvent.chatId = null;
            typingStatusEvent.status = TypingStatus.REST;
            typingStatusEvent.timeout = 0L;
            this.messageQueue.offer(typingStatusEvent);
            synchronized (this.activeEvents) {
                this.activeEvents.remove(typingStatusEvent);
            }
        }
    }
    
    /**
     * Linear search of the active events. A null chatId matches nothing, and the earliest matching
     * entry in the list wins.
     */
    final TypingStatusEvent findEvent(final String chatId, final TypingStatus typingStatus) {
        synchronized (this.activeEvents) {
            for (int i = this.activeEvents.size(), j = 0; j < i; ++j) {
                final TypingStatusEvent typingStatusEvent = (TypingStatusEvent)this.activeEvents.get(j);
                if (chatId != null && chatId.equals(typingStatusEvent.chatId) && typingStatus == typingStatusEvent.status) {
                    return typingStatusEvent;
                }
            }
        }
        return null;
    }
    
    /**
     * Copies the listener list, so listeners may add or remove themselves during the callback.
     * Each listener's exception is swallowed, so the rest are still called.
     */
    final void notifyListeners(final TypingStatusEvent event) {
        if (event != null && event.chatId != null) {
            final List listeners = this.getOrCreateState(event.chatId).listeners;
            if (listeners != null && !listeners.isEmpty()) {
                final Iterator iterator = new ArrayList(listeners).iterator();
                while (iterator.hasNext()) {
                    final TypingStatusListener typingStatusListener = (TypingStatusListener)iterator.next();
                    if (typingStatusListener != null) {
                        try {
                            typingStatusListener.onTypingStatusChanged(event);
                        }
                        catch (Exception ex) {}
                    }
                }
            }
        }
    }
    
    /**
     * Returns true only when the stored status changes; a chat with no state returns false.
     * Example: with TYPING stored, an incoming MESSAGE_RECEIVING is stored as REST and returns
     * true. Listeners then receive the event, which is still marked MESSAGE_RECEIVING.
     */
    final boolean updateState(final TypingStatusEvent typingStatusEvent) {
        final String chatId = typingStatusEvent.chatId;
        final TypingStatus status = typingStatusEvent.status;
        boolean changed = false;
        final TypingChatState state = this.getState(chatId);
        if (state != null) {
            TypingStatus state2 = status;
            if (status == TypingStatus.MESSAGE_RECEIVING) {
                state2 = TypingStatus.REST;
            }
            if (state.state != state2) {
                state.state = state2;
                changed = true;
            }
        }
        return changed;
    }
    
    private synchronized TypingChatState getState(final String chatId) {
        TypingChatState typingChatState;
        // Null is checked first because ConcurrentHashMap rejects null keys.
        if (chatId == null) {
            typingChatState = null;
        }
        else {
            typingChatState = (TypingChatState)this.statesByChat.get(chatId);
        }
        return typingChatState;
    }
    
    /**
     * Synchronized so the get-then-put creates only one state per chat. A null chatId throws,
     * because ConcurrentHashMap rejects null keys.
     */
    private synchronized TypingChatState getOrCreateState(final String chatId) {
        TypingChatState typingChatState = (TypingChatState)this.statesByChat.get(chatId);
        if (typingChatState == null) {
            typingChatState = new TypingChatState();
            this.statesByChat.put(chatId, typingChatState);
        }
        return typingChatState;
    }
    
    private synchronized Collection snapshotStates() {
        return new ArrayList(this.statesByChat.values());
    }
}
