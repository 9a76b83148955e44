/*
 * Receives the package load started for serial number entry and, when an item arrives, submits the
 * entered serial number for that item through the payment API. SerialNumberRegisterCallback
 * handles the outcome of the submission. A null item takes the same failure path as an exception.
 */
package jp.quatenex.line.barato.activity.shop;

import android.widget.EditText;

import jp.quatenex.line.barato.activity.shop.sticker.ListItem;
import jp.quatenex.line.barato.activity.shop.sticker.StickerDownloadCallback;
import jp.quatenex.line.barato.util.ClientInfo;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.AccountManager;
import unnamed.ProfileStore;

final class SerialNumberCallback extends StickerDownloadCallback
{
	final ShopEventSerialNumberActivity activity;

	SerialNumberCallback(ShopEventSerialNumberActivity activity1)
	{
		super();
		activity = activity1;
	}

	@Override
	public final void onSerialNumberFailed(Exception exception)
	{
		try
		{
			// dismiss can throw IllegalArgumentException when the dialog's window is no longer
			// attached; that is ignored so the error dialog still opens.
			activity.progressDialog.dismiss();
		}
		catch (IllegalArgumentException illegalargumentexception) { }
		DialogHelper.createErrorDialog(activity.context, exception, null);
	}

	@Override
	public final void onSerialNumberLoaded(ListItem listitem)
	{
		if (listitem == null)
		{
			// A null exception is passed on to the error dialog here, since there is no exception
			// to report.
			onSerialNumberFailed(null);
			return;
		}
		ShopEventSerialNumberActivity activity1 = activity;
		EditText edittext = (EditText)activity1.findViewById(2131626480);
		EditText edittext1 = (EditText)activity1.findViewById(2131626481);
		// The two fields are joined with no separator, e.g. "AB12" and "CD34" give "AB12CD34".
		String s = (new StringBuilder()).append(edittext.getText().toString()).append(edittext1.getText().toString()).toString();
		AccountManager.getPaymentApi().submitAsync(ProfileStore.getProfile().getId(), listitem.getProductId(), ClientInfo.get(), activity1.stickerPackageId, s, new SerialNumberRegisterCallback(activity1));
	}
}
