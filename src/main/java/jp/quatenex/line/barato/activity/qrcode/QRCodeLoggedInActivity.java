/*
 * Confirms a login begun by scanning a QR code. The screen's button sends the verifier from the
 * launching intent to the server through VerifyLoginTask, and the task's dialogs report the
 * outcome. createIntent stores the verifier under the extra that verifyLogin reads, and each
 * retry, from the button or from the network-error dialog, runs verifyLogin again.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.DialogClickFinisher;

public class QRCodeLoggedInActivity extends BaseActivity
{
    private ProgressDialog progressDialog;

    private TextView titleView;

    private TextView messageView;

    private TextView retryButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_logged_in);

        titleView = (TextView) findViewById(R.id.qrcode_logged_in_text1);
        messageView = (TextView) findViewById(R.id.qrcode_logged_in_text2);
        retryButton = (TextView) findViewById(R.id.qrcode_logged_in_confirm);

        titleView.setText(R.string.qrcode_loggedin_success);
        messageView.setText(R.string.qrcode_loggedin_desc_success);
        retryButton.setText(R.string.qrcode_loggedin_close);

        retryButton.setOnClickListener(new VerifyClickListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * QR codeのverifyをサーバーに送信する
     */
    final void verifyLogin()
    {
        // A dialog from an earlier attempt is dismissed and dropped before a new one is made, so
        // retries leave only one progress dialog. An IllegalArgumentException from a detached
        // window is ignored, and the field is cleared either way.
        if (progressDialog != null)
        {
            try
            {
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
            catch (IllegalArgumentException e)
            {
            }
            finally
            {
                progressDialog = null;
            }
        }
        progressDialog = new ProgressDialog(this);

        // If the intent has no such extra, verifier is null and is sent as is.
        final String verifier = getIntent().getStringExtra("verifier");
        // Wrapping the verifier in a String[] makes the task receive that array itself, so the
        // task's cast to String[] succeeds.
        new VerifyLoginTask(this, progressDialog).execute(new String[] {verifier});
    }

    final void showError()
    {
        DialogUtil.createDialogFromResIds(this, R.string.error, R.string.error_found, new DialogClickFinisher(this));
    }

    public static final Intent createIntent(final Context context, final String verifier)
    {
        final Intent intent = new Intent(context, QRCodeLoggedInActivity.class);
        intent.putExtra("verifier", verifier);
        return intent;
    }

}
