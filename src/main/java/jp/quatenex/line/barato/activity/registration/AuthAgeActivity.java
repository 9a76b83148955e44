/*
 * Shows the page whose URL arrives in the launching intent's "url" extra, in a JavaScript-enabled
 * WebView with a progress bar. The web clients receive this activity, and finishWithUrl returns a
 * URL to the caller as an OK result under the same key. Back walks the WebView history before
 * leaving. Each resume runs the multi-device calls, pass-lock bookkeeping and screen tracking.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import jp.quatenex.line.barato.activity.multidevice.MultiDeviceHelper;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;

import unnamed.AnalyticsTracker;
import android.app.Activity;

public class AuthAgeActivity extends CommonBaseActivity
{
    static final String TAG = AuthAgeActivity.class.getSimpleName();
    ProgressBar progressBar;
    WebView webView;
    private WebViewClient webViewClient = new AuthAgeWebViewClient(this);

    /**
     * Uses the same "url" key as createIntent, so the caller can read the result with
     * getUrlFromIntent.
     */
    final void finishWithUrl(String paramString)
    {
        Intent localIntent = new Intent();
        localIntent.putExtra("url", paramString);
        setResult(Activity.RESULT_OK, localIntent);
        finish();
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(2130903548);
        this.progressBar = ((ProgressBar)findViewById(2131626031));
        String url = getUrlFromIntent(getIntent());
        this.webView = ((WebView)findViewById(2131626032));
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.setWebChromeClient(new AuthAgeWebChromeClient(this));
        this.webView.loadUrl(url);
    }

    protected void onResume()
    {
        super.onResume();
        MultiDeviceHelper.prepare();
        MultiDeviceHelper.verify();
        PassLockManager.getInstance().onActivityResumed(this);
        AnalyticsTracker.getInstance().trackScreen("registration_agevendor");
    }

    protected void onStop()
    {
        super.onStop();
        // Pairs with onActivityResumed in onResume, so the pass-lock manager sees both the resume
        // and the stop of this screen.
        PassLockManager.getInstance().onActivityStopped(this);
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        if (paramInt == KeyEvent.KEYCODE_BACK)
        {
            // Loading stops even when there is no history. In that case the key falls through to
            // the default handling, which normally finishes the activity.
            this.webView.stopLoading();
            if (this.webView.canGoBack())
            {
                this.webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    public static final Intent createIntent(Context paramContext, String paramString)
    {
        Intent localIntent = new Intent(paramContext, AuthAgeActivity.class);
        localIntent.putExtra("url", paramString);
        return localIntent;
    }

    public static final String getUrlFromIntent(Intent paramIntent)
    {
        return paramIntent.getStringExtra("url");
    }
}
