/*
 * Shows one app-to-app channel's details and lets the user choose whether it may send messages and
 * notifications. createIntent packs the channel id, info and optional current settings into
 * extras, and onCreateView reads them back from the host activity's intent and fills the detail
 * views. When no settings came along, onCreateView shows progress and fetches them;
 * updateSettingViews then builds the two toggle rows from the channel's member types.
 * onBackPressed returns the toggle states as the activity result under the same keys the static
 * readers use, and saveSettings sends them to ChannelService as a one-element update.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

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

import jp.quatenex.line.barato.activity.setting.ChannelTextFormatter;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.StringUtils;
import unnamed.ChannelService;
import unnamed.ChannelInfo;
import unnamed.NotificationSettings;
import unnamed.ImageManager;
import unnamed.IconImageRequest;
import unnamed.ImageType;
import unnamed.ChannelMemberType;
import unnamed.ChannelSettings;
import android.app.Activity;

public class SettingsApp2appDetailFragment extends SettingsBaseFragment
{
    CheckBox messageCheckBox;
    CheckBox notificationCheckBox;
    Context context;
    SettingsBaseFragmentActivity activity;
    View rootView;
    ChannelInfo channelInfo = null;
    private String channelId = null;
    /**
     * These flags default to false, are filled from the intent extras in onCreateView, and are
     * read by updateSettingViews to set the checkboxes.
     */
    boolean messageReceivable = false;
    boolean notificationReceivable = false;
    boolean existSettingInfo;
    /**
     * Guard for saveSettings: while it is true, repeated calls return at once, and this class only
     * ever sets it.
     */
    boolean updating = false;
    private Header header;
    private ImageView iconView;
    private TextView nameView;
    private TextView descriptionView;
    private TextView categoryView;
    private TextView extraView;
    private View permissionLayout;
    private TextView permissionView;
    private View actionButton;
    private ImageManager imageLoader;
    private View.OnClickListener actionClickListener = new ActionButtonClickListener(this);

    /**
     * The four readers use the same keys and false defaults as onCreateView, so a caller reading a
     * result intent sees exactly what onBackPressed wrote.
     */
    public static String getChannelId(Intent paramIntent)
    {
        return paramIntent.getStringExtra("channelId");
    }

    public static boolean isMessageReceivable(Intent paramIntent)
    {
        return paramIntent.getBooleanExtra("messageReceivable", false);
    }

    public static boolean isNotificationReceivable(Intent paramIntent)
    {
        return paramIntent.getBooleanExtra("notificationReceivable", false);
    }

    public static boolean hasSettingInfo(Intent paramIntent)
    {
        return paramIntent.getBooleanExtra("exist_setting_info", false);
    }

    public static Intent createIntent(Context paramContext, String paramString, ChannelInfo paramChannelInfo, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
    {
        // A null context yields a null intent, so callers must check the result before starting an
        // activity.
        if (paramContext == null)
            return null;
        Intent localIntent = new Intent(paramContext, SettingsBaseFragmentActivity.class).putExtra("extra_id", 5);
        localIntent.putExtra("channelId", paramString);
        localIntent.putExtra("channelInfo", paramChannelInfo);
        localIntent.putExtra("exist_setting_info", paramBoolean1);
        // The two setting flags are written only when exist_setting_info is true; otherwise
        // readers fall back to false for both.
        if (paramBoolean1)
        {
            localIntent.putExtra("messageReceivable", paramBoolean2);
            localIntent.putExtra("notificationReceivable", paramBoolean3);
        }
        return localIntent;
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        this.context = getActivity();
        this.activity = ((SettingsBaseFragmentActivity)getActivity());
        this.rootView = paramLayoutInflater.inflate(2130903878, paramViewGroup, false);
        this.imageLoader = new ImageManager(this.context);
        this.header = ((Header)this.rootView.findViewById(2131689493));
        this.header.setTitle(" ");
        this.iconView = ((ImageView)this.rootView.findViewById(2131692694));
        this.nameView = ((TextView)this.rootView.findViewById(2131692695));
        this.descriptionView = ((TextView)this.rootView.findViewById(2131692696));
        this.categoryView = ((TextView)this.rootView.findViewById(2131692697));
        this.extraView = ((TextView)this.rootView.findViewById(2131692698));
        this.permissionLayout = this.rootView.findViewById(2131692702);
        this.permissionView = ((TextView)this.rootView.findViewById(2131692703));
        this.actionButton = this.rootView.findViewById(2131692704);
        this.actionButton.setOnClickListener(this.actionClickListener);
        // Extras come from the hosting activity's intent, not from fragment arguments, so the
        // activity must be started with an intent built by createIntent.
        Intent localIntent = getActivity().getIntent();
        this.channelId = localIntent.getStringExtra("channelId");
        this.messageReceivable = localIntent.getBooleanExtra("messageReceivable", false);
        this.notificationReceivable = localIntent.getBooleanExtra("notificationReceivable", false);
        this.existSettingInfo = localIntent.getBooleanExtra("exist_setting_info", false);
        this.channelInfo = ((ChannelInfo)localIntent.getSerializableExtra("channelInfo"));
        if ((StringUtils.isNotEmpty(this.channelId)) && (this.channelInfo != null))
        {
            if (this.channelInfo != null)
            {
                ChannelInfo localChannelInfo = this.channelInfo;
                this.header.setTitle(localChannelInfo.getName());
                this.imageLoader.loadSticker(this.iconView, new IconImageRequest(localChannelInfo.getIconUrl(), ImageManager.defaultSize, ImageType.APP2APP_ICON_DETAIL), null);
                // The name falls back to an empty string, so a missing name leaves the view blank.
                this.nameView.setText(StringUtils.isNotEmpty(localChannelInfo.getName()) ? localChannelInfo.getName() : "");
                if (StringUtils.isNotEmpty(localChannelInfo.getDescription()))
                {
                    this.descriptionView.setText(localChannelInfo.getDescription());
                }
                else
                {
                    this.descriptionView.setText("");
                    this.descriptionView.setVisibility(View.GONE);
                }
                List localList = localChannelInfo.getPermissions();
                // A null or empty permission list hides the whole permission block.
                if ((localList != null) && (localList.size() != 0))
                {
                    // One bulleted line per entry.
                    StringBuilder localStringBuilder = new StringBuilder();
                    for (int i = 0; i < localList.size(); i++)
                    {
                        // A newline goes before every entry except the first; for the entries
                        // Profile and Friends the text is ・Profile, a newline, then ・Friends, with
                        // no trailing newline.
                        if (i != 0)
                            localStringBuilder.append("\n");
                        localStringBuilder.append("・").append((String)localList.get(i));
                    }
                    this.permissionView.setText(localStringBuilder.toString());
                    this.permissionLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    this.permissionLayout.setVisibility(View.GONE);
                }
                this.categoryView.setText(ChannelTextFormatter.format(localChannelInfo.getCategory()));
                if (StringUtils.isNotEmpty(localChannelInfo.getExtraText()))
                {
                    this.extraView.setText(localChannelInfo.getExtraText());
                    this.extraView.setVisibility(View.VISIBLE);
                }
                else
                {
                    this.extraView.setVisibility(View.GONE);
                }
            }
            // Settings passed in by the caller are used as they are; otherwise a spinner is shown
            // and the settings are fetched, with the result handled by
            // ChannelSettingFetchCallback.
            if (!this.existSettingInfo)
            {
                this.activity.helper.showProgress();
                ChannelService localChannelService = ChannelService.getInstance();
                String str = this.channelId;
                ChannelSettingFetchCallback localCallback = new ChannelSettingFetchCallback(this);
                localChannelService.fetchChannelSetting(str, localCallback);
            }
        }
        else
        {
            // Without a channel id and its info there is nothing to show.
            this.activity.finish();
        }
        // finish() does not stop this method, so this still runs after the else branch. With a
        // null channelInfo it does nothing, but with an empty id and non-null info the rows are
        // still built.
        updateSettingViews();
        return this.rootView;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Pending image requests are cancelled before the loader is flushed.
        this.imageLoader.cancelAll();
        this.imageLoader.flushAll();
    }

    /**
     * Rebuilds the rows from the current fields each time, so it can run again after the
     * receivable flags change. Nothing happens when channelInfo or its member type list is null,
     * which leaves both checkbox fields null.
     */
    final void updateSettingViews()
    {
        int i = 0;
        if (this.channelInfo != null)
        {
            List localList = this.channelInfo.getMemberTypes();
            if (localList != null)
            {
                boolean bool1 = localList.contains(ChannelMemberType.MESSAGE);
                boolean bool2 = localList.contains(ChannelMemberType.MESSAGE_NOTIFICATION);
                View localView2 = this.rootView.findViewById(2131692700);
                View localView1 = this.rootView.findViewById(2131692701);
                // Both rows share one layout and differ only by their container ids; the checkbox
                // inside each is found by the platform checkbox id.
                this.messageCheckBox = ((CheckBox)localView2.findViewById(android.R.id.checkbox));
                this.notificationCheckBox = ((CheckBox)localView1.findViewById(android.R.id.checkbox));
                this.messageCheckBox.setChecked(this.messageReceivable);
                // The notification box shows unchecked whenever notifications are disabled
                // globally, whatever the stored flag.
                this.notificationCheckBox.setChecked(NotificationSettings.getInstance().isEnabled() ? this.notificationReceivable : false);
                // The notification row is usable only while messages are allowed.
                localView1.setEnabled(this.messageReceivable);
                // The checkboxes ignore touches, so a tap is handled by the row listener rather
                // than toggling the box directly.
                this.messageCheckBox.setClickable(false);
                this.notificationCheckBox.setClickable(false);
                localView2.setOnClickListener(new MessageReceiveClickListener(this));
                localView1.setOnClickListener(new NotificationReceiveClickListener(this));
                // 0 is View.VISIBLE and 8 is View.GONE. The message row shows only for the MESSAGE
                // member type; the notification row shows only for MESSAGE_NOTIFICATION and only
                // while notifications are enabled globally.
                localView2.setVisibility(bool1 ? 0 : 8);
                localView1.setVisibility((!bool2) || (!NotificationSettings.getInstance().isEnabled()) ? 8 : i);
            }
        }
    }

    @Override
    public final boolean onBackPressed()
    {
        // A result is set only when updateSettingViews found both checkboxes; otherwise the caller
        // gets no result intent from this screen.
        if ((this.messageCheckBox != null) && (this.notificationCheckBox != null))
        {
            Intent localIntent = new Intent();
            localIntent.putExtra("channelId", this.channelId);
            localIntent.putExtra("exist_setting_info", this.existSettingInfo);
            localIntent.putExtra("messageReceivable", this.messageCheckBox.isChecked());
            localIntent.putExtra("notificationReceivable", this.notificationCheckBox.isChecked());
            this.activity.setResult(Activity.RESULT_OK, localIntent);
        }
        return super.onBackPressed();
    }

    public final void saveSettings()
    {
        // channelInfo and both checkboxes must be non-null. The flag is set before they are read,
        // so a failure below leaves updating true.
        if (this.updating)
            return;
        this.updating = true;
        ChannelSettings localChannelSettings = new ChannelSettings();
        localChannelSettings.channelId = this.channelInfo.getChannelId();
        localChannelSettings.channelName = this.channelInfo.getName();
        localChannelSettings.messageReceivable = this.messageCheckBox.isChecked();
        localChannelSettings.notificationReceivable = this.notificationCheckBox.isChecked();
        // The update call takes a list, but here it always holds just this channel.
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(localChannelSettings);
        this.activity.helper.showProgress();
        ChannelService localChannelService = ChannelService.getInstance();
        ChannelSettingUpdateCallback localCallback = new ChannelSettingUpdateCallback(this);
        localChannelService.updateChannelSettings(localArrayList, localCallback);
    }
}
