/*
 * Drives image loading for one viewer page. loadPage works out the full photo and thumbnail URLs
 * for the page and checks the shared image cache. Then, depending on the activity's ViewState, it
 * shows a cached image, calls the overlay's startPhotoLoad, loads through a callback, or dims the
 * page. The load callbacks share this object's fields: thumbnailState and displayState track the
 * two images, and thumbnailCached and photoCached remember cache hits. resetViews returns the page
 * to READY and cancels loads bound to its two image views.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import java.util.List;

import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import android.view.View;

public final class PagePresenter
{

    /**
     * Thumbnail state, moved to DOWNLOADED or FAILED by the thumbnail callbacks. While it is
     * DOWNLOADED, the page stops refitting on layout changes and the photo load cross-fades in.
     */
    DownloadState thumbnailState;
    /**
     * Full photo state, set through setDisplayState so the save button follows each change.
     */
    DownloadState displayState;
    /**
     * Once a lookup or a load sets these flags to true, nothing here clears them, and later
     * loadPage calls skip the cache lookup.
     */
    boolean thumbnailCached;
    boolean photoCached;
    PhotoViewerActivity activity;
    PhotoPageView pageView;
    FadeInLoadCallback fadeInCallback;

    public PagePresenter(PhotoViewerActivity photovieweractivity, PhotoPageView photopageview)
    {
        activity = photovieweractivity;
        pageView = photopageview;
        fadeInCallback = new FadeInLoadCallback(this);
        resetViews();
    }

    /**
     * Called from the constructor and when the pager destroys the page. It leaves thumbnailCached
     * and photoCached as they are.
     */
    public final void resetViews()
    {
        pageView.progressView.setVisibility(View.GONE);
        pageView.setDimmed(false);
        setDisplayState(DownloadState.READY);
        thumbnailState = DownloadState.READY;
        pageView.thumbnailView.setVisibility(View.VISIBLE);
        activity.overlay.drawableCache.cancelAndClear(pageView.thumbnailView);
        activity.overlay.drawableCache.cancelAndClear(pageView.zoomImageView);
    }

    final void setDisplayState(DownloadState downloadstate)
    {
        displayState = downloadstate;
        activity.viewController.updateSaveButton();
    }

    final void loadPhoto(String url, LoadCallback listener)
    {
        activity.overlay.drawableCache.load(url, pageView.zoomImageView, listener);
    }

    private void loadThumbnail(String url, LoadCallback listener)
    {
        activity.overlay.drawableCache.load(url, pageView.thumbnailView, listener);
    }

    // reload: ignore already cached images and go through the loader again
    public final void loadPage(int index, boolean reload)
    {
        boolean loading;
        // A page in the NORMAL state that is already downloading or downloaded needs no new load.
        // The only step left is to hide a thumbnail still covering a finished photo.
        if (activity.viewState == ViewState.NORMAL && (displayState.equals(DownloadState.DOWNLOADING) || displayState.equals(DownloadState.DOWNLOADED)))
        {
            loading = true;
        } else
        {
            loading = false;
        }
        if (loading)
        {
            if (displayState == DownloadState.DOWNLOADED && pageView.thumbnailView.getVisibility() == View.VISIBLE)
            {
                pageView.thumbnailView.setVisibility(View.GONE);
            }
            return;
        }
        // Sizes the thumbnail to the zoomable view's current bounds before any image is loaded
        // into it.
        pageView.fitImage(pageView.zoomImageView.getWidth(), pageView.zoomImageView.getHeight());
        String photoUrl;
        String thumbnailUrl;
        // A link card has a single media item, so index is not used. For post images, the
        // thumbnail size depends on the image count: for example, 3 images use MULTI_PHOTO and 1
        // uses LIST_PHOTO.
        if (activity.photoOfLinkCard)
        {
            photoUrl = activity.post.media.toDisplayString(PhotoSize.PHOTO);
            thumbnailUrl = activity.post.media.toDisplayString(PhotoSize.ADDITIONAL_CONTENT);
        } else
        {
            List mediaList = activity.post.content.images;
            photoUrl = ((DownloadMedia)mediaList.get(index)).buildUrl(PhotoSize.PHOTO);
            if (mediaList.size() > 1)
            {
                thumbnailUrl = ((DownloadMedia)mediaList.get(index)).buildUrl(PhotoSize.MULTI_PHOTO);
            } else
            {
                thumbnailUrl = ((DownloadMedia)mediaList.get(index)).buildUrl(PhotoSize.LIST_PHOTO);
            }
        }
        boolean hasThumbnail;
        if (thumbnailCached)
        {
            hasThumbnail = true;
        } else
        {
            thumbnailCached = activity.overlay.hasCachedImage(thumbnailUrl);
            hasThumbnail = thumbnailCached;
        }
        boolean hasPhoto;
        if (photoCached)
        {
            hasPhoto = true;
        } else
        {
            photoCached = activity.overlay.hasCachedImage(photoUrl);
            hasPhoto = photoCached;
        }
        // Only the selected page acts before initialization. It shows a cached photo if there is
        // one, otherwise a cached thumbnail, otherwise it calls startPhotoLoad. The two callbacks
        // call startPhotoLoad after their load, so each path reaches it.
        switch (activity.viewState)
        {
        case NOT_INITIALIZED:
            if (index == activity.selectedIndex)
            {
                if (hasPhoto && !reload)
                {
                    pageView.thumbnailView.setVisibility(View.GONE);
                    loadPhoto(photoUrl, new PrimaryLoadCallback(this));
                    break;
                }
                if (hasThumbnail && !reload)
                {
                    pageView.progressView.setVisibility(View.VISIBLE);
                    loadThumbnail(thumbnailUrl, new SecondaryLoadCallback(this));
                    break;
                }
                // Progress is skipped when a downloaded thumbnail is already visible.
                if (thumbnailState != DownloadState.DOWNLOADED)
                {
                    pageView.progressView.setVisibility(View.VISIBLE);
                }
                activity.overlay.startPhotoLoad();
            }
            break;

        // The state is marked DOWNLOADING before loading, so a repeat call returns early at the
        // top. The reload flag has no effect here. If the photo is not cached and no thumbnail is
        // shown, a cached thumbnail comes first and RetryLoadCallback then fetches the photo; in
        // every other case the photo loads directly.
        case NORMAL:
            activity.updatePagingEnabled();
            if (displayState != DownloadState.DOWNLOADED && displayState != DownloadState.DOWNLOADING)
            {
                setDisplayState(DownloadState.DOWNLOADING);
                if (!hasPhoto && thumbnailState != DownloadState.DOWNLOADED)
                {
                    if (hasThumbnail)
                    {
                        loadThumbnail(thumbnailUrl, new RetryLoadCallback(this, photoUrl));
                        break;
                    }
                    loadPhoto(photoUrl, fadeInCallback);
                    break;
                }
                loadPhoto(photoUrl, fadeInCallback);
            }
            break;

        // The selected page is reset, dimmed with the retry button showing, and its save button
        // hidden.
        case ABNORMAL:
            if (index == activity.selectedIndex)
            {
                resetViews();
                pageView.setDimmed(true);
                activity.viewController.saveButton.setVisibility(View.GONE);
                activity.updatePagingEnabled();
            }
            break;

        // The selected page is dimmed and shows retry, without a reset, so images already loaded
        // stay in place.
        case LOADING_FAILED:
            if (index == activity.selectedIndex)
            {
                pageView.setDimmed(true);
                pageView.progressView.setVisibility(View.GONE);
                activity.viewController.saveButton.setVisibility(View.GONE);
            }
            break;

        default:
            break;
        }
    }
}
