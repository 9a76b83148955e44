/*
 * Describes a chat as a snapshot whose fields the constructor sets once, and adds static helpers
 * for the "+private" suffix that marks one-to-one chat names. ChatMessage.setRoomName uses
 * isPrivate and removePrivateSuffix so that stored room names carry no suffix.
 */
package jp.quatenex.line.barato.model;

import java.util.Date;
import java.util.List;

public final class ChatSummary {

    public static final String SUFFIX = "+private";

    public final String name;

    public final ChatType type;

    public final LoadTaskListener host;

    /**
     * The list reference is kept as passed, so later changes to that list show through this field.
     */
    public final List members;

    public final LoadTaskListener owner;

    public final String imageUrl;

    public final Date createdAt;

    public final int memberCount;

    public final int unreadCount;

    public final boolean muted;

    public final String topic;

    public final String description;

    public final boolean pinned;

    public ChatSummary(String name, ChatType type, LoadTaskListener host, List members,
            LoadTaskListener owner, String imageUrl, Date createdAt, int memberCount, int unreadCount,
            boolean mute, String topic, String description, boolean pinned) {
        super();
        this.name = name;
        this.type = type;
        this.host = host;
        this.members = members;
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.createdAt = createdAt;
        this.memberCount = memberCount;
        this.unreadCount = unreadCount;
        this.muted = mute;
        this.topic = topic;
        this.description = description;
        this.pinned = pinned;
    }

    /**
     * Drops the last SUFFIX.length() characters without checking them, so call isPrivate first:
     * "bob+private" becomes "bob". A null name throws NullPointerException, and a name shorter
     * than the suffix throws StringIndexOutOfBoundsException.
     */
    public static String removePrivateSuffix(final String oneToOneName) {
        return oneToOneName.substring(0, oneToOneName.length() - SUFFIX.length());
    }

    /**
     * Returns false for null.
     */
    public static boolean isPrivate(final String toChatName) {
        return toChatName != null && toChatName.endsWith(SUFFIX);
    }

    /**
     * Inverse of removePrivateSuffix: "bob" becomes "bob+private".
     */
    public static String addPrivateSuffix(final String oneToOneName) {
        return new StringBuilder(oneToOneName).append(SUFFIX).toString();
    }
}
