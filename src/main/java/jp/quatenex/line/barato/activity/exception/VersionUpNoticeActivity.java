/*
 * Update notice screen whose download button opens the app's market page and finishes. Back moves
 * the task behind and finishes, and isShowing is true from onCreate until onDestroy.
 */
package jp.quatenex.line.barato.activity.exception;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;

public class VersionUpNoticeActivity extends BaseActivity
{
	public static boolean isShowing = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isShowing = true;
		
		setContentView(2130903768);

		Button launchMarketButton = (Button)findViewById(R.id.download);
		// The button is used without a null check, so the layout must contain the download view.
		launchMarketButton.setOnClickListener(new MarketLaunchClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isShowing = false;
	}

    /** 戻るボタンでタスクを背面に移して終了する */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            finish();
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
