/*
 * Hosts a notice board screen whose behaviour lives in a NoticeBoardActivityDelegator obtained
 * from LineNoticeHelper's LanDex. The activity only forwards lifecycle and back-key events to it.
 * With no LanDex, onCreate finishes at once and the delegator stays null, so every forwarding
 * method checks for null. onResume registers this activity as the LanDex's current activity and
 * onPause clears it, around the delegator's own resume and pause.
 */
package jp.quatenex.line.barato.activity.setting;

import android.app.Activity;
import android.os.Bundle;

import jp.quatenex.line.barato.LineNoticeHelper;
import jp.quatenex.line.barato.dexinterface.lan.LanDex;
import jp.quatenex.line.barato.dexinterface.lan.NoticeBoardActivityDelegator;

public final class SettingsNotice2Activity extends Activity
{
    /**
     * 板
     */
    private NoticeBoardActivityDelegator noticeDelegator;

    private LanDex lanDex;

    @Override
    public final void onBackPressed()
    {
        // The delegator sees the back press before the default handling finishes the activity.
        if (this.noticeDelegator != null)
        {
            this.noticeDelegator.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        lanDex = LineNoticeHelper.getLanDex();
        // Without a LanDex there is nothing to delegate to, so the screen closes before any
        // delegator is created.
        if (lanDex == null)
        {
            finish();
            return;
        }

        this.noticeDelegator = lanDex.newBoardDelegator(this);
        this.noticeDelegator.onCreate(savedInstanceState);
    }

    @Override
    protected final void onDestroy()
    {
        if (this.noticeDelegator != null)
        {
            this.noticeDelegator.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected final void onPause()
    {
        if (this.noticeDelegator != null)
        {
            // The current activity is cleared before the delegator pauses, mirroring onResume,
            // which sets it before the delegator resumes.
            lanDex.setCurrentActivity(null);
            this.noticeDelegator.onPause();
        }
        super.onPause();
    }

    @Override
    protected final void onResume()
    {
        super.onResume();
        if (this.noticeDelegator != null)
        {
            lanDex.setCurrentActivity(this);
            this.noticeDelegator.onResume();
        }
    }

    @Override
    protected final void onStop()
    {
        if (this.noticeDelegator != null)
        {
            this.noticeDelegator.onStop();
        }
        super.onStop();
    }
}
