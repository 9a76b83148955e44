/*
 * Adds search and edit clicks to the member cell callbacks.
 */
package jp.quatenex.grouphome.android.view.member;

public interface MemberCategoryListener extends MemberProfileListener {

	public abstract void onSearchClick();

	public abstract void onEditClick();
}
