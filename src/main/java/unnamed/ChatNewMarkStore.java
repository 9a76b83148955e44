/*
 * Keeps chat new-mark strings as one comma-joined preference value. Every method is synchronized
 * on the class, so read-modify-write steps don't interleave.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class ChatNewMarkStore {
    public static synchronized List getNewMarks() {
        List list = new ArrayList();
        String newMarks = PrefStore.get(GeneralKey.CHAT_NEW_MARK, "");

        // StringTokenizer skips empty tokens, so an empty value, or the leading comma written by
        // removeNewMark, yields no blank entries.
        StringTokenizer st = new StringTokenizer(newMarks, ",");
        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }
        return list;
    }

    /**
     * Duplicates are not checked, so adding "a" twice stores "a,a".
     */
    public static synchronized void addNewMark(String newMark) {
        String oldNewMark = PrefStore.get(GeneralKey.CHAT_NEW_MARK, null);

        StringBuilder sb = StringBuilderPool.getInstance().acquire();
        // After clearNewMarks the stored value is "" rather than null, so the next add writes
        // ",x", which reads back as just "x".
        if (oldNewMark != null) {
            sb.append(oldNewMark).append(",");
        }

        sb.append(newMark);
        PrefStore.put(GeneralKey.CHAT_NEW_MARK, sb.toString());

        StringBuilderPool.getInstance().release(sb);
    }

    public static synchronized void removeNewMark(String targetNewMark) {
        List list = getNewMarks();

        // Only the first match is removed, so removing "a" from "a,b,a" writes ",b,a"; nothing is
        // written if the mark is absent.
        int index = list.indexOf(targetNewMark);
        if (index >= 0) {
            list.remove(index);

            StringBuilder sb = StringBuilderPool.getInstance().acquire();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                sb.append(",").append((String) list.get(i));
            }
            PrefStore.put(GeneralKey.CHAT_NEW_MARK, sb.toString());
            StringBuilderPool.getInstance().release(sb);
        }
    }

    public static synchronized void clearNewMarks() {
        PrefStore.put(GeneralKey.CHAT_NEW_MARK, "");
    }
}
