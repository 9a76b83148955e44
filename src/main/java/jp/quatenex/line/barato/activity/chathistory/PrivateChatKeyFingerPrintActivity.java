/*
 * Shows the key fingerprint screen for a private chat. It reads the HashMap that createIntent
 * placed in the intent under "user_info_map", adds a warning message view, shows progress and
 * hands the map to FingerPrintLoader on a single-thread executor, then applies the main tab bar
 * theme.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.HashMap;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.BaseSettingWarningMessageView;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.CollectionUtils;

public class PrivateChatKeyFingerPrintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.security_finger_print_view);

        Header header = (Header) findViewById(R.id.header);
        header.setTitle(getString(R.string.security_finger_print_title));

        // The extra is read with the same key that createIntent writes; the activity calls
        // finish() when the extra is absent or the map is empty.
        if (getIntent().getSerializableExtra("user_info_map") == null) {
            finish();
        }

        HashMap informationMap = (HashMap) getIntent().getSerializableExtra("user_info_map");

        if (CollectionUtils.isEmpty(informationMap)) {
            finish();
        }

        ViewGroup warningMessageContainer = (ViewGroup) findViewById(R.id.security_finger_print_warning_message);
        // The warning view is built in code and fills the width of its container, with height set
        // to wrap its content.
        BaseSettingWarningMessageView warningMessageView = new BaseSettingWarningMessageView(this, (byte) 0);
        warningMessageContainer.addView(warningMessageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Progress is shown before the loader is queued; the loader gets this activity along with
        // the map.
        helper.showProgress();
        ThreadPoolManager.getSingleExecutor(ExecutorType.BASEACTIVITY).execute(new FingerPrintLoader(this, informationMap));

        // The theme is applied after all the views above have been added.
        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
    }

    /**
     * Callers must start this activity with this intent so that the map is stored under the key
     * onCreate reads.
     */
    public static Intent createIntent(Context context, HashMap informationMap) {
        Intent intent = new Intent(context, PrivateChatKeyFingerPrintActivity.class);
        intent.putExtra("user_info_map", informationMap);
        return intent;
    }
}
