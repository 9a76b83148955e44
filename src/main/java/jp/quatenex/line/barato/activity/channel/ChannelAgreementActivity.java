package jp.quatenex.line.barato.activity.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ConnectionManager;
import unnamed.ResultCallback5;

/**
 * Asks the user to agree before an account that needs agreement is added or messaged. Agreeing
 * approves the channel on the server and reports the account's mid through
 * ChannelAgreementResultManager.notifyAllowed; leaving the screen any other way reports
 * notifyCancelled.
 */
public class ChannelAgreementActivity extends BaseActivity implements View.OnClickListener, ResultCallback5 {
    private static final String EXTRA_CHANNEL_ID = "channelId";
    private static final String EXTRA_MID = "mid";

    String channelId;
    String mid;
    boolean reported;

    public static Intent createIntent(Context context, String channelId, String mid) {
        return new Intent(context, ChannelAgreementActivity.class).putExtra(EXTRA_CHANNEL_ID, channelId).putExtra(EXTRA_MID, mid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_agreement);
        channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        mid = getIntent().getStringExtra(EXTRA_MID);
        ((Header) findViewById(R.id.common_header)).setTitle(R.string.channel_agreement_title);
        findViewById(R.id.channel_agreement_agree).setOnClickListener(this);
        findViewById(R.id.channel_agreement_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.channel_agreement_agree) {
            helper.showProgress();
            ConnectionManager.getChannelConnection().fetchInfoAsync(channelId, this);
        } else {
            finish();
        }
    }

    /** Called on a pool thread once the server has the consent. */
    @Override
    public void onSuccess(Object result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                helper.hideProgress();
                reported = true;
                ChannelAgreementResultManager.getInstance().notifyAllowed(mid);
                finish();
            }
        });
    }

    /** The screen stays open so that the user can agree again or cancel. */
    @Override
    public void onError(final Throwable error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                helper.hideProgress();
                ErrorDialogs.showErrorDialog(context, error, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back, cancel or a failed consent: the waiting screen hears that nothing was allowed.
        if (!reported && isFinishing()) {
            reported = true;
            ChannelAgreementResultManager.getInstance().notifyCancelled();
        }
    }
}
