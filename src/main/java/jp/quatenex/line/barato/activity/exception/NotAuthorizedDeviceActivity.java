/*
 * Error screen for an unauthorized device with one option that runs DataResetTask to clear data
 * and kill the process. dispatchKeyEvent swallows the back key-down, so it never reaches
 * onKeyDown, and onBackPressed is overridden to do nothing as well.
 */
package jp.quatenex.line.barato.activity.exception;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import jp.quatenex.line.barato.R;

/**
 * 認証されていない端末の場合に表示するActivityクラス
 *
 */
public class NotAuthorizedDeviceActivity extends BaseTwoSelectionActivity implements View.OnClickListener
{
	public static boolean isShowing = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isShowing = true;
		
		iconImage.setImageResource(2130838208);
		titleText.setText(2131166345);
		messageText.setText(2131166344);
		
		firstOptionText.setVisibility(View.GONE);
        secondOptionText.setText(2131166292);
        secondOptionText.setOnClickListener(this);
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

	/* (non-Javadoc)
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    // Only ACTION_DOWN of the back key is consumed; the matching key-up and every other key go
	    // through normal dispatch.
	    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
	}

	@Override
	public void onBackPressed()
    {
	    // 戻るボタンを無視する
	}

    @Override
    public void onClick(View v)
    {
        // A null view maps to -1, and only go_support starts the reset.
        switch (v == null ? -1 : v.getId()) {
            case R.id.go_support:
                new DataResetTask(this).execute(new Void[0]);
                break;
            default:
                break;
        }
    }
}
