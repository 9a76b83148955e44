/*
 * Removes the current album, keyed by its id as a string, from the AlbumAccessStore shared users
 * of the activity's group.
 */
package jp.quatenex.linealbum.android.activity.album;

import unnamed.AlbumAccessStore;

final class AlbumPollRunnable
  implements Runnable
{
  final AlbumDetailLoadTask2 task;

  AlbumPollRunnable(AlbumDetailLoadTask2 task)
  {
    this.task = task;
  }

  public final void run()
  {
    // 폴링 대상 사용자에서 빼기
      AlbumAccessStore.getInstance().removeSharedUser(task.activity.groupId, Long.toString(task.activity.currentAlbum.id));
  }
}
