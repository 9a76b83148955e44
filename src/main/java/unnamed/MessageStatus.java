/*
 * Maps message status ids 1 to 7 to enum constants through a SparseArray filled from every
 * constant when the class loads.
 */
package unnamed;

import android.util.SparseArray;

public enum MessageStatus
{
    RECEIVED(Integer.valueOf(1)), 
    SENDING(Integer.valueOf(2)), 
    SENT(Integer.valueOf(3)), 
    FAILED(Integer.valueOf(4)), 
    WAITING_COMPLETE_UPLOAD(Integer.valueOf(5)), 
    UPLOAD_ERROR(Integer.valueOf(6)), 
    COMPLETE_UPLOAD(Integer.valueOf(7));

    private static final SparseArray statusById;
    private final Integer id;

    static {
        statusById = new SparseArray(values().length);
        final MessageStatus[] values = values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            final MessageStatus messageStatus = values[i];
            MessageStatus.statusById.put((int) messageStatus.id, (Object) messageStatus);
            ++i;
        }
    }

    private MessageStatus(final Integer id) {
        this.id = id;
    }

    public final Integer getId() {
        return this.id;
    }

    public static final MessageStatus fromId(final Integer n) {
        // An unknown id such as 8 returns null, and a null argument throws NullPointerException
        // when it is unboxed to int, so callers must handle both cases.
        return (MessageStatus) MessageStatus.statusById.get((int) n);
    }
}
