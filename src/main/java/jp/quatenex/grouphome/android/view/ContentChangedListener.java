package jp.quatenex.grouphome.android.view;

/** Hears the user take a member out of a HorizontalThumbnailListView by tapping its thumbnail. */
public interface ContentChangedListener {
    void onGroupMemberChanged(ThumbnailItem member);
}
