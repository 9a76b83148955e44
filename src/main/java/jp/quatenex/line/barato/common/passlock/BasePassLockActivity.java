/*
 * Shared keypad screen for entering a four-digit passcode, with subclasses deciding what each
 * entry means. Each button's ButtonClickListener calls onKeyPressed, which fills enteredCodes and
 * the four indicator images. After the fourth digit a ModeAdvanceRunnable is posted 200 ms later,
 * and it calls advanceMode. advanceMode asks the subclass's processMode for the next mode, then
 * either finishes at 100 or redraws the prompt and description through resetDisplay. The mode,
 * inputCount and the two code arrays are the state these steps share.
 */
package jp.quatenex.line.barato.common.passlock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Map;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.DrawableIds;




public abstract class BasePassLockActivity extends CommonBaseActivity {

    /**
     * These are the indicator images for the four digits, indexed by inputCount; their count of
     * four matches the fixed size of enteredCodes and savedCodes.
     */
    protected static final int[] passcodeInputIds;
    protected static final int[] passcodeButtonIds;
    protected static final SparseIntArray buttonValueMap;

    /**
     * Vibrator pattern starting at once: 30 ms on, 10 ms off, 30 ms on. It is played with repeat
     * -1, so it runs once.
     */
    private static final long[] vibratePattern = {0, 30, 10, 30};

    static {
        passcodeInputIds = new int[]{
                ViewIds.passcode_input1,
                ViewIds.passcode_input2,
                ViewIds.passcode_input3,
                ViewIds.passcode_input4};

        // Order matters: DigitButtonMap maps the first ten entries to digits 0 through 9 by
        // position, so delete and cancel must stay last.
        passcodeButtonIds = new int[]{
                ViewIds.passcode_btn0,
                ViewIds.passcode_btn1,
                ViewIds.passcode_btn2,
                ViewIds.passcode_btn3,
                ViewIds.passcode_btn4,
                ViewIds.passcode_btn5,
                ViewIds.passcode_btn6,
                ViewIds.passcode_btn7,
                ViewIds.passcode_btn8,
                ViewIds.passcode_btn9,
                ViewIds.passcode_btn_del,
                ViewIds.passcode_btn_cancel,
        };

        // This is built after passcodeButtonIds in the same static block because the
        // DigitButtonMap constructor reads that array.
        buttonValueMap = new DigitButtonMap();
    }

    /**
     * Current step of the flow, with meanings set by the subclass; advanceMode treats 100 as
     * finish and 0 or below as no change.
     */
    protected int mode;
    /**
     * Digits entered so far, from 0 to 4; it indexes both passcodeInputIds and enteredCodes.
     */
    protected int inputCount;
    protected int[] enteredCodes;
    /**
     * Holds a first entry so subclasses can compare it with a confirmation entry through
     * codesMatch.
     */
    protected int[] savedCodes;

    protected TextView promptView;
    protected TextView descView;
    private Vibrator vibrator;

    private Handler handler = new Handler();

    /**
     * Set when the theme gives no background color for the passcode screen; digit indicators then
     * skip theme drawables and use the built-in image.
     */
    private boolean usesDefaultTheme = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.passcode_input);
        Map f = ThemeManager.getResourceMap(ThemeKey.PASSCOCE, ViewIds.passcode_top_desc);
        // The theme is applied only when its resource map has a background color; otherwise the
        // activity is refreshed with the default look.
        if (null != f && null != f.get(ThemeAttribute.BG_COLOR)) {
            ThemeManager.applyToActivity(this, ThemeKey.PASSCOCE);
        } else {
            usesDefaultTheme = true;
            ThemeManager.refreshActivity(this, ThemeKey.PASSCOCE);
        }

        // Subclasses pick the starting step through the MODE extra; without the extra the flow
        // starts at mode 1.
        mode = getIntent().getIntExtra("MODE", 1);
        enteredCodes = new int[4];
        savedCodes = new int[4];
        inputCount = 0;

        promptView = (TextView) findViewById(ViewIds.passcode_prompt);
        descView = (TextView) findViewById(ViewIds.passcode_desc);

        // ボタンを設定
        for (final int btnId : passcodeButtonIds) {
            // Each listener carries its own button id, so one handler, onKeyPressed, serves the
            // whole keypad.
            findViewById(btnId).setOnClickListener(new ButtonClickListener(this, btnId));
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // resetDisplay writes to promptView and descView, so it must run after they are looked up.
        resetDisplay();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The digit arrays are dropped, then a GcRunnable on the thread pool requests a
        // collection.
        enteredCodes = savedCodes = null;
        ThreadPoolManager.execute(new GcRunnable(this));
    }

    /**
     * Cancel goes to the subclass, and delete steps back one slot. A digit fills the next slot
     * only while fewer than four are entered, so presses after the fourth are ignored.
     */
    final void onKeyPressed(int buttonId) {
        if (buttonId == ViewIds.passcode_btn_cancel) {
            // [キャンセル]
            onCancel();
        } else if (buttonId == ViewIds.passcode_btn_del) {
            // [削除]
            --inputCount;
            // Delete with nothing entered stays at slot 0 and clears it again.
            if (inputCount < 0) {
                inputCount = 0;
            }
            ((ImageView) findViewById(passcodeInputIds[inputCount])).setImageDrawable(null);
        } else if (inputCount < 4) {
            // 数字ボタンが押された
            final ImageView input = (ImageView) findViewById(passcodeInputIds[inputCount]);
            // Each slot can have its own themed "on" image, chosen by inputCount before it is
            // incremented.
            final int[] inputOns = { ViewIds.thk_passcode_input1_on, ViewIds.thk_passcode_input2_on, ViewIds.thk_passcode_input3_on, ViewIds.thk_passcode_input4_on };
            Drawable themeDrawable = null;
            if ( !usesDefaultTheme ) {
                themeDrawable = ThemeManager.getThemeDrawable(ThemeKey.PASSCOCE, inputOns[inputCount]);
            }
            if (themeDrawable != null) {
                input.setImageDrawable(themeDrawable);
            } else {
                input.setImageResource(DrawableIds.passcode_img_code_on);
            }
            // The pressed button is turned into its digit; for example, passcode_btn7 gives 7.
            enteredCodes[inputCount] = buttonValueMap.get(buttonId);
            inputCount++;

            // The 200 ms delay lets the fourth indicator show before processMode runs and
            // resetDisplay clears the row.
            if (inputCount == 4) {
                // 少し遅らせて次のモードへ進む
                handler.postDelayed(new ModeAdvanceRunnable(this), 200);
            }
        }
    }

    // モードに合わせて、表示画面をリセットします
    protected final void resetDisplay() {
        // A new entry starts with inputCount at 0 and all indicators cleared. The old texts are
        // wiped first, so a mode without a resource shows blank text.
        inputCount = 0;
        for (final int id : passcodeInputIds) {
            ((ImageView) findViewById(id)).setImageDrawable(null);
        }
        promptView.setText("");
        descView.setText("");

        final int promptId = getPromptRes(mode);
        final int descId = getDescRes(mode);
        // Subclasses return -1 for modes with no text, which leaves the view blank.
        if (promptId >= 0) {
            promptView.setText(promptId);
        }
        if (descId >= 0) {
            descView.setText(descId);
        }
    }

    // 暗証番号解除などの処理を行います
    protected final void advanceMode() {
        // processMode reads enteredCodes. A result of 100 closes the screen, any other positive
        // value becomes the new mode, and 0 or below leaves mode and display as they are.
        final int newMode = processMode(mode);
        if (newMode > 0) {
            if (newMode == 100) {
                finish();
            } else {
                mode = newMode;
                resetDisplay();
            }
        }
    }

    // キャンセルが押された場合の処理
    protected abstract void onCancel();

    // モード毎のプロンプト文を返します
    protected abstract int getPromptRes(int mode);

    // モード毎の説明文を返します
    protected abstract int getDescRes(int mode);

    // モードを更新します
    protected abstract int processMode(int mode);

    protected static String toCodeString(int[] inputs) {
        // Each element is appended in decimal, so {1,2,0,9} gives "1209"; a null array gives an
        // empty result.
        final StringBuilder sb = new StringBuilder();
        if (inputs != null)
            for (final int i : inputs)
                sb.append(i);
        return sb.toString();
    }

    protected static boolean verifyCode(int[] inputs) {
        // AccessManager.isValid decides validity from the joined digit string.
        return AccessManager.isValid(toCodeString(inputs));
    }

    // 2つの番号が一致しているか判定します
    protected static boolean codesMatch(int[] c1, int[] c2) {
        // Only the first four elements are compared, so both arrays need at least four; the first
        // difference returns false.
        boolean match = false;
        for (int i = 0; i < 4; ++i) {
            if (c1[i] != c2[i]) return match;
        }
        match = true;
        return match;
    }

    // パスコードの間違いをバイブ通知します
    protected final void vibrateError() {
        // getSystemService may return null, and wrong entries then give no vibration.
        if (vibrator != null) {
            vibrator.vibrate(vibratePattern, -1);
        }
    }
}
