/*
 * Error screen for a failed database upgrade with a single visible option, which runs
 * DataResetTask to clear local data and kill the process. Back moves the task behind and finishes,
 * and isShowing is true from onCreate to onDestroy.
 */
package jp.quatenex.line.barato.activity.exception;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import jp.quatenex.line.barato.R;

/**
 * データベースのアップグレードに失敗した場合に表示するActivityクラス
 *
 */
public class DatabaseUpgradeFailedActivity extends BaseTwoSelectionActivity implements View.OnClickListener
{
	public static boolean isShowing = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isShowing = true;
		
		iconImage.setImageResource(2130838208);
		titleText.setText(2131166415);
		messageText.setText(2131166306);
		
		// With the first option hidden, only the go_support view acts as a button here.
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

    @Override
    public void onClick(View v)
    {
        // A null view maps to -1 and falls to default; each click starts a new reset task.
        switch (v == null ? -1 : v.getId()) {
            case R.id.go_support:
                new DataResetTask(this).execute(new Void[0]);
                break;
            default:
                break;
        }
    }
}
