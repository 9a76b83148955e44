/*
 * Passcode screen shown while the app is locked. A code that AccessManager accepts unlocks through
 * PassLockManager and closes the screen; a wrong one vibrates and asks again. Cancel is disabled,
 * and back either clears the lock manager and leaves or moves the task to the background,
 * depending on FLAG_ACTIVITY_NEW_TASK. A local broadcast receiver, registered in onCreate and
 * removed in onDestroy, closes the screen when the lock is released elsewhere.
 */
package jp.quatenex.line.barato.common.passlock;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

import unnamed.StringResourceIds;

public class InputPassActivity extends BasePassLockActivity {

    /**
     * True when the screen was started with FLAG_ACTIVITY_NEW_TASK; onBackPressed uses it to
     * decide between leaving and moving the task to the background.
     */
    boolean launchedFromNewTask;

    private BroadcastReceiver unlockReceiver = new UnlockReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
            launchedFromNewTask = true;
        }

        // [キャンセル]を無効にして空にする
        final Button cancelbtn = (Button) findViewById(ViewIds.passcode_btn_cancel);
        // The cancel button is disabled and blanked so the prompt cannot be dismissed from the
        // keypad.
        cancelbtn.setEnabled(false);
        cancelbtn.setText("");

        final LocalBroadcastManager bm = LocalBroadcastManager.getInstance(this);
        bm.registerReceiver(unlockReceiver, new IntentFilter("jp.quatenex.line.barato.activity.passlock.PassLockManager.ACTION_UNCLOK"));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each return to the foreground restarts at mode 1 with an empty entry, so digits typed
        // before leaving are discarded.
        mode = 1;
        resetDisplay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // ロック解除を受け取るブロードキャストの登録を解除します。
        try {
            final LocalBroadcastManager bm = LocalBroadcastManager.getInstance(this);
            // Any exception from unregistering is swallowed so the rest of destruction is not
            // interrupted.
            bm.unregisterReceiver(unlockReceiver);
        } catch (Exception e) {
            // 例外化しても放置
        }
    }

    // バックキーの処理をオーバーライドします
    @Override
    public void onBackPressed() {
        if (launchedFromNewTask) {
            PassLockManager.getInstance().clear();
            super.onBackPressed();
        } else {
            // Without the new-task flag, back keeps the lock screen and moves the whole task
            // behind other apps.
            moveTaskToBack(true);
        }
    }

    // キャンセルが押された場合の処理
    @Override
    protected final void onCancel() {
        onBackPressed();
    }

    // モード毎のプロンプト文を返します
    @Override
    protected final int getPromptRes(int mode) {
        // 一種類しかありません
        return StringResourceIds.settings_passcode_input;
    }

    // モード毎の説明文を返します
    @Override
    protected final int getDescRes(int mode) {
        // Mode 2 is the retry after a wrong entry and shows the re-input description.
        return mode == 2 ? StringResourceIds.settings_passcode_reinput_desc
                : StringResourceIds.settings_passcode_input_desc;
    }

    // 暗証番号解除などの処理を行います
    @Override
    protected final int processMode(int mode) {
        int newMode;
        // 100 makes advanceMode finish, and 2 keeps the screen open with the retry text.
        if (verifyCode(enteredCodes)) {
            PassLockManager.getInstance().unlock(this);
            newMode = 100;
        } else {
            vibrateError();
            newMode = 2;
        }
        return newMode;
    }

}
