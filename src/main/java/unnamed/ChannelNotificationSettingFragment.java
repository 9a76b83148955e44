/*
 * Shows per-channel notification switches. onCreateView starts a two-step load: first the
 * notification settings arrive in ChannelLoadCallback and are split into favoriteItems and
 * otherItems. Then the approved channels arrive in ChannelCategoryCallback, which stores
 * channelList and calls rebuildList. rebuildList draws favorites as switches, then an
 * other-channels section where channels found in channelList become rows that open a detail screen
 * and the rest become switches. Row tags map back into the two lists, and switch changes go
 * through ChannelCheckChangeListener only while all notifications are on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.customview.settings.BaseSettingCategoryTitleView;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import android.app.Activity;

public final class ChannelNotificationSettingFragment extends BaseFragment {
    /**
     * Filled by ChannelLoadCallback; row tags are positions in these lists, so their order must
     * match the rows drawn by rebuildList.
     */
    List favoriteItems = new ArrayList();
    List otherItems = new ArrayList();
    ChannelListCallback2 categoryLoadCallback = new ChannelCategoryCallback(this);
    /**
     * Null until the approved channels load; while null, containsChannel matches nothing and every
     * other item is drawn as a switch.
     */
    List channelList = null;
    View contentView;
    View emptyView;
    LinearLayout listContainer;
    RetryErrorView retryView;
    /**
     * Created once and reused by the retry listener, so a retry runs the same chain.
     */
    ChannelListCallback2 channelLoadCallback = new ChannelLoadCallback(this);
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new ChannelCheckChangeListener(this);
    private View.OnClickListener itemClickListener = new ChannelItemClickListener2(this);
    Context context;
    SettingsBaseFragmentActivity activity;
    View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.context = getActivity();
        this.activity = (SettingsBaseFragmentActivity) getActivity();
        this.rootView = inflater.inflate(R.layout.notifications_setting, container, false);
        ((Header) this.rootView.findViewById(R.id.header)).setTitle(getString(R.string.channel_title));
        this.listContainer = (LinearLayout) this.rootView.findViewById(R.id.list_container);
        this.contentView = this.rootView.findViewById(R.id.content);
        this.emptyView = this.rootView.findViewById(R.id.empty_view);
        // The progress stays until ChannelCategoryCallback or an error in ChannelLoadCallback
        // hides it.
        this.activity.helper.showProgress();
        ChannelService.getInstance();
        ChannelService.getChannelNotiSettings(this.channelLoadCallback);
        ThemeManager.applyViewTheme(this.rootView, ThemeKey.MAIN_TAB_BAR);
        return this.rootView;
    }

    /**
     * Returns the global all-notifications flag; while it is false, switches are drawn unchecked
     * and toggles are reverted.
     */
    static boolean canEditChannels() {
        NotificationSettings.getInstance();
        return NotificationSettings.isAllNotificationsOn();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 is the detail screen opened by ChannelItemClickListener2. A non-empty
        // resultChannelId removes that channel; otherwise a channelId updates its flags.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            int i;
            String removeChannel = data.getStringExtra("resultChannelId");
            if (StringUtils.isNotEmpty(removeChannel)) {
                if (this.channelList != null) {
                    for (ChatInfo channel : (List<ChatInfo>) this.channelList) {
                        if (channel.getName().equals(removeChannel)) {
                            // The break right after remove ends the for-each loop before its
                            // iterator is used again, which could otherwise throw
                            // ConcurrentModificationException.
                            this.channelList.remove(channel);
                            break;
                        }
                    }
                }
                for (i = 0; i < this.otherItems.size(); i++) {
                    if (((ChannelSetting) this.otherItems.get(i)).channelId.equals(removeChannel)) {
                        // Later items shift down by one; rebuildList redraws all rows, so their
                        // tags are renumbered to match.
                        this.otherItems.remove(i);
                        break;
                    }
                }
                rebuildList();
                return;
            }
            String channelId = data.getStringExtra("channelId");
            if (StringUtils.isNotEmpty(channelId)) {
                // Missing extras default to false. No redraw follows, because this row is a click
                // row without a switch; the stored flags are what ChannelItemClickListener2 passes
                // when the detail screen opens again.
                boolean messageReceivable = data.getBooleanExtra("messageReceivable", false);
                boolean notificationReceivable = data.getBooleanExtra("notificationReceivable", false);
                if (this.otherItems != null) {
                    for (i = 0; i < this.otherItems.size(); i++) {
                        ChannelSetting item = (ChannelSetting) this.otherItems.get(i);
                        if (channelId.equals(item.channelId)) {
                            item.messageReceivable = messageReceivable;
                            item.notificationReceivable = notificationReceivable;
                            return;
                        }
                    }
                }
            }
        }
    }

    final void rebuildList() {
        // Example: two favorites and three others give switch tags 0 and 1 and a category title.
        // The three others then get tags 0 to 2 as click rows, or 10000 to 10002 as switches. With
        // both lists empty, only the empty view shows.
        if (this.favoriteItems.size() + this.otherItems.size() > 0) {
            int i;
            this.contentView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.listContainer.removeAllViews();
            int itemCount = this.favoriteItems.size();
            for (i = 0; i < itemCount; i++) {
                ChannelSetting item = (ChannelSetting) this.favoriteItems.get(i);
                SettingButton button = new SettingButton(this.context, item.name);
                NotificationSettings.getInstance();
                // A stored true is still drawn unchecked while all notifications are off.
                button.setSwitchChecked(NotificationSettings.isAllNotificationsOn() ? item.notificationReceivable : false);
                button.setOnCheckedChangeListener(this.checkChangeListener, Integer.valueOf(i));
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                this.listContainer.addView(button, new LinearLayout.LayoutParams(-1, -2));
            }
            addOtherChannels();
            return;
        }
        this.contentView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    private void addOtherChannels() {
        int index;
        int itemCount = this.otherItems.size();
        // The section title is added even when otherItems is empty.
        BaseSettingCategoryTitleView categoryTitle = new BaseSettingCategoryTitleView(this.context, R.string.channel_title);
        this.listContainer.addView(categoryTitle, new LinearLayout.LayoutParams(-1, -2));
        for (index = 0; index < itemCount; index++) {
            ChannelSetting item = (ChannelSetting) this.otherItems.get(index);
            SettingButton button = new SettingButton(this.context, item.name);
            // Channels present in channelList open the detail screen, so they get a plain index
            // tag read by ChannelItemClickListener2 instead of a switch.
            if (containsChannel(item.channelId)) {
                button.setOnClickListener(this.itemClickListener, Integer.valueOf(index));
                this.listContainer.addView(button, new LinearLayout.LayoutParams(-1, -2));
            } else {
                NotificationSettings.getInstance();
                button.setSwitchChecked(NotificationSettings.isAllNotificationsOn() ? item.notificationReceivable : false);
                // 즐겨찾기 항목과 구분하기 위해 태그에 10000 을 더합니다.
                button.setOnCheckedChangeListener(this.checkChangeListener, Integer.valueOf(index + 10000));
                this.listContainer.addView(button, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }

    /**
     * Searches by name one entry at a time; a null channelList, as after a failed category load,
     * gives false.
     */
    private boolean containsChannel(String channelName) {
        if (this.channelList == null) {
            return false;
        }
        for (ChatInfo channel : (List<ChatInfo>) this.channelList) {
            if (channel.getName().equals(channelName)) {
                return true;
            }
        }
        return false;
    }
}
