/*
 * Click listener that passes the upload id it holds, stored as position, to the activity's
 * onUploadRetryClick; AlbumDetailAdapter attaches it to the retry view of a finished upload cell.
 */
package unnamed;

import android.view.View;

final class AlbumDetailRetryListener implements View.OnClickListener
{
    final AlbumDetailAdapter adapter;
    final int position;

    AlbumDetailRetryListener(final AlbumDetailAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.activity.onUploadRetryClick(this.position);
    }
}
