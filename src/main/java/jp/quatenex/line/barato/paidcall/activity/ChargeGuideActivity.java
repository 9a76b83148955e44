/*
 * Shows an overlay guide for charging and records in shared preferences that the guide tooltip has
 * been shown. On resume, if the guide layout is hidden, it shows the linked-account views and
 * schedules ChargeGuideRunnable 100 ms later. Transitions into and out of this activity run
 * without animation.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.common.CallBaseActivity;

import unnamed.VoipManager;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class ChargeGuideActivity extends CallBaseActivity
{
	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(LayoutResources.line_call_charge_guide);
		spotDbLayout = (LinearLayout)findViewById(ViewIds.spotdb_layout);
		settingsLayout = (LinearLayout)findViewById(ViewIds.settings_layout);
		chargeGuideLayout = (RelativeLayout)findViewById(ViewIds.charge_guide);
		mainLayout = (LinearLayout)findViewById(ViewIds.main_layout);
		mainLayout.setOnClickListener(new ChargeGuideMainClickListener(this));
		// Mode 0 is MODE_PRIVATE. commit() writes synchronously, before onCreate returns.
		SharedPreferences.Editor editor = getSharedPreferences("jp.quatenex.voip.call", 0).edit();
		editor.putBoolean("is_show_charge_guide_tooltip", true);
		editor.commit();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		boolean flag;
		if(chargeGuideLayout.getVisibility() != View.VISIBLE)
			flag = true;
		else
			flag = false;
		if(flag)
		{
			boolean flag1 = VoipManager.hasLinkedAccount();
			int i;
			int j;
			// 0 is View.VISIBLE and 8 is View.GONE, so both the spot layout and the spot line view
			// appear only when there is a linked account.
			if(flag1)
				i = 0;
			else
				i = 8;
			spotDbLayout.setVisibility(i);
			int k = ViewIds.spot_line_view;
			if(!flag1)
				j = 8;
			else
				j = 0;
			// After the visibility update, a new Handler on the UI thread's looper runs
			// ChargeGuideRunnable after 100 ms.
			findViewById(k).setVisibility(j);
			(new Handler()).postDelayed(new ChargeGuideRunnable(this), 100L);
		}
	}

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		// Zero resource ids for both animations turn off the transition when this activity starts
		// another; onBackPressed does the same on exit.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	private LinearLayout spotDbLayout;
	LinearLayout settingsLayout;
	RelativeLayout chargeGuideLayout;
	private LinearLayout mainLayout;
}
