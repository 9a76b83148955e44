/*
 * Passcode screen for registering, changing or removing the code, with the chain chosen by the
 * caller's MODE extra. Registration (10) stores a first entry and asks for confirmation (11); a
 * match returns CODE, derived by AccessManager.getConfig from the digits, with RESULT_OK. Change
 * (13) verifies the current code, then runs the same store-and-confirm steps as 15 and 16. Removal
 * (18) only verifies the current code. The screen is registered with PassLockManager while in the
 * foreground and reports cancel on back.
 */
package jp.quatenex.line.barato.common.passlock;

import android.app.Activity;
import android.content.Intent;

import jp.quatenex.line.barato.common.access.AccessManager;
import unnamed.StringResourceIds;

import unnamed.StringResourceIds;

public class RegistPassActivity extends BasePassLockActivity {

    @Override
    protected void onResume() {
        super.onResume();

        AccessManager.getService().getCurrentUserMidOrNull();
        // The screen is registered on each resume and unregistered in onStop, so PassLockManager
        // tracks it only between those callbacks.
        PassLockManager.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        PassLockManager.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancel is reported after the default back handling has finished the activity.
        PassLockManager.getInstance().cancel(this);
    }

    // キャンセルが押された場合の処理
    @Override
    protected final void onCancel() {
        onBackPressed();
    }

    // モード毎のプロンプト文を返します
    @Override
    protected final int getPromptRes(int mode) {
        // The retry modes 12, 14, 17 and 19 share the re-input prompt, and any other mode gives
        // -1, leaving the prompt blank.
        switch (mode) {
            case 10:
                return StringResourceIds.settings_passcode_regist;
            case 11:
                return StringResourceIds.settings_passcode_confirm;
            case 12:
                return StringResourceIds.settings_passcode_reinput;
            case 13:
                return StringResourceIds.settings_passcode_input;
            case 15:
                return StringResourceIds.settings_passcode_new_input;
            case 16:
                return StringResourceIds.settings_passcode_new_confirm;
            case 14:
                return StringResourceIds.settings_passcode_reinput;
            case 17:
                return StringResourceIds.settings_passcode_reinput;
            case 19:
                return StringResourceIds.settings_passcode_reinput;
            case 18:
                return StringResourceIds.settings_passcode_input;
            default:
                return -1;
        }
    }

    // モード毎の説明文を返します
    @Override
    protected final int getDescRes(int mode) {
        // Descriptions follow the same mode grouping as getPromptRes.
        switch (mode) {
            case 10:
                return StringResourceIds.settings_passcode_regist_desc;
            case 11:
                return StringResourceIds.settings_passcode_confirm_desc;
            case 12:
                return StringResourceIds.settings_passcode_reinput_desc;
            case 13:
                return StringResourceIds.settings_passcode_input_desc;
            case 15:
                return StringResourceIds.settings_passcode_new_input_desc;
            case 16:
                return StringResourceIds.settings_passcode_new_confirm_desc;
            case 14:
                return StringResourceIds.settings_passcode_reinput_desc;
            case 17:
                return StringResourceIds.settings_passcode_reinput_desc;
            case 19:
                return StringResourceIds.settings_passcode_reinput_desc;
            case 18:
                return StringResourceIds.settings_passcode_input_desc;
            default:
                return -1;
        }
    }

    // 暗証番号解除などの処理を行います
    @Override
    protected final int processMode(int mode) {
        switch (mode) {
            // 新規登録時の処理
            case 10:
            case 12:
                // Keeps the first entry for comparison; 12 is the retry after a mismatch, so it
                // starts a new pair too.
                System.arraycopy(enteredCodes, 0, savedCodes, 0, 4);
                return 11;

            case 11:
                // For example, 1234 then 1234 finishes with CODE set, while 1234 then 1243
                // vibrates and moves to 12, which asks for the first entry again.
                if (codesMatch(savedCodes, enteredCodes)) {
                    final String newCode = AccessManager.getConfig(toCodeString(enteredCodes));

                    final Intent i = new Intent();
                    i.putExtra("CODE", newCode);
                    setResult(Activity.RESULT_OK, i);
                    return 100; // finish
                } else {
                    vibrateError();
                    return 12;
                }

                // 暗証番号変更時の処理
            case 13:
            case 14:
                // The current code must pass before a new one is taken; 14 is the retry and loops
                // back to itself on each failure.
                if (verifyCode(enteredCodes)) {
                    return 15;
                } else {
                    vibrateError();
                    return 14;
                }

            case 15:
            case 17:
                // Same store step as registration, with 17 as the retry after a failed
                // confirmation.
                System.arraycopy(enteredCodes, 0, savedCodes, 0, 4);
                return 16;

            case 16:
                // The new code is returned as CODE only when both entries agree; otherwise the
                // flow returns to 17.
                if (codesMatch(savedCodes, enteredCodes)) {
                    final String newCode = AccessManager.getConfig(toCodeString(enteredCodes));

                    final Intent i = new Intent();
                    i.putExtra("CODE", newCode);
                    setResult(Activity.RESULT_OK, i);
                    return 100; // finish
                } else {
                    vibrateError();
                    return 17;
                }

                // 暗証番号削除時の処理
            case 18:
            case 19:
                // Removal needs only the current code, and success returns RESULT_OK with no CODE
                // extra.
                if (verifyCode(enteredCodes)) {
                    setResult(Activity.RESULT_OK);
                    return 100; // finish
                } else {
                    vibrateError();
                    return 19;
                }

            default:
                // advanceMode ignores -1, so an unknown mode leaves the screen as it is.
                return -1;
        }
    }

}
