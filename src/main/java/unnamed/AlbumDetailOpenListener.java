/*
 * Click listener that passes the upload id it was built with, stored as position, to the
 * activity's onUploadProgressClick; AlbumDetailAdapter attaches it to an in-progress upload cell.
 */
package unnamed;

import android.view.View;

final class AlbumDetailOpenListener implements View.OnClickListener
{
    final AlbumDetailAdapter adapter;
    final int position;

    AlbumDetailOpenListener(final AlbumDetailAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.activity.onUploadProgressClick(this.position);
    }
}
