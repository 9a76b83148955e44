package jp.quatenex.grouphome.android.view;

/**
 * Hears the tab row of a group home: a tab or the settings button was tapped.
 */
public interface TabEventListener {
    void onNoteTabClicked();

    void onAlbumTabClicked();

    void onMemberTabClicked();

    void onSettingsClicked(GroupHomeTabView view);
}
