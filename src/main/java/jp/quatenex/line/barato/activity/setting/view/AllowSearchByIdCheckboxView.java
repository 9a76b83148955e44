package jp.quatenex.line.barato.activity.setting.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ApiClient;
import unnamed.ResultCallback4;
import unnamed.ReceiveOperation;
import unnamed.SettingDao;
import unnamed.SettingFlag;
import unnamed.UpdateSettingsTask;

/**
 * The "allow others to find me by my ID" switch. It shows the stored setting; a change is sent
 * to the server, stored when the server accepts it, and reported to the event listener. A
 * refused change puts the switch back.
 */
public class AllowSearchByIdCheckboxView extends SettingButton
{

    /** Told when a change is sent and when the server has answered. */
    public interface EventListener
    {
        void onUpdateStarted();

        void onUpdateFinished(boolean success);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener eventListener;
    private final CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked)
        {
            update(checked);
        }
    };

    public AllowSearchByIdCheckboxView(Context context, AttributeSet attrs)
    {
        super(context, -1);
        refresh();
    }

    public AllowSearchByIdCheckboxView setLabel(int resId)
    {
        setTitle(resId);
        return this;
    }

    public void setEventListener(EventListener listener)
    {
        eventListener = listener;
    }

    /** Shows the stored setting without sending it again. */
    public void refresh()
    {
        setOnCheckedChangeListener(null);
        setChecked(SettingDao.getInstance().getBooleanSetting(PreferenceKey.PROFILE_ALLOW_SEARCH_BY_ID, true));
        setOnCheckedChangeListener(checkListener);
    }

    final void update(final boolean allow)
    {
        if (eventListener != null)
        {
            eventListener.onUpdateStarted();
        }
        ApiClient.getInstance().execute(new UpdateSettingsTask(SettingFlag.PRIVACY_SEARCH_BY_USERID, String.valueOf(allow),
                new ResultCallback4()
                {
                    @Override
                    public void onResult(ReceiveOperation operation)
                    {
                        SettingDao.getInstance().saveSetting(null, PreferenceKey.PROFILE_ALLOW_SEARCH_BY_ID, String.valueOf(allow));
                        finish(true);
                    }

                    @Override
                    public void onFailure(ReceiveOperation operation, Throwable error)
                    {
                        finish(false);
                    }
                }));
    }

    final void finish(final boolean success)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                refresh();
                if (eventListener != null)
                {
                    eventListener.onUpdateFinished(success);
                }
            }
        });
    }
}
