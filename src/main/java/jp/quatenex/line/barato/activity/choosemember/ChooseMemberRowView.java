/*
 * A friend row with its checkbox shown and its status message hidden. On each bind it also caches
 * the row's mid, name and picture values for callers to read back.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.Context;
import android.database.Cursor;

import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;

public class ChooseMemberRowView
  extends FriendBasicRowView
{
  private String mid;
  private String name;
  public String pictureStatus;
  public String picturePath;

  public ChooseMemberRowView(Context context)
  {
    super(context);
    setCheckboxVisibility(0);
    setStatusMessageVisible(false);
  }

  public final void bindWithCheckbox(Cursor cursor, RowDataProvider dataProvider, boolean flag)
  {
    // The base binding runs first; then the checkbox is set to flag, and the four fields are read
    // from the same cursor row.
    bind(cursor, dataProvider);
    setCheckbox(flag);
    this.mid = dataProvider.getMid(cursor);
    this.name = dataProvider.getName(cursor);
    this.pictureStatus = dataProvider.getPictureStatus(cursor);
    this.picturePath = dataProvider.getPicturePath(cursor);
  }

  public final String getMid()
  {
    return this.mid;
  }

  public final String getName()
  {
    return this.name;
  }
}
