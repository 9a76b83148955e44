/*
 * Shows a web page inside the settings host activity, or passes non-https addresses on as a plain
 * view intent. createIntent routes https URIs to the host with "extra_id" 19 along with title,
 * header and tracking extras. onCreateView reads these back to set up the header and load the URI
 * into a WebView. Back presses step through the WebView's history before falling back to the base
 * class. onResume reports a screen view only when the intent asked for manual tracking.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;
import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtils;

@GAScreenTracking(autoTracking = false)
public class SettingsWebViewFragment extends SettingsBaseFragment
{
    WebView webView;
    
    ProgressBar progressBar;
    
    Context context;
    
    SettingsBaseFragmentActivity activity;
    
    View rootView;
    
    private WebViewClient webViewClient;
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        
        context = getActivity();
        activity = (SettingsBaseFragmentActivity)getActivity();
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        
        Intent intent = activity.getIntent();
        // -1 means no title was given, and the header then shows an empty string.
        int titleStringId = intent.getIntExtra("title_string_id", -1);
        boolean hiderHeader = intent.getBooleanExtra("hider_header", false);
        Header header = (Header)rootView.findViewById(R.id.header);
        // A hidden header takes priority over any title. In that case the status bar is recolored
        // to grayscale_4.
        if (hiderHeader)
        {
            header.setVisibility(View.GONE);
            DensityUtils.setStatusBarColor(activity, activity.getResources().getColor(R.color.grayscale_4));
        } 
        else if (titleStringId == -1)
        {
            header.setTitle("");
        }
        else
        {
            header.setTitle(getString(titleStringId));
        }
        
        progressBar = (ProgressBar) rootView.findViewById(R.id.webview_progressbar);
        // Set by createIntent through setData. Its string form is what gets loaded below.
        Uri uri = intent.getData();
        webView = (WebView) rootView.findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Turns JavaScript on, file access off, and the built-in zoom controls on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webViewClient = new SettingsWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        SettingsWebChromeClient chromeClient = new SettingsWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(uri.toString());
        return rootView;
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        // The extra defaults to false, so this screen is tracked only when its intent asked for
        // it.
        if (activity.getIntent().getBooleanExtra("manual_ga_screen_tracking", false))
        {
            AnalyticsTracker.getInstance().trackScreen(getClass().getSimpleName());
        }
    }
    
    @Override
    public final void onStop()
    {
        super.onStop();
    }
    
    @Override
    public final boolean onBackPressed()
    {        
        // Any load in progress is stopped first. The method returns false after going back in
        // history, and otherwise leaves the result to the base class.
        webView.stopLoading();
        if (webView.canGoBack())
        {
            webView.goBack();
            return false;
        }
        else
        {
            return super.onBackPressed();
        }
    }
    
    public static Intent createIntent(final Context context, final Uri uri, final int titleStringId, final boolean hiderHeader)
    {
        // Turns manual screen tracking off.
        return createIntent(context, uri, titleStringId, hiderHeader, false);
    }
    
    public static Intent createIntent(final Context context, final Uri uri, final int titleStringId, final boolean hiderHeader, final boolean manualScreenTracking)
    {
        if (uri == null)
        {
            // A null uri is rejected before any intent is built.
            throw new IllegalArgumentException("uri is null");
        }
        Intent intent;
        // The scheme is compared ignoring case, so "HTTPS" also opens in the app. A null scheme,
        // http, or any other scheme gets ACTION_VIEW, and the title, header and tracking arguments
        // are then dropped.
        if ("https".equalsIgnoreCase(uri.getScheme()))
        {
            intent = new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 19);
            intent.setData(uri);
            intent.putExtra("title_string_id", titleStringId);
            intent.putExtra("hider_header", hiderHeader);
            intent.putExtra("manual_ga_screen_tracking", manualScreenTracking);
        }
        else
        {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    public static Intent createIntent(final Context context, final Uri uri, final int titleStringId)
    {
        // Shows the header and turns manual screen tracking off.
        return createIntent(context, uri, titleStringId, false);
    }
}
