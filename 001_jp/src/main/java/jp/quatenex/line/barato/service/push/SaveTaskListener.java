package jp.quatenex.line.barato.service.push;

import unnamed.PushProvider;

/**
 * One received push as PushHandler and PushMessageTask read it: its type code, the chat or call
 * it is about, its texts and its times.
 */
public class SaveTaskListener {
    public String typeCode;
    public PushProvider provider;
    public String pushId;
    public String chatId;
    public int chatType;
    public String groupId;
    public String title;
    public String text;
    public String displayName;
    public String selectedItems;
    public String callId;
    public String callKey;
    public String callType;
    public String extraFlag;
    public int delayIndex;
    /** Server time of the message, in ms. */
    public long timestamp;
    public long serverTime;
    /** When the device received the push, in ms; 0 when unknown. */
    public long receivedTime;

    /**
     * A push needs its type and a server time to be ordered against the others.
     */
    public final boolean isValid() {
        return typeCode != null && timestamp > 0;
    }
}
