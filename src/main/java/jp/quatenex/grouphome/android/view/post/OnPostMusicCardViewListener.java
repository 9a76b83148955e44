package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeLinkActions;

/** A post's music card: its cover, and a tap on the card. */
public interface OnPostMusicCardViewListener extends MyHomeLinkActions {
    void loadImage(String url, ImageView view);

    void onClickContent(View view, Post post);
}
