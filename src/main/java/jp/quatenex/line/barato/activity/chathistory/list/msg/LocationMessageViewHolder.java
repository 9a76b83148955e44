/*
 * View holder for location messages in the chat history list. createView inflates a send or
 * receive layout, keeps the title and subtitle views, and applies theme keys. bind fills those
 * views from the cursor's Location and makes the row clickable, and onViewUpdate resizes both
 * texts. bind depends on createView having run, since it uses the fields set there.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryTextHelper;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.Location;

import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.StringUtils;

/**
 * 位置情報のメッセージ表示を担うViewHolderです。
 * 
 */
public final class LocationMessageViewHolder extends MessageViewHolder {

	private TextView titleView;
	private TextView subtitleView;

	/**
	 * A single LocationClickListener instance is shared across binds.
	 */
	private final View.OnClickListener clickListener = new LocationClickListener(this);
	
	private View rootView5;
	
	public LocationMessageViewHolder(final FrameLayout baseLayout, final boolean isSent, final ChatHistoryRowListener listener) {
		super(baseLayout, isSent, listener);
	}

	@Override
	protected final View createView(final LayoutInflater inflater, final boolean isSend) {
		
		// The send layout gets one theme key. The receive layout gets two through
		// applyThemeToView, and its title is found by a raw id rather than the R constant used on
		// the send side.
		if(isSend){
			rootView5 = inflater.inflate(R.layout.chat_message_locationmessage_item_send, null);

			titleView = (TextView) rootView5.findViewById(R.id.templatemessageText);
			subtitleView = (TextView) rootView5.findViewById(R.id.subtitle);

			ThemeManager.applyViewTheme(rootView5, ThemeKey.CHATHISTORY_GROUPBOARD_SEND_MSG);
		} else {
			rootView5 = inflater.inflate(R.layout.chat_message_locationmessage_item_recv, null);

			titleView = (TextView) rootView5.findViewById(0x7f0e0370);
			subtitleView = (TextView) rootView5.findViewById(R.id.subtitle);

			ThemeManager.applyThemeToView(rootView5, new ThemeKey[] {
					ThemeKey.CHATHISTORY_TEXT_RECV_MSG,
					ThemeKey.CHATHISTORY_GROUPBOARD_RECV_MSG
			});
		}
		return rootView5;
	}

	@Override
	public final void bind(ChatRoomSettings2 settings, final Cursor cursor, final ChatHistoryCursorReader chatListener) {
		super.bind(settings, cursor, chatListener);

		final String previewUrl = chatListener.getPreviewUrl(cursor);
		final ChatHistoryParameters media = chatListener.getMedia(cursor);
		// Content is filled for sent messages, for a preview URL that ChatSummary.isPrivate
		// rejects, or for media already opened. Otherwise bind changes nothing beyond what the
		// base class does.
		if (isSend || !ChatSummary.isPrivate(previewUrl) || media.isOpened()) {
			final Location location = chatListener.getLocation(cursor);
			final long messageId = chatListener.getMessageId(cursor);
			
			titleView.setText(location.name);
			// An empty or null address hides the subtitle, so no blank line remains.
			if( StringUtils.isNotEmpty(location.address) ){
				subtitleView.setVisibility(View.VISIBLE);
				subtitleView.setText(location.address);
			}else{
				subtitleView.setVisibility(View.GONE);
			}
			
			// The tag pairs the message id with the Location, so the shared click listener set
			// next can tell rows apart.
			rootView5.setTag(new Pair<Long, Location>(messageId, location));
			rootView5.setOnClickListener(clickListener);
		}
	}

	@Override
	public final void onViewUpdate(final int type, final Object param) {
		super.onViewUpdate(type, param);
		switch (type) {
		// Type 1 carries an Integer font size that is applied to both texts; other types are left
		// to the base class.
		case 1:
			final int fontSize = ((Integer) param).intValue();
			ChatHistoryTextHelper.applyTextSize(titleView, fontSize);
			ChatHistoryTextHelper.applyTextSize(subtitleView, fontSize);
			break;
		}
	}

}
