package unnamed;

import android.view.View;
import android.widget.ListView;

/**
 * Set on the new-items banner by showBanner(). A click jumps the owner's ListView to position 0,
 * the first row including any header, and leaves the banner to its hide timer.
 */
final class ScrollToTopListener implements View.OnClickListener
{
    final AbstractAlbumLoader owner;

    ScrollToTopListener(AbstractAlbumLoader owner_)
    {
        owner = owner_;
    }

    @Override
    public final void onClick(View view)
    {
        ((ListView)owner.listView.getRefreshableView()).setSelection(0);
    }
}
