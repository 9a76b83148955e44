/*
 * Settings-screen fragment that shows one URL in a WebView. createIntent builds the launching
 * intent, and onCreateView reads its data URI, header title id and header-hiding flag back from
 * the activity's intent. InquiryWebViewClient and ProgressChromeClient share this fragment's
 * progressBar and context fields and drive the bar while pages load. Back presses walk the WebView
 * history before leaving the screen.
 */
package unnamed;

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

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.view.header.Header;

public final class WebViewFragment extends BaseFragment
{

	WebView webView;

	ProgressBar progressBar;

	Context context;

	SettingsBaseFragmentActivity activity;

	View view;

	private WebViewClient webViewClient;

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		context = getActivity();
		activity = (SettingsBaseFragmentActivity) getActivity();

		view = inflater.inflate(R.layout.fragment_webview, container, false);

		final Intent intent = activity.getIntent();
		// -1 is both the default and the marker for no title; it leads to an empty header title.
		final int headerTitle = intent.getIntExtra("title_string_id", -1);
		final boolean hiderHeader = intent.getBooleanExtra("hider_header", false);
		final Header headerView = (Header) view.findViewById(R.id.header);
		if (hiderHeader)
		{
			headerView.setVisibility(View.GONE);
			// With the header hidden, the status bar takes the header background colour instead.
			DisplayUtils.setStatusBarColor(activity, activity.getResources().getColor(R.color.header_bg_color));
		}
		else
			if (headerTitle == -1)
			{
				headerView.setTitle("");
			}
			else
			{
				headerView.setTitle(getString(headerTitle));
			}

		// Assigned before the clients are attached and the load starts, because their callbacks
		// read this field.
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

		final Uri uri = intent.getData();

		webView = (WebView) view.findViewById(R.id.inquiry_webview);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webViewClient = new InquiryWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		final ProgressChromeClient progressChromeClient = new ProgressChromeClient(this);
		webView.setWebChromeClient(progressChromeClient);
		webView.loadUrl(uri.toString());

		return view;
	}

	@Override
	public final void onStart()
	{
		super.onStart();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
	}

	@Override
	public final boolean onBackPressed()
	{
		webView.stopLoading();
		if (webView.canGoBack())
		{
			webView.goBack();
			// While history remains, back steps the page back and returns false; only on the first
			// page does the press reach BaseFragment.
			return false;
		}
		else
		{
			return super.onBackPressed();
		}
	}

	public static Intent createIntent(Context context, Uri uri, int headerTitle, boolean hiderHeader)
	{
		if (uri == null)
		{
			throw new IllegalArgumentException("uri is null");
		}

		final Intent intent;
		// Example: an https URI yields an intent to SettingsBaseFragmentActivity with extra_id 19
		// and the extras that onCreateView reads. An http or custom-scheme URI becomes a plain
		// VIEW intent, and the title and header flag are dropped.
		if ("https".equalsIgnoreCase(uri.getScheme()))
		{
			// schemeが"https"のときはsettingfragmentで処理
			intent = new Intent(context, SettingsBaseFragmentActivity.class)
					.putExtra("extra_id", 19);
			intent.setData(uri);
			intent.putExtra("title_string_id", headerTitle);
			intent.putExtra("hider_header", hiderHeader);
		}
		else
		{
			// 上記以外のときはOSの判断
			intent = new Intent("android.intent.action.VIEW", uri);
		}

		return intent;
	}

	public static Intent createIntentWithTitle(Context context, Uri uri, int headerTitle)
	{
		return createIntent(context, uri, headerTitle, false);
	}
}
