/*
 * Shows the encryption key fingerprint screen for the user mids passed in the intent. onCreate
 * sets the layout and header title, closes at once when the list is empty, adds a warning view,
 * clears FingerPrintCache and queues a FingerPrintLoadTask on the base activity executor, then
 * applies the theme. createIntent builds the intent carrying the "user_mid_list" extra that
 * onCreate reads.
 */
package jp.quatenex.line.barato.activity.chathistory.e2ee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.BaseSettingWarningMessageView;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

public class E2EEChatFingerPrintActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_settings_e2ee_fingerprint);
		((Header)findViewById(R.id.header)).setTitle(getString(R.string.bluetooth_keymanagement_title));

		final ArrayList<String> users = getIntent().getStringArrayListExtra("user_mid_list");
		// An empty list leaves nothing to show, so the activity closes before any view or
		// background work is set up.
		if (users.isEmpty())
		{
			finish();
			return;
		}

		((ViewGroup)findViewById(R.id.e2ee_fingerprint_warningmessage_view)).addView(new BaseSettingWarningMessageView(this, (byte) 0), -1, -2);

		// The cache is cleared before the task is queued, so nothing cached earlier is still there
		// when the task runs.
		FingerPrintCache.clear();
		BackgroundExecutor.getExecutor(ExecutorType.BASEACTIVITY).execute(new FingerPrintLoadTask(this, users));

		ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
	}
	
	public static Intent createIntent(Context context, ArrayList<String> userMidList)
	{
		Intent intent = new Intent(context, E2EEChatFingerPrintActivity.class);
		// This key must match the one onCreate reads with getStringArrayListExtra.
		intent.putExtra("user_mid_list", userMidList);
		return intent;
	}
}
