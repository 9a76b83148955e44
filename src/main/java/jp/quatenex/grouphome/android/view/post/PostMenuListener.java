package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeLinkActions;

/** The post's footer and links: the content and the post opened, a picture tapped. */
public interface PostMenuListener extends PostProfileListener, MyHomeLinkActions {
    void loadImage(String url, ImageView view);

    void onClickContent(View view, Post post);

    void onPostClick(View view, Post post);

    void onAttachmentClick(View view, Post post, DownloadMedia media, int index);
}
