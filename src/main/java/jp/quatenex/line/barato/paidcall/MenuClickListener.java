/*
 * Handles taps on the paid-call main screen's bottom menu. Settings opens a separate activity,
 * keypad, history and contacts switch tabs through selectMenu with ids "1" to "3", and spot opens
 * SpotActivity for a result. Each recognized tap is then reported as an analytics event named
 * after the PickerTab.
 */
package jp.quatenex.line.barato.paidcall;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.paidcall.activity.PaidCallSettingActivity;
import jp.quatenex.line.barato.paidcall.activity.SpotActivity;

import unnamed.AnalyticsEvent;
import unnamed.DialogUtils;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.PickerTab;
import unnamed.VoipManager;
import unnamed.ViewIds;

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
        // A view id that matches none of the branches leaves clicklog null, so nothing is logged.
        int i = view.getId();
        PickerTab clicklog = null;
        if(i == ViewIds.settings_layout)
        {
            activity.startActivity(PaidCallSettingActivity.createIntent(activity));
            activity.overridePendingTransition(0, 0);
            clicklog = PickerTab.SETTINGS;
        } else
        if(i == ViewIds.keypad_layout)
        {
            activity.selectMenu("1");
            clicklog = PickerTab.KEYPAD;
        } else
        if(i == ViewIds.history_layout)
        {
            activity.selectMenu("2");
            clicklog = PickerTab.RECENT;
        } else
        if(i == ViewIds.address_layout)
        {
            activity.selectMenu("3");
            clicklog = PickerTab.CONTACTS;
        } else
        if(i == ViewIds.spotdb_layout)
        {
            // The spot screen is tried only when an access mid is present, and any Throwable from
            // starting it is swallowed; request code 99 is the one
            // PaidCallMainActivity.onActivityResult checks.
            boolean started = false;
            if(StringUtils.isNotEmpty(VoipManager.getAccessMid()))
            {
                try
                {
                    Intent intent = new Intent(activity.getApplicationContext(), SpotActivity.class);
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
                DialogUtils.showMessageDialog(activity, activity.getString(StringResourceIds.e_not_installed_googlemap), null, null);
            // SPOT is logged even when the screen could not be opened and the message was shown
            // instead.
            clicklog = PickerTab.SPOT;
        }
        if(clicklog != null)
            EventReporter.newBuilder(AnalyticsEvent.CALL_TOP_MENU_CLICK).putParam(EventParam.CALL_TOP_MENU_BUTTON_ID, String.valueOf(clicklog)).send();
    }
}
