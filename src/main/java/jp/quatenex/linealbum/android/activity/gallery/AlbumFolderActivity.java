/*
 * Album-specific folder screen built on FolderActivity. It opens photo details in
 * AlbumPhotoDetailActivity, hides the category selector, and screens image taps before letting the
 * parent toggle the selection. A tap is refused when the shared "selectedItems" set already holds
 * config.maxSelectCount items, or when the image's width-to-height ratio is 50 or more, or 0.02 or
 * less. Attaching hands the selection either to the album share picker or to album creation under
 * request 1001, and onActivityResult decides whether to close and pass the result up.
 */
package jp.quatenex.linealbum.android.activity.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import jp.quatenex.gallery.android.activity.FolderActivity;
import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.linealbum.android.activity.album.MakeAlbumActivity;

import unnamed.AlbumShareHelper;
import unnamed.DetailMode;
import unnamed.ErrorReporter;
import unnamed.BitmapDecoder2;
import unnamed.QuantityStrings;
import android.app.Activity;

public class AlbumFolderActivity extends FolderActivity
{
    /**
     * Marks the detail screen with DetailMode.DETAIL, so its onClickAttach takes the general
     * branch (share picker or album creation) rather than the ALBUM_END or ALBUM_CAMERA_END paths.
     */
    @Override
    public final Intent createDetailIntent(Context context)
    {
        Intent intent = new Intent(context, AlbumPhotoDetailActivity.class);
        intent.putExtra("detailMode", DetailMode.DETAIL.getCode());
        return intent;
    }

    /**
     * Does nothing when the locator holds no selection or an empty one. The share branch hands
     * over the item list with the group id and chat type. The creation branch passes the group and
     * home ids, and its outcome arrives in onActivityResult as request 1001.
     */
    @Override
    protected final void attachSelection()
    {
        MediaSet selectedSet = (MediaSet)locator.get("selectedItems", MediaSet.class);
        if(selectedSet != null && selectedSet.getCount() != 0)
        {
            int albumCount = config.currentAlbumCount;
            boolean determineAlbum = config.determineSelAlbum;
            String groupId = config.groupId;
            int chatType = config.chatType;
            // With existing albums the user picks one to add to, otherwise a new album is made
            if(albumCount > 0 && determineAlbum)
            {
                AlbumShareHelper.getInstance();
                AlbumShareHelper.startShareActivity(this, selectedSet.getItems(), groupId, chatType);
            } else
            {
                startActivityForResult(MakeAlbumActivity.createIntent(this, config.groupId, config.homeId), 1001);
                // Called straight after starting the activity, as Android requires, so that the
                // animation pair applies to this transition.
                overridePendingTransition(0x7f040014, 0x7f040013);
            }
        }
    }

    /**
     * An OK result from album creation closes this screen only if it carries albumCreated=true,
     * and then forwards that intent. An OK result from any other request always closes it. Result
     * code 1000 closes it with code 0 (RESULT_CANCELED). Any other result, such as a cancelled
     * creation, leaves the screen open so the user can keep choosing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if(resultCode == Activity.RESULT_OK)
        {
            if(requestCode == 1001)
            {
                if(intent != null && intent.getBooleanExtra("albumCreated", false))
                {
                    setResult(Activity.RESULT_OK, intent);
                    cleanUp();
                    finish();
                }
            } else
            {
                setResult(Activity.RESULT_OK, intent);
                cleanUp();
                finish();
            }
        } else
        if(resultCode == 1000)
        {
            setResult(0);
            cleanUp();
            finish();
        }
    }

    protected void onCreate(Bundle bundle)
    {
        // findViewById returns null until a content view is set, so the selector lookup below must
        // follow the parent's onCreate.
        super.onCreate(bundle);
        ((LinearLayout)findViewById(jp.quatenex.line.barato.R.id.ll_category_selector)).setVisibility(View.GONE);
    }

    /**
     * Only views tagged with a MediaItem are screened. An already-selected item (check view
     * selected) passes straight to super so it can be deselected. For a new pick, a full set shows
     * a quantity message built from limitSelectCount and drops the tap.
     */
    public void onClickSelectImage(View view)
    {
        boolean extremeRatio = false;
        if(view.getTag() != null && (view.getTag() instanceof MediaItem))
        {
            ImageView checkView = (ImageView)view.findViewById(0x7f0e0541);
            MediaSet selectedSet = (MediaSet)locator.get("selectedItems", MediaSet.class);
            if(!checkView.isSelected())
                if(selectedSet.getItems().size() >= config.maxSelectCount)
                {
                    int limit = config.limitSelectCount;
                    ErrorReporter.show(QuantityStrings.getQuantityString(0x7f09001d, limit, Integer.valueOf(limit)));
                    return;
                } else
                {
                    // Images with an extreme aspect ratio cannot be selected
                    MediaItem mediaItem = (MediaItem)view.getTag();
                    // Stored dimensions decide the ratio. For example, 1200x20 gives 60 and
                    // 20x1200 gives about 0.017, so both are refused, while 1000x30 gives about 33
                    // and passes.
                    if(mediaItem.width != 0 && mediaItem.height != 0)
                    {
                        float ratio;
                        if(mediaItem.width != 0 && mediaItem.height != 0)
                            ratio = (float)mediaItem.width / (float)mediaItem.height;
                        else
                            ratio = 0.0F;
                        if(ratio >= 50F || 0.02F >= ratio)
                            extremeRatio = true;
                    } else
                    {
                        // With no stored dimensions the file is measured instead, reading size[0]
                        // as width and size[1] as height.
                        int size[] = BitmapDecoder2.getImageSize(new File(mediaItem.path));
                        if(size[0] != 0 && size[1] != 0 && (float)size[0] / (float)size[1] >= 50F || (float)size[0] / (float)size[1] <= 0.02D)
                            extremeRatio = true;
                    }
                }
        }
        // A refused ratio only shows a message; the selection is left unchanged.
        if(extremeRatio)
            ErrorReporter.show(0x7f070104);
        else
            super.onClickSelectImage(view);
    }
}
