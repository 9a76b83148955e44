/*
 * Receives image loader outcomes for an AlbumImagePage and updates its views. Cancel and prepare
 * events only call DeviceUtils.check. Success cross-fades from thumbnail to full image when a
 * thumbnail is showing and the page is not released, then shows the image. Failure hides the
 * progress view and picks an error kind from the exception.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.view.animation.AlphaAnimation;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.DeviceUtils;
import unnamed.HttpStatusException;
import android.view.View;

final class ImageLoadCallback implements LoadCallback
{
	final AlbumImagePage owner;
	
	public ImageLoadCallback(AlbumImagePage owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onLoadCancelled(ImageLoader options, ManagedDrawable drawable)
	{
		DeviceUtils.check();
	}
	
	@Override
	public final void onLoadSuccess(ImageLoader options, ManagedDrawable drawable, boolean cached)
	{
		DeviceUtils.check();
		// The fade runs only while a thumbnail is on screen and the page has not been released;
		// FadeOutAnimationListener receives the page to act when the thumbnail fade ends.
		if ((owner.thumbnailShown) && (!owner.released))
		{
			AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
			fadeIn.setDuration(500L);
			AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
			fadeOut.setDuration(500L);
			fadeOut.setAnimationListener(new FadeOutAnimationListener(owner));
			owner.imageView.startAnimation(fadeIn);
			owner.thumbnailView.startAnimation(fadeOut);
		}
		// Runs right after the animations start, so visibilities change at once while the 500 ms
		// fades play over them.
		showResult(true, null);
	}
	
	@Override
	public final void onLoadFailed(ImageLoader options, ManagedDrawable drawable, Exception exception)
	{
		DeviceUtils.check();
		showResult(false, exception);
	}
	
	@Override
	public final void onLoadPrepared(ImageLoader options, ManagedDrawable drawable)
	{
		DeviceUtils.check();
	}
	
	private void showResult(boolean isSuccess, Exception e)
	{
		owner.progressView.setVisibility(View.GONE);
		if (!isSuccess)
		{
			// Only an HttpStatusException with status 500 or above gets error kind 5; a 503 maps
			// to 5, while a 404, any other exception or a null one maps to 1.
			if ((e != null) && ((e instanceof HttpStatusException)) && (((HttpStatusException)e).statusCode >= 500))
			{
				owner.showError(5);
			}
			else
			{
				owner.showError(1);
			}
		}
		else
		{
			// Success leaves only the full image visible.
			owner.imageView.setVisibility(View.VISIBLE);
			owner.thumbnailView.setVisibility(View.GONE);
			owner.errorView.setVisibility(View.GONE);
			owner.progressView.setVisibility(View.GONE);
		}
	}
}
