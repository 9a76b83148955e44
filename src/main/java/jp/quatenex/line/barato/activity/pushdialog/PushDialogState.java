/*
 * Static state shared by the push dialog classes: launch flags read from the intent, the currently
 * shown message with its neighbours, the page number and row count, and one-shot values that are
 * cleared when read. start must run for each new dialog launch. reset clears message and page
 * state but leaves chatId and the sleep flag as last read.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PushDialogState {
	/**
	 * True from start until the dialog is dismissed, opens a message or is reset; an
	 * AtomicBoolean, so readers on other threads see the change.
	 */
	private static AtomicBoolean active = new AtomicBoolean(false);

	private static String editMessage = "";
	
    static PushMessage current = null;
    static PushMessage previous = null;
    static PushMessage next = null;
    static int pageNumber = 0;
    /**
     * Row count of the attached cursor, set by attachCursor.
     */
    static int totalCount = 0;
    
    /**
     * Null when the intent has no chatId extra; PushDialogManager then loads history instead of
     * showing a single message.
     */
    static String chatId;

    private static boolean sleepActivityFlag;
    
    private static boolean detailFlag;
    
    private static boolean simpleTypeFlag;

    static void start(Intent intent) {
        // reset runs first so no message or flag from an earlier dialog carries into this one.
        reset();

        active.set(true);

        readIntent(intent);
    }

    static void readIntent(Intent intent) {
        sleepActivityFlag = intent.getBooleanExtra("sleepActivityFlag", false);
        detailFlag = intent.getBooleanExtra("detailFlag", false);
        simpleTypeFlag = intent.getBooleanExtra("simpleTypeFlag", false);
        chatId = intent.getStringExtra("chatId");

        editMessage = intent.getStringExtra("onEditMessage");
    }
	
    static void reset() {
        pageNumber = 0;
        totalCount = 0;
        active.set(false);
        detailFlag = false;
        simpleTypeFlag = false;

        current = null;
        previous = null;
        next = null;

        editMessage = null;

    }
    
    public static boolean isSleepActivity() {
        return sleepActivityFlag;
    }
    
    static String consumeEditMessage() {
        String temp = editMessage;
        editMessage = null;
        return temp;
    }
    
    static boolean isDetail() {
        return detailFlag;
    }

    static boolean isSimpleType() {
        return simpleTypeFlag;
    }

    static void setMessages(PushMessage current, PushMessage preview, PushMessage next) {
        // Marks new content for the next consumeFreshData call.
        freshData = true;
        PushDialogState.current = current;
        PushDialogState.previous = preview;
        PushDialogState.next = next;
    }

    public static boolean isActive() {
        return active.get();
    }

    static void setActive(boolean value) {
        active.set(value);
    }

    private static boolean freshData = true;
    private static boolean foreground = false;

    /**
     * Returns true once after each setMessages and false until the next one.
     */
    public static boolean consumeFreshData() {
        boolean temp = freshData;
        freshData = false;
        return temp;
    }

    public static void setForeground() {
        foreground = true;
    }

    public static void clearForeground() {
        foreground = false;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
