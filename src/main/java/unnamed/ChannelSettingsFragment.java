/*
 * Shows a list of channels, each row either a notification toggle or an entry that opens a
 * channel. onCreateView shows a progress indicator and asks ChannelService to load channels
 * through channelListener, and refreshChannelList builds the rows from the connectedChannels,
 * otherChannels and joinedChannelIds fields. Connected channels always get toggles. Other channels
 * get a clickable entry when joined and a toggle otherwise. onActivityResult edits the same lists
 * when an opened channel screen returns, either dropping a channel and rebuilding or updating its
 * stored flags.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.customview.settings.BaseSettingCategoryTitleView;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import android.app.Activity;

public final class ChannelSettingsFragment extends BaseFragment
{

    /**
     * Stays null until inflateRetryErrorView replaces the stub with it.
     */
    RetryErrorView retryErrorView;
    Context context;
    SettingsBaseFragmentActivity settingsActivity;
    LinearLayout channelListLayout;
    View rootView;
    View contentView;
    View emptyView;
    /**
     * Rows built from this list get toggles tagged with their plain index.
     */
    List connectedChannels;
    List otherChannels;
    /**
     * Holds ChatInfo objects, matched against channel ids through getName(). It is null from the
     * constructor, so it must be assigned before isJoined or onActivityResult iterates it.
     */
    List joinedChannelIds;

    /**
     * The four listeners are built once with this fragment, so every row shares the same instance
     * of each.
     */
    public ChannelSettingsFragment()
    {
        connectedChannels = new ArrayList();
        otherChannels = new ArrayList();
        joinedChannelIds = null;
        channelListener = new ChannelListLoadedCallback(this);
        channelCheckListener = new ChannelCheckedCallback(this);
        channelClickListener = new ChannelClickListener(this);
        channelSwitchListener = new ChannelSwitchListener(this);
    }

    // Inflates the retry view from its stub only once.
    static void inflateRetryErrorView(ChannelSettingsFragment fragment)
    {
        // The field check keeps the stub from being inflated twice. After inflation the stub
        // leaves the view tree and findViewById would return null anyway.
        if(fragment.retryErrorView == null)
        {
            // Needs the fragment's view to exist already, because getView() is dereferenced
            // directly.
            ViewStub stub = (ViewStub)fragment.getView().findViewById(2131626248);
            if(stub != null)
            {
                fragment.retryErrorView = (RetryErrorView)stub.inflate();
                if(fragment.retryErrorView != null)
                {
                    fragment.retryErrorView.setOnClickListener(new ChannelRetryClickListener(fragment));
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        // context and settingsActivity both point at the hosting activity, which must be a
        // SettingsBaseFragmentActivity or the cast throws.
        super.onCreateView(inflater, container, bundle);
        context = getActivity();
        settingsActivity = (SettingsBaseFragmentActivity)getActivity();
        rootView = inflater.inflate(2130903626, container, false);
        Header header = (Header)rootView.findViewById(2131623953);
        header.setTitle(getString(2131167572));
        channelListLayout = (LinearLayout)rootView.findViewById(2131626247);
        contentView = rootView.findViewById(2131626246);
        emptyView = rootView.findViewById(2131626167);
        // Progress is shown before the load starts. The rows are only built later, when
        // channelListener receives the result.
        settingsActivity.helper.showProgress();
        ChannelService.getInstance();
        ChannelService.loadChannels(channelListener);
        ThemeManager.applyViewTheme(rootView, ThemeKey.MAIN_TAB_BAR);
        return rootView;
    }

    static boolean isNotificationSettingEnabled()
    {
        AppSettings.getInstance();
        return AppSettings.isNotificationEnabled();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only results for request code 10 with RESULT_OK are handled. Anything else leaves the
        // lists unchanged.
        if(requestCode == 10)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                String resultChannelId = intent.getStringExtra("resultChannelId");
                // A non-empty resultChannelId means the channel should disappear from the list.
                // Otherwise the channelId extra carries updated flags.
                if(StringUtils.isNotEmpty(resultChannelId))
                {
                    Iterator joinedIterator = joinedChannelIds.iterator();
                    while(joinedIterator.hasNext())
                    {
                        ChatInfo joinedChannel = (ChatInfo)joinedIterator.next();
                        if(joinedChannel.getName().equals(resultChannelId))
                        {
                            // Removing through the list while its iterator is open is followed at
                            // once by break, so the iterator is never advanced again. Only the
                            // first match is removed.
                            joinedChannelIds.remove(joinedChannel);
                            break;
                        }
                    }
                    Iterator otherIterator = otherChannels.iterator();
                    while(otherIterator.hasNext())
                    {
                        ChannelSetting channelSetting = (ChannelSetting)otherIterator.next();
                        if(channelSetting.channelId.equals(resultChannelId))
                        {
                            // Same pattern as above: one removal, then the loop ends before the
                            // iterator is touched again.
                            otherChannels.remove(channelSetting);
                            break;
                        }
                    }
                    // The list is rebuilt only on this removal path.
                    refreshChannelList();
                } else
                {
                    String channelId = intent.getStringExtra("channelId");
                    if(StringUtils.isNotEmpty(channelId))
                    {
                        // Both flags default to false when the extra is missing.
                        boolean messageReceivable = intent.getBooleanExtra("messageReceivable", false);
                        boolean notificationReceivable = intent.getBooleanExtra("notificationReceivable", false);
                        if(otherChannels != null)
                        {
                            Iterator iterator = otherChannels.iterator();
                            while(iterator.hasNext())
                            {
                                ChannelSetting channelSetting = (ChannelSetting)iterator.next();
                                if(channelId.equals(channelSetting.channelId))
                                {
                                    channelSetting.messageReceivable = messageReceivable;
                                    channelSetting.notificationReceivable = notificationReceivable;
                                    // Only the first otherChannels entry with this id is updated,
                                    // and the rows are not rebuilt here, so the toggles keep their
                                    // shown state until the next refreshChannelList.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    final void refreshChannelList()
    {
        // The sum decides between the list and the empty view. For example, 0 connected and 3
        // other channels still shows the list. In the empty case the old rows in channelListLayout
        // are left in place but hidden.
        if(connectedChannels.size() + otherChannels.size() > 0)
        {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Clearing first lets repeated calls rebuild the list without duplicating rows.
            channelListLayout.removeAllViews();
            int count = connectedChannels.size();
            for(int i = 0; i < count; i++)
            {
                ChannelSetting channelSetting = (ChannelSetting)connectedChannels.get(i);
                SettingButton button = new SettingButton(context, channelSetting.title);
                AppSettings.getInstance();
                boolean checked;
                // When notifications are off globally every toggle shows unchecked, whatever the
                // channel's own notificationReceivable flag says.
                if(AppSettings.isNotificationEnabled())
                {
                    checked = channelSetting.notificationReceivable;
                } else
                {
                    checked = false;
                }
                SettingButton toggleButton = button.setToggleChecked(checked);
                // The tag is the row's index in connectedChannels. For example, the third
                // connected channel gets tag 2, while the third other channel gets 10002.
                toggleButton.setOnToggleListener(channelSwitchListener, Integer.valueOf(i));
                // -1 and -2 are the platform's MATCH_PARENT width and WRAP_CONTENT height.
                channelListLayout.addView(toggleButton, new LinearLayout.LayoutParams(-1, -2));
            }

            addOtherChannelButtons();
        } else
        {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void addOtherChannelButtons()
    {
        int count = otherChannels.size();
        // The category title is added even when otherChannels is empty, so 2 connected and 0 other
        // channels give a heading with nothing under it.
        BaseSettingCategoryTitleView titleView = new BaseSettingCategoryTitleView(context, 2131167572);
        channelListLayout.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        for(int i = 0; i < count; i++)
        {
            ChannelSetting channelSetting = (ChannelSetting)otherChannels.get(i);
            SettingButton button = new SettingButton(context, channelSetting.title);
            if(isJoined(channelSetting.channelId))
            {
                // Joined channels use the click listener with the plain index. These tags overlap
                // the connected-channel toggle tags, but they go to a different listener.
                button.setOnClickListener(channelClickListener, Integer.valueOf(i));
                channelListLayout.addView(button, new LinearLayout.LayoutParams(-1, -2));
            } else
            {
                AppSettings.getInstance();
                boolean checked;
                if(AppSettings.isNotificationEnabled())
                {
                    checked = channelSetting.notificationReceivable;
                } else
                {
                    checked = false;
                }
                button.setToggleChecked(checked);
                // Tags from 10000 up mark entries of otherChannels.
                button.setOnToggleListener(channelSwitchListener, Integer.valueOf(i + 10000));
                channelListLayout.addView(button, new LinearLayout.LayoutParams(-1, -2));
            }
        }

    }

    /**
     * Returns true on the first ChatInfo whose name equals channelId. An empty joined list gives
     * false.
     */
    private boolean isJoined(String channelId)
    {
        Iterator iterator = joinedChannelIds.iterator();
        while(iterator.hasNext())
        {
            ChatInfo joinedChannel = (ChatInfo)iterator.next();
            if(joinedChannel.getName().equals(channelId))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Receives the loaded channel list.
     */
    ChannelSettingsCallback channelListener;
    BooleanCallback channelCheckListener;
    private android.view.View.OnClickListener channelClickListener;
    private CompoundButton.OnCheckedChangeListener channelSwitchListener;
}
