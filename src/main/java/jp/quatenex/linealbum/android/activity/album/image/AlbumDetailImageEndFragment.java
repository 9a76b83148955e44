/*
 * Shows one album photo as a zoomable page. Arguments built by newInstance are read in onCreate,
 * which also registers the page with the host activity under keyId. onActivityCreated works out
 * the full image URL and a thumbnail URL, shows the cached thumbnail while an uncached full image
 * downloads, and starts the load into the zoom view, passing listener objects built around this
 * fragment along with tap and long-press listeners. The paging queries delegate to the zoom view,
 * and showLoadedPhoto and showError switch which child view is visible.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import jp.quatenex.gallery.android.fragment.PhotoDetailFailView;
import jp.quatenex.gallery.android.fragment.PhotoDetailProgressView;
import jp.quatenex.line.barato.common.view.ZoomImageView;
import jp.quatenex.gallery.android.view.ZoomThumbImageView;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;

import unnamed.TraceLog;
import unnamed.FragmentHost;
import unnamed.MediaItemView;
import unnamed.MyViewTouchWrapper;
import unnamed.AlbumImageLoaders;
import unnamed.PhotoDownloadManager;

public class AlbumDetailImageEndFragment extends Fragment implements MyViewTouchWrapper, MediaItemView
{
  private int keyId;
  private long albumId;
  private String groupId;
  String imageUrl;
  private PhotoItemModel photoItem;
  /**
   * Whether the full image was already cached when onActivityCreated ran; it picks the progress
   * indicator and whether a load-error listener is passed.
   */
  boolean fromCache;
  /**
   * True only when the thumbnail is cached and the full image is not; handed to LoadErrorListener.
   */
  boolean thumbShown;
  ZoomImageView zoomImageView;
  ZoomThumbImageView thumbImageView;
  PhotoDetailFailView failView;
  ProgressBar loadingBar;
  PhotoDetailProgressView progressView;
  private PhotoDownloadManager imageLoader;
  private AlbumImageLoaders imageCache;

  /**
   * Loader and cache go into fields, not the arguments bundle, so a recreated fragment has
   * neither. onActivityCreated(Bundle) builds fallbacks when they are null.
   */
  public static AlbumDetailImageEndFragment newInstance(int keyId, PhotoItemModel photoItem, long albumId, String groupId, PhotoDownloadManager imageLoader, AlbumImageLoaders imageCache) {
    TraceLog.trace();

    // Keys must match those read back in onCreate(Bundle).
    Bundle arguments = new Bundle();
    arguments.putInt("key_id", keyId);
    arguments.putParcelable("key_media", photoItem);
    arguments.putLong("albumId", albumId);
    arguments.putString("groupId", groupId);

    AlbumDetailImageEndFragment fragment = new AlbumDetailImageEndFragment();
    fragment.imageLoader = imageLoader;
    fragment.imageCache = imageCache;
    fragment.setArguments(arguments);

    return fragment;
  }

  @Override
  public final void onAttach(Activity activity)
  {
    TraceLog.trace();

    super.onAttach(activity);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    Bundle arguments = getArguments();

    if (arguments == null) {
      // Reached when the fragment was created without newInstance's bundle.
      throw new IllegalArgumentException("no arguments!!");
    }

    this.keyId = arguments.getInt("key_id");
    // photoItem must be non-null here; onActivityCreated dereferences its oid, width and height.
    this.photoItem = ((PhotoItemModel)arguments.getParcelable("key_media"));
    this.albumId = arguments.getLong("albumId");
    this.groupId = arguments.getString("groupId");

    new StringBuilder("[").append(this.keyId).append("] ImageEndFragment.onCreate()");
    TraceLog.trace();

    // The object returned by getActivity() must implement FragmentHost or this cast throws.
    ((FragmentHost)getActivity()).registerItemView(this.keyId, this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(2130903134, container, false);

    this.zoomImageView = ((ZoomImageView)view.findViewById(2131690000));
    this.thumbImageView = ((ZoomThumbImageView)view.findViewById(2131689998));
    this.failView = ((PhotoDetailFailView)view.findViewById(2131689803));
    this.loadingBar = ((ProgressBar)view.findViewById(2131689497));
    this.progressView = ((PhotoDetailProgressView)view.findViewById(2131689999));

    // Runs after zoomImageView is assigned; setDescription does nothing while it is null.
    setDescription(getString(2131165412));

    return view;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState)
  {
    new StringBuilder("[").append(this.keyId).append("] ImageEndFragment.onActivityCreated()");
    TraceLog.trace();

    super.onActivityCreated(savedInstanceState);

    if (this.imageLoader == null)
    {
      if (getActivity() == null)
      {
        jp.quatenex.linecafe.android.helper.ContextHelper.init();
        jp.quatenex.linecafe.android.helper.ContextHelper.warn();
      }

      // The fallback loader is built from groupId, which onCreate has already read.
      this.imageLoader = new PhotoDownloadManager(this.groupId);
    }

    if (this.imageCache == null)
    {
      if (getActivity() == null)
      {
        jp.quatenex.linecafe.android.helper.ContextHelper.init();
        jp.quatenex.linecafe.android.helper.ContextHelper.warn();
      }

      this.imageCache = new AlbumImageLoaders();
    }

    // Two URL forms for one oid: the two-argument form is loaded into the zoom view and checked in
    // imageLoader's cache, and the one-argument form is looked up in imageCache for the thumbnail.
    this.imageUrl = jp.quatenex.linealbum.android.obs.AlbumObsUrls.getDownloadUrl(this.photoItem.oid, null);

    String thumbnailUrl = jp.quatenex.linealbum.android.obs.AlbumObsUrls.getDownloadUrl(this.photoItem.oid);
    this.fromCache = this.imageLoader.isCached(this.imageUrl);

    // Example: the thumbnail is cached and the full image is not, so the thumbnail is sized to the
    // photo's width and height and shown during the download; if the full image is cached, no
    // thumbnail is loaded.
    if ((this.imageCache.getFile(thumbnailUrl) != null) && (!this.fromCache)) {
      this.thumbShown = true;

      this.thumbImageView.setOriginalWidth(this.photoItem.width);
      this.thumbImageView.setOriginalHeight(this.photoItem.height);
      this.imageCache.loadImage(this.thumbImageView, thumbnailUrl, String.valueOf(this.albumId), this.groupId);
    }

    // Activity.runOnUiThread runs the task at once when already on the UI thread, as lifecycle
    // callbacks are.
    updateOnUiThread();
    String url = this.imageUrl;
    String albumIdText = String.valueOf(this.albumId);
    // Cached: the spinner is shown and no error listener is passed. Not cached: progressView is
    // shown and errors go to LoadErrorListener, which is told whether a thumbnail is on screen.
    if (this.fromCache) {
      this.progressView.setVisibility(View.GONE);
      this.loadingBar.setVisibility(View.VISIBLE);
      this.imageLoader.load(this.zoomImageView, url, albumIdText, this.groupId, new MoveUpdateListener(this), null);
    }
    else {
      this.progressView.setVisibility(View.VISIBLE);
      this.loadingBar.setVisibility(View.GONE);
      this.imageLoader.load(this.zoomImageView, url, albumIdText, this.groupId, new MoveUpdateListener(this), new LoadErrorListener(this, this.thumbShown));
    }

    this.zoomImageView.setOnSingleTapConfirmedListener(new SingleTapListener(this));
    this.zoomImageView.setLongPressCheckListener(new LongPressListener(this));
  }

  private void updateOnUiThread()
  {
    // Skipped when getActivity() returns null.
    if (getActivity() != null)
      getActivity().runOnUiThread(new UiRunnable(this));
  }

  @Override
  public final void onDestroyView()
  {
    updateOnUiThread();

    if (this.imageLoader != null) {
      // Stops a download still running for this page; imageLoader is null only if
      // onActivityCreated never ran.
      this.imageLoader.cancel(this.imageUrl);
    }
    super.onDestroyView();
  }

  @Override
  public final void resetZoom()
  {
    if (this.zoomImageView != null)
      this.zoomImageView.resetZoom();
  }

  @Override
  public final boolean canScrollLeft()
  {
    // Before onCreateView the zoom view is null, so the page cannot scroll either way.
    if (this.zoomImageView != null) {
      return this.zoomImageView.canScrollLeft();
    }

    return false;
  }

  @Override
  public final boolean canScrollRight()
  {
    if (this.zoomImageView != null) {
      return this.zoomImageView.canScrollRight();
    }

    return false;
  }

  @Override
  public final boolean isPastLeftEdge()
  {
    // A page without a zoom view counts as past both edges, the opposite default to canScrollLeft.
    return this.zoomImageView == null || this.zoomImageView.isPastLeftEdge();
  }

  @Override
  public final boolean isPastRightEdge()
  {
    return this.zoomImageView == null || this.zoomImageView.isPastRightEdge();
  }

  /** The full photo is in: it replaces the thumbnail and the progress views. */
  final void showLoadedPhoto()
  {
    this.thumbImageView.setVisibility(View.GONE);
    this.progressView.setVisibility(View.GONE);
    this.loadingBar.setVisibility(View.GONE);
    this.zoomImageView.setVisibility(View.VISIBLE);
  }

  public final void showError(int errorType)
  {
    // errorType is passed through to failView, which becomes the only visible child.
    this.failView.setErrorLayout(errorType);

    this.thumbImageView.setVisibility(View.GONE);
    this.zoomImageView.setVisibility(View.GONE);
    this.progressView.setVisibility(View.GONE);
    this.loadingBar.setVisibility(View.GONE);
    this.failView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);

    // Guarantees the saved bundle holds at least one entry when super wrote none.
    if (outState.isEmpty())
      outState.putBoolean("bug:fix", true);
  }

  public final void setDescription(String description)
  {
    if (this.zoomImageView != null)
      this.zoomImageView.setContentDescription(description);
  }
}
