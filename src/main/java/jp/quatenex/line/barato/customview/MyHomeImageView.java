/*
 * A thumbnail view for images loaded through OBSThumbnailView, with a MyHomeEffectAttacher
 * installed by each constructor. The three setMyHomeImage overloads build a request from a key,
 * from a key plus cached bytes, or from a local Uri, and pass it to setOBSImage. The base class
 * then calls back prepareLoad, showErrorImage or the loaded-image hook. Loaded images are fitted
 * into a 120 dp box, and only images not built from a Uri get a click listener.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.obs.FailureReason;
import jp.quatenex.line.barato.obs.ImageType;
import jp.quatenex.line.barato.obs.PreviewImageResizer;
import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;

import unnamed.DisplayUtils;

public class MyHomeImageView extends OBSThumbnailView {

	/**
	 * Field initialisers run right after super() returns, so this attacher exists by the time each
	 * constructor body passes it to setEffectAttacher.
	 */
	private final EffectAttacher effectAttacher2 = new MyHomeEffectAttacher(this);

	public MyHomeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setEffectAttacher(this.effectAttacher2);
	}

	public MyHomeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setEffectAttacher(this.effectAttacher2);
	}

	public MyHomeImageView(Context context) {
		super(context);
		this.setEffectAttacher(this.effectAttacher2);
	}

	public final void setMyHomeImage(final String key) {
		this.setOBSImage(new ImageRequest(OBSDownloadRequest.createMessageImage(key, true)));
	}

	public final void setMyHomeImage(final String key, final byte[] data) {
		this.setOBSImage(
				new ImageRequest(OBSDownloadRequest.createMessageImage(key, true)), data);
	}

	public final void setMyHomeImage(final Uri uri) {
		this.setOBSImage(new ImageRequest(OBSDownloadRequest.createFromUri(
				ImageType.IMAGE_MESSAGE_MYHOME_PREVIEW, uri)));
	}

	@Override
	protected final void prepareLoad() {
		// Sets a placeholder size of half the thumb width by the preview width, then clears any
		// earlier request and listener. Layout params must already be set on the view, or these
		// writes throw.
		this.getLayoutParams().width = PreviewImageResizer.getThumbWidth() / 2;
		this.getLayoutParams().height = PreviewImageResizer.getPreviewWidth();
		this.reset();
		this.setOnClickListener(null);
	}

	@Override
	protected final void onLoadStart() {
	}

	@Override
	protected final void onImageLoaded(final ImageRequest request,
			final BitmapDrawable drawable) {
		final Bitmap bitmap = drawable.getBitmap();
		this.getLayoutParams().width = bitmap.getWidth();
		this.getLayoutParams().height = bitmap.getHeight();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		final int maxSize = DisplayUtils.dpToPx(120.0f);
		// Scales the longer side to maxSize and the other side in proportion; at a maxSize of 360
		// px, 400x200 becomes 360x180 (200*360/400). A square becomes maxSize on both sides, and
		// smaller images are scaled up as well. Multiplying before dividing keeps integer
		// precision.
		if (width > height)
		{
			height = height * maxSize / width;
			width = maxSize;
		}
		else if (width < height)
		{
			width = width * maxSize / height;
			height = maxSize;
		}
		else {
			width = maxSize;
			height = maxSize;
		}
		this.getLayoutParams().width = width;
		this.getLayoutParams().height = height;
		this.setImageDrawable(drawable);
		// Only images fetched by key get a click listener; local Uri images and requests without
		// an OBSDownloadRequest get none.
		if (request.getRequest() != null && !request.getRequest().isFromUri()) {
			this.setOnClickListener(new MyHomeImageClickListener(this, request));
		}
		else {
			this.setOnClickListener(null);
		}
	}

	@Override
	protected final void showErrorImage() {
		// The broken-image icon keeps its own size instead of the thumbnail box.
		this.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.setImageResource(R.drawable.R_broken_image);
		this.setOnClickListener(null);
		final FailureReason reason = FailureReason.CAPACITY_SHORTAGE_EXTERNAL_STORAGE;
	}
}
