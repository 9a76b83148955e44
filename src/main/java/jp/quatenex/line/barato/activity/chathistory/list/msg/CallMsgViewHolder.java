/*
 * Renders a call record in the chat history. createView inflates the send or receive layout and
 * caches its icon and two text views. bind reads the call parameters from the cursor to pick an
 * icon, a title and accessibility text. Rows whose parameters carry no end reason get no tag and
 * no click listener. Otherwise the message id is stored as the root view's tag and the shared
 * CallRetryClickListener is attached, which reads that tag back on click. onViewUpdate applies
 * text size changes to the title.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryTextHelper;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import unnamed.DateFormatter;

import unnamed.CallEndReason;
import unnamed.CallMediaType;
import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.QuantityStrings;

/**
 * Chat row for a call record. isSend selects the send or receive layout and theme.
 */
public final class CallMsgViewHolder extends MessageViewHolder
{

    public CallMsgViewHolder(FrameLayout framelayout, boolean isSend, ChatHistoryRowListener chathistoryrowlistener)
    {
        super(framelayout, isSend, chathistoryrowlistener);
        // One listener per holder, reused across binds; it reads the message id from the clicked
        // view's tag instead of holding it.
        clickListener = new CallRetryClickListener(this);
    }

    @Override
    protected final View createView(LayoutInflater layoutinflater, boolean isSend)
    {
        if(isSend)
        {
            rootView3 = layoutinflater.inflate(2130903238, null);
            iconView = (ImageView)rootView3.findViewById(2131624883);
            titleText = (TextView)rootView3.findViewById(2131624885);
            subText = (TextView)rootView3.findViewById(2131624884);
            // The theme is applied once at inflation; bind only re-themes the icon.
            ThemeManager.applyViewTheme(rootView3, ThemeKey.CHATHISTORY_VOIP_SEND_MSG);
        } else
        {
            rootView3 = layoutinflater.inflate(2130903221, null);
            iconView = (ImageView)rootView3.findViewById(2131624861);
            titleText = (TextView)rootView3.findViewById(2131624863);
            subText = (TextView)rootView3.findViewById(2131624862);
            ThemeManager.applyViewTheme(rootView3, ThemeKey.CHATHISTORY_VOIP_RECV_MSG);
        }
        return rootView3;
    }

    @Override
    public final void bind(ChatRoomSettings2 settings, Cursor cursor, ChatHistoryCursorReader reader)
    {
        super.bind(settings, cursor, reader);
        ChatHistoryParameters parameters = reader.getMedia(cursor);
        CallEndReason reason = parameters.getVoipResult();
        if(reason != null)
        {
            // CallRetryClickListener reads this tag and forwards a click only when the tag is a
            // Long above zero.
            rootView3.setTag(Long.valueOf(messageId));
            int iconRes;
            // The default icon depends on the call kind (PSTN or not) and on direction; the NORMAL
            // case below overrides it with a second set.
            if(parameters.getVoipType() == CallMediaType.PSTN)
            {
                if(isSend)
                    iconRes = 2130838563;
                else
                    iconRes = 2130838562;
            } else
            if(isSend)
                iconRes = 2130837972;
            else
                iconRes = 2130837971;
            // 0 and 8 are View.VISIBLE and View.GONE, so the sub text shows only for PSTN calls.
            subText.setVisibility(parameters.getVoipType() == CallMediaType.PSTN ? 0 : 8);
            // Resets accessibility text left over from an earlier bind; only the NORMAL case sets
            // real descriptions.
            iconView.setContentDescription("\u00a0");
            titleText.setContentDescription(null);
            switch(reason)
            {
            case NORMAL:
                if(parameters.getVoipType() == CallMediaType.PSTN)
                {
                    if(isSend)
                        iconRes = 2130838565;
                    else
                        iconRes = 2130838564;
                } else
                if(isSend)
                    iconRes = 2130837974;
                else
                    iconRes = 2130837973;
                // Example: a duration that DateFormatter splits into 0 h, 2 min and 5 s gives a
                // description with only the minute and second phrases, because hours are added
                // only when above zero.
                long callDuration = parameters.getVoipDuration();
                titleText.setText(DateFormatter.formatDuration(callDuration));
                int hours = DateFormatter.getHours(callDuration);
                int minutes = DateFormatter.getMinutes(callDuration);
                int seconds = DateFormatter.getSeconds(callDuration);
                StringBuilder builder = new StringBuilder();
                if(hours > 0)
                    builder.append(QuantityStrings.getQuantityString(2131296256, hours, Integer.valueOf(hours)));
                // Minutes and seconds are always appended, even when zero, so a 5 second call
                // still describes zero minutes.
                builder.append(QuantityStrings.getQuantityString(2131296257, minutes, Integer.valueOf(minutes)))
                        .append(QuantityStrings.getQuantityString(2131296258, seconds, Integer.valueOf(seconds)));
                titleText.setContentDescription(builder.toString());
                iconView.setContentDescription(iconView.getResources().getString(2131165271));
                break;

            case CANCELED:
                titleText.setText(isSend ? 2131166206 : 2131166200);
                break;

            case REJECTED:
                titleText.setText(isSend ? 2131166205 : 2131166206);
                break;

            case BUSY:
                titleText.setText(isSend ? 2131166205 : 2131166200);
                break;

            case NO_RESPONSE:
                titleText.setText(isSend ? 2131166205 : 2131166200);
                break;

            default:
                if(isSend)
                    titleText.setText(2131166205);
                else
                    titleText.setText(2131166200);
                break;
            }
            // The theme image is used first, and the plain resource only when applyItem returns
            // false.
            if(!ThemeManager.applyItem(iconView, isSend ? ThemeKey.CHATHISTORY_VOIP_SEND_MSG : ThemeKey.CHATHISTORY_VOIP_RECV_MSG, iconRes))
                iconView.setImageResource(iconRes);
            rootView3.setOnClickListener(clickListener);
        } else
        {
            // Without an end reason, the tag and click listener are cleared. Then update 0 with
            // value 8, the View.GONE constant, is passed to onViewUpdate.
            rootView3.setTag(null);
            rootView3.setOnClickListener(null);
            onViewUpdate(0, Integer.valueOf(8));
        }
    }

    @Override
    public final void onViewUpdate(int i, Object obj)
    {
        super.onViewUpdate(i, obj);
        // Only update code 1, a text size, is handled here; other codes are left to the base class
        // call above.
        switch(i)
        {
        default:
            break;

        case 1:
            // Class.cast throws ClassCastException if obj is not an Integer, and unboxing throws
            // on null.
            int j = ((Integer)Integer.class.cast(obj)).intValue();
            ChatHistoryTextHelper.applyTextSize(titleText, j);
            break;
        }
    }

    /**
     * Root of the inflated row; it also carries the message id tag and the click listener.
     */
    private View rootView3;
    private ImageView iconView;
    private TextView subText;
    private TextView titleText;
    private final View.OnClickListener clickListener;
}
