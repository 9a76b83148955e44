package jp.quatenex.line.barato.activity.popupnotice;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.quatenex.line.barato.LineNoticeHelper;
import jp.quatenex.line.barato.dexinterface.lan.LanDex;
import jp.quatenex.line.barato.dexinterface.lan.NoticeNotificationActivityDelegator;

/**
 * Shows a notice popup. The notice library draws it through the delegate it hands out; without
 * the library the activity closes at once.
 */
public final class PopupNoticeActivity extends Activity
{

    private NoticeNotificationActivityDelegator noticeDelegator;
    private LanDex lanDex;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        lanDex = LineNoticeHelper.getLanDex();
        if (lanDex == null)
        {
            finish();
            return;
        }
        noticeDelegator = lanDex.newNotificationDelegator(this);
        noticeDelegator.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (noticeDelegator != null)
        {
            lanDex.setCurrentActivity(this);
            noticeDelegator.onResume();
        }
    }

    @Override
    protected void onPause()
    {
        if (noticeDelegator != null)
        {
            lanDex.setCurrentActivity(null);
            noticeDelegator.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        if (noticeDelegator != null)
        {
            noticeDelegator.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (noticeDelegator != null && noticeDelegator.onKeyDown(keyCode, event))
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
