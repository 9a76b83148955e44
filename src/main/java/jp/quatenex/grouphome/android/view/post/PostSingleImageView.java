/*
 * Shows one photo, video or snap thumbnail of a post and sizes it to the available width. bindPost
 * picks the first image, or else the first video, chooses a PhotoSize by media kind and asks the
 * listener to load that URL. onMeasure later uses the same media and kind to compute the displayed
 * size. Taps on the image open the attachment, taps elsewhere report the post as changed, and long
 * presses go to the listener. A listener must be set before bindPost, and bindPost must run before
 * the first measure, because onMeasure reads media's width and height before checking it.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model.MediaUpload;
import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.MediaKind;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.CollectionUtils;
import unnamed.NeloReporter;
import unnamed.ObsMetaDataCache;
import unnamed.Validators;
import unnamed.ViewFinder;

public class PostSingleImageView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
	Post post;
	DownloadMedia media;
	boolean cropToFit;
	PostSingleImageListener listener;
	/**
	 * Width and height computed in onMeasure and applied to both child views.
	 */
	int[] imageSize = new int[2];
	ImageView image;
	ImageView videoIcon;

	public PostSingleImageView(Context context) {
		super(context);
		RelativeLayout.inflate(context, R.layout.post_single_image_view, this);
		setOnClickListener(this);
		setOnLongClickListener(this);
		setWillNotCacheDrawing(true);
		image = (ImageView) ViewFinder.findView(this, R.id.image);
		image.setOnClickListener(this);
		image.setOnLongClickListener(this);
		image.setWillNotCacheDrawing(true);
		videoIcon = (ImageView)ViewFinder.findView(this, R.id.video_icon);
		// The video icon is not clickable, so it does not take taps itself.
		videoIcon.setClickable(false);
	}

	public final void bindPost(Post post, boolean cropToFit) {
		this.post= post;
		this.cropToFit = cropToFit;
		// If images is empty, videos must hold at least one entry, or get(0) throws.
		if (CollectionUtils.isNotEmpty(post.content.images)) {
			this.media = (DownloadMedia) this.post.content.images.get(0);
		} else {
			this.media = (DownloadMedia) this.post.content.videos.get(0);
		}

		// An invalid media skips the icon update and the load, leaving the image view as it was.
		if (!Validators.isValidValue(media)) {
			return;
		}

		final PhotoSize size;
		// Photos hide the play icon, while videos and snaps show it; any other kind throws.
		if (media.mediaType == MediaKind.PHOTO)
		{
			videoIcon.setVisibility(View.GONE);
			size = PhotoSize.LIST_PHOTO;
		}
		else if (media.mediaType == MediaKind.VIDEO)
		{
			videoIcon.setVisibility(View.VISIBLE);
			size = PhotoSize.LIST_VIDEO;
		}
		else if (media.mediaType == MediaKind.SNAP) {
			videoIcon.setVisibility(View.VISIBLE);
			size = PhotoSize.SNAP_VIDEO;
		} else {
			throw new RuntimeException("Wrong type");
		}

		listener.loadImage(media.buildUrl(size), image);
	}

	public void setOnPostSingleImageViewListener(PostSingleImageListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

		//현재 보여지는 size default 값으로 imageSize[0], imageSize[1]에 넣는다.
		imageSize[0] = media.width;
		imageSize[1] = media.height;

		//size가 부정확할 경우 정확한 값으로 보정한다.
		if (Validators.isValidValue(media)) {

			//사진의 종류에 따라서 size를 변경한다.
			int photoOffset = 0;
			PhotoSize size = null;
			if (media.mediaType == MediaKind.PHOTO)
			{
				size = PhotoSize.LIST_PHOTO;
				photoOffset = 0;
			}
			else if (media.mediaType == MediaKind.VIDEO)
			{
				size = PhotoSize.LIST_VIDEO;
				photoOffset = 0;
			}
			else if (media.mediaType == MediaKind.SNAP) {
				size = PhotoSize.SNAP_VIDEO;
				// Only snaps set photoOffset to 1, which below selects the metadata size
				// unchanged.
				photoOffset = 1;
			} else {
				throw new RuntimeException("Wrong type");
			}


			// calculate image size.
			int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
			try {
				// ableSize is the same array as imageSize, so every write below sets the measured
				// size directly.
				int[] ableSize = imageSize;
        		if (cropToFit) {
        			int width = ableSize[0];
        			int height = ableSize[1];
        			ableSize[0] = width;
        			ableSize[1] = height;
        			if (photoOffset == 0) {
						// scale to the metadata width, keeping the aspect ratio
        				MediaUpload info = ObsMetaDataCache.getMetaData(size.getBaseUrl());
        				int vwidth = ableSize[0];
        				int vheight = ableSize[1];
        				// Example: media 400x300 with metadata width 800 gives a height of
        				// 800/400*300 = 600, so 800x600 before the width limit.
        				int parentHeight = (int) (((double) info.width / vwidth) * vheight);
        				ableSize[0] = info.width;
        				ableSize[1] = parentHeight;
        			} else {
						// snap: use the metadata size as is
        				MediaUpload info = ObsMetaDataCache.getMetaData(size.getBaseUrl());
        				ableSize[0] = info.width;
        				ableSize[1] = info.height;
        			}
        			int realWidth = ableSize[0];
        			int realHeight = ableSize[1];
        			// An image wider than the parent is scaled down to fit; for example, 800x600
        			// in a 720 px parent becomes 720 x 720*600/800 = 540.
        			if (realWidth > parentWidth) {
        				ableSize[0] = parentWidth;
        				ableSize[1] = parentWidth * realHeight / realWidth;
        			}
        			else {
        				ableSize[0] = realWidth;
        				ableSize[1] = realHeight;
        			}
    			}
    			else {
        			int realWidth = ableSize[0];
        			int realHeight = ableSize[1];
        			if (realHeight <= 0) {
        				// treat a missing height as 1
        				realHeight = 1;
        			}
        			// Without cropping, the width always fills the parent; for example, 1000x500
        			// in 720 px gives 720x360. A zero width throws division by zero and lands in
        			// the catch.
        			ableSize[0] = parentWidth;
					ableSize[1] = parentWidth * realHeight / realWidth;
				}
			} catch (Exception e) {
				// Any exception falls back to a square as wide as the parent.
				int parentHeight = parentWidth;
				imageSize[0] = parentWidth;
				imageSize[1] = parentHeight;
				NeloReporter.logWarning(e, "PostSingleImageView", "postId : " + (post != null ? post.message : ""), "PostSingleImageView.onMeasure()");
			}

		}

		// set container's measure.
		image.getLayoutParams().width = imageSize[0];
		image.getLayoutParams().height = imageSize[1];

		videoIcon.getLayoutParams().width = imageSize[0];
		videoIcon.getLayoutParams().height = imageSize[1];

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onClick(View v) {
		if (v == image) {
			if (Validators.isValidValue(media)) {
				// Index 0 matches the single media shown here.
				listener.onAttachmentClick(v, post, media, 0);
			}
		} else {
			listener.onPostChanged(post);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		return listener.onPostLongClick(v, post);
	}
}
