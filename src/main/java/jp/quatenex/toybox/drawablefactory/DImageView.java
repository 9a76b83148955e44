/*
 * An ImageView that starts loads through an ImageLoader and hands the ManagedDrawable it shows
 * back to that loader when the view goes out of use. Every setImage overload goes through the
 * static setImage, which cancels any ManagedDrawable already shown before asking the loader for
 * the new image. The temporary-detach hooks remember the drawable at detach and release it on
 * reattach if the view now shows another image. onDetachedFromWindow releases the current
 * drawable, and cancelRequestOnRecycle turns all three release paths off.
 */
package jp.quatenex.toybox.drawablefactory;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DImageView extends ImageView {

	public static void setImage(ImageView v, ImageLoader loader,
			String imageUri, Object extra, BitmapFactory.Options options, LoadCallback callback) {
		
		// Works on any ImageView, not only DImageView, and cancels only a ManagedDrawable that is
		// currently shown, leaving other drawables alone.
		Drawable drawable = v.getDrawable();
		if (drawable != null && drawable instanceof ManagedDrawable) {
			((ManagedDrawable) drawable).cancel();
		}
		
		loader.load(v, imageUri, extra, options, callback);
	}
	
    public DImageView(Context context) {
        this(context, null);
    }

    public DImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImage(ImageLoader loader, String imageUri) {
    	setImage(this, loader, imageUri, null, null, null);
    }

    public void setImage(ImageLoader loader, String imageUri, LoadCallback callback) {
    	setImage(this, loader, imageUri, null, null, callback);
    }
    
    public void setImage(ImageLoader loader, String imageUri, BitmapFactory.Options options, LoadCallback callback) {
    	setImage(this, loader, imageUri, null, options, callback);
    }

    public void setImageWithExtra(ImageLoader loader, String imageUri, Object extra) {
    	setImage(this, loader, imageUri, extra, null, null);
    }
    
    public void setImageWithExtra(ImageLoader loader, String imageUri, Object extra, LoadCallback callback) {
    	setImage(this, loader, imageUri, extra, null, callback);
    }
    
    public void setImageWithExtra(ImageLoader loader, String imageUri, Object extra, 
    		BitmapFactory.Options options, LoadCallback callback) {
    	setImage(this, loader, imageUri, extra, options, callback);
    }
    
	private boolean pendingRecycle = false;
	/**
	 * Static, so it is shared by every DImageView; it blocks the nested invalidateDrawable calls
	 * that the two setImageDrawable calls below may trigger.
	 */
	private static boolean recyclingInProgress = false;
	
    public void setEnableCancelRequestOnRecycleView(boolean enable) {
        cancelRequestOnRecycle = enable;
    }
	
	private boolean cancelRequestOnRecycle = true;
	private Drawable savedDrawable; 
	
	/**
	 * The next invalidateDrawable() call re-sets the drawable on this view.
	 */
	public final void markPendingRecycle() {
		pendingRecycle = true;
	}

	@Override
	public void invalidateDrawable(Drawable drawable) {
		if (pendingRecycle && !recyclingInProgress) {
			recyclingInProgress = true;
			
			// Setting null first is needed because ImageView ignores setImageDrawable with the
			// drawable it already holds; pendingRecycle is then cleared, so this happens once per
			// mark.
			setImageDrawable(null);
			setImageDrawable(drawable);
			
			recyclingInProgress = false;
			pendingRecycle = false;
		} else {
			super.invalidateDrawable(drawable);
		}
	}
	
	@Override
	public void onStartTemporaryDetach() {
		super.onStartTemporaryDetach();
		
		if (cancelRequestOnRecycle) {
			savedDrawable = getDrawable();
		}
	}
	

	@Override
	public void onFinishTemporaryDetach() {
		super.onFinishTemporaryDetach();
		if (cancelRequestOnRecycle) {
			Drawable currentDrawable = getDrawable();
			// Releases only when the view came back showing a different drawable; if both are
			// ManagedDrawables with the same key, the saved one is dropped without release because
			// the same image is still on screen.
			if (savedDrawable != null && savedDrawable != currentDrawable) {
				if (savedDrawable instanceof ManagedDrawable) {
					
					ManagedDrawable savedMD = (ManagedDrawable) savedDrawable;
					
					if (currentDrawable != null && currentDrawable instanceof ManagedDrawable) {
						String savedKey = ImageLoader.getKey(savedMD);
						String currentKey = ImageLoader.getKey((ManagedDrawable) currentDrawable);
						if (savedKey != null && savedKey.equals(currentKey)) {
							savedDrawable = null;
							return;
						}
					}
					
					ImageLoader loader = savedMD.getLoader();
					if (loader != null) {
						loader.release(savedMD);
					}
					savedDrawable = null;
				}
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		if (cancelRequestOnRecycle) {
			Context c = getContext();
			// Skipped while the owning Activity is finishing; a null or non-Activity context still
			// releases.
			if (c == null || !(c instanceof Activity) || !((Activity) c).isFinishing()) {
				final Drawable drawable = getDrawable();
				if (drawable != null && drawable instanceof ManagedDrawable) {
					ManagedDrawable managed = (ManagedDrawable) drawable;
					ImageLoader loader = managed.getLoader();
					if (loader != null) {
						loader.release(managed);
					}
				}
			}
		}
	}
}
