/*
 * Holds a link preview item's views; getTitleView finds the title TextView by id on its first call
 * and returns the cached one afterward.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class LinkPreviewViewHolder extends AttachmentViewHolder
{

    private TextView titleView;

    public LinkPreviewViewHolder(View view)
    {
        super(view);
    }

    public final TextView getTitleView()
    {
        if(titleView == null)
            titleView = (TextView)findView(2131624537);
        return titleView;
    }

}
