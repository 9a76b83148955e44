/*
 * Shows a configured about page inside an embedded WebView, with a header whose right button is
 * labelled close and gets a HeaderCloseListener. onCreate reads the URL from the static config
 * under "LINE_CALL_ABOUT" and loads it with a language header built from the device locale. The
 * back key steps back through the page history before normal handling. createAboutIntent builds a
 * plain view intent for the same URL, for use outside this screen.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.CallBaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.LayoutResources;
import unnamed.ScreenUtils;
import unnamed.ViewIds;
import unnamed.StringResourceIds;

public class AboutLineCallActivity extends CallBaseActivity {

    WebView webView;

    WebViewClient webViewClient;

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.mobile_lp_layout);

        Header header = (Header) findViewById(ViewIds.header);
        header.setRightButtonLabel(StringResourceIds.close);
        header.setTitle(StringResourceIds.call_settings_about_line_call);
        header.setRightButtonOnClickListener(new HeaderCloseListener(this));

        progressBar = (ProgressBar) findViewById(ViewIds.mobile_lp_webview_progressBar);

        webView = (WebView) findViewById(ViewIds.mobile_lp_webview);
        // Overlay scrollbars are drawn over the page content instead of taking width from it.
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        this.webViewClient = new AboutWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        AboutLineCallWebChromeClient webCromeClient = new AboutLineCallWebChromeClient(this);
        webView.setWebChromeClient(webCromeClient);

        String urlString = ApplicationHolder.getConfig().readStaticString("LINE_CALL_ABOUT");
        Locale locale = Locale.getDefault();
        // Both parts are lowercased and joined with an underscore, so a ja/JP locale gives
        // "ja_jp"; a locale with no country gives "ja_", since the empty country is still
        // appended.
        String languageCode = locale.getLanguage().toLowerCase();
        String countryCode = locale.getCountry().toLowerCase();
        String languageAndCountryCode = languageCode + '_' + countryCode;
        Map<String, String> params = new HashMap<String, String>();
        // This map holds extra HTTP request headers for loadUrl, not query parameters, so the
        // locale string is sent as the Accept-Language value.
        params.put("Accept-Language", languageAndCountryCode);
        webView.loadUrl(Uri.parse(urlString).toString(), params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ScreenUtils.recycleViews(getWindow().getDecorView(), 0, 20);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Loading is stopped on every back press, even when there is no history and the key
            // then falls through to the default Activity handling.
            webView.stopLoading();

            if (webView.canGoBack()) {
                // Consuming the event here keeps the activity open while the WebView has pages to
                // return to.
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * This intent carries only the URL, so the locale header set in onCreate is not sent when it
     * is opened.
     */
    public static Intent createAboutIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(ApplicationHolder.getConfig().readStaticString("LINE_CALL_ABOUT")));
    }
}
