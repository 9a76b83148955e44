/*
 * Shared WebViewClient base for WebViewFragment. It shows the fragment's progress bar when a page
 * starts and hides it when the page finishes or fails. For each navigation it decides whether the
 * WebView loads the URL itself, the in-app URL router takes it, or another app is started for it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;
import jp.quatenex.line.barato.activity.schemeservice.SchemeUrlPatterns;
import jp.quatenex.line.barato.common.passlock.PassLockManager;

abstract class BaseWebViewClient extends WebViewClient
{
	final WebViewFragment fragment;

	BaseWebViewClient(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageStarted(final WebView webView, final String s, final Bitmap bitmap)
	{
		super.onPageStarted(webView, s, bitmap);
		this.fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(final WebView webView,
			int errorCode, final String description, final String failingUrl)
	{
		super.onReceivedError(webView, errorCode, description, failingUrl);

		this.fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageFinished(final WebView webView, final String s)
	{
		super.onPageFinished(webView, s);
		this.fragment.progressBar.setVisibility(View.GONE);
	}

	/**
	 * Checks run in a fixed order: market: links and play.google.com URLs, then URLs the in-app
	 * router supports, then https. Anything left leaves the app, including http or a URL with no
	 * scheme, since a null getScheme() matches no equalsIgnoreCase test.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String urlString)
	{
		// 外部アプリ起動
		final Uri uri = Uri.parse(urlString);
		if ("market".equalsIgnoreCase(uri.getScheme()) || "play.google.com".equalsIgnoreCase(uri.getHost()))
		{
			final Intent intent = new Intent("android.intent.action.VIEW", uri);
			this.fragment.startActivity(intent);
			// Tells the pass-lock manager that the user is leaving for another app; both external
			// branches do this right after startActivity.
			PassLockManager.getInstance().onExternalLaunch();
			return true;
		}
		// アプリ内のスキーム
		else
			if (SchemeUrlPatterns.isSupportedUrl(urlString))
			{
				try
				{
					// The router's result is returned as is, so a false answer or a thrown
					// exception both let the WebView load the URL itself.
					boolean result = UrlRouter.getInstance().open(this.fragment.context, urlString, false);

					return result;
				}
				catch (Exception e)
				{
					return false;
				}
			}
			// 外部通信
			else
				if ("https".equalsIgnoreCase(uri.getScheme()))
				{
					// 内部でアクセス
					return false;
				}
				else
				{
					final Intent intent = new Intent("android.intent.action.VIEW", uri);
					this.fragment.startActivity(intent);
					PassLockManager.getInstance().onExternalLaunch();
					return true;
				}
	}
}
