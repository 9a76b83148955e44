/*
 * Receives reaction-menu events; in onActionSelected, sharing is null when the popup showed no
 * sharing toggle.
 */
package jp.quatenex.myhome.android.view;

import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.Post;

public abstract interface LikeMenuListener
{
  public abstract void onItemClick(Post post);

  public abstract void onActionSelected(Post post, ReactionType reactionType, Boolean sharing);
}
