/*
 * Renders a gift message. createView inflates a send or receive layout, and bind picks the icon
 * from the message template. For received gifts only, bind makes the icon and subtitle open the
 * gifted product through GiftClickListener. A long press on the icon goes to openMessage in both
 * directions. onViewUpdate passes text-size changes to the title and subtitle.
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

import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;

public final class GiftMessageHolder
extends MessageViewHolder {
    private TextView titleText;
    private TextView subTitleText;
    private ImageView iconImage;
    private final View.OnClickListener clickListener = new GiftClickListener(this);

    public GiftMessageHolder(FrameLayout frameLayout, boolean isSend, ChatHistoryRowListener chatHistoryRowListener) {
        super(frameLayout, isSend, chatHistoryRowListener);
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater, boolean isSend) {
        // Only the receive layout has a subtitle, so subTitleText is assigned only when isSend is
        // false.
        View view;
        if (isSend) {
            view = layoutInflater.inflate(2130903226, null);
            this.iconImage = (ImageView)view.findViewById(2131624869);
            this.titleText = (TextView)view.findViewById(2131624870);
            ThemeManager.applyViewTheme(view, ThemeKey.CHATHISTORY_GIFT_SEND_MSG);
        } else {
            view = layoutInflater.inflate(2130903209, null);
            this.iconImage = (ImageView)view.findViewById(2131624812);
            this.titleText = (TextView)view.findViewById(2131624814);
            this.subTitleText = (TextView)view.findViewById(2131624815);
            ThemeManager.applyViewTheme(view, ThemeKey.CHATHISTORY_GIFT_RECV_MSG);
        }
        // The long-click listener is attached once per created view, whatever bind later shows.
        this.iconImage.setOnLongClickListener((View.OnLongClickListener)new GiftLongClickListener(this));
        return view;
    }

    @Override
    public final void bind(ChatRoomSettings2 chatRoomSettings2, Cursor cursor, ChatHistoryCursorReader chatHistoryCursorReader) {
        // Default icon. Template values 2 through 8 each replace it with their own drawable; any
        // other value keeps it.
        int iconResId = 2130839705;
        super.bind(chatRoomSettings2, cursor, chatHistoryCursorReader);
        ChatHistoryParameters chatHistoryParameters = chatHistoryCursorReader.getMedia(cursor);
        ImageView imageView = this.iconImage;
        switch (chatHistoryParameters.getMessageTemplate()) {
            case 2: {
                iconResId = 2130839706;
                break;
            }
            case 3: {
                iconResId = 2130839707;
                break;
            }
            case 4: {
                iconResId = 2130839708;
                break;
            }
            case 5: {
                iconResId = 2130840118;
                break;
            }
            case 6: {
                iconResId = 2130840119;
                break;
            }
            case 7: {
                iconResId = 2130840120;
                break;
            }
            case 8: {
                iconResId = 2130840121;
                break;
            }
        }
        imageView.setImageResource(iconResId);
        // Sent gifts get no click action, and any click listener left from an earlier bind is
        // removed.
        if (this.isSend) {
            this.iconImage.setOnClickListener(null);
        } else {
            // One GiftInfo is set as the tag of both the icon and the subtitle, so tapping either
            // opens the same product.
            GiftInfo giftInfo = new GiftInfo(chatHistoryParameters, chatHistoryCursorReader.getContent(cursor));
            this.iconImage.setTag(giftInfo);
            this.iconImage.setOnClickListener(this.clickListener);
            this.subTitleText.setTag(giftInfo);
            this.subTitleText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onViewUpdate(int updateType, Object value) {
        super.onViewUpdate(updateType, value);
        switch (updateType) {
            case 1: {
                // For update type 1 the value must be an Integer holding the text size, or the
                // cast throws.
                int textSize = (Integer)value;
                ChatHistoryTextHelper.applyTextSize(this.titleText, textSize);
                ChatHistoryTextHelper.applyTextSize(this.subTitleText, textSize);
            }
        }
    }
}
