package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.toybox.drawablefactory.DrawableParams;
import jp.quatenex.toybox.drawablefactory.ImageViewLoader;
import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;

import unnamed.CacheStore;
import unnamed.CommentLoadTask;
import unnamed.ImageCache;
import unnamed.ImageCacheHolder;
import unnamed.NotificationResult;
import unnamed.TaskCanceller;
import unnamed.TaskUtils2;
import unnamed.ThrottledToast;
import unnamed.UserInfoLoadTask;

/**
 * Owns the image cache, the image loader for page views, and the tasks that fetch post data.
 */
public final class PhotoViewerLoader2
{

    private NotificationResult notificationResult;
    private UserInfoLoadTask userInfoLoadTask;
    private CommentLoadTask commentLoadTask;
    PhotoViewerActivity activity;
    ImageCache imageCache;
    ImageViewLoader drawableCache;
    PhotoViewerEventHandler viewerLoader;

    public PhotoViewerLoader2(PhotoViewerActivity photovieweractivity)
    {
        activity = photovieweractivity;
        CacheStore cacheStore = ImageCacheHolder.getInstance();
        imageCache = new ImageCache(cacheStore);
        ImageViewLoaderBuilder builder = new ImageViewLoaderBuilder(imageCache);
        builder.setLoadParams(DrawableParams.of(0.7F, 0.3F));
        // At most 4 image loads run at once.
        builder.setMaxThreads(4);
        builder.setEnabled(true);
        drawableCache = (ImageViewLoader)builder.build();
        viewerLoader = new PhotoViewerEventHandler(photovieweractivity, new ThrottledToast(), ViewerMode.PHOTOVIEWER);
    }

    public final void startPhotoLoad()
    {
        // Each call replaces the held task. cancelTasks cancels only the latest one.
        commentLoadTask = new CommentLoadTask(activity, activity.post.title, activity.post.message, activity.source, new ContentLoadListener(this));
        commentLoadTask.execute(new Void[0]);
    }

    public final void startFetchPost()
    {
        userInfoLoadTask = new UserInfoLoadTask(new PostUpdateListener(this));
        userInfoLoadTask.execute(new String[] {
            activity.post.author.userId
        });
    }

    public final boolean hasCachedImage(String s)
    {
        // The URL is the cache key, so it must match the URL used when loading.
        return imageCache.getCache().contains(s);
    }

    public final void cancelTasks()
    {
        TaskCanceller.cancel(notificationResult);
        TaskUtils2.cancel(userInfoLoadTask);
        TaskUtils2.cancel(commentLoadTask);
    }
}
