/*
 * A vertical, full-width panel holding a horizontally scrolling sticker list, a loading view and
 * an error view with a retry button, with one of the three shown at a time. It starts in the
 * loading state. The owner attaches the adapter and the retry listener, then calls showListView or
 * showErrorView when data arrives or fails. refreshAdapter forwards to whichever adapter is
 * currently attached to the list.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class RecommendStickerView extends LinearLayout
{
  private LinearLayout loadingView;
  private LinearLayout errorView;
  private Button retryButton;
  private RecyclerView stickerList;

  public RecommendStickerView(Context paramContext)
  {
    this(paramContext, null);
  }

  public RecommendStickerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // Width -1 matches the parent and height -2 wraps the content; orientation 1 stacks the
    // children vertically.
    setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    setOrientation(1);
    LayoutInflater.from(getContext()).inflate(2130903791, this, true);
    this.loadingView = ((LinearLayout)findViewById(2131692491));
    this.errorView = ((LinearLayout)findViewById(2131692492));
    this.retryButton = ((Button)findViewById(2131692493));
    this.stickerList = ((RecyclerView)findViewById(2131692494));
    // Tells the RecyclerView that adapter changes do not alter its own size, so it need not
    // relayout itself for them.
    this.stickerList.setHasFixedSize(true);
    getContext();
    LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(getContext());
    // Orientation 0 makes the sticker row scroll horizontally.
    localLinearLayoutManager.setOrientation(0);
    this.stickerList.setLayoutManager(localLinearLayoutManager);
    this.loadingView.setVisibility(View.VISIBLE);
    this.errorView.setVisibility(View.GONE);
    this.stickerList.setVisibility(View.GONE);
  }

  public void setRecommendStickerAdapter(RecommendStickerAdapter paramRecommendStickerAdapter)
  {
    this.stickerList.setAdapter(paramRecommendStickerAdapter);
  }

  public final void refreshAdapter()
  {
    // The list is private and setRecommendStickerAdapter is the only place that sets its adapter,
    // so the cast holds. Before any adapter is set, this is null and the call does nothing.
    RecommendStickerAdapter localRecommendStickerAdapter = (RecommendStickerAdapter)this.stickerList.getAdapter();
    if (localRecommendStickerAdapter != null)
      localRecommendStickerAdapter.refresh();
  }

  public void setRetryListener(View.OnClickListener paramOnClickListener)
  {
    this.retryButton.setOnClickListener(paramOnClickListener);
  }

  public final void showErrorView()
  {
    this.loadingView.setVisibility(View.GONE);
    this.errorView.setVisibility(View.VISIBLE);
    this.stickerList.setVisibility(View.GONE);
  }

  public final void showListView()
  {
    this.loadingView.setVisibility(View.GONE);
    this.errorView.setVisibility(View.GONE);
    this.stickerList.setVisibility(View.VISIBLE);
  }
}
