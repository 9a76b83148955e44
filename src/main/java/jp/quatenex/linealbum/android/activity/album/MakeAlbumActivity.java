/*
 * A screen where the user picks photos and a title, then either creates a new album or adds the
 * photos to an existing one. onCreate merges intent extras into the shared GalleryConfig held by
 * the ServiceLocator store. onResume starts a load task, and loadInitialItems fills the selection
 * from an intent URI, a list of URIs, chat-room images or earlier store items. onClickSelectImage
 * and updateSelectionUi keep each item's selected flag and the bottom bar in step. onClickMake
 * checks the title and works out how many albums are needed, and buildAlbumRequest turns the
 * selected items into an AlbumRequestModel. Selection state is shared with the detail screens
 * through the store keys "selectedItems", "saveMediaItems" and "galleryMedia".
 */
package jp.quatenex.linealbum.android.activity.album;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.gallery.android.model.GalleryConfig;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.linealbum.android.activity.album.image.AlbumChatPhotoDetailActivity;
import jp.quatenex.linealbum.android.activity.gallery.AlbumPhotoDetailActivity;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoRequestModel;
import jp.quatenex.line.barato.activity.BaseActivity;

import unnamed.ImageEncoder;
import unnamed.PhotoFilter;
import unnamed.UploadMode;
import unnamed.DetailMode;
import unnamed.AlbumCacheDir;
import unnamed.AlbumLimits;
import unnamed.ThumbnailWriter;
import unnamed.ChatImageLoader;
import unnamed.FileCopier;
import unnamed.AnalyticsTracker;
import jp.quatenex.line.barato.common.view.DialogUtil;
import android.os.AsyncTask;
import unnamed.ErrorReporter;
import unnamed.QuantityStrings;
import unnamed.BitmapDecoder2;
import unnamed.DeviceUtils;
import unnamed.DeviceIdUtils;
import unnamed.DisplayUtils;
import unnamed.StringUtils;
import unnamed.BitmapIO;
import unnamed.MakeAlbumAdapter;
import jp.quatenex.linecafe.android.helper.DialogTask;
import unnamed.AlbumApi;
import unnamed.ImageQuality;

import unnamed.ServiceLocator;

public class MakeAlbumActivity extends BaseActivity
{
    Header header;
    ListView listView;
    LinearLayout bottomBar;
    EditText albumTitleEdit;
    TextView makeButton;
    TextView selectedCountIcon;
    TextView selectedCountText;
    TextView selectedCountLabel;
    TextView titleHintText;
    MakeAlbumAdapter adapter;
    /**
     * The most recent create, load or upload task started through DialogTask. cancelOperations
     * acts only on this field, so each new task replaces the one it can cancel.
     */
    AsyncTask currentTask;
    /**
     * The default-title task started in onCreate when a new album is being made. It is kept apart
     * from currentTask, so cancelOperations does not stop it.
     */
    AsyncTask loadTask;
    GalleryConfig galleryConfig ;
    /**
     * Chat images loaded from the group's cache directory in chat-room mode. Each one becomes one
     * MediaItem in loadInitialItems.
     */
    ArrayList chatImages;
    String uploadPath;
    Dialog progressDialog;
    /**
     * Process-wide key/value store that this screen shares with the photo detail screens. The same
     * keys must be used on both sides.
     */
    ServiceLocator dataStore = ServiceLocator.getStore();
    /**
     * Items shown on this screen. An item counts toward the selection only while its selected flag
     * is true, so the selection count is always recomputed from the flags rather than from size().
     */
    MediaSet selectedMedia = new MediaSet();
    /**
     * Set when the items came from an intent URI, a URI list or the chat room. onBackPressed then
     * clears the shared selection and resets the config instead of only pruning it.
     */
    boolean fromExternalIntent = false;
    /**
     * True once a URI list from the intent was loaded. It sends state and detail-screen data
     * through the store rather than through Bundle or Intent extras.
     */
    boolean massDataLoaded = false;
    UploadMode uploadMode = UploadMode.GALLERY;
    /**
     * Matches a title ending in a space, "#" and one to eight digits. For example "Trip #12"
     * matches, while "Trip#12" and "Trip #123456789" do not. onClickMake uses it to strip the
     * counter before checking the title's length.
     */
    String titleWithNumberPattern = ".+\\s#[0-9]{1,8}$";
    /**
     * Built to the same shape as the pattern above, but it allows any number of digits after "#".
     */
    String titlePattern ="".concat(".+").concat("\\s").concat("#").concat("[0-9]{1,}").concat("$");
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Intent extras override the fields of the shared GalleryConfig. When a group or home id
        // is missing, the values come from AppFacade, so the config always names a group and a
        // home.
        super.onCreate(savedInstanceState);
        setContentView(2130903115);
        // The gallery module is set up once per process. The check stops a second init when this
        // screen is opened again.
        if (jp.quatenex.gallery.android.GalleryModule.getInstance() == null)
        {
            jp.quatenex.gallery.android.GalleryModule.init(getApplicationContext());
        }
        galleryConfig = (GalleryConfig)dataStore.obtain("galleryConfig", GalleryConfig.class);
        String galleryId = getIntent().getStringExtra("groupId");
        if (!TextUtils.isEmpty(galleryId))
        {
            galleryConfig.groupId = galleryId;
        }
        else
        {
            galleryConfig.groupId = jp.quatenex.linecafe.android.helper.AppFacade.getGroupId();
        }
        String homeId = getIntent().getStringExtra("homeId");
        if (!TextUtils.isEmpty(homeId)) {
            galleryConfig.homeId = homeId;
            // A home id that differs from the stored cafe id is saved, so later
            // AppFacade.getCafeId calls return this home.
            if (!homeId.equals(jp.quatenex.linecafe.android.helper.AppFacade.getCafeId())) {
                jp.quatenex.linecafe.android.helper.AppPrefs.saveCafeId(homeId);
            }
        } else {
            galleryConfig.homeId = jp.quatenex.linecafe.android.helper.AppFacade.getCafeId();
        }
        if (getIntent().hasExtra("isMakeAlbum"))
        {
            galleryConfig.isMakeAlbum = getIntent().getBooleanExtra("isMakeAlbum", true);
        }
        long albumId = getIntent().getLongExtra("albumId", 0L);
        if (albumId != 0L)
        {
            galleryConfig.albumId = albumId;
        }
        String albumTitle = getIntent().getStringExtra("albumTitle");
        if (!TextUtils.isEmpty(albumTitle)){
            galleryConfig.albumTitle = albumTitle;
        }
        // A missing "uploadMode" extra is passed to fromValue as null. The mode then depends on
        // how fromValue treats null.
        this.uploadMode = UploadMode.fromValue(getIntent().getStringExtra("uploadMode"));
        // The config's own counts serve as defaults, so an intent without these extras keeps the
        // values from the previous screen.
        galleryConfig.currentAlbumCount = getIntent().getIntExtra("currentAlbumCount", galleryConfig.currentAlbumCount);
        galleryConfig.currentAlbumItemCount = getIntent().getIntExtra("currentAlbumItemCount", galleryConfig.currentAlbumItemCount);
        header = (Header)findViewById(2131623953);
        albumTitleEdit = ((EditText)findViewById(2131624349));
        titleHintText = (TextView)findViewById(2131624360);
        listView = (ListView)findViewById(2131624312);
        selectedCountIcon = ((TextView)findViewById(2131624375));
        selectedCountText = ((TextView)findViewById(2131624376));
        selectedCountLabel = ((TextView)findViewById(2131624377));
        bottomBar = ((LinearLayout)findViewById(2131624373));
        makeButton = ((TextView)findViewById(2131624374));
        // Make mode and add mode differ only in the button text and header title set here. They
        // also differ in whether a default title is loaded or the existing album title is shown.
        if (galleryConfig.isMakeAlbum)
        {
            makeButton.setText(2131165432);
            header.setTitle(2131165454);
        }
        else
        {
            makeButton.setText(2131165402);
            header.setTitle(2131165455);
        }
        albumTitleEdit.addTextChangedListener(this.titleWatcher);
        if (galleryConfig.isMakeAlbum)
        {
            loadTask = new DialogTask(this, new DefaultTitleCallback(this));
            loadTask.execute(new Void[0]);
        }
        else
        {
            albumTitleEdit.setText(galleryConfig.albumTitle);
        }
        jp.quatenex.line.barato.common.theme.ThemeManager.applyToActivity(this, jp.quatenex.line.barato.common.theme.ThemeKey.MAIN_TAB_BAR);
        // On recreation, galleryConfig is replaced by the copy saved in the bundle, so the saved
        // values win over the intent extras just applied. The field may then no longer be the same
        // object as the one in the store.
        if (savedInstanceState != null)
        {
            galleryConfig = ((GalleryConfig)savedInstanceState.getParcelable("galleryConfig"));
            this.uploadMode = UploadMode.fromValue(savedInstanceState.getString("uploadMode"));
            massDataLoaded = savedInstanceState.getBoolean("isMassDataLoaded");
            // Small gallery selections come back from the bundle. Mass-loaded and chat-room
            // selections come from the store entry that onSaveInstanceState wrote through
            // persistMediaItems.
            if ((uploadMode.equals(UploadMode.GALLERY)) && (!massDataLoaded))
            {
                selectedMedia = ((MediaSet)savedInstanceState.getParcelable("currentMediaSet"));
            }
            else
            {
                selectedMedia = ((MediaSet)dataStore.get("saveMediaItems", MediaSet.class));
            }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The config is read from the store rather than from the field. This saves the shared
        // instance, which the detail screens may have changed.
        outState.putParcelable("galleryConfig", (Parcelable)dataStore.obtain("galleryConfig", GalleryConfig.class));
        outState.putString("uploadMode", this.uploadMode.getValue());
        outState.putBoolean("isMassDataLoaded", this.massDataLoaded);
        // This branch must mirror the restore logic in onCreate. Whatever is written here is
        // exactly what onCreate reads back.
        if ((uploadMode.equals(UploadMode.GALLERY)) && (!massDataLoaded))
        {
            outState.putParcelable("currentMediaSet", selectedMedia);
        }
        else
        {
            persistMediaItems();
        }
    }
    
    /**
     * Copies the current selection into the store under "saveMediaItems". That entry is used for
     * recreation and for the chat-room detail screen. A null selection leaves the store unchanged.
     */
    private void persistMediaItems()
    {
        if (selectedMedia != null) {
            dataStore.put("saveMediaItems", selectedMedia);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // The first resume starts the photo load task. Later resumes only refresh the list,
        // because the detail screens may have changed the items' selected flags.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        else
        {
            currentTask = new DialogTask(this, new AlbumPhotoLoadTask(this));
            currentTask.execute(new Void[0]);
        }
        // The event is sent on every resume, including returns from the detail screens.
        AnalyticsTracker.getInstance().trackEvent("grouphome_album_createalbum");
    }
    
    final void loadInitialItems(MediaSet destination)
    {
        // Items already in the store are kept. In the single-URI branch the new item is added next
        // to them, so earlier picks are added to destination along with it.
        MediaSet initialSet = (MediaSet)dataStore.get("selectedItems", MediaSet.class);
        if (initialSet == null) {
            initialSet = new MediaSet();
        }
        if (getIntent().getData() != null)
        {
            fromExternalIntent = true;
            String s = getIntent().getData().toString();
            if ((selectedMedia.size() == 0) && !(s.contains("file:/") && isInAppDataDir(Uri.parse(s).getPath())))
            {
                MediaItem initialItem;
                if (s.toString().contains("file:/")) {
                    initialItem = createMediaItemFromUri(s);
                } else {
                    initialItem = jp.quatenex.gallery.android.media.MediaItemFactory.create(s);
                }
                initialItem.selected = true;
                initialItem.edited = false;
                initialItem.useOriginal = false;
                initialSet.add(initialItem);
                destination.addAll(initialSet.getItems());
            }
        }
        else if ((ArrayList) getIntent().getParcelableArrayListExtra("selectedImages") != null)
        {
            // runOnUiThread makes the UI change run on the main thread, whatever thread calls this
            // method.
            runOnUiThread(new MassLoadUiRunnable(this));
            if (selectedMedia.size() == 0)
            {
                for (Uri uri : getIntent().<Uri>getParcelableArrayListExtra("selectedImages"))
                {
                    MediaItem initialItem;
                    if (uri.toString().contains("file:/") && isInAppDataDir(Uri.parse(uri.toString()).getPath())) {
                        continue;
                    }
                    if (uri.toString().contains("file:/")) {
                        initialItem = createMediaItemFromUri(uri.toString());
                    } else {
                        initialItem = jp.quatenex.gallery.android.media.MediaItemFactory.create(uri.toString());
                    }
                    initialItem.selected = true;
                    initialItem.edited = false;
                    initialItem.useOriginal = false;
                    initialSet.add(initialItem);
                }
                destination.addAll(initialSet.getItems());
            }
            // This flag is set even when the list was skipped because selectedMedia was not empty.
            // Later saves and detail launches then still take the store path.
            massDataLoaded = true;
            fromExternalIntent = true;
        }
        else if (uploadMode.equals(UploadMode.CHATROOM))
        {
            runOnUiThread(new ChatroomUiRunnable(this));
            if (selectedMedia.size() == 0) {
                // Chat images are read from the group's cache directory. The group id must already
                // be set, which onCreate does.
                chatImages = ((ArrayList) ChatImageLoader.load(AlbumCacheDir.getGroupDir(galleryConfig.groupId).getAbsolutePath()));
                for (Iterator iterator = chatImages.iterator(); iterator.hasNext();)
                {
                    ChatImageItem image = (ChatImageItem)iterator.next();
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.isChatImage = true;
                    mediaItem.chatObjectId = image.serverMessageId;
                    
                    // getFile(false) gives the original file and getFile(true) the edited one.
                    // When both exist, the edited file's path overwrites the original's, so path
                    // points to the edited image.
                    File o = image.getFile(false);
                    File f = image.getFile(true);
                    if (o != null)
                    {
                        mediaItem.uri = Uri.fromFile(o).toString();
                        if (o.exists()) {
                            mediaItem.path = o.getAbsolutePath();
                        }
                    }
                    if (f != null)
                    {
                        mediaItem.editedUri = Uri.fromFile(f).toString();
                        if (f.exists()) {
                            mediaItem.path = f.getAbsolutePath();
                        }
                    }
                    mediaItem.chatMessageId = image.localMessageId;
                    mediaItem.selected = true;
                    mediaItem.edited = false;
                    mediaItem.useOriginal = false;
                    destination.add(mediaItem);
                }
            }
            fromExternalIntent = true;
        }
        else if (selectedMedia.size() == 0)
        {
            for (MediaItem item : (ArrayList<MediaItem>) initialSet.getItems()) {
                item.selected = true;
            }
            destination.addAll(initialSet.getItems());
        }
    }
    
    /**
     * Acts only on views whose tag is a MediaItem. In gallery mode the full item list goes to the
     * detail screen and its result returns through request code 1001. In chat-room mode the list
     * is saved to the store, and the chat detail screen is opened at the tapped position.
     */
    public final void openPhotoDetail(View view, int position) {
        if ((view.getTag() != null) && ((view.getTag() instanceof MediaItem)))
        {
            MediaItem item = (MediaItem)view.getTag();
            if (uploadMode.equals(UploadMode.GALLERY))
            {
                Intent intent = AlbumPhotoDetailActivity.newDetailIntent(this, DetailMode.ALBUM_END, item.uri, galleryConfig.currentAlbumCount, galleryConfig.currentAlbumItemCount, massDataLoaded);
                // Mass-loaded lists are passed through the store under "galleryMedia" rather than
                // as an Intent extra. onActivityResult reads whichever of the two is present.
                if (massDataLoaded) {
                    dataStore.put("galleryMedia", selectedMedia.getItems());
                } else {
                    intent.putParcelableArrayListExtra("galleryMedia", selectedMedia.getItems());
                }
                startActivityForResult(intent, 1001);
            }
            else
            {
                persistMediaItems();
                AlbumChatPhotoDetailActivity.start(this, position);
            }
        }
    }
    
    /**
     * Toggles one item. Deselecting always succeeds and removes the item from the store's
     * "selectedItems". Selecting is refused when the image's shape is unusable or when the
     * selection cap from getMaxSelectableCount would be exceeded.
     */
    public void onClickSelectImage(View view)
    {
        if ((view.getTag() == null) || (!(view.getTag() instanceof MediaItem))) {
            return;
        }
        // The time of this click is recorded on the adapter as lastClickTime.
        adapter.lastClickTime = System.currentTimeMillis();
        ImageView imageView = (ImageView)view.findViewById(2131625281);
        MediaSet destination = (MediaSet)dataStore.obtain("selectedItems", MediaSet.class);
        MediaItem item = (MediaItem)view.getTag();
        if (imageView.isSelected())
        {
            item.selected = false;
            destination.remove(item.id);
            imageView.setSelected(false);
        }
        else
        {
            // Images without a path, without a known size or with an extreme aspect ratio are rejected
            boolean toSend = false;
            // An item is accepted only when its width-to-height ratio lies strictly between 0.02
            // and 50. For example, 4000x3000 gives 1.33 and is accepted, while 3000x50 gives 60
            // and is rejected. When the item has no stored size, the size is read from the file.
            if (!TextUtils.isEmpty(item.path))
            {
                if ((item.width == 0) || (item.height == 0))
                {
                    int wh[] = BitmapDecoder2.getImageSize(new File(item.path));
                    if (((wh[0] == 0) || (wh[1] == 0) || ((float)wh[0] / wh[1] < 50.0F)) && ((float)wh[0] / wh[1] > 0.02D) && ((wh[0] != 0) || (wh[1] != 0))) {
                        toSend = false;
                    } else {
                        toSend = true;
                    }
                }
                else if ((item.width != 0) && (item.height != 0) && ((float)item.width / item.height < 50.0F) && ((float)item.width / item.height > 0.02D))
                {
                    toSend = false;
                }
                else
                {
                    toSend = true;
                }
            }
            else
            {
                toSend = true;
            }
            if (toSend)
            {
                ErrorReporter.showMessage(2131165444);
                return;
            }
            // The count comes from the selected flags in selectedMedia, not from the store set.
            // Example: if getMaxSelectableCount returns 700 and 700 items are already flagged, 700
            // + 1 > 700 and the tap is refused.
            int selectedCount = 0;
            for (MediaItem mediaItem : (ArrayList<MediaItem>) selectedMedia.getItems()) {
                if (mediaItem.selected) {
                    selectedCount++;
                }
            }
            if (selectedCount + 1 > getMaxSelectableCount())
            {
                ErrorReporter.showMessage(QuantityStrings.getQuantityString(2131296261, getMaxSelectableCount(), new Object[] { Integer.valueOf(getMaxSelectableCount()) }));
                return;
            }
            // The item is flagged selected before the file check. It is added to the store set and
            // shown as selected only when its file exists.
            item.selected = true;
            if (new File(item.path).exists())
            {
                if (!destination.contains(item)) {
                    destination.add(item);
                }
                imageView.setSelected(true);
            }
        }
        updateSelectionUi(selectedMedia);
    }
    
    /**
     * Counts the selected flags and switches the bottom bar between its active and inactive look.
     * The make button is enabled only when at least one item is selected. A null set changes
     * nothing.
     */
    final void updateSelectionUi(MediaSet mediaSet)
    {
        if (mediaSet != null)
        {
            int selectedCount = 0;
            for (MediaItem mediaItem : (ArrayList<MediaItem>) mediaSet.getItems()) {
                if (mediaItem.selected) {
                    selectedCount++;
                }
            }
            if (selectedCount > 0)
            {
                bottomBar.setBackgroundResource(2130839238);
                bottomBar.setPadding(DisplayUtils.dpToPx(22.67F), 0, DisplayUtils.dpToPx(22.67F), 0);
                makeButton.setEnabled(true);
                selectedCountText.setVisibility(View.VISIBLE);
                selectedCountText.setText(Integer.toString(selectedCount));
                selectedCountIcon.setVisibility(View.VISIBLE);
                selectedCountLabel.setVisibility(View.VISIBLE);
            }
            else
            {
                bottomBar.setBackgroundResource(2130837720);
                bottomBar.setPadding(DisplayUtils.dpToPx(22.67F), 0, DisplayUtils.dpToPx(22.67F), 0);
                bottomBar.setEnabled(false);
                makeButton.setEnabled(false);
                selectedCountText.setVisibility(View.GONE);
                selectedCountIcon.setVisibility(View.GONE);
                selectedCountLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Other result codes skip the merge, but the bottom bar is still
        // refreshed below.
        if (-1 == resultCode) {
            switch (requestCode)
            {
            case 1001:
                if (uploadMode.equals(UploadMode.GALLERY))
                {
                    ArrayList photoDetails = data.getParcelableArrayListExtra("galleryMedia");
                    if (photoDetails == null)
                    {
                        // When the detail screen returned no extra, the list comes from the store.
                        // It is cloned and then cleared, so the same list is not merged twice.
                        ArrayList<MediaItem> originalArray = (ArrayList<MediaItem>)dataStore.getRaw("galleryMedia");
                        if (originalArray != null) {
                            photoDetails = (ArrayList<MediaItem>)originalArray.clone();
                            originalArray.clear();
                        }
                    }
                    if (photoDetails != null)
                    {
                        MediaSet selectedItems = (MediaSet)dataStore.obtain("selectedItems", MediaSet.class);
                        // Each returned item is first removed from the store set and added back
                        // only if it is still selected. Deselections made in the detail screen are
                        // carried into "selectedItems" this way.
                        for (MediaItem item : (ArrayList<MediaItem>) photoDetails)
                        {
                            if (selectedItems.contains(item)) {
                                selectedItems.remove(item.id);
                            }
                            if (item.selected) {
                                selectedItems.add(item);
                            }
                        }
                        // The screen's items are replaced with the returned list, so changes to
                        // the flags made in the detail screen become the current state.
                        selectedMedia.clear();
                        selectedMedia.addAll(photoDetails);
                    }
                }
                break;
            }
        }
        updateSelectionUi(selectedMedia);
    }
    
    public static String getTodayDate()
    {
        // Locale.ENGLISH keeps the digits and separators the same on every device. Titles built
        // from this date then compare equal in findUniqueAlbumTitle.
        SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        return date.format(new Date());
    }
    
    /**
     * Returns today's date, or the date followed by " #n" with the smallest n that no album title
     * in the list uses yet. Each candidate rescans the whole list. Example: if the list holds the
     * date alone and the date with " #1", the result is the date with " #2". An empty list returns
     * the bare date.
     */
    public static String findUniqueAlbumTitle(List albums)
    {
        String baseTitle = getTodayDate();
        String albumTitle = baseTitle;
        boolean titleFound;
        int titleCounter = 1;
        do
        {
            titleFound = false;
            for (Iterator iterator = albums.iterator(); iterator.hasNext();)
            {
                AlbumItemModel albumInfo = (AlbumItemModel)iterator.next();
                if ((albumInfo.title != null) && (albumInfo.title.equals(albumTitle)))
                {
                    titleFound = true;
                    break;
                }
            }
            if (titleFound) {
                albumTitle = baseTitle + " #" + titleCounter++;
            }
        } while (titleFound);
        return albumTitle;
    }
    
    /**
     * Titles longer than 20 characters are refused with an alert. Any trailing " #n" counter is
     * not counted, so "Summer trip #12" is measured as "Summer trip", which has 11 characters.
     * When the title passes, the selected items are collected, and a create task starts if the
     * make button is enabled.
     */
    public void onClickMake(View view)
    {
        boolean shouldShowError = false;
        if ((albumTitleEdit != null) && (albumTitleEdit.getText() != null))
        {
            String albumTitle = albumTitleEdit.getText().toString();
            if (!StringUtils.isBlank(albumTitle)) {
                if (albumTitle.matches(titleWithNumberPattern))
                {
                    String compareTitle = albumTitle;
                    int hashtagIndex = compareTitle.lastIndexOf(" #");
                    // lastIndexOf cannot return -1 once the pattern has matched. The guard turns
                    // any miss into an empty prefix that passes the length check.
                    if (hashtagIndex < 0) {
                        hashtagIndex = 0;
                    }
                    compareTitle = compareTitle.substring(0, hashtagIndex);
                    if (compareTitle.length() > 20) {
                        shouldShowError = true;
                    }
                }
                else if (albumTitle.length() > 20)
                {
                    shouldShowError = true;
                }
            }
        }
        if (shouldShowError) {
            DialogUtil.showAlert(this, String.format(getResources().getString(2131165406), new Object[] { Integer.valueOf(20) }), null);
        } else {
            ArrayList selected = new ArrayList();
            for (MediaItem item : (ArrayList<MediaItem>) selectedMedia.getItems()) {
                if (item.selected) {
                    selected.add(item);
                }
            }
            if ((selected.size() != 0) && (makeButton.isEnabled()))
            {
                showProgress();
                String title = albumTitleEdit.getText().toString();
                // An empty title falls back to the hint, which is where a default title would be
                // shown.
                if ((TextUtils.isEmpty(title)) && (albumTitleEdit.getHint() != null)) {
                    title = albumTitleEdit.getHint().toString();
                }
                // Number of albums the selected photos will be spread over
                int freeSlots = AlbumLimits.getMaxItemsPerAlbum() - galleryConfig.currentAlbumItemCount;
                // Make mode adds one page for the new album. A full current album, with zero free
                // slots, adds another page.
                int pageOffset = galleryConfig.isMakeAlbum ? 1 : 0;
                if (freeSlots == 0) {
                    pageOffset++;
                }
                int pagesNeeded = pageOffset;
                // Worked example, if the maximum per album were 100: in make mode with 90 items
                // already in the current album and 25 selected, freeSlots is 10 and pageOffset is
                // 1. Then 25 > 10 adds ceil(15 / 100) = 1, giving 2 pages.
                if (selected.size() > freeSlots) {
                    pagesNeeded += (int)Math.ceil((double)(selected.size() - freeSlots) / AlbumLimits.getMaxItemsPerAlbum());
                }
                currentTask = new DialogTask(this, new MakeAlbumCallback(this, title, pagesNeeded, selected));
                currentTask.execute(new Void[0]);
            }
        }
    }
    
    /**
     * Starts the upload for the given albums and photos in a DialogTask. It replaces currentTask,
     * so cancelOperations then stops this upload.
     */
    public final void startUploadTask(ArrayList albums, ArrayList photos)
    {
        currentTask = new DialogTask(this, 
                new AlbumUploadTask(this, albums, photos));
        currentTask.execute(new Void[0]);
    }
    
    /**
     * Canonical paths resolve "..", so a path that leads back into the data directory is still
     * caught. Appending the separator stops a sibling directory whose name merely starts with the
     * same text from matching. A null path counts as outside. An IOException counts as inside, so
     * the item is skipped.
     */
    private boolean isInAppDataDir(String path)
    {
        if (path == null) {
            return false;
        }
        try
        {
            String base = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        }
        catch (IOException e)
        {
            return true;
        }
    }
    
    private static MediaItem createMediaItemFromUri(String uri)
    {
        MediaItem mediaItem = new MediaItem();
        mediaItem.uri = uri;
        mediaItem.path = Uri.parse(uri).getPath();
        mediaItem.orientation = BitmapDecoder2.getOrientation(mediaItem.path);
        mediaItem.rotation = mediaItem.orientation;
        return mediaItem;
    }

    /**
     * Hides the loading dialog and cancels currentTask with interruption. When no task was ever
     * started, nothing happens, and the dialog is not touched.
     */
    public final void cancelOperations()
    {
        if (currentTask != null)
        {
            hideProgress();
            currentTask.cancel(true);
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // The typed title is kept in the shared config, so it is there the next time this screen
        // is opened in the same process.
        if (albumTitleEdit.getText() != null) {
            galleryConfig.albumTitle = albumTitleEdit.getText().toString();
        }
        setResult(Activity.RESULT_OK);
        // Externally started sessions clear both shared selection sets and reset the config.
        // Otherwise only unselected items are removed from "selectedItems", so the caller keeps
        // the current picks.
        if (fromExternalIntent)
        {
            MediaSet selectedItems = (MediaSet)dataStore.get("selectedItems", MediaSet.class);
            if (selectedItems != null) {
                selectedItems.clear();
            }
            MediaSet savedMediaItems = (MediaSet)dataStore.get("saveMediaItems", MediaSet.class);
            if (savedMediaItems != null) {
                savedMediaItems.clear();
            }
            galleryConfig.reset();
        }
        else
        {
            MediaSet selectedItems = (MediaSet)dataStore.get("selectedItems", MediaSet.class);
            // The ids are collected first so that the set is not changed while its item list is
            // being iterated.
            ArrayList<Long> unselectedIds = new ArrayList<Long>();
            if (selectedItems != null)
            {
                for (MediaItem item : (ArrayList<MediaItem>) selectedItems.getItems()) {
                    if (!item.selected) {
                        unselectedIds.add(Long.valueOf(item.id));
                    }
                }
                for (Long id : unselectedIds) {
                    selectedItems.remove(id.longValue());
                }
            }
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void finish()
    {
        super.finish();
        // A custom exit animation is set after every finish, including the one called from
        // onBackPressed.
        overridePendingTransition(2130968597, 2130968598);
    }
    
    /**
     * Minimal launch intent, carrying only the group and home ids. onCreate falls back to
     * AppFacade for any id that is missing or empty.
     */
    public static Intent createIntent(Context context, String galleryId, String homeId)
    {
        Intent i = new Intent(context, MakeAlbumActivity.class);
        i.putExtra("groupId", galleryId);
        i.putExtra("homeId", homeId);
        return i;
    }
    
    /**
     * The content URI set here is read in loadInitialItems as a single item to pre-select.
     */
    public static Intent createIntentWithData(Context context, String galleryId, String homeId, Uri contentUri)
    {
        Intent i = createIntent(context, galleryId, homeId);
        i.setData(contentUri);
        return i;
    }
    
    /**
     * Builds an intent for adding a URI list to a given album. The current album and item counts
     * are passed so that the selection cap and the page count can be worked out.
     */
    public static Intent createUploadIntent(Context context, String galleryId, String homeId, long albumId, ArrayList selectedImages, int albumCount, int albumItemCount, String uploadMode)
    {
        Intent i = new Intent(context, MakeAlbumActivity.class);
        i.putExtra("groupId", galleryId);
        i.putExtra("homeId", homeId);
        i.putExtra("albumId", albumId);
        i.putExtra("selectedImages", selectedImages);
        i.putExtra("currentAlbumCount", albumCount);
        i.putExtra("currentAlbumItemCount", albumItemCount);
        i.putExtra("uploadMode", uploadMode);
        return i;
    }
    
    /**
     * Writes the bitmap as a JPEG at quality q to a uniquely named temporary file under
     * "albumuploader/<f>" and returns the file's absolute path. Any exception returns null. The
     * bitmap is recycled in every case, so the caller must not use it afterwards.
     */
    private static String saveFilteredBitmap(String f, Bitmap b, int q)
    {
        String location = null;
        try
        {
            File cacheDir = AlbumCacheDir.getDir("albumuploader/" + f);
            // System.nanoTime gives every call its own file name, so edits written close together
            // do not overwrite each other.
            String suffix = String.format("tmp_%s_filtered", new Object[] { Long.toString(System.nanoTime()) });
            File tmpFile = new File(cacheDir, suffix);
            tmpFile.createNewFile();
            BitmapIO.save(b, Bitmap.CompressFormat.JPEG, q, tmpFile);
            location = tmpFile.getAbsolutePath();
        }
        catch (Exception tmpFile) {}
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
        return location;
    }
    
    public final void showProgress()
    {
        // When this activity is embedded in a parent activity, the dialog is attached to the
        // parent's window.
        Activity target = getParent() == null ? this : getParent();
        progressDialog = new jp.quatenex.line.barato.common.view.LoadingDialog(target);
        // The dialog cannot be cancelled by the user; only hideProgress or cancelOperations
        // removes it.
        progressDialog.setCancelable(false);
        try
        {
            progressDialog.show();
        }
        catch (WindowManager.BadTokenException e)
        {
            // show() throws BadTokenException when the window is no longer attached. The exception
            // is printed and the screen carries on without a dialog.
            e.printStackTrace();
        }
    }
    
    public final void hideProgress()
    {
        // The dialog is dismissed and the reference cleared only while the activity is not
        // finishing and the dialog is showing.
        if ((!isFinishing()) && (progressDialog != null) && (progressDialog.isShowing())) {
            try
            {
                progressDialog.dismiss();
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
                DeviceUtils.reportError();
            }
            progressDialog = null;
        }
    }
    
    /**
     * Field initializers run during construction, so the watcher already exists when onCreate
     * registers it on the title field.
     */
    private TextWatcher titleWatcher = new TitleTextWatcher(this);
    
    /**
     * Builds the request in two passes. The first pass turns each selected item into a
     * PhotoRequestModel with a generated id, EXIF location and capture time. The second pass
     * writes rotated or filtered temporary files for edited photos. Items are skipped once the
     * activity is finishing, and an exception on one item drops only that item.
     */
    public final synchronized AlbumRequestModel buildAlbumRequest(long albumId, String title, boolean shouldShareToHome, ArrayList photos)
    {
        AlbumRequestModel albumModel = new AlbumRequestModel();
        albumModel.groupId = galleryConfig.groupId;
        albumModel.homeId = galleryConfig.homeId;
        albumModel.albumId = albumId;
        albumModel.title = title;
        for (MediaItem m : (ArrayList<MediaItem>) photos) {
            if ((m.selected) && (!isFinishing())) {
                try
                {
                    // One generated id serves as both requestId and oid.
                    String id = DeviceIdUtils.generateIdWithSuffix(this, true);
                    PhotoRequestModel p = new PhotoRequestModel();
                    if (!TextUtils.isEmpty(m.uri)) {
                        p.uri = m.uri.toString();
                    }
                    p.orientation = m.orientation;
                    p.rotation = m.rotation;
                    p.useOriginal = m.useOriginal;
                    p.isEdited = m.edited;
                    p.filter = m.filter;
                    p.editedPath = m.editedUri;
                    p.requestId = id;
                    p.oid = id;
                    String photoPath = null;
                    if (!TextUtils.isEmpty(p.uri)) {
                        if (p.uri.contains("file:/")) {
                            photoPath = Uri.parse(p.uri).getPath();
                        } else {
                            photoPath = BitmapDecoder2.getPath(Uri.parse(p.uri));
                        }
                    } else {
                        photoPath = "";
                    }
                    if (m.isChatImage)
                    {
                        p.isChatImage = m.isChatImage;
                        p.chatObjectId = m.chatObjectId;
                        p.chatMessageId = m.chatMessageId;
                    }
                    ExifInterface photoExif = null;
                    if (!TextUtils.isEmpty(photoPath)) {
                        try
                        {
                            photoExif = new ExifInterface(photoPath);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    if (photoExif != null)
                    {
                        try
                        {
                            final ExifLocation wrapper = new ExifLocation(photoExif);
                            if (wrapper.hasLocation()) {
                                p.exif.content = ((ExifLocation)wrapper).toString();
                            }
                        }
                        catch (Exception e) {}
                        // EXIF DateTime uses the "yyyy:MM:dd HH:mm:ss" form. The parsed value is
                        // read in the device's default time zone. A parse failure leaves takenAt
                        // at 0, and the item's dateTaken is then used.
                        String dateString = photoExif.getAttribute("DateTime");
                        if (!TextUtils.isEmpty(dateString))
                        {
                            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                            try
                            {
                                p.takenAt = sourceFormat.parse(dateString).getTime();
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (p.takenAt == 0L) {
                        p.takenAt = m.dateTaken;
                    }
                    // Each model is inserted at the front, so the request lists the photos in
                    // reverse order of selection. Items A, B, C become C, B, A.
                    albumModel.photos.add(0, p);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Edited photos are rotated and filtered into temporary files before upload
        for (PhotoRequestModel photoModel : (ArrayList<PhotoRequestModel>) albumModel.photos)
        {
            // Only edited photos not yet processed are re-rendered. Unedited photos keep
            // editedPath from the item's editedUri.
            if ((photoModel.isProcessed) || (!photoModel.isEdited)) {
                continue;
            }
            String imagePath = photoModel.uri;
            if (imagePath.contains("file:/")) {
                imagePath = Uri.parse(imagePath).getPath();
            } else {
                imagePath = BitmapDecoder2.getPath(Uri.parse(imagePath));
            }
            PhotoFilter size = photoModel.filter;
            PhotoFilter filterSize = PhotoFilter.ORIGINAL;
            ImageQuality quality = AlbumApi.getUploadQuality();
            try
            {
                File f = new File(imagePath);
                // Rotation and a filter: the image is decoded, rotated by the new rotation,
                // filtered and saved. Rotation only: the decoded image is saved again and the
                // rotation is written with FileCopier.writeRotation. Filter only: the image is
                // rotated by its original orientation and then filtered.
                if ((photoModel.orientation != photoModel.rotation) && (photoModel.filter != PhotoFilter.ORIGINAL))
                {
                    Bitmap b = ThumbnailWriter.applyFilter(ThumbnailWriter.rotate(ImageEncoder.toMutableBitmap(BitmapIO.decodeOrNull(f)), (int)photoModel.rotation), photoModel.filter);
                    photoModel.editedPath = saveFilteredBitmap(albumModel.groupId, b, quality.getQuality());
                }
                else
                {
                    if (photoModel.orientation != photoModel.rotation)
                    {
                        Bitmap b = BitmapIO.decodeOrNull(f);
                        if (b != null) {
                            photoModel.editedPath = saveFilteredBitmap(albumModel.groupId, b, quality.getQuality());
                            FileCopier.writeRotation(photoModel.editedPath, (int)photoModel.rotation);
                        }
                    }
                    else if (photoModel.filter != PhotoFilter.ORIGINAL)
                    {
                        Bitmap b = ThumbnailWriter.applyFilter(ThumbnailWriter.rotate(ImageEncoder.toMutableBitmap(BitmapIO.decodeOrNull(f)), (int)photoModel.orientation), photoModel.filter);
                        photoModel.editedPath = saveFilteredBitmap(albumModel.groupId, b, quality.getQuality());
                    }
                }
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
            }
        }
        albumModel.shareToHome = shouldShareToHome;
        return albumModel;
    }
    
    /**
     * The cap is the free slots left in the current album (zero in make mode) plus the albums
     * still allowed times the items per album. Example, with 100 items per album and 10 albums
     * allowed: adding to an album that holds 40 items when there are 3 albums gives 60 + 7 * 100 =
     * 760. Make mode with 3 albums gives 700.
     */
    final int getMaxSelectableCount()
    {
        return (galleryConfig.isMakeAlbum ? 0 : AlbumLimits.getMaxItemsPerAlbum() - galleryConfig.currentAlbumItemCount) + (AlbumLimits.getMaxAlbums() - galleryConfig.currentAlbumCount) * AlbumLimits.getMaxItemsPerAlbum();
    }
}
