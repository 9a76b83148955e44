/*
 * Click listener for a photo cell. It passes the flat item position to onPhotoClick only while the
 * adapter's clickEnabled is set, and clears that flag on every click. As a result, repeated taps
 * reach the activity once until enableClick is called.
 */
package unnamed;

import android.view.View;

final class AlbumDetailSelectListener implements View.OnClickListener
{
    final AlbumDetailAdapter adapter;
    final int position;

    AlbumDetailSelectListener(final AlbumDetailAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        if (this.adapter.clickEnabled) {
            this.adapter.activity.onPhotoClick(this.position);
        }
        this.adapter.clickEnabled = false;
    }
}
