package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One chat's typing state as last dispatched, and the listeners that follow it.
 */
final class ConversationState {

    TypingStatus state = TypingStatus.REST;
    final List listeners = new CopyOnWriteArrayList();
}
