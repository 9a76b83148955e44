/*
 * Maps numeric chat event ids to enum constants and back, through a SparseArray filled from every
 * constant when the class loads. fromId falls back to MESSAGE, and isEventType treats every type
 * outside the four returned by getNormalTypes as an event, so those two methods must name the same
 * four types.
 */
package unnamed;

import android.util.SparseArray;

public enum ChatEventType {
    MESSAGE(Integer.valueOf(1)),
    JOIN(Integer.valueOf(2)),
    LEAVEROOM(Integer.valueOf(3)),
    VOIP(Integer.valueOf(4)),
    STICKER(Integer.valueOf(5)),
    CHANGE_GROUP_THUMBNAIL(Integer.valueOf(6)),
    CHANGE_GROUP_NAME(Integer.valueOf(7)),
    POSTNOTIFICATION(Integer.valueOf(8)),
    INVITE_FROM_TO(Integer.valueOf(9)),
    CANCEL_INVITATION(Integer.valueOf(10)),
    KICKOUT(Integer.valueOf(11)),
    LEAVEGROUP(Integer.valueOf(12)),
    CHATEVENT(Integer.valueOf(13)),
    CHANGE_GROUP_PREVENTEDJOINBYTICKET(Integer.valueOf(15));

    /**
     * Filled in the static block with the unboxed ids as keys, so each id must stay unique or a
     * later constant would replace an earlier one.
     */
    private static final SparseArray typeById;
    private final Integer id;

    static {
        typeById = new SparseArray<>(values().length);
        final ChatEventType[] values = ChatEventType.values();
        for (int length = values.length, i = 0; i < length; ++i) {
            final ChatEventType chatEventType = values[i];
            ChatEventType.typeById.put(chatEventType.id, chatEventType);
        }
    }

    private ChatEventType(final Integer id) {
        this.id = id;
    }

    public final Integer getId() {
        return this.id;
    }

    /**
     * Null or unknown ids fall back to MESSAGE instead of null; no constant has id 14, so
     * fromId(14) returns MESSAGE.
     */
    public static final ChatEventType fromId(final Integer n) {
        ChatEventType chatEventType = null;
        if (n != null) {
            chatEventType = (ChatEventType) ChatEventType.typeById.get((int) n);
        }
        ChatEventType chatEventType2;
        if ((chatEventType2 = chatEventType) == null) {
            chatEventType2 = ChatEventType.MESSAGE;
        }
        return chatEventType2;
    }

    /**
     * A null argument returns true, since null matches none of the four constants.
     */
    public static final boolean isEventType(final ChatEventType chatEventType) {
        return chatEventType != ChatEventType.MESSAGE && chatEventType != ChatEventType.STICKER && chatEventType != ChatEventType.VOIP && chatEventType != ChatEventType.POSTNOTIFICATION;
    }

    public static ChatEventType[] getNormalTypes() {
        return new ChatEventType[]{ChatEventType.MESSAGE, ChatEventType.STICKER, ChatEventType.VOIP, ChatEventType.POSTNOTIFICATION};
    }
}
