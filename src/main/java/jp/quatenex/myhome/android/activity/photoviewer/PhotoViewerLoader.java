package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.myhome.android.model.ReactionType;
import unnamed.LoadMyHomeFeedTask;

import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;
import jp.quatenex.toybox.drawablefactory.ImageViewLoader;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

import unnamed.ThrottledToast;
import unnamed.DrawableLoader;
import unnamed.ImageLoaderHolder;
import unnamed.ResultUtils;
import unnamed.NotificationResult;
import unnamed.CommentLoadTask;
import unnamed.AsyncTaskUtils;
import unnamed.ThumbnailDownloadTask;

import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model2.DownloadMedia;

/**
 * 사진 정보와 표시용 이미지를 불러오는 작업을 관리한다.
 */
public final class PhotoViewerLoader {

    PhotoViewerActivity activity;

    private NotificationResult loadTask;

    private CommentLoadTask downloadTask;

    private ThumbnailDownloadTask thumbnailTask;

    PhotoViewerEventHandler pageLoader;

    DrawableLoader imageCache;

    ImageViewLoader drawableFactory;

    /**
     * Builds the image cache over the shared loader and a drawable factory running 4 threads, then
     * the viewer's error handler with a fresh ThrottledToast.
     */
    public PhotoViewerLoader(final PhotoViewerActivity photoViewerActivity) {
        activity = photoViewerActivity;
        imageCache = new DrawableLoader(ImageLoaderHolder.getInstance());
        ImageViewLoaderBuilder factoryBuilder = new ImageViewLoaderBuilder(imageCache);
        factoryBuilder.setMaxMemorySize(ImageLoader.calcMemorySize(0.7f, 0.3f));
        factoryBuilder.setMaxThreadCount(4);
        factoryBuilder.setUseMemoryCache(true);
        drawableFactory = (ImageViewLoader) factoryBuilder.build();

        pageLoader = new PhotoViewerEventHandler(photoViewerActivity, new ThrottledToast(), ViewerMode.PHOTOVIEWER);
    }

    /**
     * Each call replaces downloadTask, so release only cancels the most recent info request.
     */
    public final void loadPhotoInfo() {
        downloadTask = new CommentLoadTask(activity, activity.post.title, activity.post.message, activity.source,
                new PhotoInfoCallback(this));
        downloadTask.execute(new Void[0]);
    }

    /**
     * The thumbnail is requested by the media path, the same key isCached looks up.
     */
    public final void loadImage() {
        thumbnailTask = new ThumbnailDownloadTask(new ThumbnailCallback(this));
        thumbnailTask.execute(((DownloadMedia) activity.post.content.images.get(activity.selectedIndex)).buildUrl(PhotoSize.LIST_PHOTO));
    }

    public final boolean isCached(final String path) {
        return imageCache.contains(path);
    }

    private LoadMyHomeFeedTask likeTask;

    /**
     * Sends the reaction chosen in the like menu for the viewer's post; ViewerLoadCallback takes
     * the result. A tap while one is sent is dropped.
     */
    public final void startLoad(final ReactionType reaction, final Boolean notify) {
        if (!AsyncTaskUtils.isRunning(likeTask)) {
            likeTask = new LoadMyHomeFeedTask(activity, activity.source, activity.post, reaction, notify, new ViewerLoadCallback(this));
            likeTask.execute(new Void[0]);
        }
    }

    /**
     * Tasks that were never started are still null when passed to the cancellers.
     */
    public final void release() {
        AsyncTaskUtils.cancel(likeTask);
        // 이미지 다운로드 중지
        ResultUtils.cancel(loadTask);
        AsyncTaskUtils.cancel(thumbnailTask);
        // 사진 정보 다운로드 중지
        AsyncTaskUtils.cancel(downloadTask);
    }

}
