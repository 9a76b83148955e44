/*
 * Keeps the set of chat ids marked new as one comma-separated preference string. Every method is
 * static synchronized on the class, so their read-modify-write updates do not interleave with each
 * other.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class NewChatMarkStore {
    
  public static synchronized List loadNewMarks() {
    List<String> marks = new ArrayList<String>();
    String data = PrefStore.get(GeneralKey.CHAT_NEW_MARK, "");
    
    // StringTokenizer skips empty tokens, so a leading comma or the empty string left by
    // clearNewMarks yields no blank entries; e.g. ",a,b" gives [a, b].
    StringTokenizer tok = new StringTokenizer(data, ",");
    while (tok.hasMoreTokens()) {
        String token = tok.nextToken();
        marks.add(token);
    }
    
    return marks;
  }
  
  public static synchronized void addNewMark(String chatId) {
    // The null default tells an unset preference apart, so no comma is prepended; ids are appended
    // without a duplicate check.
    String data = PrefStore.get(GeneralKey.CHAT_NEW_MARK, null);
    StringBuilder sb = StringBuilderPool.getInstance().acquire();
    
    if (data != null) {
        sb.append(data).append(",");
    }
    sb.append(chatId);
    
    PrefStore.put(GeneralKey.CHAT_NEW_MARK, sb.toString());
    StringBuilderPool.getInstance().release(sb);
  }
  
  public static synchronized void removeNewMark(String chatId) {
    List data = loadNewMarks();
    StringBuilder stringBuilder = null;
    
    // Only the first occurrence is removed, and nothing is written when the id is absent.
    int index = data.indexOf(chatId);
    if (index >= 0) {
        data.remove(index);
        
        stringBuilder = StringBuilderPool.getInstance().acquire();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(",").append((String) data.get(i));
        }
        
        PrefStore.put(GeneralKey.CHAT_NEW_MARK, stringBuilder.toString());
        
        StringBuilderPool.getInstance().release(stringBuilder);
    }
    
  }
  
  public static synchronized void clearNewMarks() {
    PrefStore.put(GeneralKey.CHAT_NEW_MARK, "");
  }
  
}
