/*
 * Pooled carrier for one chat's status change. TypingStatusManager reuses it through obtainEvent
 * and recycleEvent, and recycling resets all its fields.
 */
package unnamed;

public final class TypingStatusEvent
{
    public String chatId;
    public TypingStatus status;
    /**
     * Milliseconds until the chat falls back to REST; only sendTypingEvent sets it.
     */
    long timeout;
    
    TypingStatusEvent() {
        super();
    }
    
    @Override
    public final String toString() {
        return "TypingStatusEvent[chatId=" + this.chatId + ", status=" + this.status + ", timeout=" + this.timeout + "]";
    }
    
    /**
     * Two events are equal when their chatId (null matching null) and status match; timeout is
     * ignored.
     */
    @Override
    public final boolean equals(final Object o) {
        boolean b2;
        final boolean b = b2 = true;
        if (this != o) {
            if (o == null) {
                b2 = false;
            }
            else {
                if (o instanceof TypingStatusEvent) {
                    final TypingStatusEvent typingStatusEvent = (TypingStatusEvent)o;
                    if (this.chatId == null) {
                        if (typingStatusEvent.chatId != null) {
                            return false;
                        }
                    }
                    else if (!this.chatId.equals(typingStatusEvent.chatId)) {
                        return false;
                    }
                    return (b2 = (this.status == typingStatusEvent.status)) && b;
                }
                b2 = false;
            }
        }
        return b2;
    }
}
