/*
 * Background task that splits photoList across the albums in albumItems and queues each non-empty
 * share through UploadLocalProvider.uploadExSync. The first album takes only the room left in it,
 * the per-album maximum minus galleryConfig.currentAlbumItemCount. Each middle album takes a full
 * block of that maximum, and the last album takes everything remaining. On success it returns the
 * albums in a RESULT_OK intent, clears the stored selections, deletes the file at uploadPath,
 * clears the image cache and resets galleryConfig before finishing.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;
import jp.quatenex.linealbum.android.upload.UploadLocalProvider;
import jp.quatenex.linecafe.android.helper.CafeErrorReportingTask;
import jp.quatenex.linecafe.android.helper.ErrorHelper;

import unnamed.ImageCache;
import unnamed.AlbumLimits;
import android.app.Activity;

final class AlbumUploadTask extends CafeErrorReportingTask {
    final MakeAlbumActivity activity;
    ArrayList albumItems;
    ArrayList photoList;

    @Override
    public final boolean doTask()
    {
        // Room left in the first album: with a maximum of 100 and 70 items already present, j is
        // 30.
        int j = AlbumLimits.getMaxItemsPerAlbum() - activity.galleryConfig.currentAlbumItemCount;
        int k;
        // k is the first album's share: the whole list if it fits, otherwise j. With 30 free
        // places and 250 photos, k is 30.
        if(photoList.size() <= j)
            k = photoList.size();
        else
            k = j;
		boolean flag = false;
		// The first album takes what is left of its capacity, the last one the remaining photos,
		// every album in between a full capacity.
		for(int i = 0; i < albumItems.size(); i++)
		{
			AlbumItemModel albumitemmodel = (AlbumItemModel)albumItems.get(i);
			ArrayList arraylist = new ArrayList();
			if (i == 0)
			{
				for (int l = 0; l < k; l++)
				{
					arraylist.add(photoList.get(l));
				}
			}
			else if (i + 1 == albumItems.size())
			{
				// The last album starts after the first share and i-1 full blocks. With k = 30, a
				// maximum of 100 and three albums, album 2 starts at index 130 and takes
				// everything up to 249.
				for (int l1 = k + (i - 1) * AlbumLimits.getMaxItemsPerAlbum(); l1 < photoList.size(); l1++)
					arraylist.add(photoList.get(l1));
			}
			else
			{
				// Middle album i covers indexes from k+(i-1)*max up to, but not including,
				// k+i*max. With k = 30 and a maximum of 100, album 1 gets indexes 30 to 129.
				for (int i2 = (i - 1) * AlbumLimits.getMaxItemsPerAlbum() + k; i2 < i * AlbumLimits.getMaxItemsPerAlbum() + k; i2++)	
				{
			         arraylist.add(photoList.get(i2));
				}
			}
			// An album with an empty share gets no upload request.
			if (arraylist.size() > 0)
			{
				AlbumRequestModel albumrequestmodel = activity.buildAlbumRequest(albumitemmodel.id, albumitemmodel.title, activity.galleryConfig.isMakeAlbum, arraylist);
				UploadLocalProvider uploadlocalprovider = UploadLocalProvider.getInstance();
				uploadlocalprovider.uploadExSync(albumrequestmodel);
			}
		}
		// Success depends only on there being at least one album, not on how many requests were
		// queued.
		if(albumItems.size() > 0)
		    flag = true;
        return flag;

    }

    @Override
    public final void onSuccess()
    {
        Intent intent = new Intent();
        intent.putExtra("albumCreated", true);
        // Records in the shared dataStore, under the key shown, that photos were attached.
        activity.dataStore.put("tmpPhotoAttached7876", Boolean.valueOf(true));
        intent.putParcelableArrayListExtra("album", albumItems);
        activity.setResult(Activity.RESULT_OK, intent);
        MakeAlbumActivity makealbumactivity = activity;
        // Each stored selection that is present is cleared in place; a missing entry is skipped.
        MediaSet mediaset = (MediaSet)makealbumactivity.dataStore.get("selectedItems", MediaSet.class);
        MediaSet mediaset1;
        if(mediaset != null)
            mediaset.clear();
        mediaset1 = (MediaSet)makealbumactivity.dataStore.get("saveMediaItems", MediaSet.class);
        if(mediaset1 != null)
            mediaset1.clear();
        try
        {
            // A deletion error is printed and ignored, so the remaining cleanup still runs.
            File file = new File(makealbumactivity.uploadPath);
            if(file.exists())
                file.delete();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        ImageCache.clearMemory();
        makealbumactivity.galleryConfig.reset();
        activity.hideProgress();
        activity.finish();
    }

    @Override
    public final void onCancelled()
    {
        activity.hideProgress();
    }

    @Override
    public final void onError(Exception exception, String s)
    {
        activity.hideProgress();
        // The progress indicator is hidden before the error dialog is shown.
        ErrorHelper.showErrorWithDialog(activity, exception);
    }

    /**
     * albumItems must hold AlbumItemModel objects, because onSuccess returns them to the caller as
     * the parcelable extra "album".
     */
    AlbumUploadTask(MakeAlbumActivity makealbumactivity, ArrayList arraylist, ArrayList arraylist1)
    {
        super();
        activity = makealbumactivity;
        albumItems = arraylist;
        photoList = arraylist1;
    }
}
