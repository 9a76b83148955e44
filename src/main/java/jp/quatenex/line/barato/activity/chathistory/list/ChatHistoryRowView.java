/*
 * Builds and fills one row of the chat history list that shows a chat event as a single line of
 * text with an optional time. The constructor inflates the row, adds it to the given parent and
 * finds its views. bind then reads one cursor position through a ChatHistoryCursorReader and turns
 * the event into text with the static getMessageText; it either shows that text or hides the row.
 * bindDeletedMessage is the other entry point: it shows a fixed notice in the wider SPAMMER
 * layout. setState keeps the current RowState so layout params are rebuilt only on a change, and
 * messageId holds the last bound id for the long-click listener.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.SendState;
import unnamed.DateFormatter;

import unnamed.AccountManager;
import unnamed.DisplayUtils;
import unnamed.ChatHistoryDao;
import unnamed.ThreeLineText;
import unnamed.ChatHistoryParameters;
import unnamed.BuddyStatus;
import unnamed.OperationResult;
import unnamed.OperationState;
import unnamed.ChatEventType;
import unnamed.MessageStatus;

public final class ChatHistoryRowView
    implements ChatHistoryUpdateListener
{

    /**
     * Holds the parent only when attachToParent is true; onViewUpdate then hides or shows that
     * whole parent instead of just rootView.
     */
    private final View container;
    protected final View rootView;
    private final LinearLayout contentLayout;
    private final TextView timeView;
    private final TextView messageView;
    /**
     * Id of the message from the last bind call; RowLongClickListener reads it at press time, so
     * it reports whichever message is bound then.
     */
    protected long messageId;
    /**
     * Starts as NORMAL without applying that layout, so setState rebuilds layout params only once
     * the state actually changes.
     */
    private RowState state;

    public ChatHistoryRowView(ViewGroup viewgroup, boolean attachToParent, ChatHistoryRowListener chathistoryrowlistener)
    {
        state = RowState.NORMAL;
        
        container = attachToParent ? viewgroup : null;
        // Inflated without a parent, so the layout params come from the addView calls below.
        rootView = ((LayoutInflater)viewgroup.getContext().getSystemService("layout_inflater")).inflate(0x7f0300a2, null);
        // When attached, the row gets a fixed id and a RelativeLayout rule tying it to a sibling
        // view id; it fills the width and wraps its height.
        if(attachToParent)
        {
            rootView.setId(0x7f0e0001);
            android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, -2);
            layoutparams.addRule(0, 0x7f0e0000);
            viewgroup.addView(rootView, layoutparams);
        } else
        {
            viewgroup.addView(rootView);
        }
        contentLayout = (LinearLayout)rootView.findViewById(0x7f0e0352);
        timeView = (TextView)rootView.findViewById(0x7f0e0353);
        messageView = (TextView)rootView.findViewById(0x7f0e0354);
        messageView.setVisibility(View.VISIBLE);
        // Theme items are applied once here; later binds do not reapply them.
        ThemeManager.applyItem(contentLayout, ThemeKey.CHATHISTORY_COMMON, 0x7f0e0352);
        ThemeManager.applyItem(timeView, ThemeKey.CHATHISTORY_COMMON, 0x7f0e0353);
        ThemeManager.applyItem(messageView, ThemeKey.CHATHISTORY_COMMON, 0x7f0e0353);
        // Without a listener the row gets no long-click handler at all.
        if(chathistoryrowlistener != null)
            rootView.setOnLongClickListener(new RowLongClickListener(this, chathistoryrowlistener));
    }

    /**
     * Shows a fixed notice instead of message text: one string for a DELETED buddy status and
     * another for every other status. The time is hidden and the row switches to the SPAMMER
     * layout. A null buddystatus throws NullPointerException at the switch.
     */
    public final void bindDeletedMessage(BuddyStatus buddystatus)
    {
        timeView.setVisibility(View.GONE);
        Context context = ApplicationHolder.getApplication();
        String text;
        switch(buddystatus)
        {
        case DELETED:
            text = context.getString(0x7f070395);
            break;

        default:
            text = context.getString(0x7f070397);
            break;
        }
        messageView.setText(text);
        setState(RowState.SPAMMER);
    }

    /**
     * Reads the row the cursor is positioned on (type, id, creation time, media parameters,
     * content and sender) and builds the text through getMessageText.
     */
    public final void bind(Cursor cursor, ChatHistoryCursorReader chathistorycursorreader)
    {
        LineApplication lineapplication = ApplicationHolder.getApplication();
        ChatEventType chateventtype = chathistorycursorreader.getMessageType(cursor);
        chathistorycursorreader.getReadState(cursor);
        messageId = chathistorycursorreader.getMessageId(cursor);
        Date date = chathistorycursorreader.getCreatedTime(cursor);
        ChatHistoryParameters chathistoryparameters = chathistorycursorreader.getMedia(cursor);
        String text = getMessageText(lineapplication, chateventtype, chathistorycursorreader.getContent(cursor), chathistorycursorreader.getSenderId(cursor), chathistoryparameters);
        // A null text means the event type has no display text; onViewUpdate(0, 8) then sets the
        // row, or its container, to View.GONE.
        if(text != null)
        {
            messageView.setText(text);
            if(date != null)
            {
                // The time reaches DateFormatter as epoch milliseconds in string form, e.g. a Date
                // at 1000 ms becomes "1000".
                timeView.setText(DateFormatter.formatTime(String.valueOf(date.getTime())));
                timeView.setVisibility(View.VISIBLE);
            } else
            {
                timeView.setVisibility(View.GONE);
            }
            // Restores the narrow layout in case this row was last filled by bindDeletedMessage.
            setState(RowState.NORMAL);
            return;
        } else
        {
            onViewUpdate(0, Integer.valueOf(8));
            return;
        }
    }

    /**
     * Null and unchanged states return early, so repeated binds in the same state do not rebuild
     * layout params.
     */
    private void setState(RowState rowstate)
    {
        if(rowstate == null || state == rowstate)
        {
            return;
        } else
        {
            state = rowstate;
            int i;
            android.widget.LinearLayout.LayoutParams layoutparams;
            switch(state)
            {
            // NORMAL: the content wraps its width, with 13 dp left and right padding and no
            // vertical padding.
            default:
                layoutparams = new android.widget.LinearLayout.LayoutParams(-2, -2);
                contentLayout.setLayoutParams(layoutparams);
                i = DisplayUtils.dpToPx(13F);
                contentLayout.setPadding(i, 0, i, 0);
                return;

            // SPAMMER: the content fills the parent width and adds 12 dp top and bottom padding to
            // the same 13 dp sides.
            case SPAMMER:
                layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
                contentLayout.setLayoutParams(layoutparams);
                int j = DisplayUtils.dpToPx(13F);
                int k = DisplayUtils.dpToPx(12F);
                contentLayout.setPadding(j, k, j, k);
                return;
            }
        }
    }

    /**
     * Only update type 0 is handled. Its value must be an Integer visibility, or the cast throws
     * ClassCastException; other types are ignored.
     */
    @Override
    public final void onViewUpdate(int type, Object value)
    {
        switch(type)
        {
        default:
            return;

        case 0: // '\0'
            int visibility = ((Integer)value).intValue();
            // Changes the parent when the row was attached to it, otherwise only the inflated row.
            if(container != null)
            {
                container.setVisibility(visibility);
                return;
            } else
            {
                rootView.setVisibility(visibility);
                return;
            }
        }
    }

    /**
     * Returns the text from getMessageText for the same event, content, sender and parameters. The
     * switch on sendstate throws NullPointerException if sendstate is null.
     */
    public static String getMessageTextForType(Context context, ChatEventType chateventtype, SendState sendstate, String content, String senderId, ChatHistoryParameters chathistoryparameters)
    {
        MessageStatus messagestatus = null;
        switch(sendstate)
        {
        case SENDING:
            messagestatus = MessageStatus.SENDING;
            break;

        case RECEIVED:
            messagestatus = MessageStatus.RECEIVED;
            break;

        case SENT:
            messagestatus = MessageStatus.SENT;
            break;

        case FAILED:
            messagestatus = MessageStatus.FAILED;
            break;

        case WAITING_COMPLETE_UPLOAD:
            messagestatus = MessageStatus.WAITING_COMPLETE_UPLOAD;
            break;

        case UPLOAD_ERROR:
            messagestatus = MessageStatus.UPLOAD_ERROR;
            break;

        case COMPLETE_UPLOAD:
            messagestatus = MessageStatus.COMPLETE_UPLOAD;
            break;

        default:
            break;
        }
        return getMessageText(context, chateventtype, content, senderId, chathistoryparameters);
    }

    /**
     * Maps a chat event to its display text, or returns null for any event type without a case
     * here; a null chateventtype throws NullPointerException. Member-list events parse content
     * with ChatHistoryDao.parseReceipts. Group-change events split it with ThreeLineText and use
     * its body and footer.
     */
    public static String getMessageText(Context context, ChatEventType chateventtype, String content, String senderId, ChatHistoryParameters chathistoryparameters)
    {
        switch(chateventtype)
        {
        case JOIN:
        {
            // Receipts are split into successes and everything else by OperationState.
            List list = ChatHistoryDao.parseReceipts(content);
            List succeeded = new ArrayList();
            List failed = new ArrayList();
            for(OperationResult operationresult : (List<OperationResult>)list)
            {
                if(operationresult.getState() == OperationState.SUCCESS)
                    succeeded.add(operationresult);
                else
                    failed.add(operationresult);
            }

            // With failures, the text is an optional success line plus a newline, then a failure
            // line. For example, 2 successes and 1 failure give two lines, while 0 successes and 1
            // failure give only the failure line.
            if(failed.size() > 0)
            {
                StringBuilder stringbuilder = new StringBuilder();
                if(succeeded.size() > 0)
                    stringbuilder.append(context.getString(0x7f0703bb, new Object[] {
                        ChatHistoryTextHelper.buildMemberNames(context, null, succeeded)
                    })).append("\n");
                return stringbuilder.append(context.getString(0x7f0703b9, new Object[] {
                    ChatHistoryTextHelper.buildMemberNames(context, null, failed)
                })).toString();
            } else
            {
                // No failures, including an empty receipt list, gives the success string with
                // whatever names succeeded holds.
                return context.getString(0x7f0703bb, new Object[] {
                    ChatHistoryTextHelper.buildMemberNames(context, null, succeeded)
                });
            }
        }

        case LEAVEROOM:
        {
            // Falls back to a fixed string when the helper returns null.
            String text = ChatHistoryTextHelper.getLeaveMessage(context, ChatHistoryDao.parseReceipts(content));
            if(text == null)
                text = context.getString(0x7f07039a);
            return text;
        }

        // Builds exactly the same text as LEAVEROOM.
        case LEAVEGROUP:
        {
            String text = ChatHistoryTextHelper.getLeaveMessage(context, ChatHistoryDao.parseReceipts(content));
            if(text == null)
                text = context.getString(0x7f07039a);
            return text;
        }

        case CHANGE_GROUP_NAME:
        {
            ThreeLineText threelinetext = ThreeLineText.split(content);
            return context.getString(0x7f0703b6, new Object[] {
                threelinetext.getBody(), threelinetext.getFooter()
            });
        }

        case CHANGE_GROUP_PREVENTEDJOINBYTICKET:
        {
            ThreeLineText threelinetext = ThreeLineText.split(content);
            String footer = threelinetext.getFooter();
            // A footer of exactly "0" picks the first string; any other footer, including null,
            // picks the second.
            if(footer != null && footer.equals("0"))
                return context.getString(0x7f070665, new Object[] {
                    threelinetext.getBody()
                });
            else
                return context.getString(0x7f070666, new Object[] {
                    threelinetext.getBody()
                });
        }

        case CHANGE_GROUP_THUMBNAIL:
            return context.getString(0x7f0703b7, new Object[] {
                ThreeLineText.split(content).getBody()
            });

        case INVITE_FROM_TO:
        {
            List list = ChatHistoryDao.parseReceipts(content);
            // Unlike the other member-list cases, names come from buildMemberNamesExcluding, given
            // the sender id and true.
            return context.getString(0x7f0703bd, new Object[] {
                ChatHistoryTextHelper.getSenderName(senderId), ChatHistoryTextHelper.buildMemberNamesExcluding(context, senderId, list, true)
            });
        }

        case CANCEL_INVITATION:
        {
            List list = ChatHistoryDao.parseReceipts(content);
            return context.getString(0x7f0703b5, new Object[] {
                ChatHistoryTextHelper.getSenderName(senderId), ChatHistoryTextHelper.buildMemberNames(context, null, list)
            });
        }

        case KICKOUT:
        {
            List list = ChatHistoryDao.parseReceipts(content);
            return context.getString(0x7f0703be, new Object[] {
                ChatHistoryTextHelper.getSenderName(senderId), ChatHistoryTextHelper.buildMemberNames(context, null, list)
            });
        }

        case CHATEVENT:
            // A missing sender means the event was made by the current user.
            return ChatHistoryTextHelper.getAlbumEventMessage(context, senderId == null ? AccountManager.getInstance().getUserId() : senderId, chathistoryparameters);

        default:
            return null;
        }
    }
}
