/*
 * Image factory for home timeline screens that picks a request type and a load listener for each
 * kind of image. URL images use ImageDownloadRequest, with a fade-in on fresh loads or a
 * cross-fade on a CrossFadingScaleDImageView. Stickers use StickerContentRequest with a
 * StickerDrawableListener that shares handleCache with this loader. User pictures go through
 * static ProfileImageLoader2 calls, and preload fills the shared cache on a background executor.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.HashMap;

import jp.quatenex.grouphome.android.view.CrossFadingScaleDImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model.UserType;

public final class MyHomeImageLoader extends BaseImageFactory {
	
	public static Animation createFadeInAnimation() {
		// Alpha goes from fully transparent to opaque over 120 ms; a new object is returned on
		// each call.
		Animation anim = new AlphaAnimation(0.0F, 1.0F);
		anim.setDuration(120L);
		return anim;
	}

	/**
	 * Fetches the image into the shared image cache in the background, so a sticker that was just
	 * sent shows at once; a cached url is left alone and a failed fetch is dropped.
	 */
	public static void preload(final String url) {
		jp.quatenex.line.barato.util.BackgroundExecutor.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					final DrawableRequestFactory cache = ImageCacheHolder.getInstance();
					if (url != null && cache.getCacheFile(url) == null) {
						cache.newDownloadRequest(url, null, null).writeFile(new java.io.File(cache.getCacheKey(url, null)));
					}
				} catch (Exception e) {
				}
			}
		});
	}

	// sticker animation handles, keyed by the sticker's package id
	HashMap handleCache = new HashMap();

	public MyHomeImageLoader(Context pContext) {
		// The name "timeline-image" is passed to BaseImageFactory unchanged.
		super(pContext, "timeline-image");
	}

	public final void loadImage(ImageView pView, String pUrl) {
		ImageDownloadRequest imagedownloadrequest = new ImageDownloadRequest(
				pUrl);
		FadeInImageListener imagelisener = new FadeInImageListener();
		displayImageSource(pView, imagedownloadrequest, imagelisener);
	}

	/**
	 * The image key must be stored before the listener is built, because the listener keys the
	 * handle cache by the sticker's text (its key).
	 */
	public final void loadTimelineImage(ImageView pView, StickerModel pSticker,
			String pPackageId) {
		// Overwrites the caller's sticker text with the package id. StickerDrawableListener later
		// reads that text as its handleCache key, so stickers given the same package id share one
		// animation handle.
		pSticker.text = pPackageId;

		StickerDrawableListener stickerlisnr = new StickerDrawableListener(
				this, pView, pSticker);

		displayImageSource(pView, StickerContentRequest.create(pSticker.packageId,
				pSticker.version, pSticker.stickerId, pSticker.type),
				stickerlisnr);
	}

	public static void loadUserThumbnail(ImageView imageview, User pUser) {
		// Only a non-null GROUP type takes the group request; every other type, a null type
		// included, is treated as a single user profile.
		if (pUser != null && pUser.type != null
				&& pUser.type == UserType.GROUP) {
			GroupImageRequest userinfo = new GroupImageRequest(pUser.userId, true);
			int size = ThumbType.getImageSize(imageview.getContext(),
					ThumbType.TALK_FROM);
			// Target pixels are an area: a thumbnail side of 40 gives 1600.
			userinfo.setTargetPixels(size * size);
			ProfileImageLoader2
					.displayProfileImage(imageview, userinfo, null);
		} else {
			ProfileImageRequest rinfo = new ProfileImageRequest(pUser.userId, true,
					pUser.nickname);
			int size = ThumbType.getImageSize(imageview.getContext(),
					ThumbType.TALK_FROM);
			rinfo.setTargetPixels(size * size);
			ProfileImageLoader2
					.displayProfileImage(imageview, rinfo, null);
		}
		
		return;
	}

	public static void loadThumbnail(ImageView imageView, String pMid) {
		// Unlike loadUserThumbnail, this sets no target pixel count and has no group branch.
		ProfileImageLoader2
				.displayProfileImage(imageView, new ProfileImageRequest(pMid, true), null);
	}

	public final void loadFadingImage(ImageView pView, String pUrl) {
		ImageDownloadRequest imageBitmapReq = new ImageDownloadRequest(pUrl);
		FadeInImageListener faInListner = null;
		// A cross-fading view animates the swap itself through CrossFadeImageListener; any other
		// view gets the alpha fade-in.
		if (pView instanceof CrossFadingScaleDImageView) {
			CrossFadeImageListener listener = new CrossFadeImageListener(
					(CrossFadingScaleDImageView) pView);
			displayImageSource(pView, imageBitmapReq, listener);
		} else {
			faInListner = new FadeInImageListener();
			displayImageSource(pView, imageBitmapReq, faInListner);
		}
	}
}
