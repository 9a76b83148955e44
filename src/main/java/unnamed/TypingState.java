package unnamed;

/**
 * The own typing state sent for the open chat: DCH forces a send, Typing while text is typed,
 * FACH when the text is about to go out as a message.
 */
public enum TypingState {
    DCH, Typing, FACH
}
