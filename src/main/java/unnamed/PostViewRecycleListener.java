package unnamed;

import jp.quatenex.myhome.android.model.Recyclable;

import android.view.View;
import android.widget.AbsListView;

/**
 * scrap heap으로 옮겨지는 view 중 recycle 가능한 view를 recycle 한다.
 */
public final class PostViewRecycleListener implements AbsListView.RecyclerListener
{
    @Override
    public final void onMovedToScrapHeap(final View view)
    {
        // Only Recyclable views release their content; other views go to the scrap heap
        // untouched.
        if (view != null && view instanceof Recyclable)
        {
            ((Recyclable)view).recycle();
        }
    }
}
