/*
 * Shows an album's photos full screen in a swipeable pager. It runs either in normal mode, with
 * share, forward, edit and delete, or in album-save mode, where the user picks photos and saves
 * them to the device. The photo list does not travel in the Intent: the factory methods park it in
 * the static sharedPhotoList, and onCreate takes it from there. After recreation, onCreate
 * rebuilds the list from the album cache using albumIdList. Each page registers its MediaItemView
 * by index, so fragmentsByIndex and photoList share the index held in position. PhotoLoadTask
 * instances do the background loading and saving, and onDestroy cancels them.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.StoppableViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.multidevice.MultiDeviceHelper;
import jp.quatenex.line.barato.common.CommonBaseFragmentActivity;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.linealbum.android.activity.album.AlbumDetailActivity;
import jp.quatenex.linealbum.android.activity.gallery.PhotoDownloadStatusViewerActivity;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumListModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemSet;
import jp.quatenex.linealbum.android.obs.AlbumObsUrls;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.helper.AppPrefs;
import jp.quatenex.linecafe.android.helper.GroupAccessChecker;

import unnamed.AlbumApiClient;
import unnamed.AlbumCacheManager;
import unnamed.AlbumSortType;
import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsTracker;
import unnamed.ChatType;
import unnamed.DialogCancelFinisher;
import unnamed.DialogClickFinisher;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ErrorReporter;
import unnamed.FragmentHost;
import unnamed.AlbumImageLoaders;
import unnamed.MediaItemView;
import unnamed.PhotoDownloadManager;
import unnamed.PhotoLoadTask;
import unnamed.QuantityStrings;
import unnamed.SelectionBarUtils;
import unnamed.FileUtils;
import unnamed.StringUtils;

/**
 * Hosts the pager pages through FragmentHost and receives the end of the bar fade-out through
 * AnimationListener.
 */
public class AlbumDetailImageEndActivity extends CommonBaseFragmentActivity
		implements AnimationListener, FragmentHost {

	/**
	 * 기기 저장을 시작한 시각
	 */
	long savedTimeToDevice = 0L;

	/**
	 * Request codes for started activities and uploads. onActivityResult acts on EDIT_PHOTO,
	 * FORWARD_COPY, DELETE_PHOTO and SAVE_TO_DEVICE.
	 */
	private static final int REQUEST_CODE_FORWARD_COPY = 1013;
	private static final int REQUEST_CODE_SHARE = 1012;
	private static final int REQUEST_CODE_EDIT_PHOTO = 1010;
	private static final int REQUEST_CODE_EDIT_SHARE = 1011;
	private static final int REQUEST_CODE_DELETE_PHOTO = 10;
	private static final int REQUEST_CODE_SAVE_TO_DEVICE = 1015;

	/**
	 * Item ids added in onCreateOptionsMenu and matched in onOptionsItemSelected.
	 */
	private static final int OPTION_MENU_SHARE = 1;
	private static final int OPTION_MENU_FORWARD = 3;
	private static final int OPTION_MENU_EDIT = 4;
	private static final int OPTION_MENU_DELETE = 5;

	/**
	 * Ids that onCreateDialog turns into alert dialogs.
	 */
	private static final int ALERT_DIALOG_DELETE_CONFIRM = 1;
	private static final int ALERT_DIALOG_CANNOT_FIND_CAMERA = 0;
	private static final int ALERT_DIALOG_EXCEED_QUOTA = 2;

	/**
	 * The photo list is stored in the static sharedPhotoList instead of the Intent, so the new
	 * activity gets the caller's own list object. The sort type goes in as a string that onCreate
	 * parses back with AlbumSortType.valueOf, so the two must stay matched.
	 */
	public static Intent createIntent(Context context, ArrayList photoList, int photoIndex, 
    		long albumId, String albumTitle, int chatType, String groupId, String homeId, AlbumSortType sortType) {
		Intent intent = new Intent(context, AlbumDetailImageEndActivity.class);
		sharedPhotoList = photoList;
        intent.putExtra("position", photoIndex);
        intent.putExtra("albumId", albumId);
        intent.putExtra("title", albumTitle);
        intent.putExtra("chatType", chatType); 
        intent.putExtra("groupId", groupId);
        intent.putExtra("homeId", homeId);
        intent.putExtra("sort", sortType.toString());
        return intent;
	}

	/**
	 * Same handoff as createIntent, but it also carries the current selection, fixes the sort to
	 * ADDED and sets isAlbumSaveMode. With that flag, onCreate starts the save-mode task instead
	 * of the normal load task.
	 */
	public static Intent createSaveIntent(Context context, ArrayList photoList, PhotoItemSet selectItems, int photoIndex,
			long albumId, String albumTitle, int chatType, String groupId, String homeId) {
		Intent intent = new Intent(context, AlbumDetailImageEndActivity.class);
		sharedPhotoList = photoList;
		intent.putExtra("AlbumPhotoSelectedItems", selectItems);
        intent.putExtra("position", photoIndex);
        intent.putExtra("albumId", albumId);
        intent.putExtra("title", albumTitle);
        intent.putExtra("chatType", chatType); 
        intent.putExtra("groupId", groupId);
        intent.putExtra("homeId", homeId);
        intent.putExtra("sort", AlbumSortType.ADDED.toString());
        intent.putExtra("isAlbumSaveMode", true);
        return intent;
	}

	
	public final void onFragmentAttached(Fragment fragment) {
		super.onFragmentAttached(fragment);
	}
    
	/**
	 * Pages call this to register their view. putFragment keeps the first view stored for an
	 * index, so clearFragmentMap must run before pages are rebuilt, or stale views would stay
	 * mapped.
	 */
	@Override
	public final void registerItemView(int fragmentIndex, MediaItemView fragmentView) {
		putFragment(fragmentIndex, fragmentView);
	}

    /**
     * Returns null when the page at position has not registered yet, or when position is -1.
     */
    @Override
    public final MediaItemView getCurrentItemView() {
    	return getFragment(position);
    }
    
    
	public final Object getPageData(int fragmentIndex) {
    	return null;
	}

	
	/**
	 * Passes true so that hiding the bars fades them out rather than removing them at once.
	 */
	public final void toggleInfoDisplay() {
		displayInfo = !displayInfo;
		updateToolbar(true);
	}

	protected LinearLayout normalToolbar;
	protected LinearLayout normalFooter;
	protected LinearLayout saveModeFooter;
	protected RelativeLayout selectLayout;
	
	LinearLayout bottomPanel;
	
    /**
     * Static handoff for the photo list between the intent factories or onSaveInstanceState and
     * the next onCreate, which clears it after taking it.
     */
    static ArrayList sharedPhotoList = null;
    
    /**
     * Photos in pager order. When several albums are loaded, their photos follow each other in
     * albumIdList order.
     */
    ArrayList photoList = new ArrayList();
    /**
     * Ids of the albums whose photos are in photoList, in list order. onCreate seeds it with the
     * intent's album, and it is saved across recreation.
     */
    ArrayList albumIdList = new ArrayList();
    /**
     * onDestroy cancels each of these; cancelLoading cancels only initTask and loadTask.
     */
    PhotoLoadTask loadTask, refreshTask, initTask, albumSaveTask, deleteTask;
    
    public static void release() {
    }

    LinearLayout emptyView;
	Dialog alertDialog = null;
   
    ImageView overlayButton;
    boolean displayInfo;
    /**
     * Index into both photoList and fragmentsByIndex; -1 means no photo is shown.
     */
    public int position = -1;
    /**
     * Id of the photo that was at position when the activity started or was restored. The counter
     * and the save-mode check mark look it up.
     */
    public long photoId = -1;
    public long albumId;
    int chatType;
    String title;
    String groupId;
    String homeId;
    
	private PhotoDownloadManager downloadManager;
	private AlbumImageLoaders cacheManager;	
	PhotoItemModel currentPhoto;
    
    /**
     * Set while the fade-out runs so that it is not restarted; onAnimationEnd clears it.
     */
    private boolean animating;
    private LinearLayout topBar, actionLayout, titleLayout;
    TextView titleText, countText, totalCountText;
    private Animation fadeAnimation;

    StoppableViewPager photoPager;
    PhotoPagerAdapter pagerAdapter;
    File photoFile, editSourceFile, editedFile;

    
    AlbumListModel albumList;
    
    /**
     * In save mode, the photos the user has checked. It is seeded from the intent, returned by
     * setSelectedResult and emptied after a successful save.
     */
    PhotoItemSet selectedItems = new PhotoItemSet();
	TextView dialogSaveOption;
	TextView dialogShareOption;
	TextView dialogEditOption;
	Dialog optionDialog;
	AlbumSortType sortType = AlbumSortType.ADDED;

    /**
     * Derived from chatType in onCreate and passed to GroupAccessChecker.
     */
    CafeRequestTarget lineGroupType = CafeRequestTarget.GROUP;
	private PhotoLoadTask saveTask;

	boolean isAlbumSaveMode = false;

	Handler handler = new AlbumEndHandler(this);
	
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	
	/**
	 * Page index to registered MediaItemView, touched only through the synchronized methods below.
	 */
	private HashMap fragmentsByIndex = new HashMap();

    /**
     * A second registration for an index already present is ignored.
     */
    private synchronized void putFragment(int fragmentIndex, MediaItemView mediaItemView) {
		if (!fragmentsByIndex.containsKey(fragmentIndex)) {
			fragmentsByIndex.put(fragmentIndex, mediaItemView);
		}
	}

	private synchronized MediaItemView getFragment(int fragmentIndex) {
		if (fragmentsByIndex.containsKey(fragmentIndex)) {
			return (MediaItemView) fragmentsByIndex.get(fragmentIndex);
		}
		return null;
	}

	/**
	 * Posts through runOnUiThread, so callers on any thread can request the progress dialog.
	 */
	final void showProgress() {
    	runOnUiThread(new ShowProgressDialogRunnable(this));
    }
    
	/**
	 * If a group id is set and the group check fails, isGroupAccessible has already finished the
	 * activity, so no pager is built. With a valid position, the adapter wraps photoList, jumps to
	 * position and listens for page changes; with position -1 the empty screen is shown.
	 */
	final void setupPager() {
        if (!TextUtils.isEmpty(groupId)) {
        	if (!isGroupAccessible(groupId)) return;
        }

		if (position != -1 && photoList != null) {
			pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photoList, albumId,
					groupId, downloadManager, cacheManager);
			photoPager.setAdapter(pagerAdapter);
			photoPager.setCurrentItem(position);
			photoPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
		} else {
			showEmptyState();
		}
    }

	/**
	 * Any exception while reading the cache evicts that album entry, so a later read starts clean,
	 * and the method returns null.
	 */
	private AlbumItemModel getCachedAlbum(long albumId) {
		AlbumItemModel albumItem = null;
		try {
			AlbumItemModel cachedAlbum = AlbumCacheManager.getInstance().getAlbum(this.groupId, albumId);
			if (cachedAlbum != null) {
				albumItem  = cachedAlbum;
			}
			return albumItem;
		} catch (Exception e) {
			AlbumCacheManager.getInstance().removeAlbum(this.groupId, albumId);
			e.printStackTrace();
			return albumItem;
		}
	}

	/**
	 * Tries the cache first; on a miss it shows the progress dialog, fetches the album with
	 * AlbumApiClient for homeId and caches it. A failed fetch evicts the entry and returns null.
	 */
	private AlbumItemModel fetchAlbumItem(long albumId) {
		AlbumItemModel fetched = getCachedAlbum(albumId);
        if (fetched == null) {
        	try {
        		showProgress();
				fetched = new AlbumApiClient(homeId).fetchAlbum(albumId, "g");
				AlbumCacheManager.getInstance().saveAlbum(this.groupId, albumId, fetched);
			} catch (Exception e) {
				AlbumCacheManager.getInstance().removeAlbum(this.groupId, albumId);
				e.printStackTrace();
			}
        }
		return fetched;
	}
	
    /**
     * Returns null for albums already in albumIdList, so only albums not yet loaded are fetched.
     */
    final AlbumItemModel getAlbumItem(long albumId) {
    	if (!containsAlbumId(albumId)) {
    		return fetchAlbumItem(albumId);
    	} else
    		return null;
    }

    private boolean containsAlbumId(long albumId) {
    	return albumIdList.contains(albumId);
    }
	/**
	 * Scans backward from startIndex - 1 for the nearest album with photos, giving -1 when none is
	 * found or the list is null. Example: photo counts [3, 0, 0, 5] with startIndex 3 skip indexes
	 * 2 and 1 and return 0.
	 */
	static int findPreviousAlbumIndex(AlbumListModel album,
			int startIndex) {
		if (album != null) {
			for (int i = startIndex - 1; i >= 0; --i) {
				AlbumItemModel albumItem = (AlbumItemModel) album.getItems().get(i);
				if (albumItem != null && albumItem.photoCount > 0) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Scans forward from start + 1 for the nearest album with photos, returning Integer.MAX_VALUE
	 * when none exists. Example: counts [3, 0, 5] with start 0 return 2.
	 */
	static int findNextAlbumIndex(AlbumListModel album, int start) {
		int nextIndex = Integer.MAX_VALUE;
		if (album != null) {
			for (int i = start + 1; i < album.getItems().size(); ++i) {
				AlbumItemModel albumItem = (AlbumItemModel) album.getItems().get(i);
				if (albumItem != null && albumItem.photoCount > 0) {
					nextIndex = i;
					break;
				}
			}
		}
		return nextIndex;
	}
	
    /**
     * Resets zoom on the pages beside the current one, so swiping back shows them unzoomed. Pages
     * not yet registered are skipped. pagerAdapter must already exist.
     */
    public final void prepareAdjacentViews() {
        int prevPosition = position - 1;
        int nextPosition = position + 1;
        // 이전항목
        if (prevPosition >= 0 ) {
        	MediaItemView prevView = getFragment(prevPosition);
        	if (prevView != null) {
    	        prevView.resetZoom();
        	}
        }
        // 다음항목
        if (nextPosition < pagerAdapter.getPhotoCount()) {
        	MediaItemView nextView = getFragment(nextPosition);
        	if (nextView != null) {
        		nextView.resetZoom();
        	}
        }
    }
    
    /**
     * As side effects it sets currentPhoto and photoFile. The menu, edit and save handlers rely on
     * photoFile after this returns true.
     */
    public final boolean isPhotoDownloaded() {
    	boolean currentPhotoisDownloaded = false;
        if (loadCurrentPhoto()) {
            String downloadUrl = AlbumObsUrls.getDownloadUrl(currentPhoto.oid, null);
            photoFile = downloadManager.getCachedFile(downloadUrl);
            if (photoFile != null && photoFile.exists()) {
            	currentPhotoisDownloaded = true;
            }
        }
        return currentPhotoisDownloaded;
    }

    /**
     * A position past the end of the list yields null instead of throwing, so callers just see
     * false.
     */
    boolean loadCurrentPhoto() {
        boolean result = false;
        if (position != -1) {
        	try {
				currentPhoto = (PhotoItemModel) (photoList.get(position));
			} catch (IndexOutOfBoundsException e) {
				currentPhoto = null;
			}
        	result = currentPhoto != null;
        }
        return result;
    }
    
    public final void refreshView() {
        // 제목 및 카운터 갱신
        updateTitleAndCount();
        // 상하 버튼 갱신
        updateToolbar(false);
    }
    
	/**
	 * With one album, the counter is position + 1 over the list size; for example, 10 photos at
	 * position 3 show 4 of 10. With several albums, it counts only within the current album, and
	 * the title comes from that album.
	 */
	private void updateTitleAndCount() {
		final boolean singleAlbum = albumIdList.size() == 1;
		if (singleAlbum) {
			int total = photoList != null ? photoList.size() : 0;
			totalCountText.setText(String.valueOf(total));
			countText.setText(String.valueOf(total > 0 ? position + 1 : 0));
		} else {
			final boolean photoExists = photoList != null && photoList.size() > 0;
			final boolean hasAlbums = albumList != null && !albumList.isEmpty();
			String _currentPhoto;
			String _albumTitle;
			String _totalPhoto;
		
			if (photoExists && hasAlbums) {
				ArrayList newPhotoList = photoList;
				AlbumListModel newAlbumList = albumList;
				long newAlbumId = albumId;
				long newPhotoId = photoId;

				// 현재 앨범의 첫 사진 위치를 구한다.
				int start = 0;
				// Sums the photo counts of the albums before the current one in albumIdList order.
				// For example, A with 4 photos before current B gives start 4.
				for (Iterator iter = albumIdList.iterator(); iter.hasNext();) {
					Long album = (Long) iter.next();
					AlbumItemModel albumItem = newAlbumList.getAlbum(album);
					if (albumItem.id == newAlbumId) {
						break;
					}
					start += albumItem.photoCount;
				}
				// Steps back one index, so 4 becomes 3. The album id check below skips any earlier
				// album's photo that this takes in.
				if (start > 0) {
					start -= 1;
				}

				// Counts the current album's photos from start until photoId matches, giving a
				// 1-based place. Example: start 3, index 3 in album A, indexes 4 and 5 in album B
				// with the target at 5, gives 2.
				int current = 0;
				boolean found = false;
				for (int i = start; i < newPhotoList.size(); i++) {
					PhotoItemModel item = (PhotoItemModel) newPhotoList.get(i);
					if (item.albumId == newAlbumId) {
						current++;
						if (item.photoId == newPhotoId) {
							found = true;
							break;
						}
					}
				}
				
				if (!found) {
					// photoId로 찾지 못하면 현재 위치의 사진으로 다시 센다.
					if (position >= 0 && position < newPhotoList.size()) {
						PhotoItemModel item = (PhotoItemModel) newPhotoList.get(position);
						long positionAlbumId = item.albumId;
						long positionPhotoId = item.photoId;
						current = 0;
						for (int i = start; i < newPhotoList.size(); i++) {
							item = (PhotoItemModel) newPhotoList.get(i);
							if (item.albumId == positionAlbumId) {
								current++;
								if (item.photoId == positionPhotoId) {
									found = true;
									break;
								}
							}
						}
					}
					// When neither photoId nor the photo at position is found, it shows 1.
					if (!found) {
						current = 1;
					}
				}
				
				_currentPhoto = Integer.toString(current);
				// 현재 앨범에 사진이 없으면 다음 앨범의 정보를 보여준다.
				long displayAlbumId;
				// If the current album is empty, the total and title come from the next album in
				// albumIdList, wrapping to the first. For example, with ids [7, 9] and album 9
				// empty, album 7 is shown.
				if (albumList.getAlbum(albumId).photoCount == 0 && albumIdList != null) {
					final int i = albumIdList.indexOf(albumId);
					if (i + 1 < albumIdList.size()) {
						displayAlbumId = (Long) albumIdList.get(i + 1);
					} else {
						displayAlbumId = (Long) albumIdList.get(0);
					}
				} else {
					displayAlbumId = albumId;
				}
				_totalPhoto = Integer.toString(albumList.getAlbum(displayAlbumId).photoCount);
				_albumTitle = albumList.getAlbum(displayAlbumId).title;
			} else {
				// With no photos or no album list, both counters show 0 and the title falls back
				// to the one from the intent.
				_totalPhoto = "0";
				_albumTitle = title;
				_currentPhoto = "0";
			}
		
			countText.setText(_currentPhoto);
			totalCountText.setText(_totalPhoto);
			titleText.setText(_albumTitle);
		}
	}
	
	/**
	 * Finds the list index of the given album and photo pair, starting at the current album's
	 * computed offset outside save mode. If the pair is missing, it retries with the ids of the
	 * photo at position, then falls back to 0. position must index photoList, since the retry
	 * reads it.
	 */
	final int findPhotoIndex(ArrayList photoList, AlbumListModel albumList, long albumId, long photoId) {
		int start = 0;
		if (!isAlbumSaveMode && albumList != null) {
			start = 0;
			// 현재 앨범의 첫 사진 위치부터 찾는다.
			for (Iterator iter = albumIdList.iterator(); iter.hasNext();) {
				Long album = (Long) iter.next();
				AlbumItemModel item = albumList.getAlbum(album);
				if (item.id == albumId) {
					break;
				} else {
					start += item.photoCount;
				}
			}
			if (start > 0) {
				start -= 1;
			}
		}
		for (int i = start; i < photoList.size(); i++) {
			PhotoItemModel item = (PhotoItemModel) photoList.get(i);
			if (item.albumId == albumId && item.photoId == photoId) {
				return i;
			}
		}
		PhotoItemModel item = (PhotoItemModel) photoList.get(position);
		albumId = item.albumId;
		photoId = item.photoId;
		for (int i = start; i < photoList.size(); i++) {
			item = (PhotoItemModel) photoList.get(i);
			if (item.albumId == albumId && item.photoId == photoId) {
				return i;
			}
		}
		return 0;
	}
	
    /**
     * Order matters: take the handed-over list, read the intent, let saved state override it,
     * build the managers and views, set up the pager, then start the mode's background task.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.album_photo_pager);
        
        // Clearing the static list stops a later launch from picking up this list.
        if (sharedPhotoList != null) {
            photoList = sharedPhotoList;
            sharedPhotoList = null;
        }
        
    	final Intent intent = getIntent();
    	
    	isAlbumSaveMode = intent.getBooleanExtra("isAlbumSaveMode", false);

    	if (intent.hasExtra("AlbumPhotoSelectedItems")) {
            PhotoItemSet lastItems = intent.getParcelableExtra("AlbumPhotoSelectedItems");
            if (lastItems != null) {
            	selectedItems.clear();
            	selectedItems.addAll(lastItems);
            }
    	}
    	
    	this.title = intent.getStringExtra("title");
    	this.position = intent.getIntExtra("position", -1);
    	if (photoList != null) {
    		if (position != -1 && position < photoList.size()) {
    			PhotoItemModel photoItem = (PhotoItemModel) photoList.get(position);
    			this.photoId = photoItem.photoId;
            }
        }
        this.albumId = intent.getLongExtra("albumId", 0);
        if (!containsAlbumId(albumId))
        	albumIdList.add(albumId);
        this.chatType = getIntent().getIntExtra("chatType", 0);
        // A SINGLE chat maps to the SINGLE target; every other chat type maps to GROUP.
        if (chatType == ChatType.SINGLE.getId())
        	lineGroupType = CafeRequestTarget.SINGLE;
        else
        	lineGroupType = CafeRequestTarget.GROUP;
        
        this.groupId = intent.getStringExtra("groupId");
        this.homeId = intent.getStringExtra("homeId");
        // Both intent factories set "sort"; Enum.valueOf throws if it is missing.
        this.sortType = AlbumSortType.valueOf(intent.getStringExtra("sort")); 

        // This restore branch replaces albumIdList with the saved one.
        if (savedInstanceState != null) {
        	// 편집 테스트
        	String file = savedInstanceState.getString("editedFile");
        	if (StringUtils.isNotEmpty(file)) {
        		editedFile = new File(file);
        	}
        	
            this.displayInfo = savedInstanceState.getBoolean(STATE_KEY_DISPLAY_INFO);
            albumIdList = (ArrayList) savedInstanceState.getSerializable("albumIdList");
        	// 현재 activity객체 destory후 static photoList를 복원한다.
            if (photoList == null || photoList.isEmpty()) {
            	photoList = new ArrayList();
            	try {
            		AlbumItemModel albumItem = null;
            		// Rebuilds the list album by album from the cache, sorting by taken date for
            		// TAKEN. If an album is missing, the null result throws; the catch clears
            		// albumIdList and keeps the photos already added.
            		for (Iterator iterator = albumIdList.iterator(); iterator.hasNext();) {
						Long albumId = (Long) iterator.next();
            			albumItem = getCachedAlbum(albumId);
                		if (sortType.equals(AlbumSortType.TAKEN)) {
                			photoList.addAll(AlbumDetailActivity.sortPhotos(albumItem.photos, AlbumSortType.TAKEN));
                		} else {
    	            		photoList.addAll(albumItem.photos);
                		}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (albumIdList != null) {
						albumIdList.clear();
					}
				}
        	}
        	// Saved values replace the ones read from the intent above.
        	this.photoId = savedInstanceState.getLong("photoId", -1);
        	this.albumId = savedInstanceState.getLong("albumId", 0);
            this.groupId = savedInstanceState.getString("groupId");
            this.homeId = savedInstanceState.getString("homeId");
            this.lineGroupType = CafeRequestTarget.fromCode(savedInstanceState.getString("lineGroupType"));
        	this.albumList = savedInstanceState.getParcelable("albumList");
			this.sortType = AlbumSortType.valueOf(savedInstanceState.getString("sort"));
        }

        // The download manager is tied to the group id, so it is built only after the restored
        // groupId is known.
        downloadManager = new PhotoDownloadManager(groupId);
        
        cacheManager = new AlbumImageLoaders();

        topBar = (LinearLayout) findViewById(R.id.top_bar);
        titleText = (TextView) findViewById(R.id.image_detail_title);
        countText = (TextView) findViewById(R.id.top_count_text);
        totalCountText = (TextView) findViewById(R.id.top_total_count_text);
        bottomPanel = (LinearLayout) findViewById(R.id.photo_pager_btn_panel);
        titleLayout = ((LinearLayout) findViewById(R.id.top_title_layout));
        actionLayout = ((LinearLayout) findViewById(R.id.action_layout));
        overlayButton = (ImageView) findViewById(R.id.top_overlay_btn);

        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		
		displayInfo = true;
		
        selectLayout = (RelativeLayout) findViewById(R.id.select_bar_layout);
		normalToolbar = (LinearLayout) findViewById(R.id.toolbar);
		normalFooter = (LinearLayout) findViewById(R.id.normal_footer);
		saveModeFooter = (LinearLayout) findViewById(R.id.save_mode_footer);
		
		// The option dialog and its three text views are built once here and reused.
		View dialogContent = getLayoutInflater().inflate(R.layout.photo_option_dialog, null);
    	dialogSaveOption = (TextView) dialogContent.findViewById(R.id.image_save_to_device);
    	dialogShareOption = (TextView) dialogContent.findViewById(R.id.image_detail_title);
    	dialogEditOption = (TextView) dialogContent.findViewById(R.id.image_edit);
		optionDialog = new Dialog(AlbumDetailImageEndActivity.this);
		optionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		optionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		optionDialog.setContentView(dialogContent);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			actionLayout.setVisibility(View.VISIBLE);
		} else {
            titleLayout.setBackgroundResource(R.drawable.bg_b);
			actionLayout.setVisibility(View.GONE);
		}

        // 슬라이드 화면 대기화면 및 배경을 준비한다.
        overlayButton.setVisibility(View.VISIBLE);
        photoPager = (StoppableViewPager) findViewById(R.id.photo_pager);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        // A non-empty list gets its title, counters, info-button tap handler and a 500 ms fade
        // wired to this activity. An empty list shows the empty view with the bars hidden.
        if (photoList != null && photoList.size() > 0) {
        	if (position != -1) {
                titleText.setText(title);
        		refreshView();
        	}
            overlayButton.setOnClickListener(new InfoButtonClickListener(this));
            fadeAnimation.setDuration(500);
            fadeAnimation.setAnimationListener(this);
        } else {
        	// 사진 목록이 비었을 때의 처리를 해준다.
        	if (photoPager != null) {
        		photoPager.removeAllViews();
        	}
        	emptyView.setVisibility(View.VISIBLE);
            titleText.setText(title);
            updateTitleAndCount();
            bottomPanel.setVisibility(View.GONE);
            overlayButton.setVisibility(View.GONE);
          }
        // Also runs for an empty list; with position -1 it falls through to showEmptyState.
        setupPager();
        
    	// Exactly one of the two startup tasks runs, chosen by the mode, and its reference is kept
    	// so it can be cancelled.
    	if (isAlbumSaveMode) {
    		albumSaveTask = new PhotoLoadTask(this, new SaveTaskListener(this), true);
    		albumSaveTask.execute();
    	} else {
    		initTask = new PhotoLoadTask(this, new LoadTaskListener(this), true);
            initTask.execute();
    	}
    }
    
	/**
	 * Clears the adapter's pages before hiding the pager, so no stale page remains behind the
	 * empty view.
	 */
	private void showEmptyState() {
		if (pagerAdapter != null) {
			pagerAdapter.clearPages(photoPager);
			pagerAdapter.refresh();
		}
		photoPager.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		updateTitleAndCount();
		bottomPanel.setVisibility(View.GONE);
		overlayButton.setVisibility(View.GONE);
	}

	private static final String STATE_KEY_DISPLAY_INFO = "indexDisplay.displayInfo";

	/**
	 * Stores the current group id, refreshes the session, and reports the resume to the pass lock
	 * and analytics on every return to the screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(groupId)) {
			AppPrefs.saveGroupId(groupId);
        }
		MultiDeviceHelper.checkSession();
		MultiDeviceHelper.refreshSession();
		PassLockManager.getInstance().onActivityResumed(this);
		AnalyticsTracker.getInstance().trackPage("grouphome_album_endpage_photoview");
	}

    /**
     * photoList is not written to the Bundle; it goes back into sharedPhotoList for the next
     * onCreate, which can also rebuild it from albumIdList. The edited file's path is kept so the
     * editor's result still finds its file after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    	// 편집 테스트
    	if (editedFile != null) {
    		outState.putString("editedFile", editedFile.getAbsolutePath());
    	}
        outState.putBoolean(STATE_KEY_DISPLAY_INFO, displayInfo);
        sharedPhotoList = photoList;
    	outState.putSerializable("albumIdList", albumIdList);
        outState.putLong("photoId", photoId);
        outState.putLong("albumId", albumId);
        outState.putString("groupId", groupId);
        outState.putString("homeId", homeId);
        outState.putString("lineGroupType", lineGroupType.getCode());
    	outState.putParcelable("albumList", albumList);
    	outState.putString("sort", sortType.toString());
    }

	/**
	 * In save mode, once a device save has started, it returns result code -2 with the start time;
	 * otherwise it returns the selection with RESULT_OK. The result must be set before
	 * super.onBackPressed finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		PassLockManager.getInstance().onActivityBackPressed(this);
		if (isAlbumSaveMode && savedTimeToDevice > 0L) {
			Intent intent = new Intent();
			intent.putExtra("savedTimeToDevice", savedTimeToDevice);
			setResult(-2, intent);
		} else {
			setSelectedResult();
		}
		super.onBackPressed();
	}
	
    @Override
    protected void onStop() {
    	PassLockManager.getInstance().onActivityStopped(this);
    	super.onStop();
    }

	/**
	 * Hands the current selection back to the caller under the same key that createSaveIntent
	 * used.
	 */
	public final void setSelectedResult() {
		Intent intent = new Intent();
		intent.putExtra("AlbumPhotoSelectedItems", selectedItems);
		setResult(RESULT_OK, intent);
	}

    /**
     * Delete is offered only outside save mode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(1, OPTION_MENU_SHARE, 1, R.string.title_menu_share).setIcon(R.drawable.btn_sub_share);
        menu.add(1, OPTION_MENU_FORWARD, 1, R.string.fol_forward).setIcon(R.drawable.btn_sub_send);
        menu.add(1, OPTION_MENU_EDIT, 1, R.string.edit).setIcon(R.drawable.btn_sub_edit);
        if (!isAlbumSaveMode)
            menu.add(1, OPTION_MENU_DELETE, 1, 2131166307).setIcon(R.drawable.btn_sub_trash);
        return super.onCreateOptionsMenu(menu);
    }

	/**
	 * Returning false keeps the menu from showing when there are no photos.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return photoList != null && photoList.size() > 0;
	}
	
    /**
     * No action runs unless the current photo's file is already cached, which isPhotoDownloaded
     * also stores in photoFile.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	if (isPhotoDownloaded()) {
	        Uri uri = Uri.fromFile(photoFile);
	        switch (item.getItemId()) {
	        case OPTION_MENU_SHARE:
	            AccessManager.uploadImage(this, uri, createObsCopyInfo(), REQUEST_CODE_SHARE);
	            break;

	        case OPTION_MENU_FORWARD:
	            AccessManager.uploadImage(this, uri, createObsCopyInfo(), REQUEST_CODE_FORWARD_COPY);
	            break;

	        // The editor receives a temporary copy through a chooser, never the cached file
	        // itself. prepareEditFile leaves editSourceFile null when the copy fails, and then
	        // nothing is started.
	        case OPTION_MENU_EDIT:
	        	prepareEditFile();
	        	if (editSourceFile != null && editSourceFile.exists()) {
		        	Intent intent = new Intent(Intent.ACTION_SEND);
		            intent.setType("image/jpg");
		            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(editSourceFile));
		            OBSCopyInfo.putInto(intent, createObsCopyInfo(), false);
		            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		            startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_EDIT_SHARE);
	                
	                PassLockManager.getInstance().skipNextLock();
	            }
	            break;

	        // Only a result other than 1, 2 or 3 leads to the delete confirmation; the other cases
	        // return false after finishing the activity or showing an error.
	        // DeleteConfirmClickListener handles the confirm button.
	        case OPTION_MENU_DELETE:
	        	// 1: 그룹이 없어 종료, 2/3: 오류 안내
	        	int checkGroupAccess = GroupAccessChecker.checkGroupAccess(groupId, lineGroupType);
				boolean canPromptDeleteConfirm = true;
				if (checkGroupAccess == 1) {
					canPromptDeleteConfirm = false;
					finish();
				} else if (checkGroupAccess == 2) {
					canPromptDeleteConfirm = false;
					DialogUtil.showMessage(this, getString(R.string.cafe_creating_error), null);
				} else if (checkGroupAccess == 3) {
					canPromptDeleteConfirm = false;
					DialogUtil.showMessage(this, getString(R.string.cafe_group_notmember_error), null);
				}
				if (canPromptDeleteConfirm) {
					new AlertDialogBuilder(this).setTitle(R.string.cafe_note_delete).setMessage(R.string.cafe_photo_delete_confirm).setPositiveButton(2131168156, new DeleteConfirmClickListener(this)).setNegativeButton(2131167146, null).show();
				} else {
					return false;
				}
	        }
    	}
        return super.onOptionsItemSelected(item);
    }

	/** A file named name in the app's temp folder (not created), or null. */
	private static File tempFile(String name) {
		return AccessManager.getFileForPath(name);
	}

	/**
	 * Needs photoFile set. It leaves editSourceFile null when no temp path is available or the
	 * copy fails, and every caller checks for that.
	 */
	private void prepareEditFile() {
		// The editor gets a copy, so the photo on the device stays as it is.
		editSourceFile = tempFile("edit_" + photoFile.getName());
		if (editSourceFile != null && !FileUtils.copyFile(photoFile.getAbsolutePath(), editSourceFile.getAbsolutePath())) {
			editSourceFile = null;
		}
	}

	/**
	 * After this call, pages register their views again through registerItemView.
	 */
	final synchronized void clearFragmentMap() {
		if (fragmentsByIndex != null) {
			fragmentsByIndex.clear();
		}
	}

    /**
     * Runs a save task with a KaomojiView listener, but only when the current photo's file is
     * cached.
     */
    public void onClickSaveButton(View view) {
    	if (isPhotoDownloaded()) {
	        saveTask = new PhotoLoadTask(this, new KaomojiView(this));
	        saveTask.execute();
    	}
    }

    public void onClickShare(View view) {
    	openOptionsMenu();
    }

    /**
     * The external editor package must be installed at version code 13 or higher. An older version
     * shows the ALERT_DIALOG_CANNOT_FIND_CAMERA dialog; a missing package shows the install
     * prompt. The output file is named album_ followed by the year, month, day, hour, minute and
     * second digits of the current time.
     */
    public void onClickEdit(View view) {
    	PackageManager pm = getPackageManager();
    	try {
			PackageInfo info = pm.getPackageInfo("jp.quatenex.linecamera.android", PackageManager.GET_META_DATA);
			if (info.versionCode < 13) {
				showDialog(AlbumDetailImageEndActivity.ALERT_DIALOG_CANNOT_FIND_CAMERA);
				return;
			}
		} catch (NameNotFoundException e) {
			showCameraMissingAlert();
			return;		
		}
		
    	if (isPhotoDownloaded()) {
        	prepareEditFile();
        	editedFile = tempFile(String.format("album_%1$tY%1$tm%1$td%1$tH%1$tM%1$tS.jpg", System.currentTimeMillis()));
            if (editSourceFile != null && editedFile != null) {
	            Intent intent = new Intent("jp.quatenex.linecamera.android.EDIT");
	            intent.setDataAndType(Uri.fromFile(editSourceFile), "image/*");
	            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(editedFile));
                startActivityForResult(intent, REQUEST_CODE_EDIT_PHOTO);
            }
    	}
        
	}

	/**
	 * Toggles the check on the current photo and updates the selection bar. The button flips even
	 * when the photo cannot be loaded; in that case selectedItems stays unchanged.
	 */
	public void onClickSelectButton(View view) {
    	ImageView select = (ImageView) view.findViewById(R.id.select_image);
		boolean selectedLoaded = loadCurrentPhoto();
		if (select.isSelected()) {
			if (selectedLoaded) {
				selectedItems.removeItem(currentPhoto);
			}
			select.setSelected(false);
		} else {
			if (selectedLoaded) {
				selectedItems.addItem(currentPhoto);
			}
			select.setSelected(true);
		}
		SelectionBarUtils.updateSelectionBar(saveModeFooter, null, selectedItems);
    }

    /**
     * Records the start time before opening the download status screen. onActivityResult later
     * writes it into the cached album, and onBackPressed returns it.
     */
    public void onClickSaveToDevice(View barLayout) {
		savedTimeToDevice = System.currentTimeMillis();
		startActivityForResult(PhotoDownloadStatusViewerActivity.createIntent(this, groupId, albumId, selectedItems), REQUEST_CODE_SAVE_TO_DEVICE);
    }

    /**
     * Clears both the view map and the pages, so every page is rebuilt and registers again.
     */
    public void onClickRetryImageDownload(View view) {
		clearFragmentMap();
		pagerAdapter.clearPages(photoPager);
		pagerAdapter.refresh();
	}
    
	/**
	 * An edited result is uploaded only if the output file exists and is non-empty, and the
	 * temporary source copy is deleted either way. A delete result replaces the entry with the
	 * same photoId in place, so indexes stay valid.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_EDIT_PHOTO) {
			// 편집 테스트: 원본 photoFile 대신 편집된 파일 공유
			if (editedFile != null && editedFile.exists() && editedFile.length() > 0) {
	            AccessManager.uploadImage(this, Uri.fromFile(editedFile), null, REQUEST_CODE_FORWARD_COPY);
			}
			if (editSourceFile != null && editSourceFile.exists()) {
				editSourceFile.delete();
				editSourceFile = null;
			}
		}
		
		if (requestCode == REQUEST_CODE_FORWARD_COPY) {
			if(editSourceFile != null && editSourceFile.exists()) {
				editSourceFile.delete();
				editSourceFile = null;
			}
		}
		
		if (requestCode == REQUEST_CODE_DELETE_PHOTO && data != null) {
            PhotoItemModel deletedPhotoItem = data.getParcelableExtra("photoItem");
            if (photoList != null) {
	            for (int i = 0; i < photoList.size(); i++) {
	                PhotoItemModel photoItem = (PhotoItemModel)photoList.get(i);
	                if (deletedPhotoItem.photoId == photoItem.photoId) {
	                	photoList.remove(i);
	                    photoList.add(i, deletedPhotoItem);
                        break;
	                }
	            }
            }
        }

		// On success it clears the selection, falls back to this activity's album and group ids
		// when the result lacks them, and stores the save time in the cached album. If writing the
		// cache fails, that album entry is evicted.
		if (requestCode == REQUEST_CODE_SAVE_TO_DEVICE) {
			if (resultCode == RESULT_OK) {
				ImageView selectButton = (ImageView) selectLayout.findViewById(R.id.select_image);
				selectButton.setSelected(false);
				selectedItems.clear();
				SelectionBarUtils.updateSelectionBar(saveModeFooter, null, selectedItems);
				long albumId = 0;
				String groupId = "";
				if (data != null) {
					albumId = data.getLongExtra("albumId", 0L);
					groupId = data.getStringExtra("groupId");
				}
				if (albumId == 0) {
					albumId = this.albumId;
				}
				if (TextUtils.isEmpty(groupId)) {
					groupId = this.groupId;
				}
				new StringBuilder().append(groupId).append(albumId);
				AlbumCacheManager cacheMgr = AlbumCacheManager.getInstance();
				AlbumItemModel albumItem = cacheMgr.getAlbum(groupId , albumId);
				if (savedTimeToDevice != 0 && albumItem != null) {
					albumItem.savedTime =savedTimeToDevice;
					try {
						cacheMgr.saveAlbum(groupId, albumId, albumItem);
					} catch (Exception e) {
						cacheMgr.removeAlbum(groupId, albumId);
						e.printStackTrace();
					}
				}
				ErrorReporter.show(R.string.complete_saving_album);
			} else if (resultCode == -2) {
				if (data != null) {
					int remainCount = data.getIntExtra("remainCount", 0);
					DialogUtil.showMessage(this, QuantityStrings.getQuantityString(R.plurals.msg_sns_save_exceedquota_body, remainCount, remainCount), null);
				}
			}
		}
	}

    /**
     * Unknown ids return null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
    	
    	Dialog d = null;
        
        switch (id) {
        case ALERT_DIALOG_CANNOT_FIND_CAMERA:
        	d = new AlertDialogBuilder(this)
        	        .setMessage(2131166504).setPositiveButton(R.string.retry, new RetryClickListener(this)).setNegativeButton(2131166468, null).create();
        	break;
        case ALERT_DIALOG_DELETE_CONFIRM:
        	d = new AlertDialogBuilder(this)
        	        .setMessage(R.string.photo_delete_error).setPositiveButton(R.string.OK, new DialogClickFinisher(this)).setOnCancelListener(new DialogCancelFinisher(this)).create();
        	break;
        case ALERT_DIALOG_EXCEED_QUOTA:
        	d = new AlertDialogBuilder(this)
        	        .setMessage(R.string.saved_to_album_failed).setPositiveButton(R.string.OK, new DialogClickFinisher(this)).setOnCancelListener(new DialogCancelFinisher(this)).create();
        	break;
        }
        
        return d;
	}
	
	/**
	 * Prompts the user to install the external editor package.
	 */
	public final void showCameraMissingAlert() {
		DialogUtil.showInstallDialog(this, "jp.quatenex.linecamera.android", getString(2131166041));
    }

    /** The current photo was deleted (or was gone already). */
    final void showDeleted() {
        ErrorReporter.show(R.string.album_photo_deleted);
    }

    /** Stops the loads that the loading dialog stands for, when the user cancels it. */
    final void cancelLoading() {
        if (initTask != null) {
            initTask.cancel(true);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Skipped while the activity is finishing or destroyed. The reference is cleared only when a
     * dialog was actually showing.
     */
    public final void dismissAlertDialog() {
         if (!isFinishing() && !destroyed && alertDialog != null  && alertDialog.isShowing()) {
        	try {
        		alertDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
        	 alertDialog = null;
        }
    }

	/**
	 * Cancels all five tasks and releases both managers. destroyed is set before super.onDestroy,
	 * so removeCurrentPhoto and dismissAlertDialog do nothing afterwards.
	 */
	@Override
    protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel(true);
			refreshTask = null;
		}
		if (initTask != null) {
			initTask.cancel(true);
			initTask = null;
		}
		if (saveTask != null) {
			saveTask.cancel(true);
			saveTask = null;
		}
		if (albumSaveTask != null) {
			albumSaveTask.cancel(true);
			albumSaveTask = null;
		}
		if (downloadManager != null) {
			downloadManager.release();
			downloadManager = null;
		}
		if (cacheManager != null) {
			cacheManager.stopLoading();
			cacheManager = null;
		}
		destroyed = true;
    	super.onDestroy();
    }

    boolean destroyed = false;

    /**
     * Only result 1 counts as inaccessible; it also finishes the activity, so callers just return.
     */
    public final boolean isGroupAccessible(String groupId) {
        int checkGroupAccess = GroupAccessChecker.checkGroupAccess(groupId, lineGroupType);
        // 1: 그룹이 없어 종료
        if (checkGroupAccess == 1) {
            finish();
            return false;
        }
        return true;
    }

    /**
     * The fade only changes how the bars are drawn. Here they are really hidden, and animating is
     * cleared so the next fade can start.
     */
    @Override
    public void onAnimationEnd(Animation animation) { 
        topBar.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        overlayButton.setVisibility(View.GONE);
        animating = false;
    }
    
    @Override public void onAnimationRepeat(Animation animation) {}

    @Override public void onAnimationStart(Animation animation) {}

    /**
     * info true fades the bars out; false hides them at once. toggleInfoDisplay passes true and
     * refreshView passes false. In save mode, the check mark follows whether photoId is in
     * selectedItems.
     */
    private void updateToolbar(boolean info) {
        if (displayInfo) {
			topBar.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
            overlayButton.setVisibility(View.VISIBLE);
            if (isAlbumSaveMode) {
            	ImageView select = (ImageView) selectLayout.findViewById(R.id.select_image);
                if (select != null) {
                	boolean isSelected = selectedItems.containsId(photoId);
                	select.setSelected(isSelected);
                }
                normalToolbar.setVisibility(View.GONE);
                normalFooter.setVisibility(View.GONE);
                saveModeFooter.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.VISIBLE);
                loadCurrentPhoto();
                SelectionBarUtils.updateSelectionBar(saveModeFooter, null, selectedItems);
            } else {
            	normalToolbar.setVisibility(View.VISIBLE);
            	normalFooter.setVisibility(View.VISIBLE);
            	saveModeFooter.setVisibility(View.GONE);
            	selectLayout.setVisibility(View.GONE);
            }
          } else {
        	topBar.clearAnimation();
            bottomPanel.clearAnimation();
            if (!animating && info) {
            	animating = true;
                overlayButton.startAnimation(fadeAnimation);
                topBar.startAnimation(fadeAnimation);
                bottomPanel.startAnimation(fadeAnimation);
            } else {
            	topBar.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                overlayButton.setVisibility(View.GONE);
            }
        }
    }

	/**
	 * Returns null when no current photo is loaded.
	 */
	private OBSCopyInfo createObsCopyInfo() {
		return currentPhoto == null ? null : new OBSCopyInfo(currentPhoto.oid, HistorySource.GROUPBOARD);
	}

	/**
	 * Deletes the cached file and removes the entry, then clamps position. Example: with 5 photos,
	 * removing position 4 leaves 4 photos at position 3; removing the last photo gives -1 and the
	 * empty screen. Otherwise the pages are rebuilt from the shortened list.
	 */
	public final void removeCurrentPhoto() {
        if (photoList == null || photoList.size() <= 0 || isFinishing() || destroyed) {
            return;
        }
        if (isPhotoDownloaded()) {
        	photoFile.delete();
        }
        photoList.remove(position);
        if (position >= photoList.size()) {
        	if (photoList.size() == 0) {
                position = -1;
            } else {
            	position = photoList.size() - 1;
            }
        }
    	if (!isFinishing()) {
    		clearFragmentMap();    		// 삭제관련 정보 삭제를 위함
    		if (position == -1) {
    			showEmptyState();
    		} else {
    			try {
					if (pagerAdapter != null) {
						pagerAdapter.clearPages(photoPager);
						pagerAdapter.setPhotoList(photoList);
	    				photoPager.setCurrentItem(position);
	    				pagerAdapter.refresh();
					}
				} catch (Exception e) {
				}
    			

	            refreshView();
    		}
        }
    }
}
