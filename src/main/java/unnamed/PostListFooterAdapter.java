/*
 * Extends the post list adapter with one extra footer row whose view depends on the current
 * FooterState. getCount adds that row only when isFooterVisible holds, and getView and
 * getItemPosition both treat the last position as the footer, so all three must use the same
 * visibility test. The three footer views are built once in the constructor and handed back as
 * they are, never through convertView. setPosts, addPosts and clear keep the hasMore field and
 * posts.hasMore in step, and in MORE state that flag alone decides whether the read-more row
 * appears.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.grouphome.android.view.post.HomeEmptyPostView;
import jp.quatenex.grouphome.android.view.post.PostReadMoreListener;
import jp.quatenex.grouphome.android.view.post.PostReadMoreView;
import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.view.HomeFailRetryView;

public final class PostListFooterAdapter extends PostListManager
{
    /**
     * Taken from the last list given to setPosts or addPosts; isFooterVisible reads it only while
     * state is MORE.
     */
    private boolean hasMore; // empty, error가 아닐때의 footer 가 보일지 말지를 결정하는 flag. (더보기)
    /**
     * Starts as MORE, so no footer row is counted until hasMore becomes true or setState picks
     * EMPTY or ERROR.
     */
    private FooterState state = FooterState.MORE;

    private PostReadMoreView readMoreView;
    private HomeFailRetryView retryView;
    private HomeEmptyPostView emptyView;

    public PostListFooterAdapter(final Context context, final int offset, final PostViewOptions options, final PostListener listener, final PostReadMoreListener postReadMoreListener)
    {
        super(offset, options, listener);

        readMoreView = new PostReadMoreView(context);
        readMoreView.setOnPostReadMoreViewListener(postReadMoreListener);

        retryView = new HomeFailRetryView(context);
        retryView.showState(false, R.string.home_load_failed_message1, null);

        emptyView = new HomeEmptyPostView(context);
    }

    /**
     * footer View를 보여야 할 경우 count를 +1 한다.
     */
    @Override
    public final int getCount()
    {
        return super.getCount() + (isFooterVisible() ? 1 : 0);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent)
    {
        // Empty, Error View 등 리스트 아래에 붙는 view가 있을 때
        if (isFooterVisible() &&
        // last item
                (position == getCount() - 1))
        {
            // Each state returns its single shared footer instance and ignores convertView, so the
            // list gets the same view object every time.
            switch (state)
            {
                case MORE:
                    // loadMore is called on the read-more view every time the footer row is bound,
                    // not only the first time.
                    readMoreView.loadMore();
                    return readMoreView;
                case EMPTY:
                    return emptyView;
                case ERROR:
                    return retryView;
                default:
                    break;
            }
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public final View getPlainView(int position, View convertView, ViewGroup parent)
    {
        throw new RuntimeException("Not support.");
    }

    @Override
    public final int getItemPosition(final int position)
    {
        // Uses the same footer test as getView so that the type reported for the last row matches
        // the view returned for it.
        if (isFooterVisible() && position == getCount() - 1)
        {
            switch (state)
            {
                case MORE:
                    // offset moves the factory's type numbers into this adapter's range; for
                    // example, offset 0 in MORE state gives 20, TYPE_READMORE.
                    return offset + PostViewFactory.TYPE_READMORE;
                case EMPTY:
                    return offset + PostViewFactory.TYPE_EMPTY;
                case ERROR:
                    return offset + PostViewFactory.TYPE_ERROR;
                default:
                    // from readMoreView
                    return offset + PostViewFactory.TYPE_READMORE;
            }
        }
        else
        {
            return super.getItemPosition(position);
        }
    }

    @Override
    public final void setPosts(final EntryList postList)
    {
        // A null list counts as having no more. The flag is read before super.setPosts and then
        // written back into posts, so the stored list carries the same value as the field.
        hasMore = (postList != null) ? postList.hasMore : false;
        super.setPosts(postList);
        posts.hasMore = hasMore;
    }

    @Override
    public final void addPosts(final EntryList postList)
    {
        hasMore = (postList != null) ? postList.hasMore : false;
        super.addPosts(postList);
        posts.hasMore = hasMore;
    }

    @Override
    public final void clear()
    {
        // Both flags are reset, so a cleared list in MORE state shows no footer.
        super.clear();
        hasMore = false;
        posts.hasMore = false;
    }

    public final void enterRetryMode()
    {
        readMoreView.setRetryMode();
    }

    public final boolean isReadMoreShown()
    {
        return readMoreView.isShown();
    }

    public final void setEmptyAction(final int textResId, final int buttonTextResId, final View.OnClickListener actionListener)
    {
        emptyView.setContent(textResId, buttonTextResId, actionListener);
    }

    public final void setState(final FooterState state)
    {
        // No change notification is sent here; getCount and getView pick up the new state on the
        // list's next refresh.
        this.state = state;
    }

    public final FooterState getState()
    {
        return state;
    }

    public final void setHeight(final int height)
    {
        // Only the empty and retry footers take this height; the read-more view keeps its own.
        retryView.setHeight(height);
        emptyView.setHeight(height);
    }

    public final boolean hasMore()
    {
        return hasMore;
    }

    private boolean isFooterVisible()
    {
        // EMPTY and ERROR always add a footer and MORE adds one only while hasMore is true; for
        // example, with a base count of 5 in MORE state, getCount is 5 with hasMore false and 6
        // with hasMore true.
        boolean footerVisible = false;

        switch (state)
        {
            case EMPTY: // showing empty,
            case ERROR: // error views
                footerVisible = true;
                break;

            case MORE: // 더보기 view
                footerVisible = hasMore;
                break;

            default:
                footerVisible = false;
                break;
        }

        return footerVisible;
    }
}
