/*
 * Detail screen for one connected app channel. It reads the channel id, channel data and any known
 * notification flags from the launching intent, then fills the header, icon, texts and category
 * list and shows a row for receiving messages and one for message notifications. If the intent
 * carried no flags, it fetches them through ChannelService, and ChannelInfoCallback later redraws
 * the rows. Tapping a row flips its box and calls saveSettings, and SettingSaveCallback keeps or
 * reverts the change. On back, the current box states go back to the list screen as the activity
 * result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.setting.KaomojiView;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import android.app.Activity;

public final class App2AppDetailFragment extends BaseFragment {

	private Header header;
	private ImageView iconView;
	private TextView titleView;
	private TextView descriptionView;
	private TextView lastUpdatedDateView;
	private TextView statusView;
	private View categoryContainer;
	private TextView categoryView;
	private View notificationRow;

	private BaseImageFactory imageLoader;
	/**
	 * Channel id from the intent. If it is empty, the activity is closed, and it is echoed back in
	 * the back-press result.
	 */
	private String channelId;
	/**
	 * Channel data from the intent. getName() is the id used for saving and disconnecting, and
	 * getChatId() is the title shown and saved.
	 */
	ChatInfo channelInfo = null;
	/**
	 * The last confirmed flags. They come from the intent or the fetched settings, are updated
	 * after a successful save, and are used to roll the boxes back after a failed one.
	 */
	boolean messageReceivable;
	boolean notificationReceivable;
	/**
	 * Created in updateCheckBoxes. They stay null when there is no channel data or type list,
	 * which onBackPressed checks before building a result.
	 */
	CheckBox messageCheckBox;
	CheckBox notificationCheckBox;

	Context context;
	SettingsBaseFragmentActivity activity;
	View rootView;
	/**
	 * True when flags are known, either from the intent or after ChannelInfoCallback receives
	 * exactly one setting. While false, onCreateView fetches them.
	 */
	boolean hasSettingInfo;
	/**
	 * Blocks overlapping saves. SettingSaveCallback clears it when the boolean result arrives.
	 */
	boolean saving = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.context = this.getActivity();
		this.activity = (SettingsBaseFragmentActivity) this.getActivity();
		// Kept in a field because updateCheckBoxes and SettingSaveCallback look rows up in it
		// later.
		this.rootView = inflater.inflate(R.layout.settings_channel_detail_fragment, container, false);

		this.imageLoader = new BaseImageFactory(this.context, "Settings-App2AppDetail-image");

		this.header = (Header) this.rootView.findViewById(R.id.common_header);
		// A blank title is shown until the channel's title is set below.
		this.header.setTitle(" ");

		this.iconView = (ImageView) this.rootView.findViewById(R.id.settings_channeldetail_icon);
		this.titleView = (TextView) this.rootView.findViewById(R.id.settings_channeldetail_title);
		this.descriptionView = (TextView) this.rootView.findViewById(R.id.settings_channeldetail_description);
		this.lastUpdatedDateView = (TextView) this.rootView.findViewById(R.id.settings_channeldetail_last_updated_date);
		this.statusView = (TextView) this.rootView.findViewById(R.id.settings_channeldetail_status);
		this.categoryContainer = this.rootView.findViewById(R.id.settings_channeldetail_categories_container);
		this.categoryView = (TextView) this.rootView.findViewById(R.id.settings_channeldetail_categories);
		this.notificationRow = this.rootView.findViewById(R.id.settings_channeldetail_notification_row);

		// clickListener is set by its field initializer during construction, so it already exists
		// here. It opens the disconnect confirmation.
		this.notificationRow.setOnClickListener(this.clickListener);
		
		// These extras use the keys createIntent writes. Both flags default to false when
		// createIntent left them out because hasSettingInfo was false.
		Intent intent = this.getActivity().getIntent();
		this.channelId = intent.getStringExtra("channelId");
		this.messageReceivable = intent.getBooleanExtra("messageReceivable", false);
		this.notificationReceivable = intent.getBooleanExtra("notificationReceivable", false);
		this.hasSettingInfo = intent.getBooleanExtra("exist_setting_info", false);
		this.channelInfo = (ChatInfo) intent.getSerializableExtra("channelInfo");

		// The screen needs both a non-empty id and channel data. Otherwise the hosting activity is
		// finished.
		if (StringUtils.isNotEmpty(this.channelId) && this.channelInfo != null) {
			if (this.channelInfo != null) {
				ChatInfo channelInfo = this.channelInfo;

				this.header.setTitle(channelInfo.getChatId());
				this.imageLoader.displayImageSource(this.iconView, new ImageDownloadRequest(channelInfo.getTopic()), null);
				this.titleView.setText(StringUtils.isNotEmpty(channelInfo.getChatId()) ? channelInfo.getChatId() : "");

				// An empty description hides its view instead of leaving a blank line.
				if (StringUtils.isNotEmpty(channelInfo.getReference())) {
					this.descriptionView.setText(channelInfo.getReference());
				} else {
					this.descriptionView.setText("");
					this.descriptionView.setVisibility(View.GONE);
				}

				// Members are listed one per line, each with a leading bullet. For example, [A, B]
				// becomes "・A", a newline, then "・B". A null or empty list hides the whole
				// category block.
				List<String> categories = channelInfo.getMembers();
				if (categories != null && categories.size() != 0) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < categories.size(); ++i) {
						if (i != 0) {
							sb.append("\n");
						}
						sb.append("・").append(categories.get(i));
					}

					this.categoryView.setText(sb.toString());
					this.categoryContainer.setVisibility(View.VISIBLE);
				} else {
					this.categoryContainer.setVisibility(View.GONE);
				}
				this.lastUpdatedDateView.setText(KaomojiView.formatDate(channelInfo.getUpdatedDate()));

				// The status line is shown only when the status text is non-empty.
				if (StringUtils.isNotEmpty(channelInfo.getStatus())) {
					this.statusView.setText(channelInfo.getStatus());
					this.statusView.setVisibility(View.VISIBLE);
				} else {
					this.statusView.setVisibility(View.GONE);
				}
			}

			// Without known flags, progress is shown and the channel's settings are requested.
			// ChannelInfoCallback hides the progress and redraws the rows.
			if (!this.hasSettingInfo) {
				this.activity.helper.showProgress();
				ChannelService.getInstance().getChannelNotiSettingsFor(this.channelId, new ChannelInfoCallback(this));
			}
		} else {
			this.activity.finish();
		}

		// The rows are drawn now from the flags known so far, which are false before a fetch, and
		// drawn again if the fetch returns one setting.
		updateCheckBoxes();
		return this.rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.imageLoader.clearAll();
		this.imageLoader.pauseLoading();
	}

	/**
	 * Binds the two setting rows to the current flags. It runs from onCreateView and again from
	 * ChannelInfoCallback, each time finding the rows again and resetting their boxes, listeners
	 * and visibility. Nothing happens if there is no channel data or the channel has no type list.
	 */
	final void updateCheckBoxes() {
		if (this.channelInfo != null) {
			List<NotificationType> messageTypes = this.channelInfo.getTypes();
			if (messageTypes != null) {
				// A row is shown only when the channel's type list contains the matching type. For
				// example, types [MESSAGE] show just the message row.
				boolean enableMessageCheckbox = messageTypes.contains(NotificationType.MESSAGE);
				boolean enableNotificationCheckbox = messageTypes.contains(NotificationType.MESSAGE_NOTIFICATION);

				View messageItem = this.rootView.findViewById(R.id.settings_channeldetail_message_row);
				View notificationItem = this.rootView.findViewById(R.id.settings_channeldetail_message_notification_row);

				this.messageCheckBox = (CheckBox) messageItem.findViewById(android.R.id.checkbox);
				this.notificationCheckBox = (CheckBox) notificationItem.findViewById(android.R.id.checkbox);

				this.messageCheckBox.setChecked(this.messageReceivable);
				// The box mirrors the channel flag. The row itself is hidden while the global
				// all-notifications switch is off.
				this.notificationCheckBox.setChecked(this.notificationReceivable);

				// Notifications depend on messages. A disabled row does not react to taps, and
				// MessageCheckClickListener clears the notification box when messages are turned
				// off.
				notificationItem.setEnabled(this.messageReceivable);

				// The boxes themselves ignore taps, so every tap reaches the row listener, which
				// flips the box and saves exactly once.
				this.messageCheckBox.setClickable(false);
				this.notificationCheckBox.setClickable(false);

				messageItem.setOnClickListener(new MessageCheckClickListener(this));
				notificationItem.setOnClickListener(new NotificationCheckClickListener(this));

				messageItem.setVisibility(enableMessageCheckbox ? View.VISIBLE : View.GONE);
				notificationItem.setVisibility(enableNotificationCheckbox && NotificationSettings.getInstance().isAllNotificationsOn() ?
						View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Sends the current box states to ChannelService as a one-element list. Calls made while a
	 * save is pending are dropped until SettingSaveCallback resets saving. It needs channelInfo
	 * and both boxes to exist, which holds for the row listeners that updateCheckBoxes sets up.
	 */
	final public void saveSettings() {
		if (!this.saving) {
			this.saving = true;
			ChannelSetting setting = new ChannelSetting();
			// The saved id is the channel's name, the same id the list screen matches cached flags
			// on and the disconnect call uses.
			setting.channelId = this.channelInfo.getName();
			setting.title = this.channelInfo.getChatId();
			setting.messageReceivable = this.messageCheckBox.isChecked();
			setting.notificationReceivable = this.notificationCheckBox.isChecked();

			List<ChannelSetting> settings = new ArrayList();
			settings.add(setting);

			this.activity.helper.showProgress();
			ChannelService.getInstance().updateChannelNotiSettings(settings, new SettingSaveCallback(this));
		}
	}

	/**
	 * Returns the box states under the keys createIntent uses, so the list screen can update its
	 * cached flags for this channel. With no boxes, no result is set. The base class's return
	 * value is passed on.
	 */
	@Override
	public boolean onBackPressed() {
		if (this.messageCheckBox != null && this.notificationCheckBox != null) {
			Intent intent = new Intent();
			intent.putExtra("channelId", this.channelId);
			intent.putExtra("exist_setting_info", this.hasSettingInfo);
			intent.putExtra("messageReceivable", this.messageCheckBox.isChecked());
			intent.putExtra("notificationReceivable", this.notificationCheckBox.isChecked());

			this.activity.setResult(Activity.RESULT_OK, intent);
		}
		return super.onBackPressed();
	}

	/**
	 * Set during construction, so it exists before onCreateView attaches it to the notification
	 * row.
	 */
	private View.OnClickListener clickListener = new DeleteButtonClickListener(this);

	/**
	 * Builds the launch intent for SettingsBaseFragmentActivity, carrying extra_id 5 and the
	 * extras that onCreateView reads, and returns null for a null context. The two flags are added
	 * only when hasSettingInfo is true. Otherwise the detail screen reads false for both and
	 * fetches the real values.
	 */
	public static final Intent createIntent(Context context, String channelId, ChatInfo channelData, boolean hasSettingInfo,
			boolean messageReceivable, boolean notificationReceivable) {
		if (context == null) {
			return null;
		}

		Intent intent = new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 5);
		intent.putExtra("channelId", channelId);
		intent.putExtra("channelInfo", channelData);
		intent.putExtra("exist_setting_info", hasSettingInfo);

		if (hasSettingInfo) {
			intent.putExtra("messageReceivable", messageReceivable);
			intent.putExtra("notificationReceivable", notificationReceivable);
		}

		return intent;
	}
}
