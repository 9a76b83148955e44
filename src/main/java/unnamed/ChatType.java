/*
 * Maps chat type ids 1 to 3 to SINGLE, ROOM and GROUP through a SparseArray built at class load,
 * and maps each type to a ContactType3 value.
 */
package unnamed;

import android.util.SparseArray;

public enum ChatType
{
    SINGLE(Integer.valueOf(1)),
    ROOM(Integer.valueOf(2)),
    GROUP(Integer.valueOf(3));

    private static final SparseArray idToType;
    private final Integer id;

    static {
        idToType = new SparseArray(values().length);
        final ChatType[] values = values();
        int length = values.length;
        int i = 0;
        while (i < length) {
            final ChatType chatType = values[i];
            ChatType.idToType.put((int) chatType.id, (Object) chatType);
            ++i;
        }
    }

    private ChatType(final Integer id) {
        this.id = id;
    }

    public final Integer getId() {
        return this.id;
    }

    /**
     * Unknown ids return null, and a null argument throws NullPointerException when it is unboxed
     * to int.
     */
    public static final ChatType fromId(final Integer n) {
        return (ChatType) ChatType.idToType.get((int) n);
    }

    /**
     * SINGLE and any other constant map to USER; ROOM and GROUP map to the ContactType3 values of
     * the same name.
     */
    public final ContactType3 getContactType() {
        ContactType3 contactType3;
        switch (this) {
            default:
                contactType3 = ContactType3.USER;
                break;
            case SINGLE:
                contactType3 = ContactType3.USER;
                break;
            case ROOM:
                contactType3 = ContactType3.ROOM;
                break;
            case GROUP:
                contactType3 = ContactType3.GROUP;
                break;
        }
        return contactType3;
    }
}
