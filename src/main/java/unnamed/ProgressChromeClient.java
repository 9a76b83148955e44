/*
 * Mirrors the WebView's load progress onto the fragment's progress bar; the fragment's
 * WebViewClient controls the bar's visibility separately.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient
{
	final WebViewFragment fragment;

	ProgressChromeClient(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgressChanged(final WebView webView, final int progress)
	{
		fragment.progressBar.setProgress(progress);
	}
}
