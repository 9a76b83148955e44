package com.linecorp.linekeep.ui.main;

/**
 * Told when a row of a Keep list is tapped or long pressed. The tap's code is 0 for an item, 1 for
 * a failed upload's retry, 2 for the list's add entry and 3 for a video still uploading.
 */
public interface KeepContentItemListener {

    void onContentClicked(int resultCode, String clientId);

    void onContentLongClicked(String clientId);
}
