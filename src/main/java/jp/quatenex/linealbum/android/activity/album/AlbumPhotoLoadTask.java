/*
 * Background task that loads the initial media into mediaSet, then walks the selected items. It
 * keeps at most getMaxSelectableCount() of them and deselects items with an extreme aspect ratio,
 * or with no readable size when the size has to come from the file. onSuccess adopts the set as
 * the selection if it is non-empty, warns when any item was rejected for its shape, and builds a
 * new list adapter. Cancel and error only hide the progress indicator, and cancel also refreshes
 * the selection UI.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.text.TextUtils;

import java.io.File;

import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaSet;

import jp.quatenex.linecafe.android.helper.CafeErrorReportingTask;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.BitmapDecoder2;
import unnamed.MakeAlbumAdapter;

public final class AlbumPhotoLoadTask extends CafeErrorReportingTask
{

    final MakeAlbumActivity activity;
    MediaSet mediaSet;
    /**
     * Set true when at least one selected item was rejected for its ratio or size, and it triggers
     * the warning dialog in onSuccess.
     */
    boolean hasInvalidImage;

    @Override
    public final boolean doTask()
    {
        boolean flag = true;
        activity.loadInitialItems(mediaSet);
        MediaSet mediaset = mediaSet;
        // i counts the items kept so far; once it reaches the maximum, later valid items are
        // deselected as well.
        int i = 0;
        boolean flag1 = false;
		for(int k = 0; k < mediaset.size(); k++)
        {
            MediaItem mediaitem = mediaset.get(k);
            if (mediaitem.selected)
            {
				// images with an extreme aspect ratio are deselected, as are those beyond the maximum count
				if(mediaitem.width != 0 && mediaitem.height != 0)
                {
                	// For example, 5000x90 gives a ratio of about 55.6, which is 50 or more, so
                	// the item is rejected. 1000x1000 gives 1.0 and is kept while under the limit.
                	if(mediaitem.width != 0 && mediaitem.height != 0 && (float)mediaitem.width / (float)mediaitem.height >= 50F || (float)mediaitem.width / (float)mediaitem.height <= 0.02)
						flag1 = true;
					else if(i < activity.getMaxSelectableCount())
	    			{
	    				i++;
	    				// continue skips the deselect line below, so kept items stay selected.
	    				continue;
	    			}
		    		mediaitem.selected = false;
				}
				else
                {
                    // The stored width or height is zero, so the size is read from the file.
                    // Without a path both values stay 0 and the item counts as invalid.
                    int ai[] = new int[2];
                    ai[0] = 0;
                    ai[1] = 0;
                    if(!TextUtils.isEmpty(mediaitem.path))
                        ai = BitmapDecoder2.getImageSize(new File(mediaitem.path));
                    // A 0x0 result counts as invalid, along with ratios of 50 or more and of 0.02
                    // or less.
                    if(ai[0] != 0 && ai[1] != 0 && (float)ai[0] / (float)ai[1] >= 50F || (float)ai[0] / (float)ai[1] <= 0.02 || ai[0] == 0 && ai[1] == 0)
						flag1 = true;
					else if(i < activity.getMaxSelectableCount())
	    			{
	    				i++;
	    				continue;
	    			}
		    		mediaitem.selected = false;
                }
            }
        }
		hasInvalidImage = flag1;
        return mediaSet == null ? false : flag;
    }

    @Override
    public final void onSuccess()
    {
        // An empty load keeps the activity's previous selectedMedia.
        if(mediaSet.size() > 0)
            activity.selectedMedia = mediaSet;
        if(hasInvalidImage)
            DialogUtil.showMessage(activity, activity.getString(0x7f070104), null);
        activity.hideProgress();
        // The adapter is built once the selection is settled, and it is given the current screen
        // orientation.
        activity.adapter = new MakeAlbumAdapter(activity, activity.selectedMedia.get(), activity.getResources().getConfiguration().orientation);
        activity.listView.setAdapter(activity.adapter);
        activity.updateSelectionUi(activity.selectedMedia);
    }

    @Override
    public final void onCancelled()
    {
        activity.updateSelectionUi(activity.selectedMedia);
        activity.hideProgress();
    }

    @Override
    public final void onError(Exception exception, String s)
    {
        activity.hideProgress();
    }

	public AlbumPhotoLoadTask(MakeAlbumActivity makealbumactivity)
    {
        super();
        mediaSet = new MediaSet();
        hasInvalidImage = false;
        activity = makealbumactivity;
    }
}
