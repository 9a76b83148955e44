package unnamed;

/**
 * The default send action a user can pick for the chat's send button, as logged.
 */
public enum SendOptionValue {
    TEXT, FREECALL, AUDIO
}
