/*
 * A themed list row with a fixed layout and no data of its own; both constructors inflate the
 * layout and apply the friend-list item theme.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public class FriendListMoreView extends LinearLayout
{
  public FriendListMoreView(Context context)
  {
    super(context);
    initView();
  }
  
  public FriendListMoreView(Context context, AttributeSet attributeset)
  {
    super(context, attributeset);
    initView();
  }
  
  /**
   * The layout is inflated into this view before the theme is applied to it.
   */
  private void initView()
  {
    ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.friendlist_more_item, this, true);
    ThemeManager.applyViewTheme(this, ThemeKey.FRIENDLIST_ITEM);
  }
}
