package jp.quatenex.line.barato.activity.setting.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ActivityContainer;

import unnamed.SettingDao;

/**
 * The "filter messages from non-friends" switch. RejectNonFriendMessageListener sends a change
 * to the server; refresh shows the stored setting and reports it to the change listener.
 */
public class RejectNonFriendMessageButton extends SettingButton
{

    /** Told the setting's value each time the switch is refreshed from it. */
    public interface OnChangeListener
    {
        void onChanged(boolean rejecting);
    }

    private final RejectNonFriendMessageListener checkListener;
    private OnChangeListener changeListener;

    public RejectNonFriendMessageButton(Context context, Activity activity, ActivityContainer dialogHost, Handler handler)
    {
        super(context, R.string.settings_filter_non_friend_messages);
        checkListener = new RejectNonFriendMessageListener(this, dialogHost, handler, activity);
        refresh();
    }

    public void setOnChangeListener(OnChangeListener listener)
    {
        changeListener = listener;
    }

    public void refresh()
    {
        boolean rejecting = SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_REJECT_NOT_FRIEND_MESSAGES, false);
        setOnCheckedChangeListener(null);
        setChecked(rejecting);
        setOnCheckedChangeListener(checkListener);
        if (changeListener != null)
        {
            changeListener.onChanged(rejecting);
        }
    }
}
