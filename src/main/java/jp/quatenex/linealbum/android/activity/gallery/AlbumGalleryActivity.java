package jp.quatenex.linealbum.android.activity.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import jp.quatenex.gallery.android.activity.LineGalleryActivity;
import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.gallery.android.model.GalleryConfig;
import jp.quatenex.linealbum.android.activity.album.MakeAlbumActivity;
import jp.quatenex.linecafe.android.helper.AppFacade;

import unnamed.AlbumShareHelper;
import unnamed.GalleryType;
import android.view.View;
import android.app.Activity;

public class AlbumGalleryActivity extends LineGalleryActivity
{

    public AlbumGalleryActivity()
    {
    }

    /**
     * Shared builder for both factories. An albumId of 0 means no target album, so albumId and
     * albumTitle are left out and onCreate then reads 0 and null. A chatType of 0 is likewise left
     * out. Both maxSelectCount and limitSelectCount receive maxSelect, so the folder screen's
     * blocking threshold and the count shown in its message match.
     */
    private static Intent buildAlbumIntent(Context context, String groupId, String homeId, long albumId, String albumTitle, int maxSelect, String path, boolean isMakeAlbum, GalleryType galleryType, int currentAlbumCount, int currentAlbumItemCount, boolean determineSelAlbum, 
            int chatType)
    {
        Intent intent = new Intent(context, AlbumGalleryActivity.class);
        intent.putExtra("multiselect", true);
        intent.putExtra("maxSelectCount", maxSelect + 0);
        intent.putExtra("limitSelectCount", maxSelect);
        intent.putExtra("path", path);
        intent.putExtra("galleryType", galleryType.getValue());
        intent.putExtra("isMakeAlbum", isMakeAlbum);
        intent.putExtra("groupId", groupId);
        intent.putExtra("homeId", homeId);
        if(albumId != 0L)
        {
            intent.putExtra("albumId", albumId);
            intent.putExtra("albumTitle", albumTitle);
        }
        intent.putExtra("currentAlbumCount", currentAlbumCount);
        intent.putExtra("currentAlbumItemCount", currentAlbumItemCount);
        intent.putExtra("determineSelAlbum", determineSelAlbum);
        if(chatType != 0)
            intent.putExtra("chatType", chatType);
        return intent;
    }

    /**
     * New-album flow: no album id, isMakeAlbum true, item count 0 and a limit of
     * Integer.MAX_VALUE, so the selection-count check in AlbumFolderActivity cannot trip.
     * determineSelAlbum and chatType come from the caller.
     */
    public static Intent newAlbumIntent(Context context, String groupId, String homeId, String path, int currentAlbumCount, boolean determineSelAlbum, int chatType)
    {
        return buildAlbumIntent(context, groupId, homeId, 0L, "", 0x7fffffff, path, true, GalleryType.ALBUM, currentAlbumCount, 0, determineSelAlbum, chatType).setType("image/*");
    }

    /**
     * Adds to a known album. isMakeAlbum is false and determineSelAlbum is false, so
     * attachSelection here skips the share picker and goes to album creation. A chatType of 0
     * means no chatType extra is written.
     */
    public static Intent newAlbumIntentWithAlbum(Context context, String groupId, String homeId, long albumId, String albumTitle, int maxSelect, String path, int currentAlbumCount, int currentAlbumItemCount)
    {
        return buildAlbumIntent(context, groupId, homeId, albumId, albumTitle, maxSelect, path, false, GalleryType.ALBUM, currentAlbumCount, currentAlbumItemCount, false, 0).setType("image/*");
    }

    /**
     * The config object is held by the service locator rather than by this activity, so the album
     * title is blanked before leaving.
     */
    public void onBackPressed()
    {
        config.albumTitle = "";
        super.onBackPressed();
    }

    /**
     * Folders open in the album subclass, so its tap screening and attach routing apply there too.
     */
    @Override
    protected final Intent createFolderIntent()
    {
        return new Intent(this, AlbumFolderActivity.class);
    }

    /**
     * When album creation (request 1001) returns OK, this screen closes only if the intent carries
     * albumCreated, photoAdded, launchApps or launchCamera. OK from any other request always
     * closes it. Result code 1000 closes it with code 0. When creation returns anything else, the
     * screen still closes with OK if the locator reports that a photo was attached in the
     * meantime.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if(resultCode == Activity.RESULT_OK)
            if(requestCode == 1001)
            {
                if(intent != null)
                {
                    boolean albumCreated = intent.getBooleanExtra("albumCreated", false);
                    boolean photoAdded = intent.getBooleanExtra("photoAdded", false);
                    boolean launchApps = intent.getBooleanExtra("launchApps", false);
                    boolean launchCamera = intent.getBooleanExtra("launchCamera", false);
                    if(albumCreated || launchApps || launchCamera || photoAdded)
                    {
                        setResult(Activity.RESULT_OK, intent);
                        cleanUp();
                        finish();
                    }
                }
            } else
            {
                setResult(Activity.RESULT_OK, intent);
                cleanUp();
                finish();
            }
        else
        if(resultCode == 1000)
        {
            setResult(0);
            cleanUp();
            finish();
        } else
        if(requestCode == 1001)
        {
            // A photo may have been attached even though album creation was cancelled
            Boolean notAttached = Boolean.valueOf(false);
            Boolean photoAttached;
            try
            {
                // The flag is read once and then removed, so it applies to this return only. Any
                // exception from the lookup or the cast falls back to not attached, and in that
                // case the entry is not removed.
                photoAttached = (Boolean)locator.getRaw("tmpPhotoAttached7876");
                locator.remove("tmpPhotoAttached7876");
            }
            catch(Exception exception)
            {
                photoAttached = notAttached;
            }
            if(photoAttached.booleanValue())
            {
                setResult(Activity.RESULT_OK, intent);
                cleanUp();
                finish();
            }
        }
    }

    /**
     * Same routing as in AlbumFolderActivity; the creation result is handled in onActivityResult
     * under request 1001.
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
                overridePendingTransition(0x7f040014, 0x7f040013);
            }
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ((LinearLayout)findViewById(jp.quatenex.line.barato.R.id.ll_category_selector)).setVisibility(View.GONE);
        // Replaces the inherited config with the locator instance after super.onCreate, then
        // overwrites its fields from this launch's extras. Missing extras give isMakeAlbum true,
        // both select limits Integer.MAX_VALUE and both counts 0.
        config = (GalleryConfig)serviceLocator.get("galleryConfig", GalleryConfig.class);
        config.isMakeAlbum = getIntent().getBooleanExtra("isMakeAlbum", true);
        config.albumId = getIntent().getLongExtra("albumId", 0L);
        config.albumTitle = getIntent().getStringExtra("albumTitle");
        config.groupId = getIntent().getStringExtra("groupId");
        config.maxSelectCount = getIntent().getIntExtra("maxSelectCount", 0x7fffffff);
        config.limitSelectCount = getIntent().getIntExtra("limitSelectCount", 0x7fffffff);
        config.currentAlbumCount = getIntent().getIntExtra("currentAlbumCount", 0);
        config.currentAlbumItemCount = getIntent().getIntExtra("currentAlbumItemCount", 0);
        config.homeId = getIntent().getStringExtra("homeId");
        config.determineSelAlbum = getIntent().getBooleanExtra("determineSelAlbum", false);
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank id falls back to the
        // AppFacade value; the same holds for homeId below.
        if(TextUtils.isEmpty(config.groupId))
            config.groupId = AppFacade.getGroupId();
        if(TextUtils.isEmpty(config.homeId))
            config.homeId = AppFacade.getCafeId();
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }
}
