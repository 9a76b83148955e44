/*
 * Screen for entering a serial number in two text fields, with a sticker package id and an
 * optional prefill taken from the launching intent. onCreate reads the extras and prefills the
 * fields. It attaches one text watcher to both fields and a click listener to the confirm layout.
 * updateConfirmButton enables that layout only while either field holds text. listener and
 * eventCallback are built with this activity when it is constructed.
 */
package jp.quatenex.line.barato.activity.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.shop.sticker.StickerDownloadCallback;
import jp.quatenex.line.barato.common.view.header.Header;

import unnamed.StringUtils;

public class ShopEventSerialNumberActivity extends BaseActivity
{
	/**
	 * Falls back to 0 when the intent lacks the extra.
	 */
	long stickerPackageId;
	ProgressDialog progressDialog;
	StickerDownloadCallback listener = new SerialNumberCallback(this);
	final SerialNumberRequestHandler eventCallback = new SerialNumberRequestHandler(this);

	/**
	 * Builds the launch intent against the application context and carries only the package id, so
	 * the fields start empty.
	 */
	public static final Intent createIntent(long paramLong)
	{
		Intent localIntent = new Intent(ApplicationHolder.getContext(), ShopEventSerialNumberActivity.class);
		localIntent.putExtra("stickerPackageId", paramLong);
		return localIntent;
	}

	/**
	 * Same as the other factory, but also carries a serial number for onCreate to prefill.
	 */
	public static final Intent createIntent(String paramString, long paramLong)
	{
		Intent localIntent = new Intent(ApplicationHolder.getContext(), ShopEventSerialNumberActivity.class);
		localIntent.putExtra("serialNumber", paramString);
		localIntent.putExtra("stickerPackageId", paramLong);
		return localIntent;
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		getWindow().setSoftInputMode(16);
		setContentView(2130903679);
		String str = getIntent().getStringExtra("serialNumber");
		this.stickerPackageId = getIntent().getLongExtra("stickerPackageId", 0L);
		((Header)findViewById(2131623953)).setTitle(getString(2131167537));
		EditText localEditText1 = (EditText)findViewById(2131626480);
		EditText localEditText2 = (EditText)findViewById(2131626481);
		// prefill only a numeric serial number, split after the first 8 digits
		if (!StringUtils.isEmpty(str) && str.matches("[0-9]+"))
		{
			// Example: "1234567890" puts "12345678" in the first field and "90" in the second;
			// "1234" goes wholly into the first.
			if (str.length() > 8)
			{
				localEditText1.setText(str.substring(0, 8));
				localEditText2.setText(str.substring(8));
			}
			else
			{
				localEditText1.setText(str);
			}
		}
		LinearLayout localLinearLayout = (LinearLayout)findViewById(2131626482);
		SerialNumberTextWatcher localTextWatcher = new SerialNumberTextWatcher(this);
		localEditText1.addTextChangedListener(localTextWatcher);
		localEditText2.addTextChangedListener(localTextWatcher);
		// Called once here so the button matches any prefilled text before the user types.
		updateConfirmButton();
		localLinearLayout.setOnClickListener(new ProgressClickListener(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	final void updateConfirmButton()
	{
		EditText localEditText1 = (EditText)findViewById(2131626480);
		EditText localEditText2 = (EditText)findViewById(2131626481);
		LinearLayout localLinearLayout = (LinearLayout)findViewById(2131626482);
		// Example: both fields empty give a total of 0, so the layout gets the other background
		// and is disabled; one digit in either field enables it.
		if (localEditText1.length() + localEditText2.length() > 0)
		{
			localLinearLayout.setBackgroundResource(2130837517);
			localLinearLayout.setEnabled(true);
			return;
		}
		localLinearLayout.setBackgroundResource(2130837687);
		localLinearLayout.setEnabled(false);
	}
}
