/*
 * Shows details of one media item in a dimmed or blurred dialog-style window. The item comes from
 * the "photoDetailItem" extra, and the config comes from the locator, or from saved state after
 * recreation. The config's media type picks the label of the resolution row: resolution for
 * images, play time for videos. A PhotoLoadTask running PhotoInfoLoadTask fills the detail,
 * through the public fields and text views held here.
 */
package jp.quatenex.gallery.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.model.GalleryConfig;

import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.PhotoLoadTask;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;

/**
 * 画像詳細表示用Activity.
 *
 */
public class PhotoInfoActivity extends BaseGalleryActivity {
	// タスク管理
	private PhotoLoadTask loadTask;

	// メディア・リソースなど
	public MediaItem mediaItem;

	// View部品など
	public TextView nameText;
	/**
	 * Text views and item fields are public so code outside this class can read and fill them.
	 */
	public TextView sizeText;
	private TextView resolutionTitleText;
	public TextView resolutionText;
	public TextView storageText;

	private View closeButton;

	public String filePath;

	public String mimeType;
	public long fileSize;

	public static boolean isFileUri(String filePath) {
		if (filePath.contains("file:/"))
			return true;
		else
			return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.gallery_screen_photo_info);

		// API 15 and later dims what lies behind to 70%; earlier versions blur it instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lp.dimAmount = 0.70f;
			// The new LayoutParams replaces the window's attributes as a whole, not only the dim
			// settings.
			getWindow().setAttributes(lp);
		}
		else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		}

		// コンフィグ
		config = (GalleryConfig) locator.get("galleryConfig", GalleryConfig.class);
		// The restored config replaces the locator one before its media type is read.
		if (savedInstanceState != null) {
			config = savedInstanceState.getParcelable("galleryConfig");
		}

		// The item shown is read from the launching intent's extra.
		mediaItem = (MediaItem)getIntent().getParcelableExtra("photoDetailItem");

		nameText = (TextView)findViewById(ViewIds.image_name);
		sizeText = (TextView)findViewById(ViewIds.image_size);
		resolutionTitleText = (TextView)findViewById(ViewIds.image_resolution_title);
		resolutionText = (TextView)findViewById(ViewIds.image_resolution);
		storageText = (TextView)findViewById(ViewIds.image_storage);

		closeButton = (View)findViewById(ViewIds.close_button);
		// The close button's listener is given this activity.
		closeButton.setOnClickListener(new CloseClickListener(this));

		/** 対象・XMLレイアウトで動画と写真の解像度文言をわける */
		if(config.mediaType == MediaType.IMAGE) {
			resolutionTitleText.setText(StringResourceIds.gallery_resolution);
		} else {
			resolutionTitleText.setText(StringResourceIds.gallery_video_playtime);
		}
		
		// Loading starts only after all views are found and the resolution label is set.
		loadTask = new PhotoLoadTask(this, new PhotoInfoLoadTask(this), true);
		loadTask.execute();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the config that onCreate reads back in place of the locator's copy.
		outState.putParcelable("galleryConfig", config);
	}
}
