/*
 * Error screen on the two-option layout. Exit moves the task to the back and finishes, while
 * contact support opens a support page through settings. The static isShowing flag is true from
 * onCreate until onDestroy.
 */
package jp.quatenex.line.barato.activity.exception;

import android.os.Bundle;
import android.view.KeyEvent;

public class AuthenticationFailedActivity extends BaseTwoSelectionActivity
{
	public static boolean isShowing = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isShowing = true;
		
		// These views are assigned in the base onCreate, so they can only be used after the super
		// call.
		iconImage.setImageResource(2130838197);
		titleText.setText(2131166325);
		messageText.setText(2131166324);
		
		firstOptionText.setText(2131166292);
		firstOptionText.setOnClickListener(new ExitClickListener(this));
        secondOptionText.setText(2131167637);
        secondOptionText.setOnClickListener(new ContactSupportClickListener(this));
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
