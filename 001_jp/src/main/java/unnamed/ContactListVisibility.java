package unnamed;

/** Whether the chat's contact list panel is on the screen. */
public enum ContactListVisibility {
    SHOWN, HIDDEN
}
