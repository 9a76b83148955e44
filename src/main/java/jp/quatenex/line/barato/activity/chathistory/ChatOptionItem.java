/*
 * Immutable description of one option cell: its type, whether it can be used, and whether it shows
 * as selected, which defaults to false.
 */
package jp.quatenex.line.barato.activity.chathistory;

public final class ChatOptionItem {

    public ChatOptionItem(ChatOptionType type, boolean enabled) {
        this(type, enabled, false);
    }

    public ChatOptionItem(ChatOptionType type, boolean enabled, boolean selected) {
        this.type = type;
        this.enabled = enabled;
        this.selected = selected;
    }

    public final ChatOptionType type;
    public final boolean enabled;
    public final boolean selected;
}
