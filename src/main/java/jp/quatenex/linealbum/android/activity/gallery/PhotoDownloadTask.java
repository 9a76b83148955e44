/*
 * Goes through a photo set one photo at a time, reusing a cached file when it exists and passes
 * AccessManager's check, and otherwise downloading it, while reporting each step to the activity's
 * progress display. remainingItems holds the photos that still lack a valid file. onFinished then
 * sets the activity result with the album and group ids, adds remainCount when photos are left,
 * and closes the activity.
 */
package jp.quatenex.linealbum.android.activity.gallery;

import android.content.Intent;

import java.io.File;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemSet;
import jp.quatenex.linealbum.android.obs.AlbumObsUrls;

import unnamed.BackgroundTask;
import unnamed.ErrorReporter;
import android.app.Activity;

public final class PhotoDownloadTask
    extends BackgroundTask {

  final PhotoDownloadStatusViewerActivity activity;

  PhotoItemSet allItems = new PhotoItemSet();

  PhotoItemSet remainingItems = new PhotoItemSet();

  public PhotoDownloadTask(final PhotoDownloadStatusViewerActivity activity,
      final PhotoItemSet photoImageSet) {

    // The two sets get separate copies of the item list, so removing finished photos from
    // remainingItems never shifts the indexes the loop reads from allItems.
    this.activity = activity;
    allItems.getItems().addAll(photoImageSet.getItems());
    remainingItems.getItems().addAll(photoImageSet.getItems());
  }

  /**
   * A null result from AccessManager.checkFile is taken to mean the file is usable.
   */
  private static Exception validateFile(File f) {
    Exception exception = new Exception();
    exception = AccessManager.checkFile(f);
    return exception;
  }

  @Override
  public final boolean executeInBackground() {
    final int total = allItems.getSize();
    // The loop stops early once the activity's downloadTask reports cancellation; photos not
    // reached stay in remainingItems.
    for (int i = 0; i < allItems.getSize()
        && (activity.downloadTask == null || !activity.downloadTask.isCancelled()); i++) {
      PhotoItemModel photo = (PhotoItemModel) allItems.getItems().get(i);
      String key = AlbumObsUrls.getDownloadUrl(photo.oid, null);
      File file = activity.photoDownloader.getCachedFile(key);

      activity.updateProgress(i, total, 0);
      if (file != null && file.exists()) {
        if (validateFile(file) == null) {
          remainingItems.removeItem(photo);
          activity.updateProgress(i, total, 100);
        }
      } else if (activity.albumId > 0) {
        File newFile =
            activity.photoDownloader.download(String.valueOf(activity.albumId), key,
                new PhotoDownloadProgressListener(activity, i, total));
        if (newFile != null && newFile.exists() && validateFile(newFile) == null) {
          remainingItems.removeItem(photo);
        }
      }
    }
    return true;
  }

  @Override
  public final void onSucceeded() {
    // A message is shown only when every photo got a file; in either case the result is set and
    // the activity is finished.
    if (remainingItems.getSize() == 0) {
      ErrorReporter.show(2131166502);
    }
    onFinished();
  }

  @Override
  public final void onFailed() {
    onFinished();
  }

  @Override
  public final void onException(Exception e, String stacktrace) {
    super.onException(e, stacktrace);
  }

  @Override
  public final void onFinished() {

    Intent intent = new Intent();
    intent.putExtra("albumId", activity.albumId);
    intent.putExtra("groupId", activity.groupId);
    // Example: with 2 of 10 photos missing, the result code is -2 and remainCount is 2; with none
    // missing, the code is RESULT_OK.
    if (remainingItems.getSize() > 0) {
      intent.putExtra("remainCount", remainingItems.getSize());
      activity.setResult(-2, intent);
    } else {
      activity.setResult(Activity.RESULT_OK, intent);
    }
    activity.finish();
  }
}
