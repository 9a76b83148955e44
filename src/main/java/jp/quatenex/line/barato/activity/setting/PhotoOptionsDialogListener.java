package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import unnamed.AccountManager;
import unnamed.StringUtils;

final class PhotoOptionsDialogListener implements DialogInterface.OnClickListener
{
	final SettingsProfileActivity activity;

	PhotoOptionsDialogListener(SettingsProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// which is the index into activity.getMenuItems(); that order must match these cases.
		// Any other index does nothing.
		switch(which)
		{
		case 0:
			activity.takePhoto();
			break;

		case 1:
			activity.pickFromGallery();
			break;

		case 2:
			// Remove the current photo only if one is set.
			String hash = AccountManager.getInstance().getProfileImageHash();
			if (!StringUtils.isNotEmpty(hash))
				break;

			// A null bitmap removes the current photo.
			activity.uploadProfileImage(null);
			break;
		}
	}
}
