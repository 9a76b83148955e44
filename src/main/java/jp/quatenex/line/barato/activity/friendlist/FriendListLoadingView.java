/*
 * A list row that shows either a spinner with a loading message or a tappable retry message. Both
 * constructors call initView, which inflates the row layout into this view and applies a themed
 * background, with a default drawable as fallback. showLoading and showRetry switch the same
 * instance between the two states, and each sets the spinner, text, click listener and tag
 * together.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public class FriendListLoadingView extends LinearLayout
{
  protected View spinner;
  protected TextView messageText;
  
  public FriendListLoadingView(Context context)
  {
    super(context);
    initView();
  }
  
  public FriendListLoadingView(Context context, AttributeSet attributeset)
  {
    super(context, attributeset);
    initView();
  }
  
  private void initView()
  {
    ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.friendlist_loading_item, this, true);
    // When the theme reports no item for loading_box, the default loading drawable becomes the
    // background.
    if (!ThemeManager.applyItem(this, ThemeKey.FRIENDLIST_ITEM_COMON, R.id.loading_box)) {
      setBackgroundResource(R.drawable.box_loading);
    }
    // The lookups follow the inflate, which attached the layout to this view.
    spinner = findViewById(R.id.spinner);
    messageText = ((TextView)findViewById(R.id.message_text));
  }
  
  public final void showLoading()
  {
    // Listener and tag are cleared so a loading row cannot fire a retry.
    spinner.setVisibility(View.VISIBLE);
    messageText.setText(R.string.loading);
    setOnClickListener(null);
    setTag(null);
  }
  
  public final void showRetry(Object paramObject, View.OnClickListener paramOnClickListener)
  {
    // The tag carries the caller's object for the click listener to read.
    spinner.setVisibility(View.GONE);
    messageText.setText(R.string.retry);
    setOnClickListener(paramOnClickListener);
    setTag(paramObject);
  }
}
