/*
 * Shows a dimmed info screen for one album photo. Its dates come from the PhotoItemModel, and when
 * the local file exists, its pixel dimensions and byte size are read from the file. createIntent
 * packs the photo, file path and homeId, which onCreate reads back. onCreate also starts
 * AlbumTitleLoadWork through a PhotoLoadTask that onDestroy cancels, and the resume, back and stop
 * callbacks forward to PassLockManager.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.multidevice.MultiDeviceHelper;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;

import unnamed.BitmapDecoder2;
import unnamed.PhotoLoadTask;

public class AlbumDetailImageInfoActivity extends CommonBaseActivity
{
	public PhotoItemModel photoItem;
	Header header;
	TextView nameView;
	TextView dateTakenView;
	TextView dateAddedView;
	TextView fileSizeView;
	TextView dimensionsView;
	String homeId;
	File file;
	private PhotoLoadTask loadTask;

	/**
	 * The photo extra is keyed by the model class's toString(), and onCreate reads it back with
	 * the same key.
	 */
	public static Intent createIntent(Context context, String homeId, PhotoItemModel photoItem, String largePhotoPath) 
	{
		Intent intent = new Intent(context, AlbumDetailImageInfoActivity.class);
		intent.putExtra(PhotoItemModel.class.toString(), (Parcelable) photoItem);
		intent.putExtra("filePath", largePhotoPath);
		intent.putExtra("homeId", homeId);

		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		setContentView(2130903110);
		
		int currentapiVersion = Build.VERSION.SDK_INT;
		// API level 15 and up dims the window at 0.7 through new layout params; older levels set
		// the blur-behind flag instead.
		if (currentapiVersion >= 15) {
			WindowManager.LayoutParams mTextWindowAttributes = new WindowManager.LayoutParams();
			mTextWindowAttributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			mTextWindowAttributes.dimAmount = 0.7F;
			getWindow().setAttributes(mTextWindowAttributes);	
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		}
		
		homeId = getIntent().getStringExtra("homeId");
		String fullPath = getIntent().getStringExtra("filePath");
		file = new File(fullPath);
		photoItem = (PhotoItemModel) getIntent().getParcelableExtra(PhotoItemModel.class.toString());
		
		nameView = (TextView) findViewById(R.id.name);
		dateTakenView = (TextView) findViewById(R.id.date_taken);
		dateAddedView = (TextView) findViewById(R.id.date_added);
		fileSizeView = (TextView) findViewById(R.id.size);
		dimensionsView = (TextView) findViewById(R.id.dimensions);
		header = (Header)findViewById(R.id.header_layout);
		
		dateTakenView.setText(DateFormat.format("yyyy/MM/dd kk:mm", photoItem.shotTime));
		dateAddedView.setText(DateFormat.format("yyyy/MM/dd kk:mm", photoItem.shotTime));

		header.setTitle(2131166501);
				
		if (file != null && file.exists())
		{
			// Dimensions and size appear only when the file exists. The size uses grouping
			// separators, so in an English locale 1234567 becomes "1,234,567 Bytes".
			int[] size = BitmapDecoder2.getImageSize(file);
			dimensionsView.setText(size[0] + " x " + size[1]);
			DecimalFormat df = new DecimalFormat("###,###,###");
			String fileSize = df.format(file.length());
			fileSizeView.setText(fileSize + " Bytes");
		}
		
		ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
		
		loadTask = new PhotoLoadTask(this, new AlbumTitleLoadWork(this), true);
		loadTask.execute(new Void[0]);
	}
	
	@Override
	protected void onResume()
	{		
		super.onResume();
		
		// Each resume rechecks the multi-device state and then lets PassLockManager act on the
		// resume.
		MultiDeviceHelper.getInstance();
		MultiDeviceHelper.checkState();
		
		PassLockManager.getInstance().onResume(this);
	}

	@Override
	public void onBackPressed()
	{
		
		// PassLockManager learns of the back press before the activity handles it.
		PassLockManager.getInstance().onBackPressed(this);

		super.onBackPressed();
	}
	
	@Override
	protected void onStop()
	{		
		PassLockManager.getInstance().onStop(this);

		super.onStop();
	}
	
	
	@Override
	protected void onDestroy() 
	{
		// The title load is cancelled with interruption allowed, and the field is cleared before
		// teardown.
		if (loadTask != null) 
		{
			loadTask.cancel(true);
			loadTask = null;
		}
		super.onDestroy();
	}

}
