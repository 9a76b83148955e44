/*
 * Drives the chat input's send button and its pop-up of send options. updateSendButton sets the
 * icon, description and enabled state from two flags and a SendType, resolved as the user's
 * selection, then the saved default, then SEND_MESSAGE. The pop-up is inflated from a ViewStub on
 * first use and filled once. Its rows follow SendType order, except that the call row is dropped
 * outside single chats. The click listeners in this package read and write the package-private
 * fields directly.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.listview.PopupListView;

import unnamed.AnalyticsEvent;
import unnamed.ChatType;
import unnamed.EventReporter;

public final class ChatInputSendController
{

    protected ChatInputSendController(View view, SendActionListener sendactionlistener)
    {
        popupHandled = false;
        itemClickListener = new SendOptionItemClickListener(this);
        rootView = view;
        context = view.getContext();
        sendButton = view.findViewById(2131624713);
        sendIcon = (ImageView)view.findViewById(2131624714);
        sendButton.setOnClickListener(new SendClickListener(this, sendactionlistener));
        sendButton.setLongClickable(true);
        sendButton.setOnLongClickListener(new SendLongClickListener(this, sendactionlistener));
        callback = sendactionlistener;
    }

    /**
     * The null check is needed because a ViewStub can be inflated only once.
     */
    private void ensurePopup()
    {
        if(popupList == null)
        {
            popupList = (PopupListView)((ViewStub)rootView.findViewById(2131624631)).inflate();
            popupList.setThemeKeyOfItem(ThemeKey.CHATHISTORY_INPUT_SEND_SELECT);
        }
    }

    /**
     * Falls back to SEND_MESSAGE when no default has been set.
     */
    final SendType getDefaultSendType()
    {
        SendType sendtype;
        if(defaultType != null)
            sendtype = defaultType;
        else
            sendtype = SendType.SEND_MESSAGE;
        return sendtype;
    }

    final SendType resolveSendType()
    {
        SendType sendtype;
        if(selectedType != null)
            sendtype = selectedType;
        else
            sendtype = getDefaultSendType();
        return sendtype;
    }

    /**
     * Only VOIP_CALL can be unavailable, and only for a known chat type other than SINGLE; a null
     * chat type allows every option.
     */
    public static boolean isOptionAvailable(ChatType chattype, SendType sendtype)
    {
        boolean flag;
        if(chattype != null && chattype != ChatType.SINGLE && sendtype == SendType.VOIP_CALL)
            flag = false;
        else
            flag = true;
        return flag;
    }

    /**
     * popupInitialized is set before selectOption runs, so selectOption does not call back into
     * buildPopup.
     */
    private void buildPopup()
    {
        ensurePopup();
        popupInitialized = true;
        popupList.addItem(2130838063, 2131167535);
        if(isOptionAvailable(chatType, SendType.VOIP_CALL))
            popupList.addItem(2130838057, 2131168143);
        popupList.addItem(2130838069, 2131168065);
        popupList.setOnItemClickListener(itemClickListener);
        selectOption(resolveSendType());
    }

    /**
     * The row index is the SendType ordinal; e.g. VOICE_MESSAGE has ordinal 2, and in a group chat
     * it becomes row 1.
     */
    private void selectOption(SendType sendtype)
    {
        if(!popupInitialized)
            buildPopup();
        int i = sendtype.ordinal();
        // Outside single chats the call item is missing, so the voice item moves up one row
        if(sendtype == SendType.VOICE_MESSAGE && chatType != null)
        {
            ChatType currentType = chatType;
            ChatType singleType = ChatType.SINGLE;
            if(currentType != singleType)
                i--;
        }
        if(popupList != null)
            popupList.setOnItemSelected(i);
    }

    /**
     * True only when the list has been inflated and is showing.
     */
    protected final boolean isPopupShowing()
    {
        boolean flag;
        if(popupList != null && popupList.getVisibility() == View.VISIBLE)
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * The redraw is needed because inputActive changes which SendType the button shows.
     */
    protected final void setInputActive(boolean active)
    {
        inputActive = active;
        updateSendButton(sendEnabled, sendAvailable);
        if(active && menuShown)
            setPopupVisible(false);
    }

    /**
     * When the list was never inflated, a hide call changes nothing, menuShown included.
     */
    protected final void setPopupVisible(boolean visible)
    {
        if(visible)
            ensurePopup();
        if(popupList != null)
            if(visible)
            {
                EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_MESSAGE_SEND_OPTION_SHOW).send();
                menuShown = true;
                if(!popupInitialized)
                    buildPopup();
                selectOption(resolveSendType());
                popupList.setVisibility(View.VISIBLE);
            } else
            {
                menuShown = false;
                if(popupList != null)
                    popupList.setVisibility(View.GONE);
            }
    }

    /**
     * Stores both flags for later redraws, then picks one of three states. Enabled shows the send
     * icon, closes any menu and sets inputActive. Available but not enabled follows the SendType,
     * taken from the default while input is active and from the selection otherwise. Neither shows
     * the send icon on a disabled button.
     */
    protected final void updateSendButton(boolean enabled, boolean available)
    {
        sendEnabled = enabled;
        sendAvailable = available;
        if(enabled)
        {
            sendIcon.setImageResource(2130838072);
            sendButton.setContentDescription(context.getString(2131165301, new Object[] {
                context.getString(2131167535)
            }));
            sendButton.setEnabled(true);
            if(menuShown)
                setPopupVisible(false);
            inputActive = true;
        } else
        if(available)
        {
            SendType sendtype;
            if(inputActive)
                sendtype = getDefaultSendType();
            else
                sendtype = resolveSendType();
            switch(sendtype)
            {
            case SEND_MESSAGE:
                sendIcon.setImageResource(2130838073);
                sendButton.setContentDescription(context.getString(2131165301, new Object[] {
                    context.getString(2131167535)
                }));
                break;

            case VOICE_MESSAGE:
                sendIcon.setImageResource(2130838079);
                sendButton.setContentDescription(context.getString(2131165291));
                break;

            case VOIP_CALL:
                sendIcon.setImageResource(2130838054);
                sendButton.setVisibility(View.VISIBLE);
                sendButton.setContentDescription(context.getString(2131165284));
                break;

            case OA_RICHMENU:
                boolean hasRichMenu;
                // Without a listener the rich menu is treated as absent.
                if(callback != null)
                    hasRichMenu = callback.hasRichMenu();
                else
                    hasRichMenu = false;
                setRichMenuIcon(hasRichMenu);
                break;

            default:
                break;
            }
            sendButton.setEnabled(true);
        } else
        {
            sendIcon.setImageResource(2130838073);
            sendButton.setContentDescription(context.getString(2131165301, new Object[] {
                context.getString(2131167535)
            }));
            sendButton.setEnabled(false);
        }
    }

    public final void setRichMenuIcon(boolean hasRichMenu)
    {
        int i;
        if(hasRichMenu)
            i = 2130838055;
        else
            i = 2130838056;
        sendIcon.setImageResource(i);
        sendButton.setVisibility(View.VISIBLE);
    }

    private SendActionListener callback;
    /**
     * A null chat type behaves like a single chat for option availability and row mapping.
     */
    ChatType chatType;
    /**
     * Replaced by SaveDefaultSendRunnable once a save succeeds.
     */
    SendType defaultType;
    /**
     * While true, the available-only button shows the default type instead of the selection.
     */
    boolean inputActive;
    boolean menuShown;
    boolean sendAvailable;
    boolean sendEnabled;
    boolean longTapEnabled;
    private boolean popupHandled;
    SendType selectedType;
    private Context context;
    final View rootView;
    final ImageView sendIcon;
    final View sendButton;
    private PopupListView popupList;
    /**
     * Checked by callers so that buildPopup's rows are added once.
     */
    private boolean popupInitialized;
    private AdapterView.OnItemClickListener itemClickListener;

}
