package jp.quatenex.line.barato.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.SnsPlatform;
import unnamed.SnsSettings;

/**
 * Asks the user to connect an SNS account so that friends there can be found. The connect button
 * starts the SNS login; a successful login ends the screen with RESULT_OK, which
 * SettingsFriendsBySnsActivity reads as request 116.
 */
public class SettingsSnsConnectWelcomeActivity extends SettingsSnsAuthBaseActivity implements View.OnClickListener {
    private static final String EXTRA_SNS_TYPE = "snsType";
    private static final String EXTRA_CONNECT_NOW = "connectNow";

    SnsPlatform platform;
    boolean connectNow;

    public static Intent createIntent(Context context, SnsPlatform platform) {
        return new Intent(context, SettingsSnsConnectWelcomeActivity.class).putExtra(EXTRA_SNS_TYPE, platform.name());
    }

    /**
     * Opens the screen and starts the login at once, without waiting for the button.
     */
    public static Intent createConnectIntent(Context context, SnsPlatform platform) {
        return createIntent(context, platform).putExtra(EXTRA_CONNECT_NOW, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_sns_connect_welcome);
        String type = getIntent().getStringExtra(EXTRA_SNS_TYPE);
        platform = type == null ? SnsPlatform.FACEBOOK : SnsPlatform.valueOf(type);
        connectNow = getIntent().getBooleanExtra(EXTRA_CONNECT_NOW, false);

        String name = SnsSettings.getSnsDisplayName(context, platform);
        ((Header) findViewById(R.id.common_header)).setTitle(getString(R.string.settings_sns_welcome_title, name));
        ((TextView) findViewById(R.id.settings_sns_welcome_description)).setText(getString(R.string.settings_sns_welcome_description, name));
        Button connect = (Button) findViewById(R.id.settings_sns_welcome_connect);
        connect.setText(getString(R.string.settings_sns_welcome_connect, name));
        connect.setOnClickListener(this);

        // A restored screen does not log in a second time.
        if (connectNow && savedInstanceState == null) {
            onSnsAuthSuccess(platform);
        }
    }

    @Override
    public void onClick(View view) {
        onSnsAuthSuccess(platform);
    }

    @Override
    protected final void onAuthorized(SnsPlatform service) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected final void onAuthError(SnsPlatform service, int errCode) {
        showAuthFailedDialog(service, errCode);
    }

    @Override
    protected final void onAuthCancelled() {
        // Opened only to connect, the screen has nothing else to offer.
        if (connectNow) {
            finish();
        }
    }

    @Override
    protected final void onAuthResult(SnsPlatform service) {
        // The screen shows no link state; the login outcome arrives through onAuthorized or
        // onAuthError.
    }

    @Override
    protected final void onSnsUnlinked(SnsPlatform service) {
        // Nothing is unlinked from here; the screen stays open to connect again.
    }
}
