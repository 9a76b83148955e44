/*
 * Saves the sharing checkbox to the "sharing_by_like" preference. It writes only when the new
 * state differs from SharingPreference.isEnabled(), so setting the box to its stored value writes
 * nothing.
 */
package jp.quatenex.myhome.android.view;

import android.widget.CompoundButton;

import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.SharingPreference;

final class SharingCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final LikeMenuPopup menu;

	SharingCheckListener(LikeMenuPopup menu)
	{
		this.menu = menu;
	}

	public final void onCheckedChanged(CompoundButton checkBox, boolean checked)
	{
		if (checked != SharingPreference.isEnabled())
			SharingPreference.putBoolean(PrefsRegistry.openSharedPreferences(PrefFile.MYHOME), "sharing_by_like", checked);
	}
}
