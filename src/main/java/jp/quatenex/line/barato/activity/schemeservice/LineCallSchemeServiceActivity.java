/*
 * Forwards an incoming call-scheme intent to PaidCallMainActivity once the launch gate passes,
 * keeping its data and extras, then closes itself without a transition animation. If the paid-call
 * feature flag is off or the intent carries no URI, it shows a confirm dialog instead and stays
 * open.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.ActivityGate;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;

import jp.quatenex.line.barato.AppConfig;
import unnamed.DialogClickFinisher;

public class LineCallSchemeServiceActivity extends CommonBaseActivity  
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (ActivityGate.enforceLaunchPolicy(this, false)) {
            launchPaidCall(getIntent());
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        launchPaidCall(intent);
    }
    
    /**
     * A null intent skips both the dialog and the forward and just finishes.
     */
    private void launchPaidCall(Intent intent) {
        if(intent != null) {
            Uri uri = intent.getData();
            int errorMsgId = -1;
            if(!AppConfig.getInstance().featureFlags.paidCallEnabled) {
                // The feature flag is checked first, so with the flag off the general error is
                // shown even when a URI is present.
                errorMsgId = R.string.err_liabarato_error_general;
            } else {
                if(uri == null) {
                    errorMsgId = R.string.no_response;
                }
            }
            
            if(errorMsgId != -1) {
                DialogUtil.createConfirmDialog(
                        this,
                        getString(R.string.confirm),
                        getString(errorMsgId),
                        new DialogClickFinisher(this)
                );
                // Returning here skips finish(), so the dialog has an activity to stay on.
                return;
            } else {
                // Copying the incoming intent keeps its URI and extras; only the target class
                // changes.
                Intent i = new Intent(intent);
                i.setClass(LineCallSchemeServiceActivity.this, PaidCallMainActivity.class);
                startActivity(i);
                overridePendingTransition(0,0);
            }
        }
        finish();
    }
}
