/*
 * Process-wide coordinator for the push dialog activity. attachActivity binds an activity, creates
 * the handler and data source on first use and starts loading. detach undoes this when the last
 * attached activity goes, clearing listeners, SendManager and PushDialogState. The class also
 * holds the pending-selection state used when the dialog reloads. The dialog is left through
 * dismiss, or through openPendingMessage, which first opens the message's chat or scheme target.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.schemeservice.LineSchemeServiceActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.util.SoftKeyboardUtil;

import unnamed.StringUtils;

public class PushDialogManager {
    private static volatile PushDialogManager instance = null;

    public static PushDialogManager getInstance() {
        if (instance == null) {
            synchronized (PushDialogManager.class) {
                if (instance == null) {
                    instance = new PushDialogManager();
                }
            }
        }
        return instance;
    }

    /** True while a push dialog activity is attached. */
    public static boolean isShowing() {
        PushDialogManager manager = instance;
        return manager != null && manager.activity != null;
    }

    /**
     * True when a push dialog was started for a message but no dialog activity is attached any
     * more, so the message still waits.
     */
    public static boolean hasPendingNotification() {
        return PushDialogState.isActive() && !isShowing();
    }

    /** The device's screen is on (interactive). */
    static boolean isScreenOn() {
        return ApplicationHolder.get().isScreenOn();
    }

    /** The keyguard covers the screen. */
    static boolean isKeyguardLocked() {
        return ApplicationHolder.get().isKeyguardLocked();
    }

    /** A lock-screen (sleep) dialog is still attached, so no second dialog is opened over it. */
    static boolean isSleeping() {
        PushDialogManager manager = instance;
        return manager != null && manager.activity instanceof PushDialogSleepActivity;
    }

    private Activity activity = null;
    private Context context;

    /**
     * Set while the user has draft text, so a reload goes back to the message being answered.
     */
    volatile boolean selectionPending = false;

    /**
     * Row id of the message being answered, or -1 when nothing is pending; attachActivity
     * increments it before a reload.
     */
    volatile int selectedIndex = -1;

    /**
     * Number of distinct activities attached and not yet detached; detach releases the shared
     * state only when it drops to 0.
     */
    private volatile int refCount = 0;

    final void attachActivity(final Activity activity) {
        // Reattaching the same activity does not count again.
        if (this.activity == null || !activity.equals(this.activity)) {
            this.refCount++;
        }
        // A different activity replaces the old one, which is locked and finished. With refCount
        // 1, attaching a second activity makes it 2, so a detach for the old one leaves 1 and
        // releases nothing.
        if (this.activity != null && !activity.equals(this.activity)) {
            PassLockManager.getInstance().lock(this.activity);
            this.activity.finish();
        }
        this.activity = activity;
        this.context = activity.getApplicationContext();
        // Detail mode, or no chat id in the intent, loads history through the data source;
        // otherwise a single message is built from the chat id and shown at once.
        if (PushDialogState.isDetail() || !StringUtils.isNotEmpty(PushDialogState.chatId)) {
            if (this.selectionPending) {
                // Turns the stored row id into the page index that PushDialogHandler loads: 5
                // becomes 6, and -1 becomes 0, which falls back to pageNumber + 1.
                this.selectedIndex++;
            }
            if (this.dataSource == null) {
                this.handler = new PushDialogHandler(this);
                this.dataSource = new PushDialogDataSource(this.handler);
            }
            // Reset so that a failure of the first page in this load dismisses the dialog.
            this.dataLoaded = false;
            this.dataSource.load(this.context);
        } else {
            PushDialogState.pageNumber = 0;
            PushDialogState.setMessages(new PushMessage(PushDialogState.chatId), null, null);
            ListenerRegistry.getInstance().notifyListeners(ListenerRegistry.DATA_LOADED);
        }
    }

    private Handler handler;
    PushDialogDataSource dataSource;
    volatile boolean dataLoaded = false;

    final void openPendingMessage() {
        boolean schemeHandled = false;
        this.hideKeyboard();
        PushMessage pendingMessage = PushDialogState.current;
        // Marked inactive first, so hasPendingNotification is false while the target activity
        // starts.
        PushDialogState.setActive(false);
        if (this.activity != null) {
            try {
                if ((pendingMessage != null)) {
                    if (pendingMessage.isScheme()) {
                        String eventUrl = pendingMessage.getSchemeUrl();
                        if (StringUtils.isNotEmpty(eventUrl)) {
                            Intent serviceIntent = LineSchemeServiceActivity.createPushIntent(context, eventUrl, null);
                            activity.startActivity(serviceIntent);
                            schemeHandled = true;
                        }
                    } else {
                        String chatId = pendingMessage.getChatId();
                        if (StringUtils.isNotEmpty(chatId)) {
                            ChatHistoryRequest req = ChatHistoryRequest.forContact(chatId);

                            // Unsent draft text is passed on as the chat's default message.
                            if(SendManager.getInstance().draftText != null) {
                                req.setDefaultMessage(SendManager.getInstance().draftText);
                            }
                            req.setForceCreate();
                            req.setFromNoti();

                            Intent intent = ChatHistoryActivity.createIntent(this.activity, req);

                            this.activity.startActivity(intent);
                            schemeHandled = true;
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Any case that started nothing, including an exception, falls back to the main talk
            // tab.
            if (!schemeHandled) {
                this.activity.startActivity(MainActivity.createTalkTabIntent(activity));
            }
        }
        // The passcode lock is reset because the user left through the notification; dismiss then
        // calls lock for the dialog activity itself.
        PassLockManager.getInstance().resetLock();
        dismiss();
    }

    /** Locks the app, so a notification opened while the screen is on asks for the passcode. */
    final void lock() {
        PassLockManager.getInstance().lock();
    }

    /** The text the user had typed and not sent yet. */
    final String getPendingMessage() {
        return SendManager.getInstance().draftText;
    }

    final Context getContext() {
        return context;
    }

    final Activity getActivity() {
        return activity;
    }

    public final void dismiss() {
        this.hideKeyboard();
        // Clearing the pending selection means a later load starts at row 0.
        this.selectionPending = false;
        PushDialogState.setActive(false);
        if (this.activity != null) {
            PassLockManager.getInstance().lock(this.activity);
            this.activity.finish();
        }
    }


    final boolean detach() {
        // Only the last detach releases the data source, listeners, send state and shared dialog
        // state, and only then does it return true.
        if (--this.refCount <= 0) {
            this.activity = null;
            if (this.dataSource != null) {
                // The data source's release also clears its own handler reference, so results
                // still queued are dropped.
                this.handler = null;
                this.dataSource.release();
                this.dataSource = null;
            }

            ListenerRegistry.getInstance().clear();
            SendManager.getInstance().reset();

            PushDialogState.reset();
            this.selectionPending = false;
            return true;
        } else {
            return false;
        }
    }

    final void setSelectionPending(boolean isPending) {
        this.selectionPending = isPending;
        if (isPending) {
            PushMessage currentMessage = PushDialogState.current;
            if (currentMessage != null) {
                // The row id of the shown message is kept; with no message loaded, the previous
                // index stays.
                this.selectedIndex = currentMessage.rowId;
            }
        } else {
            this.selectedIndex = -1;
        }
    }

    final void showToast(int resId) {
        // Needs a prior attachActivity, since context is set there.
        String message = context.getString(resId);
        if (StringUtils.isNotEmpty(message) && activity != null) {
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    final String takeSleepChatId() {
        String textInEdit = null;
        // Only a lock-screen dialog is finished, and its draft text is returned; otherwise null is
        // returned.
        if (activity != null && (activity instanceof PushDialogSleepActivity)) {
            textInEdit = SendManager.getInstance().draftText;
            activity.finish();
        }
        return textInEdit;
    }

    final void hideKeyboard() {
        if (this.activity != null) {
            SoftKeyboardUtil.hideKeyboard(activity);
        }
    }
}
