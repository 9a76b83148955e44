package jp.quatenex.line.barato.paidcall;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.paidcall.activity.PaidCallSettingActivity;
import jp.quatenex.line.barato.paidcall.activity.SpotActivity;

import unnamed.AnalyticsLogger;
import unnamed.StringResourceIds;
import unnamed.CommonUtils;
import unnamed.CallTopMenuButton;
import unnamed.LogEventType;
import unnamed.LogEventParam;
import unnamed.VoipManager;
import unnamed.ViewIds;

/**
 * Handles the top menu. Tab ids switch fragments, settings opens its own screen, and every
 * recognized click is logged.
 */
final class MenuClickListener
    implements android.view.View.OnClickListener
{

    final PaidCallMainActivity activity;

    MenuClickListener(PaidCallMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        int i = view.getId();
        CallTopMenuButton clicklog = null;
        if(i == ViewIds.settings_layout)
        {
            // Settings does not change the current tab.
            activity.startActivity(PaidCallSettingActivity.createIntent(activity));
            activity.overridePendingTransition(0, 0);
            clicklog = CallTopMenuButton.SETTINGS;
        } else
        if(i == ViewIds.keypad_layout)
        {
            activity.selectMenu("1");
            clicklog = CallTopMenuButton.KEYPAD;
        } else
        if(i == ViewIds.history_layout)
        {
            activity.selectMenu("2");
            clicklog = CallTopMenuButton.RECENT;
        } else
        if(i == ViewIds.address_layout)
        {
            activity.selectMenu("3");
            clicklog = CallTopMenuButton.CONTACTS;
        } else
        if(i == ViewIds.spotdb_layout)
        {
            // A valid access mid is required. Any Throwable from starting the activity is
            // swallowed.
            boolean started = false;
            if(CommonUtils.isValid(VoipManager.getAccessMid()))
            {
                try
                {
                    Intent intent = new Intent(activity.getApplicationContext(), SpotActivity.class);
                    // Request code 99 is what onActivityResult checks for is_finish.
                    activity.startActivityForResult(intent, 99);
                    activity.overridePendingTransition(0, 0);
                    started = true;
                }
                catch(Throwable throwable)
                {
                }
            }
            // the message is shown whenever the spot screen could not be opened
            if(!started)
                CommonUtils.showMessage(activity, activity.getString(StringResourceIds.e_not_installed_googlemap));
            // SPOT is logged even when the screen did not open.
            clicklog = CallTopMenuButton.SPOT;
        }
        // Views with other ids leave clicklog null, so nothing is logged.
        if(clicklog != null)
            AnalyticsLogger.event(LogEventType.CALL_TOP_MENU_CLICK).param(LogEventParam.CALL_TOP_MENU_BUTTON_ID, String.valueOf(clicklog)).send();
    }
}
