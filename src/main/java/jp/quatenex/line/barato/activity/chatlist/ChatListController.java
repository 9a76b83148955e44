/*
 * Turns chat-related notifications into chat list refreshes. start registers this object with
 * ChatEventRegistry, then either registers a broadcast receiver that later installs the bus
 * listener or installs the bus listener at once, depending on AppConfig. registerEvents and
 * unregisterEvents attach and detach the observer for the operation types in eventTypes.
 * onChanged, observed operations and type-2 bus events all end in refreshOnMain, which runs
 * callback.onRefresh on the main thread. stop undoes start and clears the activity reference, and
 * registerEvents is paired with unregisterEvents.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import jp.quatenex.line.barato.ApplicationHolder;

import jp.quatenex.line.barato.AppConfig;
import unnamed.BroadcastHelper;
import unnamed.BusListener;
import unnamed.BusRegistry;
import unnamed.ChatEventListener;
import unnamed.ChatEventRegistry;
import unnamed.EventBus;
import unnamed.ObserverRegistry;
import unnamed.ResultCallback4;
import unnamed.SettingsObserver;
import unnamed.OperationType;

public final class ChatListController implements ChatEventListener, Runnable
{
    /**
     * Operation types whose arrival makes the chat list refresh; registerEvents passes this array
     * to ObserverRegistry together with eventObserver.
     */
    private static final OperationType[] eventTypes = {
        OperationType.LEAVE_ROOM,
        OperationType.LEAVE_GROUP,
        OperationType.SEND_MESSAGE,
        OperationType.SEND_CONTENT,
        OperationType.SEND_CHAT_CHECKED,
        OperationType.SEND_CHAT_REMOVED,
        OperationType.RECEIVE_MESSAGE,
        OperationType.NOTIFIED_INVITE_INTO_ROOM,
        OperationType.NOTIFIED_INVITE_INTO_GROUP,
        OperationType.NOTIFIED_LEAVE_ROOM,
        OperationType.INVITE_INTO_ROOM,
        OperationType.SEND_MESSAGE_RECEIPT,
        OperationType.NOTIFIED_UNREGISTER_USER,
        OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION,
        OperationType.NOTIFIED_LEAVE_GROUP,
        OperationType.CREATE_ROOM,
        OperationType.UPDATE_CONTACT,
        OperationType.NOTIFIED_UPDATE_PROFILE,
        OperationType.NOTIFIED_KICKOUT_FROM_GROUP,
        OperationType.NOTIFIED_UPDATE_GROUP,
        OperationType.NOTIFIED_ADD_CONTACT,
        OperationType.UPDATE_GROUP
    };

    /** The events that refresh the chat list, for screens that follow the same ones. */
    public static final OperationType[] THEME_TARGETS = eventTypes.clone();
    /**
     * Constructed with no operation types of its own; the types come from the registration call in
     * registerEvents.
     */
    private final SettingsObserver eventObserver = new ChatListEventObserver(this);
    private final Handler mainHandler;
    /**
     * Created lazily by registerStateListener and left null when the state-listener setting is
     * off, which is why stop checks it.
     */
    private BusListener stateListener;
    /**
     * Non-null only when start took the localization-broadcast path.
     */
    private BroadcastReceiver localeReceiver;

    final ChatListRefreshCallback callback;

    private Activity activity;

    public ChatListController(Activity activity, ChatListRefreshCallback callback)
    {
        this.activity = activity;
        // Bound to the main looper so refreshOnMain can hand work to the UI thread from any
        // calling thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callback = callback;
    }

    public final void start()
    {
        ChatEventRegistry.getInstance().register(this);

        // On the receiver path the bus listener is installed only when a localization-settings
        // broadcast arrives.
        if (AppConfig.getInstance().settings.useLocalizationReceiver)
        {
            localeReceiver = new ChatListLocaleReceiver(this);
            BroadcastHelper.registerReceiver(
                ApplicationHolder.getContext(), localeReceiver, new IntentFilter("jp.quatenex.line.barato.common.UpdatedLocalizationSettings"));
        }
        else
        {
            registerStateListener();
        }
    }

    public final void registerEvents()
    {
        ObserverRegistry.getInstance().register(eventObserver, eventTypes);
    }

    public final void unregisterEvents()
    {
        ObserverRegistry.getInstance().unregister(eventObserver);
    }

    public final void stop()
    {
        ChatEventRegistry.getInstance().unregister(this);

        if (stateListener != null)
        {
            BusRegistry.getInstance().unregister(stateListener);
        }

        if (localeReceiver != null)
        {
            BroadcastHelper.unregisterReceiver(ApplicationHolder.getContext(), localeReceiver);
        }

        // Releases the activity so the controller no longer holds it after the screen is torn
        // down.
        activity = null;
    }

    public final void onChanged(ResultCallback4 callback)
    {
        refreshOnMain();
    }

    /**
     * Clearing results triggers no refresh.
     */
    public final void onCleared(ResultCallback4 callback)
    {
    }

    final void registerStateListener()
    {
        if (AppConfig.getInstance().settings.useStateListener)
        {
            // Prevents a second registration when the broadcast arrives repeatedly, since each
            // broadcast calls this method.
            if (stateListener == null)
            {
                stateListener = new ChatListStateListener(this);
                BusRegistry.getInstance().register(stateListener);
            }
        }
    }

    final void refreshOnMain()
    {
        // On the main thread the callback runs immediately; from any other thread this object is
        // posted as a Runnable, so run happens on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            run();
        }
        else
        {
            mainHandler.post(this);
        }
    }

    public final void run()
    {
        // The null check covers a controller constructed with a null callback.
        if (callback != null)
        {
            callback.onRefresh();
        }
    }
}
