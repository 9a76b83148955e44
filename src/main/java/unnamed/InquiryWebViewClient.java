/*
 * Extends the base client's routing in two ways: it hides the progress bar on SSL errors, and
 * after a page whose URL matches the support-form pattern finishes loading, it injects a hidden
 * form field. The field value joins the user id, OS release, device model, app version name and
 * hashed device id with tabs. The UTF-8 bytes of that text go through Base64Encoder, and the
 * result is appended through a javascript: URL to the first element named inquiryForm.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

import jp.quatenex.line.barato.ApplicationHolder;

final class InquiryWebViewClient extends BaseWebViewClient
{
	final WebViewFragment fragment3;

	InquiryWebViewClient(WebViewFragment fragment) {
		super(fragment);
		this.fragment3 = fragment;
	}

	/**
	 * Compiled lazily on the first finished page with a URL and reused for this client's later
	 * pages.
	 */
	private Pattern urlPattern;

	@Override
	public final void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError)
	{
		super.onReceivedSslError(webView, sslErrorHandler, sslError);

		this.fragment3.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageFinished(final WebView webView, final String s)
	{
		super.onPageFinished(webView, s);

		if (s != null)
		{
			// CHECKSTYLE IGNORE 1 LINE
			if (urlPattern == null)
			{
				urlPattern = Pattern.compile("^https://((support|support-web)[.]chat[.]example/cs/|contact[.]chat[.]example/|m[.]help[.]portal[.]example/app/).*");
			}

			if (urlPattern.matcher(s).matches())
			{
				final String mid = AccountManager.getInstance().getUserId();
				final String osVersion = Build.VERSION.RELEASE;
				final String model = Build.MODEL;

				final Context context = ApplicationHolder.getApplication();
				final String auid = DeviceInfo.getHashedDeviceId(context);

				String buildVer = "";
				try
				{
					// If the package lookup fails, the version field stays empty and the rest of
					// the payload is still sent.
					final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
					buildVer = pi.versionName;
				}
				catch (PackageManager.NameNotFoundException e)
				{
				}

				final StringBuilder infoBuilder = new StringBuilder();
				// Tabs are stripped from the model name because the tab is the field separator.
				infoBuilder.append(mid).append("\t").append(osVersion).append("\t")
						.append(model.replaceAll("\t", "")).append("\t").append(buildVer)
						.append("\t").append(auid);

				String encodedInfo;
				try
				{
					final byte[] src = infoBuilder.toString().getBytes("UTF-8");

					encodedInfo = Base64Encoder.encode(src);
				}
				catch (UnsupportedEncodingException e)
				{
					throw new RuntimeException(e);
				}

				webView.loadUrl("javascript:var i = document.createElement('input');i.type='hidden';i.name='lineInfo';i.value='"
						+ encodedInfo + "';var f = document.getElementsByName('inquiryForm')[0];f.appendChild(i);");
			}
		}
	}
}
