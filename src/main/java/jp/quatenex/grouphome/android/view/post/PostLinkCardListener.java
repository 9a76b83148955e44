package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeLinkActions;

/** A post's link card: its image, and a tap that opens the link. */
public interface PostLinkCardListener extends MyHomeLinkActions {
    void loadImage(String url, ImageView view);

    void onPostClick(View view, Post post);
}
