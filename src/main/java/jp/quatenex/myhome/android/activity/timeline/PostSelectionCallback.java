/*
 * Callback taking a selected post; GroupHomeOpener implements it for the guide popup.
 */
package jp.quatenex.myhome.android.activity.timeline;

import jp.quatenex.myhome.android.model2.Post;

public interface PostSelectionCallback
{

	void onPostSelected(Post paramPost);
}
