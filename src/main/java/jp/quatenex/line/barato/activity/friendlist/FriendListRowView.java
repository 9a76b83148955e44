/*
 * Adapts the basic friend row for the friend list. bindMyProfile, bindCursor and bindItem delegate
 * to a base binding and clear the content click listener, while bindCursorRow only sets the
 * highlight and binds with the given style.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;
import android.database.Cursor;

import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;

import unnamed.FriendEntry;

public class FriendListRowView extends FriendBasicRowView
{
  private FriendListItemBinder binder;
  
  public FriendListRowView(Context context)
  {
  	super(context);
  }
  
  @Override
  public final void bindMyProfile()
  {
  	// The own-profile row is made inert: no content click, not enabled or clickable, and no
  	// highlight on the row or the status message.
  	super.bindMyProfile();
  	setOnContentClickListener(null);
  	setEnabled(false);
  	setClickable(false);
  	setStatusMessageHighlight(false);
  	setHighlighted(false);
  }
  
  public final void bindCursor(Cursor paramCursor, RowDataProvider paramRowDataProvider, boolean paramBoolean, int paramInt)
  {
  	bindCursorRow(paramCursor, paramRowDataProvider, paramBoolean, paramInt);
  	setOnContentClickListener(null);
  }
  
  public final void bindCursorRow(Cursor paramCursor, RowDataProvider paramRowDataProvider, boolean paramBoolean, int paramInt)
  {
  	setHighlighted(paramBoolean);
  	bindWithStyle(paramCursor, paramRowDataProvider, paramInt);
  }
  
  public final void bindItem(FriendEntry buddy, int paramInt)
  {
  	setOnContentClickListener(null);
  	// One binder is created lazily and reused for every later bindItem call on this row.
  	if (binder == null) {
  		binder = new FriendListItemBinder();
  	}
  	bindWithStyle(buddy, binder, paramInt);
  }
}
