/*
 * Handles the outcome of send and destruction requests on the chat history screen. A result is
 * used only when it carries a message whose summary equals the current chat id and the contents
 * view exists. A failure with a LanStateException offers a confirm dialog that deletes the message
 * through ChatResendClickListener. On success, type 1 refreshes the list and then, by content
 * type, schedules destruction timers, opens profile dialogs or popups, or opens a location. Type 2
 * refreshes and drops the message from a multi-select selection.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.Location;

import unnamed.AccountManager;
import unnamed.BubblePopupWindow;
import unnamed.ChatHistoryParameters;
import unnamed.ContentType;
import unnamed.DestructionListener;
import unnamed.DestructionManager;
import unnamed.DestructionResult;
import unnamed.LanStateException;
import unnamed.TimeUtil;

final class ChatRequestListener
    implements DestructionListener
{

    final ChatHistoryActivity activity;

    ChatRequestListener(ChatHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onChatEvent(int type, DestructionResult result)
    {
        String mid = ChatHistoryManager.getChatId();
        // Results for other chats, or results that arrive when there is no contents view or no
        // current chat id, are ignored.
        if (result == null
                || result.chat == null
                || activity.contentsView == null
                || mid == null
                || !mid.equals(result.chat.getSummary()))
        {
            return;
        }

        if (!result.success)
        {
            if (result.error instanceof LanStateException)
            {
                // Any other failure returns without a dialog.
                DialogUtil.createConfirmDialog(activity, null, activity.getString(0x7f070582), new ChatResendClickListener(this, result));
            }
            return;
        }

        switch (type)
        {
            case 1:
            {
                activity.contentsView.refresh();
                ChatHistoryContentsView chathistorycontentsview = activity.contentsView;
                ContentType contenttype = ContentType.fromValue(result.chat.getDisplayType().intValue());
                // If fromValue gives null, nothing past the refresh above runs.
                if (contenttype != null)
                {
                    // A message with extra data is handled as LOCATION whatever its display type;
                    // it still needs a subject for the location to open.
                    if (result.chat.getExtra() != null)
                    {
                        contenttype = (ContentType.LOCATION);
                    }
                    switch (contenttype)
                    {
                    // The parameters are parsed from the image path, and their timer gives the
                    // expiry through TimeUtil.expiryTime. Destruction is scheduled with that
                    // expiry, and the same value is stored as the row's timestamp under the record
                    // id.
                    case STICKER:
                    case NONE:
                        ChatHistoryParameters chatHistoryParameters = new ChatHistoryParameters(result.chat.getImagePath());
                        long l6 = TimeUtil.expiryTime(chatHistoryParameters.getTimer());
                        DestructionManager.getInstance().scheduleDestruction(result.chat.getSummary(), result.chat.getName(), chatHistoryParameters, l6);
                        activity.contentsView.getViewState().putTimestamp(result.chat.getRecordId().longValue(), l6);
                        break;

                    case CONTACT:
                        // With a subject, destruction is scheduled as in the sticker case. If the
                        // parameters' mid differs from the account's own mid, the profile dialog
                        // is shown with the expiry and with the timer multiplied by 1000 (a timer
                        // of 10 gives 10000).
                        if (result.chat.getSubject() != null)
                        {
                            ChatHistoryParameters temp = new ChatHistoryParameters(result.chat.getImagePath());
                            long l = TimeUtil.expiryTime(temp.getTimer());
                            DestructionManager.getInstance().scheduleDestruction(result.chat.getSummary(), result.chat.getName(), temp, l);
                            String mid2 = temp.getMid();
                            if (!AccountManager.getInstance().getMid().equals(mid2))
                            {
                                activity.showProfileDialogWithTimeout(mid2, result.chat.getRecordId().longValue(), l, 1000L * temp.getTimer());
                            }
                            activity.contentsView.getViewState().putTimestamp(result.chat.getRecordId().longValue(), l);
                        } else
                            if (activity.profileDialog != null && activity.profileDialogTimestamp > 0L && activity.profileDialogTimestamp == result.chat.getRecordId().longValue())
                            {
                                // Without a subject, the popup appears only for the pending
                                // message whose profile dialog is open. profileDialogTimestamp must be above
                                // zero.
                                ChatHistoryParameters temp2 = new ChatHistoryParameters(result.chat.getImagePath());
                                (new BubblePopupWindow()).show(activity, activity.profileDialog, temp2.getPExpire(), 1000L * temp2.getTimer());
                            }
                        break;

                    case LOCATION:
                        if (result.chat.getExtra() != null && result.chat.getSubject() != null)
                        {
                            // The Location is built from the locale, extra, origin and attachment,
                            // and is opened through the row event handler under the record id.
                            Location location = new Location(result.chat.getLocale(), result.chat.getExtra(), result.chat.getOrigin(), result.chat.getAttachment());
                            activity.rowEventHandler.onLocationClick(result.chat.getRecordId().longValue(), location);
                        }
                        break;
                    default:
                        break;
                    }
                }
                break;
            }

            case 2:
            {
                activity.contentsView.refresh();
                ChatHistoryContentsView chathistorycontentsview = activity.contentsView;
                ChatHistoryAdapterData chathistoryadapterdata = activity.contentsView.getViewState();
                // Applies only in multi-select mode when this record is selected. The id is
                // removed from both selectedMessageIds and selectionQueue so they stay in step,
                // and then the footer is refreshed if one exists.
                if (chathistoryadapterdata != null && chathistoryadapterdata.isMultiSelect() && chathistoryadapterdata.isSelected(result.chat.getRecordId().longValue()))
                {
                    long recordId = result.chat.getRecordId().longValue();
                    chathistoryadapterdata.selectedMessageIds.remove(recordId);
                    chathistoryadapterdata.selectionQueue.remove(recordId);
                    if (activity.chatFooter != null)
                    {
                        activity.chatFooter.refresh();
                        return;
                    }
                }
                break;
            }

            default:
                break;
        }
    }
}
