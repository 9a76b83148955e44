package jp.quatenex.line.barato.paidcall.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import unnamed.LayoutResources;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * Shows the paid-call terms (terms_type 0) or help (terms_type 1) page given in terms_url.
 */
public class TermsActivity extends CommonBaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.mobile_lp_layout);
        boolean help = getIntent().getIntExtra("terms_type", 0) == 1;
        ((Header) findViewById(ViewIds.header)).setTitle(help ? StringResourceIds.call_setting_help
                : StringResourceIds.call_setting_terms_title);
        findViewById(ViewIds.mobile_lp_webview_progressBar).setVisibility(android.view.View.GONE);
        webView = (WebView) findViewById(ViewIds.mobile_lp_webview);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("terms_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Back steps back through the pages first, and closes the screen on the first one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
