/*
 * Row click handler: if the bound post item passes Validators.isValidValue and the owning row has
 * a listener, it reports the item's user through onUserClick.
 */
package jp.quatenex.myhome.android.view;

import android.view.View;

import jp.quatenex.myhome.android.model2.PostItem;

import unnamed.Validators;

final class LikeEndClickListener
		implements View.OnClickListener	{

	final LikeEndItem owner;
	private PostItem model;

	public LikeEndClickListener(LikeEndItem owner, PostItem model) {
		this.owner = owner;
		this.model = model;
	}
	public final void onClick(View v) {
		if ((Validators.isValidValue(this.model)) &&
				(this.owner.listener != null))
			this.owner.listener.onUserClick(v, this.model.user);
	}
}
