package unnamed;

/**
 * An official account room's settings for the chat input: enabled means the account offers its
 * rich menu in place of plain text input.
 */
public final class RoomSettings {
    public boolean enabled;
}
