/*
 * Base ImageView that loads an image for an ImageRequest and hands the result to subclass hooks.
 * setOBSImage sends requests built from a Uri to a LoadTask on a shared executor, by file path
 * when a resource id is set and by the parsed key otherwise. All other requests go to
 * ObsDownloadManager with a RequestCallback, and cached bytes go straight to a LoadTask.
 * currentRequest holds the request the view is showing and falls back to the shared emptyRequest
 * sentinel; isCurrentUrl tests a URL against it. Each path that replaces the content first offers
 * the previous request to cancelRequest.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.obs.FailureReason;
import jp.quatenex.line.barato.obs.ImageType;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.service.ObsDownloadManager;
import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.MovieException;
import unnamed.StringUtils;

public abstract class OBSThumbnailView extends ImageView {
	/**
	 * One executor is shared by all instances of every subclass.
	 */
	static final ExecutorService executor = ThreadPoolManager
			.newSerialExecutorLegacy();
	/**
	 * Sentinel for no request, compared by identity, so the reset paths never cancel it, and it
	 * keeps currentRequest non-null for the synchronized blocks.
	 */
	private static final ImageRequest emptyRequest = new EmptyImageRequest(
			OBSDownloadRequest.createFromKey(ImageType.IMAGE_PROFILE, "dummy"));
	EffectAttacher effectAttacher;
	/**
	 * Created in the constructor, so it binds to the looper of the thread that builds the view.
	 */
	final Handler handler = new Handler();
	protected ImageRequest currentRequest = OBSThumbnailView.emptyRequest;

	public OBSThumbnailView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		this.setWillNotCacheDrawing(true);
	}

	public OBSThumbnailView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.setWillNotCacheDrawing(true);
	}

	public OBSThumbnailView(final Context context) {
		super(context);
		this.setWillNotCacheDrawing(true);
	}

	public void setEffectAttacher(final EffectAttacher effectAttacher) {
		this.effectAttacher = effectAttacher;
	}

	public final void setOBSImage(final ImageRequest currentRequest) {
		if (currentRequest == null) {
			this.reset();
			return;
		}
		// A request for a different URL cancels the old one; for the same URL the old one is left
		// alone, but prepareLoad and a new load still follow.
		if (this.currentRequest != null && !this.currentRequest.matchesUrl(currentRequest.getUrl())) {
			cancelRequest(this.currentRequest);
		}
		// Runs before currentRequest is replaced; a subclass that calls reset() here, as
		// MyHomeImageView does, first swaps currentRequest to emptyRequest.
		this.prepareLoad();
		synchronized (this.currentRequest) {
			this.currentRequest = currentRequest;
		}
		final OBSDownloadRequest request = currentRequest.getRequest();

		if (request != null && request.isFromUri()) {

			// Uri requests with a resource id load from the chat file path; if resolving that path
			// throws MovieException, the error image is shown and nothing is queued.
			if (StringUtils.isNotEmpty(request.getResourceId())) {
				try {
					final String path = ChatDirectoryUtils.getFile(request).getAbsolutePath();
					OBSThumbnailView.executor.execute(new LoadTask(this,
							currentRequest, path));
				} catch (MovieException e) {
					final FailureReason reason = FailureReason.NOT_AVAILABLE_EXTERNAL_STORAGE;
					this.showErrorImage();
				}
			} else {
				// Without a resource id, the key itself is parsed as the Uri.
				OBSThumbnailView.executor.execute(new LoadTask(this,
						currentRequest, Uri.parse(request.getKey())));
			}
		} else {
			// A null getRequest() also lands in this branch.
			ObsDownloadManager.getInstance().enqueue(request,
					new RequestCallback(this, request, currentRequest));
		}
	}

	public final void setOBSImage(final ImageRequest currentRequest, final byte[] cachedData) {
		// Null or empty cached bytes fall back to the normal load path.
		if (cachedData == null || cachedData.length <= 0) {
			this.setOBSImage(currentRequest);
			return;
		}
		if (currentRequest == null) {
			this.reset();
			return;
		}
		if (this.currentRequest != null) {
			// Unlike the overload without bytes, a matching URL returns at once here, leaving the
			// current request and image in place.
			if (this.currentRequest.matchesUrl(currentRequest.getUrl())) {
				return;
			}
			cancelRequest(this.currentRequest);
		}
		this.prepareLoad();
		synchronized (this.currentRequest) {
			this.currentRequest = currentRequest;
		}
		OBSThumbnailView.executor.execute(new LoadTask(this, this.currentRequest,
				cachedData));
	}

	public final void setNoImageByResourceId(final int resid) {
		// This step is shared by setNoImageByBitmap, setNoImageByDrawable, reset and setBitmap: a
		// real request is cancelled where possible and replaced with emptyRequest before content
		// is set directly.
		if (this.currentRequest != null
				&& this.currentRequest != OBSThumbnailView.emptyRequest) {
			cancelRequest(this.currentRequest);
			synchronized (this.currentRequest) {
				this.currentRequest = OBSThumbnailView.emptyRequest;
			}
		}
		// An OutOfMemoryError while loading the resource is swallowed.
		try {
			super.setImageResource(resid);
		} catch (OutOfMemoryError oom) {
		}
	}

	public final void setNoImageByBitmap(final Bitmap bm) {
		if (this.currentRequest != null
				&& this.currentRequest != OBSThumbnailView.emptyRequest) {
			cancelRequest(this.currentRequest);
			synchronized (this.currentRequest) {
				this.currentRequest = OBSThumbnailView.emptyRequest;
			}
		}
		super.setImageBitmap(bm);
	}

	public final void setNoImageByDrawable(final Drawable drawable) {
		if (this.currentRequest != null
				&& this.currentRequest != OBSThumbnailView.emptyRequest) {
			cancelRequest(this.currentRequest);
			synchronized (this.currentRequest) {
				this.currentRequest = OBSThumbnailView.emptyRequest;
			}
		}
		super.setImageDrawable(drawable);
	}

	public final void reset() {
		if (this.currentRequest != null
				&& this.currentRequest != OBSThumbnailView.emptyRequest) {
			cancelRequest(this.currentRequest);
			synchronized (this.currentRequest) {
				this.currentRequest = OBSThumbnailView.emptyRequest;
			}
		}
		this.setImageDrawable(null);
	}

	public final void setBitmap(final Bitmap bitmap) {
		if (this.currentRequest != null
				&& this.currentRequest != OBSThumbnailView.emptyRequest) {
			cancelRequest(this.currentRequest);
			synchronized (this.currentRequest) {
				this.currentRequest = OBSThumbnailView.emptyRequest;
			}
		}
		this.setImageBitmap(bitmap);
	}

	private static boolean cancelRequest(final ImageRequest request) {
		// Only a download that is still loading, not yet cancelled and high quality is cancelled
		// in the download manager; true reports that case, and the callers here ignore it.
		if (request != null && request != OBSThumbnailView.emptyRequest
				&& request.isLoading() && !request.cancelled
				&& request.getRequest() != null
				&& request.getRequest().isHighQuality()) {
			ObsDownloadManager.getInstance().cancel(request.getRequest());
			return true;
		}
		return false;
	}

	final boolean isCurrentUrl(final String url) {
		// A null URL never matches.
		synchronized (this.currentRequest) {
			return url != null && this.currentRequest != null &&
					this.currentRequest.matchesUrl(url);
		}
	}

	/**
	 * Marked deprecated to steer callers to setNoImageByResourceId, setNoImageByDrawable,
	 * setNoImageByBitmap and setBitmap, which also drop currentRequest; these overrides only pass
	 * through to ImageView.
	 */
	@Deprecated
	@Override
	public void setImageResource(final int resid) {
		super.setImageResource(resid);
	}

	@Deprecated
	@Override
	public void setImageDrawable(final Drawable drawable) {
		super.setImageDrawable(drawable);
	}

	@Deprecated
	@Override
	public void setImageBitmap(final Bitmap bm) {
		super.setImageBitmap(bm);
	}

	/**
	 * prepareLoad runs before each load is started and showErrorImage runs when a local path can't
	 * be resolved; nothing in this class calls onLoadStart or onImageLoaded.
	 */
	protected abstract void prepareLoad();

	protected abstract void showErrorImage();

	protected abstract void onLoadStart();

	protected abstract void onImageLoaded(final ImageRequest request,
			final BitmapDrawable bitmapDrawable);
}
