/*
 * Obtains a token for a channel, then either returns it to the caller or opens the channel page in
 * a browser activity. onCreate checks the network and the channel id, then fetches channel info;
 * ChannelInfoListener stores it and calls loadChannelToken. Through ChannelTokenListener that
 * request delivers the token, fails, or asks for approval. Approval shows an allow dialog in a
 * lazily created web view, and its AppToAppListener callbacks lead to issueChannelToken, possibly
 * after identity registration and onActivityResult. channelInfo must be set before
 * loadChannelToken or issueChannelToken runs.
 */
package jp.quatenex.line.barato.activity.channel.token;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.net.URLEncoder;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;
import jp.quatenex.line.barato.activity.channel.app2app.App2AppWebViewClient;
import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;

import unnamed.ChannelInfo;
import unnamed.ChannelInfo2;
import unnamed.ChannelService;
import jp.quatenex.line.barato.util.ClientInfo;
import unnamed.HttpUtils;
import unnamed.IdentityProvider;
import unnamed.StringUtils;

public class ChannelTokenLoadingActivity extends BaseActivity
{
    private String channelId;
    private String channelParams;
    /**
     * When true, the token is returned to the caller as an activity result instead of opening the
     * browser.
     */
    private boolean setResultRequested = false;
    /**
     * Passed to the first token request; it defaults to true when the extra is missing.
     */
    private boolean useLocalToken = false;

    private WebView webView;

    /**
     * Written by ChannelInfoListener, so it is package-private. loadChannelToken,
     * onChannelTokenLoaded and issueChannelToken all dereference it.
     */
    ChannelInfo channelInfo;

    /**
     * Written by AppToAppListener and onActivityResult from IdentityHelper.getIdentityPair. A
     * non-empty identityValue is what lets the approval go ahead after registration.
     */
    IdentityProvider identityCredential;
    String identityValue;

    /**
     * Copied into the result intent when present, so the caller can match the token to its
     * request.
     */
    private String callbackId;
    private String encryptedChatId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903165);
        // Without a network the activity closes at once, before any extras are read.
        if (!HttpUtils.isNetworkAvailable(this))
        {
            showErrorAndFinish("Error : Unable to network");
        }
        else
        {
            // The activity starts with the loading view hidden and no web view created.
            setWebViewVisible(false);

            Intent intent = getIntent();
            channelId = intent.getStringExtra("extra_channel_id");
            channelParams = intent.getStringExtra("extra_channel_params");
            setResultRequested = intent.getBooleanExtra("extra_set_result", false);
            useLocalToken = intent.getBooleanExtra("extra_use_localtoken", true);
            callbackId = intent.getStringExtra("EXTRA_CALLBACK_ID");
            encryptedChatId = intent.getStringExtra("EXTRA_ENCRYPTED_LAUNCHED_CHAT_ID");
            // finish() does not stop this method, so this flag is what keeps the requests from
            // starting after an empty channel id.
            boolean isValidated = true;
            if (StringUtils.isEmpty(channelId))
            {
                isValidated = false;
                finish();
            }

            if (isValidated)
            {
                helper.showProgress();
                // On a new instance channelInfo is null here, so it is fetched first;
                // loadChannelToken needs it set.
                if (channelInfo == null)
                {
                    ChannelService.getInstance().getChannelInfo(channelId, new ChannelInfoListener(this));
                }
                else
                {
                    loadChannelToken();
                }
            }
        }
    }

    /**
     * Handles the registration screen opened with request code 1. Only an OK result followed by a
     * non-empty identity value retries the approval. A cancel, an empty identity, or any other
     * request code closes the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            Pair pair = IdentityHelper.getIdentityPair();
            identityCredential = (IdentityProvider) pair.first;
            identityValue = (String) pair.second;
            if (StringUtils.isNotEmpty(identityValue))
            {
                issueChannelToken();
            }
            else
            {
                finish();
            }
        }
        else
        {
            finish();
        }
    }

    private void setWebViewVisible(boolean visible)
    {
        // The loading view is made invisible, not gone, so it keeps its layout space while the web
        // view is laid out by a rule relative to it.
        View loadingLo = findViewById(2131623953);
        loadingLo.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible)
        {
            // The web view is created once, on first show, and reused afterwards; it is sized to
            // fill its container.
            if (webView == null)
            {
                RelativeLayout appToAppLo = (RelativeLayout) findViewById(2131624611);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                layoutParams.addRule(3, 2131623953);
                webView = new WebView(this);
                appToAppLo.addView(webView, layoutParams);
            }
            webView.setVisibility(View.VISIBLE);
        }
        else if (webView != null)
        {
            webView.setVisibility(View.GONE);
        }
    }

    protected final void loadChannelToken()
    {
        // The channel URL and useLocalToken go to the service, and the outcome comes back through
        // ChannelTokenListener.
        ChannelService.getInstance().issueChannelToken(channelId, channelInfo.url, useLocalToken, new ChannelTokenListener(this));
    }

    /**
     * Receives the token from either the first request or the approved issue. It builds the page
     * URL from channelInfo.url plus channelParams, then either returns info.token as the result or
     * opens the browser, and finishes in both cases.
     */
    final void onChannelTokenLoaded(ChannelInfo2 info)
    {
        String channelToken = info.url;
        String url = channelInfo.url;
        if ((StringUtils.isNotEmpty(url)) && (StringUtils.isNotEmpty(channelParams)))
        {
            // Joins the two parts without a doubled slash: "/app/" with "/home?x=1" gives
            // "/app/home?x=1", while "/app" with "?x=1" gives "/app?x=1". An empty base or empty
            // params leaves the base unchanged.
            if ((url.endsWith("/")) && (channelParams.startsWith("/")))
            {
                url = url.substring(0, url.length() - 1) + channelParams;
            }
            else
            {
                url = url + channelParams;
            }

        }

        if (setResultRequested)
        {
            String channelToken2 = info.token;
            String callbackId2 = callbackId;
            Intent i = new Intent().putExtra("extra_channel_token", channelToken2);
            // The callback id is added only when non-empty, so callers reading it must allow for
            // its absence.
            if (StringUtils.isNotEmpty(callbackId2))
            {
                i.putExtra("EXTRA_CALLBACK_ID", callbackId2);
            }

            setResult(Activity.RESULT_OK, i);
        }
        else
        {
            helper.hideProgress();
            // With an empty channel URL no browser is opened and the activity simply finishes.
            if (StringUtils.isNotEmpty(url))
            {
                startActivity(ChannelBrowserActivity.createIntentWithHeader(this, url, channelId, encryptedChatId));
                overridePendingTransition(2130968588, 2130968599);
            }
        }
        finish();
    }

    /**
     * Runs when the service says the user must approve. It hides the progress, shows the web view
     * with JavaScript on, and loads the allow page with the URL-encoded client language and the
     * channel id. The page's choices reach AppToAppListener through App2AppWebViewClient.
     */
    protected final void loadAllowDialog()
    {
        helper.hideProgress();
        setWebViewVisible(true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        String la = URLEncoder.encode(ClientInfo.getLanguage());
        String channelId = this.channelId;
        App2AppWebViewClient client = new App2AppWebViewClient(new AppToAppListener(this));
        webView.setWebViewClient(client);
        String urlString = "https://auth.service.example/dialog/allow?la=" + la + "&channelId=" + channelId + "&c=true";
        webView.loadUrl(urlString);
    }

    final void showErrorAndFinish(String message)
    {
        // The message only decides whether a toast appears; the toast text comes from a string
        // resource. A null message, as passed by IssueTokenListener, closes silently.
        if (StringUtils.isNotEmpty(message))
        {
            Toast.makeText(this, getString(2131166342), Toast.LENGTH_SHORT).show();
        }
        helper.hideProgress();
        finish();
    }

    public static void launch(Context context, String channelId, String channelParams, String lcsChatIdEnc)
    {
        // An empty channel id does nothing. Otherwise this starts the browser flow, with no result
        // returned and the local token allowed.
        if (!StringUtils.isEmpty(channelId))
        {
            Intent intent = createLaunchIntent(context, channelId, channelParams, false, true, lcsChatIdEnc);
            context.startActivity(intent);
        }
    }

    private static Intent createLaunchIntent(Context context, String channelId, String channelParams, boolean setResult, boolean useLocalToken, String encryptedChatId)
    {
        Intent launchIntent = new Intent(context, ChannelTokenLoadingActivity.class);
        launchIntent.putExtra("extra_set_result", setResult);
        launchIntent.putExtra("extra_channel_id", channelId);
        launchIntent.putExtra("extra_use_localtoken", useLocalToken);
        if (StringUtils.isNotEmpty(channelParams))
        {
            launchIntent.putExtra("extra_channel_params", channelParams);
        }

        if (!TextUtils.isEmpty(encryptedChatId))
        {
            launchIntent.putExtra("EXTRA_ENCRYPTED_LAUNCHED_CHAT_ID", encryptedChatId);
        }
        // Starting an activity from a non-activity context, such as the application context, needs
        // a new task.
        if (!(context instanceof Activity))
        {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return launchIntent;
    }

    /**
     * Builds an intent meant for startActivityForResult. The token comes back as a result, the
     * local token is not used, and the callback id is echoed back; read the token with
     * getChannelToken.
     */
    public static Intent createCallbackIntent(Context context, String channelId, String callbackId)
    {
        Intent lanuchIntent = createLaunchIntent(context, channelId, null, true, false, null);
        lanuchIntent.putExtra("EXTRA_CALLBACK_ID", callbackId);
        return lanuchIntent;
    }

    public static String getChannelToken(Intent intent)
    {
        // Returns null when the result carries no token extra.
        return intent.getStringExtra("extra_channel_token");
    }

    /**
     * Runs after approval. It shows progress and asks the service to approve and issue a token for
     * channelInfo's id and URL, with the outcome arriving through IssueTokenListener.
     */
    public final void issueChannelToken()
    {
        helper.showProgress();
        ChannelService.getInstance().approveIssueChannelToken(channelInfo.id, channelInfo.url, new IssueTokenListener(this));
    }
}
