package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.myhome.android.model.NotificationItem;

/**
 * One notification center row: the user's profile image, the formatted message and the relative
 * time. Unread rows have a tinted background. refresh() resolves the names again and rebinds, so
 * a row shows contact changes made while another screen was open.
 */
public final class NotiCenterItemHolder implements View.OnClickListener
{
	private static final int UNREAD_BACKGROUND = 0xffeef6ff;
	private static final int READ_BACKGROUND = 0xffffffff;

	private final NotiCenterAdapter adapter;
	private final LinearLayout rowView;
	private final ThumbImageView profileImage;
	private final TextView messageText;
	private final TextView timeText;
	private NotificationItem item;

	NotiCenterItemHolder(final Context context, final NotiCenterAdapter adapter)
	{
		this.adapter = adapter;
		final int padding = DisplayUtils.dpToPx(10.0f);
		final int imageSize = DisplayUtils.dpToPx(44.0f);

		rowView = new LinearLayout(context);
		rowView.setOrientation(LinearLayout.HORIZONTAL);
		rowView.setGravity(Gravity.CENTER_VERTICAL);
		rowView.setPadding(padding, padding, padding, padding);
		rowView.setOnClickListener(this);

		profileImage = new ThumbImageView(context);
		final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
		imageParams.rightMargin = padding;
		rowView.addView(profileImage, imageParams);

		final LinearLayout textColumn = new LinearLayout(context);
		textColumn.setOrientation(LinearLayout.VERTICAL);
		rowView.addView(textColumn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

		messageText = new TextView(context);
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		messageText.setTextColor(0xff000000);
		messageText.setMaxLines(3);
		messageText.setEllipsize(TextUtils.TruncateAt.END);
		textColumn.addView(messageText);

		timeText = new TextView(context);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
		timeText.setTextColor(0xff999999);
		textColumn.addView(timeText);
	}

	final View getView()
	{
		return rowView;
	}

	final void bind(final NotificationItem notificationItem)
	{
		item = notificationItem;
		if (notificationItem == null)
		{
			messageText.setText(null);
			timeText.setText(null);
			profileImage.setImageResource(NotificationItem.getDefaultIconResId());
			return;
		}
		rowView.setBackgroundColor(notificationItem.read ? READ_BACKGROUND : UNREAD_BACKGROUND);
		messageText.setText(messageOf(notificationItem));
		if (notificationItem.createdAt > 0L)
		{
			timeText.setText(DateUtils.getRelativeTimeSpanString(notificationItem.createdAt,
					System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
			timeText.setVisibility(View.VISIBLE);
		}
		else
		{
			timeText.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(notificationItem.userId) && notificationItem.registered)
		{
			profileImage.setProfileImage(notificationItem.userId, ThumbType.NOTI_CENTER);
		}
		else if (StringUtils.isNotEmpty(notificationItem.userId))
		{
			profileImage.setProfileNoImage(notificationItem.userId, ThumbType.NOTI_CENTER);
		}
		else
		{
			profileImage.setImageResource(NotificationItem.getDefaultIconResId());
		}
	}

	/** The formatted template text when there is one, else the server's title and message. */
	private static CharSequence messageOf(final NotificationItem notificationItem)
	{
		if (notificationItem.formattedMessage != null && notificationItem.formattedMessage.length() > 0)
		{
			return notificationItem.formattedMessage;
		}
		if (StringUtils.isNotEmpty(notificationItem.title) && StringUtils.isNotEmpty(notificationItem.message))
		{
			return notificationItem.title + "\n" + notificationItem.message;
		}
		return StringUtils.isNotEmpty(notificationItem.message) ? notificationItem.message : notificationItem.title;
	}

	/** Resolves the item's names and registration again and shows the result. */
	public final void refresh()
	{
		if (item == null)
		{
			return;
		}
		NotificationItem.updateData(Collections.singletonList(item));
		bind(item);
	}

	final void recycle()
	{
		item = null;
		profileImage.setImageDrawable(null);
	}

	@Override
	public final void onClick(final View view)
	{
		adapter.onItemClicked(item);
	}
}
