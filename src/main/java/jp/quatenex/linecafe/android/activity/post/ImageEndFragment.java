/*
 * Shows one media item as a zoomable image page inside a host activity that implements
 * ImagePageHost. newInstance stores the page index and the MediaModel in the arguments. onCreate
 * reads them back and registers the fragment with the host under that index. onActivityCreated
 * picks one of three loading paths: decode a local file when the media is finished, fetch a URL
 * plus header map through ExtraLoader when the copy info has an oid, or otherwise ask the host for
 * the page URL. onDestroyView undoes whichever path was taken.
 */
package jp.quatenex.linecafe.android.activity.post;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.Map;

import jp.quatenex.line.barato.common.view.ZoomImageView;
import jp.quatenex.linecafe.android.api.model.post.MediaModel;

import unnamed.DisplayUtils;
import unnamed.MediaItemView;
import unnamed.ImagePageHost;
import unnamed.LogUtil;
import unnamed.BitmapUtils;
import unnamed.ImagePreloader;
import unnamed.ServiceLocator;

public final class ImageEndFragment extends Fragment
  implements MediaItemView
{
  /**
   * Set in onCreate from the arguments. It is package-visible so ExtraLoader can read its copy
   * info oid.
   */
  MediaModel media;
  /**
   * Page position within the host, used as the registration key and to look up the URL.
   */
  private int fragmentIndex;
  private ZoomImageView imageView;
  private ServiceLocator displaySettings = ServiceLocator.getInstance();
  /**
   * Fetched from the ServiceLocator in onActivityCreated, so it is null before that call.
   */
  private ImagePreloader imageLoader;

  /**
   * Building the fragment through this factory supplies the bundle that onCreate requires. Without
   * it, onCreate throws IllegalArgumentException.
   */
  public static ImageEndFragment newInstance(int fragmentIndex, MediaModel media)
  {
    LogUtil.debug();
    Bundle args = new Bundle();
    args.putInt("key_id", fragmentIndex);
    args.putParcelable("key_media", media);
    ImageEndFragment fragment = new ImageEndFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public final void onAttach(Activity activity)
  {
	LogUtil.debug();
    super.onAttach(activity);
  }

  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args == null)
      throw new IllegalArgumentException("no arguments!!");
    // The host activity must implement ImagePageHost, or the cast used for registration throws
    // ClassCastException.
    this.fragmentIndex = args.getInt("key_id");
    this.media = ((MediaModel)args.getParcelable("key_media"));
    new StringBuilder("[").append(this.fragmentIndex).append("] ImageEndFragment.onCreate()");
    LogUtil.debug();
    ((ImagePageHost)getActivity()).registerItemView(this.fragmentIndex, this);
  }

  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    new StringBuilder("[").append(this.fragmentIndex).append("] ImageEndFragment.onCreateView()");
    LogUtil.debug();
    View view = inflater.inflate(2130903113, container, false);
    this.imageView = ((ZoomImageView)view.findViewById(2131624342));
    return view;
  }

  public final void onActivityCreated(Bundle savedInstanceState)
  {
    new StringBuilder("[").append(this.fragmentIndex).append("] ImageEndFragment.onActivityCreated()");
    LogUtil.debug();
    super.onActivityCreated(savedInstanceState);
    this.imageLoader = ((ImagePreloader)displaySettings.get(ImagePreloader.class));
    // Finished media treat media.url as a local file path and decode it capped at the display's
    // maximum image size. A null decode shows a fallback drawable instead.
    if (media.finished == true) {
      int maxSize = DisplayUtils.getMaxImageSize();
      Bitmap bitmap = BitmapUtils.decodeFile(new File(media.url), maxSize);
      if (bitmap != null) {
        this.imageView.setImageBitmap(bitmap);
      } else {
        this.imageView.setImageResource(2130839001);
      }
    }
    else if (!TextUtils.isEmpty(this.media.copyInfo.oid)) {
      // onActivityCreated runs on the UI thread, so runOnUiThread executes ExtraLoader at once.
      // The oid query and loadImageWithExtras therefore finish before the tap listener is set.
      getActivity().runOnUiThread(new ExtraLoader(this));
    }
    else {
      // With no oid, the host supplies the URL for this index and the shared loader fetches it.
      String url = (String)((ImagePageHost)getActivity()).getItemUrl(this.fragmentIndex);
      LogUtil.debug();
      new StringBuilder("Fragment Index : [").append(this.fragmentIndex).append("]");
      LogUtil.debug();
      this.imageLoader.loadImage(this.imageView, url);
    }
    this.imageView.setOnSingleTapConfirmedListener(new ImageTapListener(this));
  }

  /**
   * Called by ExtraLoader with the URL and header map from the oid lookup. metadata must be
   * non-null because toString is called on it.
   */
  final void loadImageWithExtras(String url, Map metadata) {
    LogUtil.debug();
    new StringBuilder("extra : ").append(metadata.toString());
    LogUtil.debug();
    new StringBuilder("Fragment Index : [").append(this.fragmentIndex).append("]");
    LogUtil.debug();
    this.imageLoader.loadImageWithHeaders(this.imageView, url, metadata);
  }

  public final void onDestroyView()
  {
    new StringBuilder("[").append(this.fragmentIndex).append("] ImageEndFragment.onDestroyView()");
    LogUtil.debug();
    // In the finished case the fragment owns the decoded bitmap, so the bitmap is detached from
    // the view before it is recycled, keeping the view from drawing a recycled bitmap. Images
    // managed by the loader are handed back to the ImagePreloader instead.
    if (media.finished == true) {
      if (imageView != null) {
        Drawable d = imageView.getDrawable();
        if ((d != null) && (d instanceof BitmapDrawable)) {
          Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
          imageView.setImageDrawable(null);
          if (bitmap != null)
            bitmap.recycle();
        }
      }
    }
    else {
      this.imageLoader.release(this.imageView);
    }
    super.onDestroyView();
  }

  public final void onDestroy()
  {
    new StringBuilder("[").append(this.fragmentIndex).append("] ImageEndFragment.onDestroy()");
    LogUtil.debug();
    super.onDestroy();
  }

  public final void onDetach()
  {
    new StringBuilder("[").append(this.fragmentIndex).append("] ImageEndFragment.onDetach()");
    LogUtil.debug();
    super.onDetach();
  }

  public final void resetZoom()
  {
    if (imageView != null)
      imageView.resetZoom();
  }

  /**
   * Returns false before the view exists, and otherwise reports whether the image can still scroll
   * left.
   */
  public final boolean isPastLeftEdge()
  {
    if (imageView != null) {
      return imageView.canScrollLeft();
    }
    return false;
  }

  public final boolean isPastRightEdge()
  {
    if (imageView != null) {
      return imageView.canScrollRight();
    }
    return false;
  }
}
