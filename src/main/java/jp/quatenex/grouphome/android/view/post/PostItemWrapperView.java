package jp.quatenex.grouphome.android.view.post;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame that PostViewFactory.wrap puts around one row view of a post in a list. */
public class PostItemWrapperView extends FrameLayout {

    public PostItemWrapperView(Context context) {
        super(context);
    }
}
