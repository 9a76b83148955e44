/*
 * Opens, in a view intent, the page whose address is the static config string
 * LINE_CALL_AT_INTRODUCE; when no config is loaded the tap does nothing.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.quatenex.line.barato.ApplicationHolder;

final class SpotIntroClickListener implements View.OnClickListener
{
	SpotIntroClickListener(final SpotActivity owner)
	{
		this.owner = owner;
	}

	private final SpotActivity owner;

	public final void onClick(final View v)
	{
		if (ApplicationHolder.getConfig() != null)
		{
			final String url = ApplicationHolder.getConfig().readStaticString("LINE_CALL_AT_INTRODUCE");
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			this.owner.startActivity(intent);
		}
	}
}
