/*
 * Drives the about screen's WebView. The owner's progress bar is shown when a page starts loading
 * and hidden when it finishes or fails. Any link that is not https is sent out as a view intent
 * instead of being loaded in place.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.StringUtils;

final class AboutWebViewClient extends WebViewClient
{
	AboutWebViewClient(final AboutLineCallActivity owner)
	{
        this.owner = owner;
	}

	/**
	 * Activity whose progress bar is toggled and which launches the outside links.
	 */
	private final AboutLineCallActivity owner;

	@Override
	public final void onPageStarted(final WebView webView, final String url, final Bitmap icon)
	{
		super.onPageStarted(webView, url, icon);

		this.owner.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl)
	{
		super.onReceivedError(webView, errorCode, description, failingUrl);

		this.owner.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageFinished(final WebView webView, final String url)
	{
		super.onPageFinished(webView, url);

		this.owner.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url)
	{
		// Links that are not https are handed to an outside app.
		boolean loadPage = false;

		if (StringUtils.isNotEmpty(url))
		{
			final Uri uri = Uri.parse(url);
			final String scheme = uri.getScheme();

			// The comparison ignores case, and a null scheme, as for a relative link, also counts
			// as not https.
			if (!"https".equalsIgnoreCase(scheme))
			{
				try
				{
					this.owner.startActivity( new Intent(Intent.ACTION_VIEW, uri) );
				}
				catch (final ActivityNotFoundException e)
				{
					// No installed app handles this link; it is not loaded.
				}
				// Set even when no app took the link, so the WebView never loads it; returning
				// true tells the WebView the link was handled here.
				loadPage = true;
			}
		}

		return loadPage;
	}
}
