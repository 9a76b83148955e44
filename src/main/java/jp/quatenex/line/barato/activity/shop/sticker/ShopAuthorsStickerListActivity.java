/*
 * Lists one author's sticker products a page at a time, 20 per request, and opens a product's
 * detail screen when a sticker row is tapped. onCreate reads the author id from the intent, sets
 * the title and an optional shop button, then calls loadStickers to send an author-products
 * request. The static handleLoadResult and handleLoadError apply a loaded page or a failure to the
 * views. pageIndex counts the pages loaded so far. It sets the request offset, and it decides
 * whether a failure or an empty result replaces the whole screen or only affects the trailing
 * "more" row.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.ItemType;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.util.ExceptionDialogs;

import unnamed.ShopRequestExecutor;
import unnamed.AuthorProductsRequest;
import unnamed.ImageManager;
import unnamed.Product;
import unnamed.ProductList;
import unnamed.ShopType;
import unnamed.ServiceException;

@GAScreenTracking(screenName="stickers_authorlist")
public class ShopAuthorsStickerListActivity extends BaseActivity
  implements AdapterView.OnItemClickListener
{
  CategoryStickerAdapter adapter;
  private String authorId;
  /**
   * Image loading owner passed to the adapter; onDestroy cancels and then flushes it.
   */
  private final ImageManager disposables = new ImageManager(this);
  private View emptyView;
  private Header header;
  private ListView listView;
  private View progressView;
  private RetryErrorView retryErrorView;
  /**
   * Number of non-empty pages loaded so far. It only grows, in handleLoadResult, and 0 means
   * nothing has been shown yet.
   */
  int pageIndex = 0;

  // Wraps each loaded product into a list item
  static List toListItems(ProductList paramProductList)
  {
    // The list is sized by the product count up front. A null productList still yields an empty
    // list rather than failing.
    List localArrayList = new ArrayList(paramProductList.getProductCount());
    List localList = paramProductList.productList;
    if (localList != null)
    {
      for (Product localProduct : (List<Product>)localList)
        localArrayList.add(new ListItem(localProduct));
    }
    return localArrayList;
  }

  static void handleLoadError(ShopAuthorsStickerListActivity paramActivity, Throwable paramThrowable)
  {
    // A maintenance-mode service error only gets the shared exception dialog and leaves the views
    // as they are.
    if (paramThrowable instanceof ServiceException)
    {
      ServiceException localTalkException = (ServiceException)paramThrowable;
      switch (localTalkException.code)
      {
      case SERVICE_IN_MAINTENANCE_MODE:
        ExceptionDialogs.showTalkException(paramActivity, localTalkException);
        return;
      default:
        break;
      }
    }
    // Other failures depend on pageIndex. On the first page the whole screen switches to the retry
    // view with a fixed title. On later pages the stickers already loaded stay visible.
    if (paramActivity.pageIndex == 0)
    {
      paramActivity.showTitle(paramActivity.getString(2131168896));
      paramActivity.setProgressVisibility(8);
      paramActivity.setEmptyVisibility(8);
      paramActivity.setListVisibility(8);
      paramActivity.setRetryErrorVisibility(0);
    }
    else
    {
      int i = paramActivity.adapter.getCount();
      if (i > 0)
      {
        // the last row is the "more" item; mark it as failed
        paramActivity.adapter.getListItem(i - 1).setLoadState(StickerLoadState.FAIL);
        paramActivity.adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Applies one loaded page: a non-empty title replaces the header, the progress and retry views
   * are hidden, and the items are appended with the flag passed through to addItems. Only a
   * non-empty page advances pageIndex, so after two pages it is 2 and the next offset is 40. An
   * empty first page shows the empty view in place of the list. An empty later page keeps the list
   * shown.
   */
  static void handleLoadResult(ShopAuthorsStickerListActivity paramActivity, List paramList, String paramString, boolean paramBoolean)
  {
    if (!TextUtils.isEmpty(paramString))
      paramActivity.showTitle(paramString);
    paramActivity.setProgressVisibility(8);
    paramActivity.setRetryErrorVisibility(8);
    if (paramList.size() > 0)
    {
      paramActivity.pageIndex += 1;
      paramActivity.adapter.addItems(paramList, paramBoolean);
    }
    else if (paramActivity.pageIndex == 0)
    {
      paramActivity.setEmptyVisibility(0);
      paramActivity.setListVisibility(8);
      return;
    }
    paramActivity.setEmptyVisibility(8);
    paramActivity.setListVisibility(0);
  }

  /**
   * authorName is only put into the intent when it is non-empty; otherwise onCreate reads null and
   * showTitle shows an empty title.
   */
  public static Intent createIntent(Context paramContext, String paramString1, String paramString2, boolean paramBoolean)
  {
    Intent localIntent = new Intent(paramContext, ShopAuthorsStickerListActivity.class);
    localIntent.putExtra("authorId", paramString1);
    if (!TextUtils.isEmpty(paramString2))
      localIntent.putExtra("authorName", paramString2);
    localIntent.putExtra("showShopLink", paramBoolean);
    return localIntent;
  }

  /**
   * These visibility setters do nothing when their view field was never assigned.
   */
  final void setEmptyVisibility(int paramInt)
  {
    if (this.emptyView != null)
      this.emptyView.setVisibility(paramInt);
  }

  private void setListVisibility(int paramInt)
  {
    if (this.listView != null)
      this.listView.setVisibility(paramInt);
  }

  private void setProgressVisibility(int paramInt)
  {
    if (this.progressView != null)
      this.progressView.setVisibility(paramInt);
  }

  private void showTitle(String paramString)
  {
    String str = "";
    if (paramString != null)
      str = paramString;
    this.header.setTitle(str);
  }

  /**
   * Requests the page at offset 20 * pageIndex, for example 0 for the first page and 20 for the
   * second. The full-screen progress view shows only for the first page; on later pages the list
   * stays visible while the trailing row shows progress.
   */
  final void loadStickers()
  {
    setProgressVisibility(this.pageIndex == 0 ? 0 : 8);
    setListVisibility(this.pageIndex != 0 ? 0 : 8);
    ShowcaseLoadCallback localShowcaseLoadCallback = new ShowcaseLoadCallback(this);
    int k = 20 * this.pageIndex;
    ShopRequestExecutor.getInstance().execute(new AuthorProductsRequest(ShopType.STICKER, this.authorId, k), localShowcaseLoadCallback);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903963);
    this.header = ((Header)findViewById(2131689493));
    this.listView = ((ListView)findViewById(2131693022));
    this.adapter = new CategoryStickerAdapter(this, ListSource.AUTHORS_STICKER, this.disposables);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this);
    this.progressView = findViewById(2131693080);
    this.emptyView = findViewById(2131693081);
    this.emptyView.setVisibility(View.GONE);
    TextView localTextView = (TextView)this.emptyView.findViewById(2131693083);
    localTextView.setText(2131168895);
    localTextView.setVisibility(View.VISIBLE);
    this.emptyView.findViewById(2131693082).setVisibility(View.VISIBLE);
    Intent localIntent = getIntent();
    this.authorId = localIntent.getStringExtra("authorId");
    // Without an author id there is nothing to request, so the activity closes before any load or
    // title is set.
    if (TextUtils.isEmpty(this.authorId))
    {
      finish();
      return;
    }
    showTitle(localIntent.getStringExtra("authorName"));
    // The header's shop button appears only when the caller passed showShopLink as true.
    if (localIntent.getBooleanExtra("showShopLink", false))
    {
      this.header.setRightButtonLabel(2131165654);
      this.header.setRightButtonOnClickListener(new ShopButtonListener(this));
    }
    loadStickers();
  }

  @Override
  protected void onDestroy()
  {
    releaseResources();
    this.disposables.cancelAll();
    this.disposables.flushAll();
    super.onDestroy();
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.adapter != null)
    {
      ListItem localStickerListItem = this.adapter.getListItem(paramInt);
      if (localStickerListItem != null)
      {
        // STICKER rows open the product detail screen; the MORE row fetches the next page.
        ItemType localItemType = localStickerListItem.type;
        if (localItemType == ItemType.STICKER)
        {
          startActivity(ShopStickerDetailActivity.createIntent(this.context, localStickerListItem.getProductId()));
        }
        else if (localItemType == ItemType.MORE)
        {
          // Only a row whose tag is a LoadingViewHolder is switched to LOADING, but the next page
          // is requested either way.
          if ((paramView.getTag() != null) && ((paramView.getTag() instanceof LoadingViewHolder)))
            ((LoadingViewHolder)paramView.getTag()).setLoadState(StickerLoadState.LOADING);
          loadStickers();
        }
      }
    }
  }

  /**
   * The retry view comes from a ViewStub. Hiding it before it exists returns early, so a hide
   * request never inflates the stub. The first show inflates it and attaches the retry listener
   * once, because later calls find the field already set.
   */
  final void setRetryErrorVisibility(int paramInt)
  {
    if ((this.retryErrorView == null) && (paramInt == 8))
      return;
    if (this.retryErrorView == null)
    {
      ViewStub localViewStub = (ViewStub)findViewById(2131693084);
      if (localViewStub != null)
      {
        this.retryErrorView = ((RetryErrorView)localViewStub.inflate());
        if (this.retryErrorView != null)
          this.retryErrorView.setOnClickListener(new RetryClickListener(this));
      }
    }
    if (this.retryErrorView != null)
      this.retryErrorView.setVisibility(paramInt);
  }
}
