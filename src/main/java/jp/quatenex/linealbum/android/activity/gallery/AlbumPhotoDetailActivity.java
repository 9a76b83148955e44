/*
 * Photo detail screen for album flows, whose behaviour follows detailMode. In ALBUM_END, both back
 * and attach return OK with the shared photo list, which is omitted when mass data is loaded. In
 * ALBUM_CAMERA_END, attach is left to PhotoDetailActivity. In other modes, attach sends the
 * selection (or the current photo if nothing is selected) to the share picker or to album creation
 * (request 1001). Selection is refused for extreme aspect ratios, or when it would exceed the
 * capacity computed from AlbumLimits and the album counts read in onCreate. onActivityResult
 * stores edited photos (request 1010) and refreshes the list.
 */
package jp.quatenex.linealbum.android.activity.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.Iterator;

import jp.quatenex.gallery.android.activity.PhotoDetailActivity;
import jp.quatenex.gallery.android.activity.PhotoInfoActivity;
import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.linealbum.android.activity.album.MakeAlbumActivity;

import unnamed.AlbumLimits;
import unnamed.AlbumShareHelper;
import unnamed.DetailMode;
import unnamed.ErrorReporter;
import unnamed.PhotoFilter;
import unnamed.BitmapDecoder2;
import unnamed.EditedItemStore;
import unnamed.QuantityStrings;
import android.app.Activity;

public class AlbumPhotoDetailActivity extends PhotoDetailActivity
{
    /**
     * Album count and item count taken from the launch intent in onCreate, defaulting to 0; read
     * only by getRemainingSelectCount.
     */
    int albumCount;
    int albumItemCount;

    public AlbumPhotoDetailActivity()
    {
        albumCount = 0;
        albumItemCount = 0;
    }

    /**
     * Goes through the parent's createIntent with ALBUM_CAMERA_END, so onClickAttach defers to
     * PhotoDetailActivity. groupId, uri and path travel along as extras.
     */
    public static Intent newCameraIntent(Context context, String groupId, String uri, String path)
    {
        Intent intent = createIntent(context, DetailMode.ALBUM_CAMERA_END);
        intent.putExtra("groupId", groupId);
        intent.putExtra("uri", uri);
        intent.putExtra("path", path);
        return intent;
    }

    /**
     * Carries the counts that onCreate reads back. Passing massDataLoaded true makes the ALBUM_END
     * exits return no galleryMedia list.
     */
    public static Intent newDetailIntent(Context context, DetailMode mode, String uri, int currentAlbumCount, int currentAlbumItemCount, boolean massDataLoaded)
    {
        Intent intent = new Intent(context, AlbumPhotoDetailActivity.class);
        intent.putExtra("detailMode", mode.getCode());
        intent.putExtra("uri", uri);
        intent.putExtra("currentAlbumCount", currentAlbumCount);
        intent.putExtra("currentAlbumItemCount", currentAlbumItemCount);
        intent.putExtra("isMassDataLoaded", massDataLoaded);
        return intent;
    }

    @Override
    protected final Intent createInfoIntent()
    {
        return new Intent(this, PhotoInfoActivity.class);
    }

    public void onBackPressed()
    {
        // In ALBUM_END the result is set before the parent handles back, so the caller receives OK
        // and, unless isMassDataLoaded is set, the shared photo list.
        if(detailMode == DetailMode.ALBUM_END)
        {
            Intent intent = new Intent();
            if(!isMassDataLoaded)
                intent.putParcelableArrayListExtra("galleryMedia", sharedPhotoList.getItems());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        super.onBackPressed();
    }

    public void onClickAttach(View view)
    {
        MediaSet selectedSet = (MediaSet)locator.get("selectedItems", MediaSet.class);
        // A missing set falls back to a new empty one that is held only locally.
        if(selectedSet == null)
            selectedSet = new MediaSet();
        if(detailMode == DetailMode.ALBUM_END)
        {
            Intent resultIntent = new Intent();
            if(!isMassDataLoaded)
                resultIntent.putParcelableArrayListExtra("galleryMedia", sharedPhotoList.getItems());
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else
        if(detailMode == DetailMode.ALBUM_CAMERA_END)
            super.onClickAttach(view);
        else
        {
            int currentAlbumCount = config.currentAlbumCount;
            boolean determineAlbum = config.determineSelAlbum;
            // Nothing selected yet: attach the photo currently shown
            if(sharedPhotoList != null && sharedPhotoList.getItems() != null && selectedSet.getCount() == 0)
            {
                // Uses the photo at currentIndex. An empty path aborts the attach entirely, while
                // a path whose file is gone leaves the set empty and still continues to the
                // routing below.
                MediaItem mediaItem = sharedPhotoList.getItem(currentIndex);
                if(TextUtils.isEmpty(mediaItem.path))
                    return;
                if((new File(mediaItem.path)).exists())
                {
                    // Clearing first leaves exactly the shown photo in the set.
                    selectedSet.clear();
                    selectedSet.add(mediaItem);
                }
            }
            // The picker reads the set again from locator, not the local copy.
            if(currentAlbumCount > 0 && determineAlbum)
            {
                // Raised only on the share-picker path; the flag is inherited from
                // PhotoDetailActivity.
                attachRequested = true;
                String groupId = config.groupId;
                int chatType = config.chatType;
                MediaSet storedSet = (MediaSet)locator.get("selectedItems", MediaSet.class);
                AlbumShareHelper.getInstance();
                AlbumShareHelper.startShareActivity(this, storedSet.getItems(), groupId, chatType);
            } else
            {
                startActivityForResult(MakeAlbumActivity.createIntent(this, config.groupId, config.homeId), 1001);
                overridePendingTransition(0x7f040014, 0x7f040013);
            }
        }
    }

    /**
     * Any non-OK result refreshes with false. OK from album creation without albumCreated
     * refreshes with true. OK codes other than 1010 and 1001 do nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if(resultCode == Activity.RESULT_OK)
        {
            if(requestCode == 1010)
            {
                // For request 1010 the returned uri replaces the photo's own. The crop is reset to
                // 0,0 and the filter to the original before saving and refreshing.
                editPhoto.uri = intent.getData().toString();
                editPhoto.edited = true;
                editPhoto.isCropped = false;
                editPhoto.cropX = 0.0F;
                editPhoto.cropY = 0.0F;
                editPhoto.filter = PhotoFilter.ORIGINAL;
                EditedItemStore.update(editPhoto);
                refreshPhotos(true);
            } else
            if(requestCode == 1001)
                if(intent != null && intent.getBooleanExtra("albumCreated", false))
                {
                    // albumCreated=true closes this screen with OK, forwarding the creation result
                    // to whichever screen opened it.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else
                {
                    refreshPhotos(true);
                }
        } else
        {
            refreshPhotos(false);
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        getIntent();
        // Read after super.onCreate; these replace the 0 values set in the constructor.
        albumCount = getIntent().getIntExtra("currentAlbumCount", 0);
        albumItemCount = getIntent().getIntExtra("currentAlbumItemCount", 0);
    }

    /**
     * An unselected photo is screened by aspect ratio with the same 50 and 0.02 bounds as the
     * folder screen, while an already-selected one is first marked unselected. Both paths then
     * meet the capacity check before super handles the button.
     */
    public void onClickSelectButton(View view)
    {
        boolean extremeRatio = false;
        ImageView checkView = (ImageView)view.findViewById(0x7f0e0192);
        MediaItem mediaItem = sharedPhotoList.getItem(currentIndex);
        if(checkView.isSelected())
        {
            mediaItem.selected = false;
        } else
        {
            // Images with an extreme aspect ratio cannot be selected
            boolean extreme;
            if(mediaItem.width != 0 && mediaItem.height != 0)
            {
                float ratio;
                if(mediaItem.width != 0 && mediaItem.height != 0)
                    ratio = (float)mediaItem.width / (float)mediaItem.height;
                else
                    ratio = 0.0F;
                if(ratio >= 50F || 0.02F >= ratio)
                    extreme = true;
                else
                    extreme = false;
            } else
            {
                // Without stored dimensions the file is measured, taking size[0] as width and
                // size[1] as height.
                int size[] = BitmapDecoder2.getImageSize(new File(mediaItem.path));
                if(size[0] != 0 && size[1] != 0 && (float)size[0] / (float)size[1] >= 50F || (float)size[0] / (float)size[1] <= 0.02D)
                    extreme = true;
                else
                    extreme = false;
            }
            extremeRatio = extreme;
        }
        if(extremeRatio)
            ErrorReporter.show(0x7f070104);
        else
        {
            int selectedCount = 0;
            // Counts the items flagged selected across the whole shared photo list, not the
            // locator's set. On the deselect path the current photo was just cleared and so is not
            // counted.
            Iterator iterator = sharedPhotoList.getItems().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                MediaItem item = (MediaItem)iterator.next();
                if(item.selected)
                    selectedCount++;
            } while(true);
            // The pending pick makes selectedCount + 1. For example, with 5 slots left and 5 items
            // already selected, 6 > 5 shows the message with 5 and the tap is dropped.
            if(selectedCount + 1 > getRemainingSelectCount())
            {
                int remaining = getRemainingSelectCount();
                ErrorReporter.show(QuantityStrings.getQuantityString(0x7f090005, remaining, Integer.valueOf(remaining)));
            } else
            {
                super.onClickSelectButton(view);
            }
        }
    }

    // Free slots in the current album (unless a new one is made) plus full capacity of the albums still available
    private int getRemainingSelectCount()
    {
        int count = 0;
        if(!config.isMakeAlbum)
            count = AlbumLimits.getMaxItemsPerAlbum() - albumItemCount;
        // Worked example, assuming getMaxItemsPerAlbum() returns 100 and getMaxAlbums() returns
        // 10: adding to an album that holds 30 items while 4 albums exist gives 70 + 6 × 100 =
        // 670. When a new album is being made, the first term stays 0 and the result is 600.
        return count + (AlbumLimits.getMaxAlbums() - albumCount) * AlbumLimits.getMaxItemsPerAlbum();
    }
}
