/*
 * A category header row for the friend list, showing a title, usually a label followed by a count,
 * and an optional open/close arrow. initView inflates the layout, reads the auto_mirrored flag
 * into isRtl and themes both dividers, with a plain color as fallback. Every title setter ends in
 * applyTitle, whose Boolean has three states: null hides the arrow, while true and false choose
 * the arrow image, row height and accessibility text.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import unnamed.DisplayUtils;

public class FriendListTitleRowView extends LinearLayout
{
  /**
   * Heights in dp for the category area, used by applyTitle: compact when open, normal when
   * closed. Both are public and mutable, so a change affects every row titled afterwards.
   */
  public static int normalHeightDp = 30;
  public static int compactHeightDp = 26;
  protected LinearLayout contentLayout;
  protected LinearLayout categoryLayout;
  protected View topDivider;
  protected View bottomDivider;
  protected TextView titleText;
  protected TextView subtitleText;
  /**
   * When set, appendCountLimited adds bidi marks around the count.
   */
  private boolean isRtl;
  
  public FriendListTitleRowView(Context context)
  {
    super(context);
    initView();
  }
  
  public FriendListTitleRowView(Context context, AttributeSet attributeset)
  {
    super(context, attributeset);
    initView();
  }
  
  protected void initView()
  {
    isRtl = getContext().getResources().getBoolean(jp.quatenex.line.barato.R.bool.auto_mirrored);
    ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.friendlist_category, this, true);
    setClickable(false);
    contentLayout = ((LinearLayout)findViewById(R.id.layout_content));
    categoryLayout = ((LinearLayout)findViewById(R.id.category_slection));
    topDivider = findViewById(R.id.divider_top);
    bottomDivider = findViewById(R.id.divider_bottom);
    titleText = ((TextView)findViewById(R.id.category_name));
    subtitleText = ((TextView)findViewById(R.id.category_sub_name));
    // Each divider takes the theme's list divider when applyItem succeeds, otherwise the plain
    // divider color.
    if (!ThemeManager.applyItem(topDivider, ThemeKey.LIST_COMMON, R.id.list_divider)) {
      topDivider.setBackgroundColor(getResources().getColor(R.color.common_list_divider));
    }
    if (!ThemeManager.applyItem(bottomDivider, ThemeKey.LIST_COMMON, R.id.list_divider)) {
      bottomDivider.setBackgroundColor(getResources().getColor(R.color.common_list_divider));
    }
  }
  
  public void setTopDividerVisibility(boolean paramBoolean)
  {
    if (topDivider != null) {
      if (paramBoolean) {
        topDivider.setVisibility(View.VISIBLE);
      } else {
        topDivider.setVisibility(View.GONE);
      }
    }
  }
  
  public void setBottomDividerVisibility(boolean paramBoolean)
  {
    if (bottomDivider != null) {
      if (paramBoolean) {
        bottomDivider.setVisibility(View.VISIBLE);
      } else {
        bottomDivider.setVisibility(View.GONE);
      }
    }
  }
  
  /**
   * No number exceeds Integer.MAX_VALUE, so the full count is always printed.
   */
  private StringBuilder appendCount(StringBuilder stringbuilder, int paramInt)
  {
    return appendCountLimited(stringbuilder, paramInt, Integer.MAX_VALUE);
  }
  
  protected StringBuilder appendCountLimited(StringBuilder stringbuilder, int paramInt1, int paramInt2)
  {
    // Bidi control marks keep the count and its "+" in order in right-to-left layouts
    if (isRtl) {
      stringbuilder.append('\u200f');
    }
    stringbuilder.append(' ');
    // Example, left-to-right: count 150 with limit 99 appends " 99+", while count 42 appends "
    // 42".
    if (paramInt1 > paramInt2)
    {
      stringbuilder.append(paramInt2);
      if (isRtl)
      {
        stringbuilder.append("\u202d+\u202c");
      }
      else
      {
        stringbuilder.append('+');
      }
      
    }
    else
    {
      stringbuilder.append(paramInt1);
    }
    return stringbuilder;
  }
  
  /**
   * Each count setter prefixes its own string resource to the uncapped count and forwards the
   * arrow state unchanged.
   */
  public final void setGroupCount(int paramInt, Boolean paramBoolean)
  {
    applyTitle(appendCount(new StringBuilder().append(getContext().getResources().getString(R.string.friends_title_bycountry)), paramInt).toString(), paramBoolean);
  }
  
  public void setPendingCount(int paramInt, Boolean paramBoolean)
  {
    applyTitle(appendCount(new StringBuilder().append(getContext().getResources().getString(R.string.friendlist_button_section03)), paramInt).toString(), paramBoolean);
  }
  
  public final void setFavoriteCount(int paramInt, Boolean paramBoolean)
  {
    applyTitle(appendCount(new StringBuilder().append(getContext().getResources().getString(R.string.set_favorite11)), paramInt).toString(), paramBoolean);
  }
  
  public final void setRecommendCount(int paramInt, Boolean paramBoolean)
  {
    applyTitle(appendCount(new StringBuilder().append(getContext().getResources().getString(R.string.title_friend_suggestions10)), paramInt).toString(), paramBoolean);
  }
  
  public void setCount(int paramInt, Boolean paramBoolean)
  {
    applyTitle(appendCount(new StringBuilder().append(getContext().getResources().getString(R.string.contact_tab01)), paramInt).toString(), paramBoolean);
  }
  
  /**
   * Passes null, so the arrow is hidden.
   */
  public final void setPlainTitle()
  {
    applyTitle(getResources().getString(R.string.contact_tab), null);
  }
  
  /**
   * The only capped title: counts above paramInt2 show the cap followed by a plus.
   */
  public final void setCountRange(int paramInt1, int paramInt2, Boolean paramBoolean)
  {
    applyTitle(appendCountLimited(new StringBuilder().append(getContext().getResources().getString(R.string.contact_tab_cmd)), paramInt1, paramInt2).toString(), paramBoolean);
  }
  
  public final void setTitle(String paramString, Boolean paramBoolean)
  {
    applyTitle(paramString, paramBoolean);
  }
  
  /**
   * Reapplies the category theme on every call before setting the text. If the layout has no
   * triangle icon, only the text changes.
   */
  private final void applyTitle(String paramString, Boolean paramBoolean)
  {
    ThemeManager.applyViewTheme(this, ThemeKey.FRIENDLIST_CATEGORY);
    titleText.setText(paramString);
    ImageView localImageView = (ImageView)findViewById(R.id.triangle_icon);
    if (localImageView != null) {
      if (paramBoolean == null)
      {
        localImageView.setVisibility(View.GONE);
      }
      else
      {
        // The themed icon is tried first; only when the theme does not provide it is the plain
        // resource set and the image enabled to match the state.
        int i = R.drawable.common_ic_bookcase_arrow_open;
        if (!paramBoolean.booleanValue()) {
          i = R.drawable.common_ic_bookcase_arrow_close;
        }
        if (!ThemeManager.applyItem(localImageView, ThemeKey.FRIENDLIST_CATEGORY, i))
        {
          localImageView.setImageResource(i);
          localImageView.setEnabled(paramBoolean.booleanValue());
        }
        localImageView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams localLayoutParams = categoryLayout.getLayoutParams();
        // New params are full width and wrap content; only the height is then replaced.
        if (localLayoutParams == null) {
          localLayoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        // Example: an open arrow gives 26 dp and a closed arrow gives 30 dp, each converted to
        // pixels.
        if (paramBoolean.booleanValue()) {
          localLayoutParams.height = DisplayUtils.dpToPx(compactHeightDp);
        } else {
          localLayoutParams.height = DisplayUtils.dpToPx(normalHeightDp);
        }
        categoryLayout.setLayoutParams(localLayoutParams);
        localImageView.setContentDescription(getResources().getString(paramBoolean.booleanValue() ? R.string.common_expand : R.string.common_collapse));
      }
    }
  }
  
}
