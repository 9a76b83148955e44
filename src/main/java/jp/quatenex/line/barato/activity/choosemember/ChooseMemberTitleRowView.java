/*
 * A section title row for the member list: its text comes from a string resource, optionally
 * followed by a count, and applyTitle hides, shows or themes its edit-mode icon. setThemeEnabled
 * switches between the applyTheme and refresh calls and changes how the icon is drawn. A null flag
 * hides the icon, while true or false pick one of two icon resources.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.friendlist.FriendListTitleRowView;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public class ChooseMemberTitleRowView
  extends FriendListTitleRowView
{
  /**
   * Starts true, so titles set before any setThemeEnabled call use the themed icon path.
   */
  private boolean themeEnabled = true;

  public ChooseMemberTitleRowView(Context context)
  {
    super(context);
  }

  public ChooseMemberTitleRowView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public final void setThemeEnabled(boolean flag)
  {
    this.themeEnabled = flag;

    if (this.themeEnabled)
      ThemeManager.applyThemeToView(this, new ThemeKey[] { ThemeKey.FRIENDLIST_CATEGORY });
    else {
      ThemeManager.refreshViews(this, new ThemeKey[] { ThemeKey.FRIENDLIST_CATEGORY });
    }
  }

  public final void setDefaultTitle()
  {
    applyTitle(getContext().getResources().getString(2131167990), null);
  }

  @Override
  public final void setCount(int count, Boolean visible)
  {
    // For example, count 5 gives the resource string followed by " 5".
    applyTitle(getContext().getResources().getString(2131166436) + " " + count, visible);
  }

  @Override
  public final void setPendingCount(int count, Boolean visible)
  {
    applyTitle(getContext().getResources().getString(2131166429) + " " + count, visible);
  }

  public final void setCountHidden()
  {
    // Passing false shows the icon in its false state rather than hiding it.
    applyTitle("" + getContext().getResources().getString(2131167721), Boolean.valueOf(false));
  }

  private final void applyTitle(String title, Boolean editable)
  {
    this.titleText.setText(title);

    ImageView iconView = (ImageView)findViewById(R.id.friend_list_editmode_icon);

    if (iconView != null)
    {
      if (editable == null) {
        iconView.setVisibility(View.GONE);
      } else {
        // true picks the first icon resource and false the second.
        int iconRes = editable.booleanValue() ? 2130838845 : 2130838846;

        // テーマ有効時にテーマ側のアイコンが適用されなければ、既定のアイコンを使う
        if ((this.themeEnabled) && (!ThemeManager.applyItem(iconView, ThemeKey.FRIENDLIST_CATEGORY, iconRes)))
        {
          iconView.setImageResource(iconRes);
          // setEnabled is called only in this branch.
          iconView.setEnabled(editable.booleanValue());
        } else {
          // Reached both when theming is off and when applyItem succeeded; in the latter case
          // applyPair runs after applyItem.
          ThemeManager.applyPair(iconView, ThemeKey.FRIENDLIST_CATEGORY, iconRes);
        }

        iconView.setVisibility(View.VISIBLE);
      }
    }
  }

  public final void setOnTitleClickListener(View.OnClickListener listener)
  {
    // A null listener also makes the row non-clickable.
    if (listener != null) {
      setOnClickListener(listener);
      setClickable(true);
    } else {
      setOnClickListener(null);
      setClickable(false);
    }
  }
}
