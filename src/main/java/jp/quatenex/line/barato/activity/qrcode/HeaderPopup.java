/*
 * Toggles a drop-down list under a screen header, built from the PopupData stored as the header's
 * tag. Every state check and change looks up the same list view by one fixed id inside rootView,
 * so rootView must be set whenever header is non-null. showPopup hides a visible list and
 * otherwise fills and shows it. dismissOnOutsideTouch reuses that toggle to close the list when a
 * touch falls outside both the list and the anchor.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Iterator;

import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.common.view.listview.PopupListView;

public final class HeaderPopup
{
    Context context;
    public FrameLayout contentFrame;
    public Header header;
    ViewGroup rootView;

    /**
     * Gives false when header is null or the list view is missing, and true only for a list that
     * exists and is VISIBLE.
     */
    private boolean isPopupShowing()
    {
        boolean bool = false;
        if (this.header != null)
        {
            PopupListView localPopupListView = (PopupListView)this.rootView.findViewById(2131624464);
            if (localPopupListView == null)
                bool = false;
            else
                bool = localPopupListView.getVisibility() == View.VISIBLE;
        }
        return bool;
    }

    /**
     * Returns true only when it hid a list that was showing, so a caller can tell whether anything
     * closed.
     */
    public final boolean hidePopup()
    {
        boolean bool = false;
        if (isPopupShowing())
        {
            ((PopupListView)this.rootView.findViewById(2131624464)).hide();
            bool = true;
        }
        return bool;
    }

    public final void showPopup()
    {
        if (this.header != null)
        {
            Object localObject = this.header.getTag();
            if ((localObject instanceof PopupData))
            {
                PopupData localPopupData = (PopupData)localObject;
                if (isPopupShowing())
                {
                    hidePopup();
                }
                else if (!isPopupShowing())
                {
                    View localView = this.header.getAnchorView();
                    // A null anchor does not block opening; only an anchor that exists but is not
                    // VISIBLE does.
                    if ((localView == null) || (localView.getVisibility() == View.VISIBLE))
                    {
                        // Rows are cleared before being re-added, so reopening does not duplicate
                        // the previous rows.
                        localObject = (PopupListView)this.rootView.findViewById(2131624464);
                        ((PopupListView)localObject).setVisibility(View.VISIBLE);
                        ((PopupListView)localObject).setCloseWithClick(true);
                        ((PopupListView)localObject).clearItems();
                        Iterator localIterator = localPopupData.items.iterator();
                        while (localIterator.hasNext())
                        {
                            // Each item must be a Pair of two Integers, since both are cast and
                            // unboxed for addItem.
                            Pair localPair = (Pair)localIterator.next();
                            ((PopupListView)localObject).addItem(((Integer)localPair.first).intValue(), ((Integer)localPair.second).intValue());
                        }
                        ((PopupListView)localObject).setOnItemClickListener(new PopupItemClickListener(this, localPopupData, (PopupListView)localObject));
                        ((PopupListView)localObject).setTag(new Pair(localPopupData.items, localPopupData.itemClickListener));
                    }
                }
            }
        }
    }

    /**
     * Coordinates must be in the frame of getHitRect, the views' parent. They are truncated toward
     * zero, so 12.9 becomes 12.
     */
    public final void dismissOnOutsideTouch(float paramFloat1, float paramFloat2)
    {
        if (isPopupShowing())
        {
            int x = (int)paramFloat1;
            int y = (int)paramFloat2;
            boolean outside;
            if (this.header != null)
            {
                boolean inside = isPointInside((PopupListView)this.rootView.findViewById(2131624464), x, y);
                if (inside)
                    outside = false;
                else
                    outside = true;
                // The anchor is checked only when the touch missed the list, so a touch on either
                // one keeps the list open.
                if (outside)
                {
                    inside = isPointInside(this.header.getAnchorView(), x, y);
                    if (inside)
                        outside = false;
                    else
                        outside = true;
                }
            }
            else
            {
                outside = true;
            }
            // The list is showing here, so the toggle hides it. For example, a touch at (500, 900)
            // outside both rects closes it.
            if (outside)
                showPopup();
        }
    }

    /**
     * A null view leaves the Rect empty, and an empty Rect contains no point, so a null view never
     * holds the touch.
     */
    private static boolean isPointInside(View paramView, int paramInt1, int paramInt2)
    {
        Rect localRect = new Rect();
        if (paramView != null)
            paramView.getHitRect(localRect);
        return localRect.contains(paramInt1, paramInt2);
    }
}
