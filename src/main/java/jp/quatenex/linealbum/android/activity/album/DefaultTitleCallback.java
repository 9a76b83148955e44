package jp.quatenex.linealbum.android.activity.album;

import jp.quatenex.linecafe.android.helper.CafeErrorReportingTask;

import unnamed.AlbumApiClient;

/**
 * Proposes the title of a new album: today's date, numbered when the group has an album of that
 * name already. It shows as the title field's hint, which a blank title takes.
 */
final class DefaultTitleCallback extends CafeErrorReportingTask {

    final MakeAlbumActivity activity;
    String title;

    DefaultTitleCallback(MakeAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean doTask() {
        title = MakeAlbumActivity.findUniqueAlbumTitle(new AlbumApiClient(activity.galleryConfig.homeId).fetchAlbumInfo().getItems());
        return true;
    }

    @Override
    public void onSuccess() {
        activity.albumTitleEdit.setHint(title);
    }

    @Override
    public void onError(Exception exception, String message) {
        activity.albumTitleEdit.setHint(MakeAlbumActivity.getTodayDate());
    }
}
