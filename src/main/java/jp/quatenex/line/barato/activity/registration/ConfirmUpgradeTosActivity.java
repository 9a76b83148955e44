package jp.quatenex.line.barato.activity.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.LocaleUtils;

import unnamed.SettingDao;

/**
 * Asks a registered user to accept terms that changed after registration: the Chinese terms
 * (type 16) or the EU terms (type 17). Accepting clears the flag that made every screen send the
 * user here, and opens the main screen.
 */
public class ConfirmUpgradeTosActivity extends Activity implements View.OnClickListener
{
    public static final int TYPE_CN_TOS = 16;
    public static final int TYPE_EU_TOS = 17;
    private static final String EXTRA_TOS_TYPE = "tos_type";

    private int tosType;

    public static Intent createIntent(Context context, int tosType)
    {
        return new Intent(context, ConfirmUpgradeTosActivity.class).putExtra(EXTRA_TOS_TYPE, tosType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        tosType = getIntent().getIntExtra(EXTRA_TOS_TYPE, TYPE_EU_TOS);
        setContentView(R.layout.activity_registration_termsofservice);
        WebView termsView = (WebView) findViewById(R.id.acceptedTermsWebview);
        termsView.loadUrl(tosType == TYPE_CN_TOS
                ? "https://terms.example/terms_chinese/sp?lang="
                : "https://terms.example/terms/sp?lang=" + LocaleUtils.getLanguageCode());
        findViewById(R.id.procTermsWebview).setVisibility(View.GONE);
        Button acceptButton = (Button) findViewById(R.id.acceptButton);
        acceptButton.setText(R.string.NC_terms_of_use_label_accept);
        acceptButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        SettingDao.getInstance().saveBooleanSetting(
                tosType == TYPE_CN_TOS ? PreferenceKey.SHOW_CN_TOS : PreferenceKey.SHOW_EU_TOS, false);
        startActivity(MainActivity.createIntent(this));
        finish();
    }

    /** Back leaves the app instead of skipping the terms. */
    @Override
    public void onBackPressed()
    {
        moveTaskToBack(true);
        finish();
    }
}
