/*
 * Runs the folder-list screen of a media picker. onCreate picks image or video mode from the
 * intent's MIME type, copies the intent extras into the shared GalleryConfig, sets up the list and
 * starts loading through PhotoLoadTask wrappers. MediaLoadTask fills mediaCacheMap and mediaSets,
 * which updateAdapter hands to FolderListAdapter, and FolderListTask handles the folder data.
 * Tapping a folder opens the folder screen. The bottom-bar handlers end the screen with a cancel,
 * camera or apps result, or pass the selection to sendToChat or attachSelection. The static
 * create*Intent helpers build the launching intent, and isLaunchCamera, isLaunchApps and
 * getStreamExtras read the returned one.
 */
package jp.quatenex.gallery.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Map;
import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.gallery.android.model.GalleryConfig;
import unnamed.FolderListAdapter;
import jp.quatenex.line.barato.activity.chathistory.list.LoadType;
import unnamed.EditedItemStore;
import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.GalleryType;
import unnamed.PhotoLoadTask;
import unnamed.BackgroundDownloader;
import unnamed.ErrorReporter;
import unnamed.QuantityStrings;
import unnamed.DisplayUtils;
import unnamed.StorageDirs2;
import unnamed.PluralsResources;
import unnamed.StringResourceIds;
import unnamed.ServiceLocator;
import unnamed.ViewIds;
import unnamed.StringUtils;
import unnamed.LayoutResources;
import unnamed.DrawableIds;
import jp.quatenex.line.barato.common.view.DialogUtil;




public class LineGalleryActivity extends BaseGalleryActivity {
	
	/** タスク管理 */
	private PhotoLoadTask loadTask;
	/**
	 * Folder reload started by loadFolderList; onPause cancels it if still running.
	 */
	private PhotoLoadTask reloadTask;
	/**
	 * Task started by reloadMedia to run MediaLoadTask; onPause cancels it if still running.
	 */
	private PhotoLoadTask mediaLoadTask;

	/** Whether the chat selection limit toast may still be shown. */
	private static boolean chatLimitToastPending = false;
	
	/**
	 * Shows the chat selection-limit toast at most once per onCreate. onCreate sets the static
	 * flag, and the first call that qualifies clears it: a MESSAGE gallery whose fileSize exceeds
	 * maxSelectCount. For example, with maxSelectCount 20, a call with 21 shows the toast and
	 * later calls stay silent. A null config, another gallery type, or a fileSize at or below the
	 * limit leaves the flag set.
	 */
	public static void showChatLimitToast(Context applicationContext, GalleryConfig config, int fileSize) {
		if (chatLimitToastPending && config != null && config.galleryType == GalleryType.MESSAGE && fileSize > config.maxSelectCount) {
			chatLimitToastPending = false;
			ErrorReporter.showToast(applicationContext.getString(StringResourceIds.gallery_toast_to_chat_limit, config.maxSelectCount));
		}
	}
	
	/**
	 * Supplies the backgroundDownloader and galleryConfig objects that onCreate reads.
	 */
	public ServiceLocator serviceLocator = ServiceLocator.getInstance();
	
	/**
	 * FolderItemClickListener checks this list before mediaSets. When it has an entry for the
	 * tapped row, that entry's itemCount decides whether the folder opens.
	 */
	public ArrayList mediaItems = null;
	/**
	 * Folder list taken from the loader's "mediaSetList" entry in MediaLoadTask.onSuccess and
	 * passed to the adapter by updateAdapter.
	 */
	public ArrayList mediaSets = null;
	
	/**
	 * Maps bucketId to a MediaCacheEntry whose count FolderItemClickListener uses. A null or empty
	 * map makes loadMedia run a full media reload instead of reusing it.
	 */
	public Map mediaCacheMap = null;
	/**
	 * Raw loader result for the current media type, written by MediaLoadTask.doWork; onSuccess
	 * reads its "mediaCacheMap" and "mediaSetList" keys.
	 */
	public Map loadedData = null;
	
	/** ギャラリーアダプター */
	public FolderListAdapter galleryAdapter;
	/** アプリの状態 */
	public boolean loading = false;

	/** アプリヘルパーその他 */
	public BackgroundDownloader backgroundDownloader;

	/** アプリ画面のパーツ */
	public ProgressBar loadingProgress;
	public ListView listView;
	/**
	 * 40dp row inside the list footer. It starts hidden, and only setBottomBarVisible shows or
	 * hides it.
	 */
	private LinearLayout footerLayout;
	public RelativeLayout emptyView;
	
	/**
	 * Bottom-bar views found in onCreate. onResume sets their visibility and enabled state from
	 * the selection, and updateSelectionButtons sets the label and the count between the
	 * parenthesis views.
	 */
	private LinearLayout infoBarBottom;
	private LinearLayout actionLayout;
	private LinearLayout boardLayout;
	
	private TextView actionText;
	private TextView countText;
	private TextView leftParenText;
	private TextView rightParenText;
	
	/** UIパーツの状態 */
	public boolean visible = true;

	/** 表示を行う画像系ファイルの種類 */
	public MediaType mediaType;

	/**
	 * Becomes CANCELLED only when onPause stops an unfinished loadTask, which makes onResume call
	 * loadMedia again; onCreate resets it to NONE.
	 */
	protected LoadState loadState = LoadState.NONE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.gallery_screen_line_gallery);
		
		// Re-arms the once-per-screen chat limit toast for this gallery.
		chatLimitToastPending = true;
		jp.quatenex.gallery.android.GalleryModule.init(getApplicationContext());
		backgroundDownloader = (BackgroundDownloader) serviceLocator.get("backgroundDownloader", BackgroundDownloader.class);

		loadState = LoadState.NONE;

		String type = getIntent().resolveType(this);
		if (type == null) {
			type = "image/*";
		}
		
		if (type.contains("*/") || type.equals("vnd.android.cursor.dir/image") || type.equals("image/*")) {
			mediaType = MediaType.IMAGE;
		} else {
			mediaType = MediaType.VIDEO;
		}
		
		config = (GalleryConfig) serviceLocator.get("galleryConfig", GalleryConfig.class);
		// The shared config is reset before this launch's extras are copied in, so values from an
		// earlier gallery do not carry over.
		config.reset();
		
		/** 画面起動時に定数が確定しているので、ここで確定させる */
		{
			config.multiSelect = getIntent().getBooleanExtra("multiselect", false);
			// Without these extras there is no limit (Integer.MAX_VALUE). createBaseIntent sends
			// the picks still allowed as maxSelectCount and the overall cap as limitSelectCount.
			config.maxSelectCount = getIntent().getIntExtra("maxSelectCount", Integer.MAX_VALUE);
			config.limitSelectCount = getIntent().getIntExtra("limitSelectCount", Integer.MAX_VALUE);
			config.galleryType = GalleryType.fromValue(getIntent().getStringExtra("galleryType"));
			config.groupId = getIntent().getStringExtra("groupId");
			config.chatType = getIntent().getIntExtra("chatType", 0);
			// Size limits default to 0 when the extras are absent.
			config.imageSizeLimit = getIntent().getLongExtra("imgSelSzLimit", 0);
			config.videoSizeLimit = getIntent().getLongExtra("vidSelSzLimit", 0);
			config.sizeLimitErrorMessage = getIntent().getStringExtra("szLimitErrMsg");
			config.mediaType = mediaType;
			
			String folderPath = getIntent().getStringExtra("path");
			// A missing or empty path falls back to the absolute path of the default storage
			// directory.
			if (StringUtils.isEmpty(folderPath)) {
				folderPath = StorageDirs2.getDefaultDir().getAbsolutePath();
			}
			config.initPath = folderPath;
		}
		
		loadingProgress = (ProgressBar)findViewById(ViewIds.image_loading_progress);
		loadingProgress.setVisibility(View.VISIBLE);

		listView = (ListView)findViewById(ViewIds.listView);
		
		LinearLayout headerLayout = new LinearLayout(this);
		// The zero-height header adds no visible space but takes list position 0, which is why
		// FolderItemClickListener reads entries at position - 1.
		AbsListView.LayoutParams hlParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(0.0f));
		headerLayout.setLayoutParams(hlParam);
		
		listView.addHeaderView(headerLayout);
		listView.setOnItemClickListener(new FolderItemClickListener(this));
		
		LinearLayout footerWrapper = new LinearLayout(this);
		footerLayout = new LinearLayout(this);
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(40.0f));
		footerLayout.setLayoutParams(param);
		footerWrapper.addView(footerLayout);
		
		listView.addFooterView(footerWrapper);
		// Hidden until onResume shows the bottom bar in multi-select mode.
		footerLayout.setVisibility(View.GONE);

		emptyView = (RelativeLayout)findViewById(ViewIds.empty_view);
		TextView emptyText = (TextView)emptyView.findViewById(ViewIds.empty_text);
		if (config.mediaType == MediaType.IMAGE) {
			emptyText.setText(StringResourceIds.gallery_no_photos);
		} else {
			emptyText.setText(StringResourceIds.gallery_no_videos);
		}
		
		infoBarBottom = (LinearLayout) findViewById(ViewIds.info_bar_bottom_layout);
		boardLayout = (LinearLayout) findViewById(ViewIds.btn_board_layout);
		actionLayout = (LinearLayout) findViewById(ViewIds.btn_action_layout);
		actionText = (TextView) findViewById(ViewIds.btn_action);
		countText = (TextView) findViewById(ViewIds.btn_cnt);
		leftParenText = (TextView) findViewById(ViewIds.btn_left_parenthesis);
		rightParenText = (TextView) findViewById(ViewIds.btn_right_parenthesis);

		// Gallery gridアダプタ作成.
		galleryAdapter = new FolderListAdapter(this, new ArrayList<>());
		// The adapter starts with no folders; updateAdapter fills it once media sets are loaded.
		listView.setAdapter(galleryAdapter);

		loadMedia();

		// After recreation, the saved selection is copied into the locator's existing
		// selectedItems set and the saved edits go into EditedItemStore. The saved config replaces
		// only this activity's config field, not the locator's galleryConfig entry.
		if (savedInstanceState != null) {
			MediaSet selectedItems = (MediaSet) savedInstanceState.getParcelable("selectedItems");
			((MediaSet) locator.get("selectedItems", MediaSet.class)).setItems(selectedItems.getItems());
			EditedItemStore.setItems(((MediaSet) savedInstanceState.getParcelable("editedItems")).getItems());
			config = (GalleryConfig) savedInstanceState.getParcelable("galleryConfig");
		}
		
	}

	/**
	 * Saves the three locator objects that onCreate reads back when savedInstanceState is
	 * non-null: selection, edits and config.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("selectedItems", (Parcelable) locator.get("selectedItems", MediaSet.class));
		outState.putParcelable("editedItems", (Parcelable) locator.get("editedItems", MediaSet.class));
		outState.putParcelable("galleryConfig", (Parcelable) locator.get("galleryConfig", GalleryConfig.class));
	}

	@Override
	public void onResume() {
		super.onResume();
		
		visible = true;

		// Redoes the load when onPause cut the first loadTask short.
		if (loadState == LoadState.CANCELLED) {
			loadMedia();
		}
		
		// In image mode the bar always shows, and the action button is enabled only with at least
		// one selection. In video mode the bar shows only while something is selected.
		if (config.multiSelect) {
			MediaSet selectedItems = (MediaSet) locator.get("selectedItems", MediaSet.class);
			
			if (config.mediaType == MediaType.IMAGE) {
				setBottomBarVisible(true);
				boardLayout.setVisibility(View.VISIBLE);
				
				if (infoBarBottom != null) {
					infoBarBottom.setVisibility(View.VISIBLE);
				}
				
				// Padding is set again after each background change, with the same 22.67dp sides
				// in both branches, because setBackgroundResource can replace a view's padding
				// with the drawable's.
				if (selectedItems.getItems().size() > 0) {
					
					actionLayout.setBackgroundResource(DrawableIds.selector_btn_01);
					actionLayout.setPadding(DisplayUtils.dpToPx(22.67f), 0,
							DisplayUtils.dpToPx(22.67f), 0);
					actionLayout.setEnabled(true);
					actionText.setEnabled(true);
					
				} else {

					actionLayout.setBackgroundResource(DrawableIds.button_r01_normal);
					actionLayout.setPadding(DisplayUtils.dpToPx(22.67f), 0,
							DisplayUtils.dpToPx(22.67f), 0);
					actionLayout.setEnabled(false);
					actionText.setEnabled(false);
					
				
				}
				
				updateSelectionButtons(selectedItems.getItems().size());
				
			} else {
				if (selectedItems.getItems().size() > 0 && infoBarBottom != null) {
					setBottomBarVisible(true);
					infoBarBottom.setVisibility(View.VISIBLE);
					updateSelectionButtons(selectedItems.getItems().size());
				} else {
					setBottomBarVisible(false);
					infoBarBottom.setVisibility(View.GONE);
				}
			}
		}

		// The adapter is resumed only when it already holds rows.
		if (galleryAdapter != null && !galleryAdapter.isEmpty()) {
			if (galleryAdapter != null && !galleryAdapter.isEmpty()) {
				galleryAdapter.resume();
			}
		}
	}

	/**
	 * Pauses the adapter and cancels every unfinished task. Only cancelling loadTask marks
	 * loadState CANCELLED, so only that one leads to a reload in onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		if (galleryAdapter != null) {
			galleryAdapter.pause();
		}
		
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadState = LoadState.CANCELLED;
			loadTask.cancel(true);
		}
		
		if (reloadTask != null && reloadTask.getStatus() != AsyncTask.Status.FINISHED) {
			reloadTask.cancel(true);
		}
		
		if (pendingTask != null && pendingTask.getStatus() != AsyncTask.Status.FINISHED) {
			pendingTask.cancel(true);
		}
		
		if (mediaLoadTask != null && mediaLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
			mediaLoadTask.cancel(true);
		}

	}

	/**
	 * With no cached data, reloadMedia(true) loads media and refreshes the adapter when done; with
	 * a cache, the adapter gets it at once. Either way, startLoad(LoadType.FIRST) then starts
	 * FolderListTask, so a cold start begins two tasks.
	 */
	private void loadMedia() {
		if (mediaCacheMap == null || mediaCacheMap.isEmpty()) {
			reloadMedia(true);
		} else {
			if (galleryAdapter != null) {
				galleryAdapter.setMediaCacheMap(mediaCacheMap);
				// ページがVisibleなら、mediaSetsをUIに表示.
				updateAdapter();
			}
			
		}
		// フォルダデータロード開始.
		startLoad(LoadType.FIRST);
	}
	
	/**
	 * Cancelled in onPause, with the other tasks, if still running.
	 */
	PhotoLoadTask pendingTask;
	
	/**
	 * Each call replaces loadTask, so onPause can only cancel the latest one.
	 */
	public final void startLoad(LoadType loadType) {
		loadTask = new PhotoLoadTask(this, new FolderListTask(this, loadType), true);
		loadTask.execute();
	}

	/**
	 * Ends with RESULT_CANCELED and no data after cleanUp.
	 */
	public void onClickCancel(View v) {
		setResult(RESULT_CANCELED);
		cleanUp();
		finish();
	}

	/**
	 * With at least one selected item, a confirm dialog asks first, its plural message using the
	 * count, and CameraConfirmListener calls onClickCamera() on confirm. With nothing selected,
	 * the camera result is returned at once.
	 */
	public void onClickCamera(View v) {
		MediaSet mediaSet = (MediaSet) locator.get("selectedItems", MediaSet.class);
		if (mediaSet != null && mediaSet.getItems().size() > 0) {
			DialogUtil.showConfirm(this, QuantityStrings.getQuantityString(PluralsResources.gallery_do_you_launch_camera_p, mediaSet.getItems().size(),
							mediaSet.getItems().size()), new CameraConfirmListener(this));
		} else {
			onClickCamera();
		}
	}

	/**
	 * Returns RESULT_OK with launchCamera true, which isLaunchCamera reads on the caller's side.
	 */
	public void onClickCamera() {
		Intent data = new Intent();
		data.putExtra("launchCamera", true);
		setResult(RESULT_OK, data);
		cleanUp();
		finish();
	}

	/**
	 * Same flow as onClickCamera(View), with the apps message and AppsConfirmListener.
	 */
	public void onClickApps(View v) {
		MediaSet mediaSet = (MediaSet) locator.get("selectedItems", MediaSet.class);
		if (mediaSet != null && mediaSet.getItems().size() > 0) {
			DialogUtil.showConfirm(this, QuantityStrings.getQuantityString(PluralsResources.gallery_do_you_launch_apps_p, mediaSet.getItems().size(),
							mediaSet.getItems().size()), new AppsConfirmListener(this));
		} else {
			onClickApps();
		}
	}

	/**
	 * Returns RESULT_OK with launchApps true, which isLaunchApps reads.
	 */
	public void onClickApps() {
		Intent data = new Intent();
		data.putExtra("launchApps", true);
		setResult(RESULT_OK, data);
		cleanUp();
		finish();
	}

	/** Checks each picked file before the gallery hands it back. */
	public interface FileAddCallback {

		/** Null when the file may be added, else the message that tells the user why not. */
		String checkFile(Uri uri);
	}

	/** The check of the gallery that is open; set with the Intent that opens it. */
	static FileAddCallback fileAddCallback;

	/**
	 * Marks the intent with checkFiles and stores the callback in a static field, so a later call
	 * replaces the check for every gallery. Only galleries opened with a marked intent run it.
	 */
	public static void setFileAddCallback(Intent intent, FileAddCallback callback) {
		intent.putExtra("checkFiles", true);
		fileAddCallback = callback;
	}

	/** False (after telling the user) when the check refuses a picked file. */
	private boolean checkPickedFiles() {
		// Passes when no callback is set or the intent lacks checkFiles. Otherwise each selected
		// item's image URI is checked in order, and the first refusal is shown as a toast and
		// stops the attach. Items with no URI are not checked.
		MediaSet mediaSet = (MediaSet) locator.get("selectedItems", MediaSet.class);
		boolean check = fileAddCallback != null && getIntent().getBooleanExtra("checkFiles", false);
		for (int i = 0; check && mediaSet != null && i < mediaSet.getItems().size(); i++) {
			String uri = ((MediaItem) mediaSet.getItems().get(i)).getImageUri();
			String refusal = uri == null ? null : fileAddCallback.checkFile(Uri.parse(uri));
			if (refusal != null) {
				Toast.makeText(this, refusal, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}

	/**
	 * Chat galleries send only with a non-empty selection and skip the file check; other gallery
	 * types attach only after checkPickedFiles passes.
	 */
	public void onClickAttach(View v) {
		if (config.galleryType == GalleryType.MESSAGE) {
			MediaSet mediaSet = (MediaSet) locator.get("selectedItems", MediaSet.class);
			if (mediaSet != null && mediaSet.getItems().size() > 0) {
				sendToChat();
			}
		} else if (checkPickedFiles()) {
			attachSelection();
		}
	}

	
	/**
	 * The label is select for images and send for videos. With count 3 the parentheses and "3" are
	 * shown; with 0 they are hidden.
	 */
	private void updateSelectionButtons(int count) {
		if (config.mediaType == MediaType.IMAGE) {
			actionText.setText(StringResourceIds.gallery_select);
		} else {
			actionText.setText(StringResourceIds.gallery_send);
		}
		if (count > 0) {
			leftParenText.setVisibility(View.VISIBLE);
			rightParenText.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);
			countText.setText(Integer.toString(count));
		} else {
			leftParenText.setVisibility(View.GONE);
			rightParenText.setVisibility(View.GONE);
			countText.setVisibility(View.GONE);
		}
	}

	/**
	 * Only toggles the footer row; the info bar views are set separately by callers.
	 */
	private void setBottomBarVisible(boolean visible) {
		footerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/*
	 * フォルダ画面のIntentを返す
	 */
	protected Intent createFolderIntent() {
		// Protected so a subclass can return another folder screen. FolderItemClickListener adds
		// bucketId and bucketName and starts it with request code 1001.
		return new Intent(this, FolderActivity.class);
	}

	/**
	 * Chat用のIntentを作成する
	 * 
	 * @param initPath
	 *            初期表示パス
	 * @param groupId
	 *            チャットID
	 * @param chatType
	 *            チャットタイプ
	 * @return Galleryを表示するためのIntent
	 */
	public static Intent createChatIntent(Context applicationContext, String initPath, String groupId, int chatType) {
		// Chat picks are fixed at 20 with none already selected, so maxSelectCount and
		// limitSelectCount are both 20.
		Intent intent = createBaseIntent(applicationContext, 20, 0,
				initPath, GalleryType.MESSAGE);

		intent.putExtra("groupId", groupId);
		intent.putExtra("chatType", chatType);
		// The image type makes onCreate choose IMAGE mode.
		return intent.setType("image/*");
	}

	/**
	 * 画像選択用のIntentを作成する
	 * 
	 * @param maxSelectCount
	 *            最大選択可能数
	 * @param initPath
	 *            初期表示パス
	 * @return Galleryを表示するためのIntent
	 */
	public static Intent createImageIntent(Context applicationContext, int maxSelectCount, int selectedCount,
			String initPath, GalleryType galleryType) {
		return createBaseIntent(applicationContext, maxSelectCount, selectedCount, initPath, galleryType).setType("image/*");
	}

	/**
	 * 動画選択用のIntentを作成する
	 * 
	 * @param maxSelectCount
	 *            最大選択可能数
	 * @param initPath
	 *            初期表示パス
	 * @return Galleryを表示するためのIntent
	 */
	public static Intent createVideoIntent(Context applicationContext, int maxSelectCount, int selectedCount,
			String initPath, GalleryType galleryType) {
		return createBaseIntent(applicationContext, maxSelectCount, selectedCount, initPath, galleryType).setType("video/*");
	}

	/**
	 * ギャラリーから発行されたIntentからEXTRA_STREAMを取り出す。
	 * 
	 * @return EXTRA_STREAMの中身
	 */
	public static ArrayList getStreamExtras(Intent intent) {
		// Null when the intent is null or carries no EXTRA_STREAM list.
		return (intent != null) ? intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM) : null;
	}

	/**
	 * ギャラリーから発行されたIntentはカメラ起動用か？
	 * 
	 * @return カメラ起動フラグ
	 */
	public static boolean isLaunchCamera(Intent intent) {
		return (intent != null) ? intent.getBooleanExtra("launchCamera", false) : false;
	}

	/**
	 * ギャラリーから発行されたIntentはアプリ選択用か？
	 * 
	 * @return アプリ選択フラグ
	 */
	public static boolean isLaunchApps(Intent intent) {
		return (intent != null) ? intent.getBooleanExtra("launchApps", false) : false;
	}

	/**
	 * maxSelectCount carries the picks still allowed and limitSelectCount the overall cap. For
	 * example, maxSelectCount 10 with selectedCount 3 gives extras of 7 and 10. Multi-select is
	 * always on.
	 */
	private static Intent createBaseIntent(Context applicationContext, int maxSelectCount,
			int selectedCount, String initPath, GalleryType galleryType) {
		Intent intent = new Intent(applicationContext, LineGalleryActivity.class);
		intent.putExtra("multiselect", true);
		intent.putExtra("maxSelectCount", maxSelectCount - selectedCount);
		intent.putExtra("limitSelectCount", maxSelectCount);
		intent.putExtra("path", initPath);
		intent.putExtra("galleryType", galleryType.getValue());
		return intent;
	}

	@Override
	public void onBackPressed() {
		// cleanUp runs after the default back handling.
		super.onBackPressed();
		cleanUp();

	}

	/***********************************************************************************
	 *
	 * フォルダデータロード・更新.
	 *
	 ***********************************************************************************/
	public final void loadFolderList() {
		// Runs FolderReloadTask; onPause cancels it if unfinished.
		reloadTask = new PhotoLoadTask(this, new FolderReloadTask(this), true);
		reloadTask.execute();
	}

	/***********************************************************************************
	 *
	 * メディアリストデータロード・更新.
	 *
	 ***********************************************************************************/

	public final void reloadMedia(boolean refresh) {
		// loading stays true until MediaLoadTask's onSuccess or onFinish clears it. refresh
		// controls whether onSuccess pushes the new sets to the adapter.
		loading = true;
		mediaLoadTask = new PhotoLoadTask(this, new MediaLoadTask(this, refresh), true);
		mediaLoadTask.execute();
	}

	/***********************************************************************************
	 *
	 * アダプタアップデート.
	 *
	 ***********************************************************************************/

	public final void updateAdapter() {
		// 画面が表示されていれば、画像を表示する
		if (visible) {
			// Needs the screen visible and the adapter ready. A null or empty mediaSets leaves the
			// list and adapter as they were.
			if (galleryAdapter != null && galleryAdapter.isReady()) {
				galleryAdapter.setVisible(visible);
				galleryAdapter.setMediaType(mediaType);
				if (mediaSets != null && !mediaSets.isEmpty()) {
					listView.setVisibility(View.VISIBLE); // ListViewを表示する
					galleryAdapter.setMediaSets(mediaSets);
				}
			}
		}
	}

}
