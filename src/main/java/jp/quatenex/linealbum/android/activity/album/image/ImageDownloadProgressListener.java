/*
 * Converts download progress for one image page into a percentage. It posts that percentage and
 * the raw byte counts to the page's host activity on the UI thread through ProgressUpdateRunnable.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import unnamed.DownloadProgress;
import unnamed.ProgressListener;

public final class ImageDownloadProgressListener implements ProgressListener
{
	boolean enabled;
	final AlbumImagePage owner;
	
    public ImageDownloadProgressListener(AlbumImagePage owner, boolean enabled)
	{
		this.owner = owner;
		this.enabled = enabled;
	}
    
    @Override
    public final int getPercent()
    {
    	return 8192;
    }
    
    @Override
    public final void onProgress(DownloadProgress progress)
    {
    	long downloaded = progress.getDownloaded();
    	long total = progress.getTotal();
    	// Float division, so 256 of 1024 bytes gives 25.0, and a zero total yields a non-finite
    	// value instead of an exception.
    	final float percent = ((float)downloaded / (float)total) * 100.0F;
    	// With no host activity nothing is posted, so no UI work is queued for the page.
    	if (owner.getHostActivity() != null)
    	{
    		ProgressUpdateRunnable action = new ProgressUpdateRunnable(this, percent, total, downloaded);
    		owner.getHostActivity().runOnUiThread(action);
    	}
    }
}
