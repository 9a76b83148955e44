/*
 * A comment "read more" row that switches to a loading layout when tapped and asks the listener to
 * load more. The caller restores the prompt by calling showLoading(false) when loading ends.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ViewFinder;

public class PostCommentReadMoreView extends FrameLayout implements View.OnClickListener
{
    LinearLayout readMoreLayout;
    LinearLayout loadingLayout;
    TextView readMoreText;

    PostReadMoreListener listener;

    public PostCommentReadMoreView(Context context)
    {
        super(context);

        inflate(context, R.layout.mh_home_content_lv_item_comment_more, this);

        readMoreLayout = (LinearLayout) ViewFinder.findById(this, R.id.mh_comment_readmore_layout_readmore);
        loadingLayout = (LinearLayout) ViewFinder.findById(this, R.id.mh_comment_readmore_layout_loading);
        readMoreText = (TextView) ViewFinder.findById(this, R.id.mh_comment_readmore_text);

        setOnClickListener(this);
    }

    public void setOnCommentReadMoreListener(PostReadMoreListener listener)
    {
        this.listener = listener;
    }

    /**
     * Exactly one of the two layouts is visible. Turning loading off also resets the prompt text
     * from resources.
     */
    public final void showLoading(boolean isLoading)
    {
        if (isLoading)
        {
            readMoreLayout.setVisibility(GONE);
            loadingLayout.setVisibility(VISIBLE);
        }
        else
        {
            loadingLayout.setVisibility(GONE);
            readMoreLayout.setVisibility(VISIBLE);
            readMoreText.setText(R.string.mh_comment_readmore);
        }
    }

    @Override
    public void onClick(View v)
    {
        // The loading state is set before the listener runs, so the listener can call
        // showLoading(false) synchronously to undo it.
        showLoading(true);
        listener.onReadMore();
    }

}
