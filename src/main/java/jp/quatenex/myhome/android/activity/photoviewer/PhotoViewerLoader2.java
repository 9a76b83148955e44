/*
 * Holds the viewer's image loading and background tasks. It has a DrawableLoader over the shared
 * cache holder, used for cache checks, and an ImageViewLoader that binds loads to views. It also
 * has an event handler that ContentLoadListener passes API errors to. startPhotoLoad runs a
 * comment load, and its listener later calls startFetchPost to fetch user info for the post's
 * author. cancelTasks cancels the tasks held in the fields.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ImageViewLoader;
import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;

import unnamed.DrawableRequestFactory;
import unnamed.CommentLoadTask;
import unnamed.DrawableLoader;
import unnamed.ImageCacheHolder;
import unnamed.NotificationResult;
import unnamed.ResultUtils;
import unnamed.AsyncTaskUtils;
import unnamed.ThrottledToast;
import unnamed.UserInfoLoadTask;

public final class PhotoViewerLoader2
{

    private NotificationResult notificationResult;
    private UserInfoLoadTask userInfoLoadTask;
    private CommentLoadTask commentLoadTask;
    PhotoViewerActivity activity;
    DrawableLoader imageCache;
    ImageViewLoader drawableCache;
    PhotoViewerEventHandler viewerLoader;

    public PhotoViewerLoader2(PhotoViewerActivity photovieweractivity)
    {
        activity = photovieweractivity;
        DrawableRequestFactory cacheStore = ImageCacheHolder.getInstance();
        imageCache = new DrawableLoader(cacheStore);
        ImageViewLoaderBuilder builder = new ImageViewLoaderBuilder(imageCache);
        // The memory cap is computed by ImageLoader.calcMemorySize from 0.7 and 0.3, and loads run
        // on up to 4 threads with a memory cache.
        builder.setMaxMemorySize(ImageLoader.calcMemorySize(0.7F, 0.3F));
        builder.setMaxThreadCount(4);
        builder.setUseMemoryCache(true);
        drawableCache = (ImageViewLoader)builder.build();
        viewerLoader = new PhotoViewerEventHandler(photovieweractivity, new ThrottledToast(), ViewerMode.PHOTOVIEWER);
    }

    public final void startPhotoLoad()
    {
        // Each call replaces the stored task, so cancelTasks reaches only the latest comment load.
        commentLoadTask = new CommentLoadTask(activity, activity.post.title, activity.post.message, activity.source, new ContentLoadListener(this));
        commentLoadTask.execute(new Void[0]);
    }

    public final void startFetchPost()
    {
        // Like the comment load, only the latest user info task is kept for cancelTasks.
        userInfoLoadTask = new UserInfoLoadTask(new PostUpdateListener(this));
        userInfoLoadTask.execute(new String[] {
            activity.post.author.userId
        });
    }

    /**
     * Only the DrawableLoader is asked; a URL counts as cached when it reports containing it.
     */
    public final boolean hasCachedImage(String s)
    {
        return imageCache.contains(s);
    }

    public final void cancelTasks()
    {
        ResultUtils.cancel(notificationResult);
        AsyncTaskUtils.cancel(userInfoLoadTask);
        AsyncTaskUtils.cancel(commentLoadTask);
    }
}
