/*
 * Per-chat record in TypingStatusManager: the last stored status, starting at REST, and the chat's
 * listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class TypingChatState
{
    TypingStatus state;
    List listeners;
    
    public TypingChatState() {
        super();
        this.state = TypingStatus.REST;
        this.listeners = new ArrayList();
    }
}
