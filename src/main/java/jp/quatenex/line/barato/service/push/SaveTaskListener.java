package jp.quatenex.line.barato.service.push;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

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

    public SaveTaskListener() {
    }

    /** A push from GCM: its values are the intent's string extras (keys below). */
    public SaveTaskListener(PushProvider provider, Intent intent) {
        this.provider = provider;
        this.receivedTime = System.currentTimeMillis();
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            JSONObject values = new JSONObject();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    try {
                        values.put(key, String.valueOf(value));
                    } catch (JSONException e) {
                        // a null key cannot come from a Bundle
                    }
                }
            }
            read(values);
        }
    }

    /** A push from NNI: its message is a JSON object with the keys below. */
    public SaveTaskListener(PushProvider provider, String message) {
        this.provider = provider;
        this.receivedTime = System.currentTimeMillis();
        if (message != null) {
            try {
                read(new JSONObject(message));
            } catch (JSONException e) {
                // not a push of this app: typeCode stays null, so it is invalid
            }
        }
    }

    /**
     * Keys: "k" type code, "m" text, "st" server time, "r" push id (as the upstream report sends
     * them back), and "ts" timestamp (server time when missing), "chatId", "chatType", "groupId",
     * "title", "displayName", "selectedItems", "callId", "callKey", "callType", "extraFlag",
     * "delayIndex".
     */
    private void read(JSONObject json) {
        typeCode = json.optString("k", null);
        text = json.optString("m", null);
        serverTime = number(json, "st");
        pushId = json.optString("r", null);
        timestamp = json.has("ts") ? number(json, "ts") : serverTime;
        chatId = json.optString("chatId", null);
        chatType = (int) number(json, "chatType");
        groupId = json.optString("groupId", null);
        title = json.optString("title", null);
        displayName = json.optString("displayName", null);
        selectedItems = json.optString("selectedItems", null);
        callId = json.optString("callId", null);
        callKey = json.optString("callKey", null);
        callType = json.optString("callType", null);
        extraFlag = json.optString("extraFlag", null);
        delayIndex = (int) number(json, "delayIndex");
    }

    /** Numbers may come as text (intent extras); 0 when missing or not a number. */
    private static long number(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value != null ? Long.parseLong(value.toString().trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * A push needs its type and a server time to be ordered against the others.
     */
    public final boolean isValid() {
        return typeCode != null && timestamp > 0;
    }
}
