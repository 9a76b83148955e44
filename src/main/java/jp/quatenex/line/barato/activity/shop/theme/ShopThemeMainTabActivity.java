/*
 * Theme shop screen with three showcase tabs (popular, new release and event), each shown as a
 * list fragment. onCreate picks the starting tab from saved state or the intent, sets up the tabs
 * and badges, and calls loadShowcases, which sends one batched request for all three showcases.
 * The result arrives in onRequestResult, is stored in showcaseLists and passed to
 * ThemeProductManager, and a ShowcaseUiUpdater carrying the failure flag is posted to the UI
 * thread. selectedTabId holds the current tab's view id. It drives tab selection, badge reads,
 * saved state and which showcase the fragment receives.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import jp.quatenex.line.barato.activity.BaseFragmentActivity;
import jp.quatenex.line.barato.common.view.ScrollIndicaterTabContainer;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import unnamed.ShopRequestExecutor;
import unnamed.ShowcaseRequest;
import unnamed.ShopRequest;
import unnamed.ThemeProductManager;
import unnamed.ShowcaseBatchQuery;
import unnamed.ShowcaseListResponse;
import unnamed.ProductType;
import unnamed.ShowcaseQuery;
import unnamed.ShowcaseType;
import unnamed.ShowcaseContent;
import unnamed.ShowcaseCategory;
import unnamed.ShopDataLoader;
import unnamed.RequestListener;




public class ShopThemeMainTabActivity extends BaseFragmentActivity
  implements View.OnClickListener, RequestListener
{
  /**
   * Showcase contents keyed by ShowcaseType, replaced wholesale on each response;
   * showShowcaseFragment reads it by the selected tab's type.
   */
  private final HashMap showcaseLists = new HashMap();
  private View popularTab;
  private View newReleaseTab;
  private View eventTab;
  private ImageView newReleaseBadge;
  private ImageView eventBadge;
  /**
   * View id of the selected tab. onSaveInstanceState and showShowcaseFragment map any id other
   * than the new-release and event ids to popular.
   */
  private int selectedTabId;
  private ScrollIndicaterTabContainer tabContainer;
  RetryErrorView retryErrorView;
  View loadingView;
  View emptyView;
  /**
   * Set while a showcase request is in flight, so a second loadShowcases call does nothing.
   * onRequestResult clears it first, even when the activity is finishing.
   */
  private final AtomicBoolean isLoading = new AtomicBoolean(false);

  // Inflates the retry view on first use, otherwise toggles it
  static void showRetryErrorView(ShopThemeMainTabActivity paramActivity, boolean paramBoolean)
  {
    // Asking to hide before the view was ever inflated does nothing, so hiding never inflates the
    // stub.
    if (paramBoolean)
    {
      if (paramActivity.retryErrorView == null)
      {
        paramActivity.retryErrorView = ((RetryErrorView)((ViewStub)paramActivity.findViewById(2131692918)).inflate());
        paramActivity.retryErrorView.setOnClickListener(new RetryErrorClickListener(paramActivity));
      }
      else
      {
        paramActivity.retryErrorView.setVisibility(View.VISIBLE);
      }
    }
    else if (paramActivity.retryErrorView != null)
    {
      paramActivity.retryErrorView.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onRequestResult(ShopRequest paramShopRequest, Object paramObject, Throwable paramThrowable)
  {
    // bool marks failure: an exception, a null response, or a null or empty showcase map all
    // count. The stored map is cleared either way. For example, a response with zero showcases
    // empties it just as a thrown error does, and showShowcaseFragment then builds empty content.
    boolean bool = false;
    ShowcaseListResponse localResponse = (ShowcaseListResponse)paramObject;
    this.isLoading.set(false);
    if (isFinishing())
      return;
    if ((paramThrowable != null) || (localResponse == null) || (localResponse.showcaseLists == null) || (localResponse.showcaseLists.size() <= 0))
      bool = true;
    this.showcaseLists.clear();
    if (!bool)
    {
      this.showcaseLists.putAll(localResponse.showcaseLists);
      ThemeProductManager.setShowcaseLists(this.showcaseLists);
    }
    // View updates go through runOnUiThread, so they run on the UI thread whichever thread
    // delivers this result.
    runOnUiThread(new ShowcaseUiUpdater(this, bool, paramThrowable));
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    // Tapping the already selected tab does nothing, so the fragment is not replaced again.
    // Opening the new-release or event tab also hides its badge and marks that showcase read.
    if (this.selectedTabId != i)
    {
      this.selectedTabId = i;
      switch (i)
      {
      case 2131692923:
        this.tabContainer.setCurrentPosition(0);
        this.popularTab.setSelected(true);
        this.newReleaseTab.setSelected(false);
        this.eventTab.setSelected(false);
        break;
      case 2131692924:
        this.tabContainer.setCurrentPosition(1);
        this.popularTab.setSelected(false);
        this.newReleaseTab.setSelected(true);
        this.eventTab.setSelected(false);
        this.newReleaseBadge.setVisibility(View.GONE);
        ThemeProductManager.markShowcaseRead(ShowcaseType.NEW_RELEASE);
        break;
      case 2131692927:
        this.tabContainer.setCurrentPosition(2);
        this.popularTab.setSelected(false);
        this.newReleaseTab.setSelected(false);
        this.eventTab.setSelected(true);
        this.eventBadge.setVisibility(View.GONE);
        ThemeProductManager.markShowcaseRead(ShowcaseType.EVENT);
        break;
      default:
        break;
      }
      showShowcaseFragment();
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903936);
    ThemeProductManager.getInstance().init();
    // A tab saved in the bundle wins over the intent's showcase_type, which defaults to popular.
    int i = getIntent().getIntExtra("showcase_type", ShowcaseType.POPULAR.getValue());
    if ((paramBundle != null) && (paramBundle.containsKey("showcase_type")))
      i = paramBundle.getInt("showcase_type");
    ShowcaseType localShowcaseType = ShowcaseType.fromValue(i);
    Header localHeader = (Header)findViewById(2131689493);
    // The header's right button is shown unless the intent sets display_setting to false.
    if (getIntent().getBooleanExtra("display_setting", true))
    {
      localHeader.setRightButtonIcon(2130838719);
      localHeader.setRightButtonContentDescription(getString(2131168849));
      localHeader.setRightButtonOnClickListener(new HeaderButtonListener(this));
    }
    else
    {
      localHeader.hideRightButton();
    }
    int k;
    // Maps the showcase type to a tab id and an indicator position: event is 2, new release is 1,
    // and anything else is popular at 0.
    switch (localShowcaseType)
    {
    case EVENT:
      this.selectedTabId = 2131692927;
      k = 2;
      break;
    case NEW_RELEASE:
      this.selectedTabId = 2131692924;
      k = 1;
      break;
    default:
      this.selectedTabId = 2131692923;
      k = 0;
      break;
    }
    this.tabContainer = ((ScrollIndicaterTabContainer)findViewById(2131692922));
    this.tabContainer.setIndicaterColorResource(2131624329);
    this.tabContainer.setCurrentPosition(k);
    this.popularTab = findViewById(2131692923);
    this.popularTab.setSelected(this.selectedTabId == 2131692923);
    this.popularTab.setOnClickListener(this);
    this.newReleaseTab = findViewById(2131692924);
    this.newReleaseTab.setSelected(this.selectedTabId == 2131692924);
    this.newReleaseTab.setOnClickListener(this);
    this.newReleaseBadge = ((ImageView)findViewById(2131692926));
    this.eventTab = findViewById(2131692927);
    this.eventTab.setSelected(this.selectedTabId == 2131692927);
    this.eventTab.setOnClickListener(this);
    this.eventBadge = ((ImageView)findViewById(2131692929));
    // Runs after selectedTabId and both badge views are set, because it marks the open tab's
    // showcase read and then reads both badges.
    updateBadges();
    this.emptyView = findViewById(2131692921);
    this.emptyView.setVisibility(View.GONE);
    this.loadingView = findViewById(2131692920);
    this.loadingView.setVisibility(View.VISIBLE);
    loadShowcases();
  }

  @Override
  protected void onDestroy()
  {
    // Clears the shared ShopDataLoader and releases the ThemeProductManager that onCreate
    // initialised.
    super.onDestroy();
    ShopDataLoader.getInstance().clear();
    ThemeProductManager.getInstance().release();
  }

  @Override
  protected void onSaveInstanceState(Bundle paramBundle)
  {
    // Stores the selected tab as its ShowcaseType value under the key that onCreate reads back.
    super.onSaveInstanceState(paramBundle);
    ShowcaseType localShowcaseType;
    switch (this.selectedTabId)
    {
    case 2131692924:
      localShowcaseType = ShowcaseType.NEW_RELEASE;
      break;
    case 2131692927:
      localShowcaseType = ShowcaseType.EVENT;
      break;
    default:
      localShowcaseType = ShowcaseType.POPULAR;
      break;
    }
    paramBundle.putInt("showcase_type", localShowcaseType.getValue());
  }

  final void showShowcaseFragment()
  {
    ShowcaseType localShowcaseType;
    switch (this.selectedTabId)
    {
    case 2131692924:
      localShowcaseType = ShowcaseType.NEW_RELEASE;
      break;
    case 2131692927:
      localShowcaseType = ShowcaseType.EVENT;
      break;
    default:
      localShowcaseType = ShowcaseType.POPULAR;
      break;
    }
    ShowcaseContent localShowcaseContent = (ShowcaseContent)this.showcaseLists.get(localShowcaseType);
    // A missing showcase, or one with null items, becomes empty content, so a fragment is still
    // created before any load or after a failed one.
    if ((localShowcaseContent == null) || (localShowcaseContent.items == null))
      localShowcaseContent = new ShowcaseContent(new ArrayList());
    // replace swaps out any previous showcase fragment in the container.
    getSupportFragmentManager().beginTransaction().replace(2131692930, ShopThemeShowcaseListFragment.newInstance(localShowcaseType, localShowcaseContent)).commit();
  }

  final void updateBadges()
  {
    // The open tab's showcase is marked read before the badges are evaluated, so its own badge
    // reflects the read state.
    switch (this.selectedTabId)
    {
    case 2131692924:
      ThemeProductManager.markShowcaseRead(ShowcaseType.NEW_RELEASE);
      break;
    case 2131692927:
      ThemeProductManager.markShowcaseRead(ShowcaseType.EVENT);
      break;
    default:
      break;
    }
    setVisibleIf(this.newReleaseBadge, ThemeProductManager.hasNewShowcase(ShowcaseType.NEW_RELEASE));
    setVisibleIf(this.eventBadge, ThemeProductManager.hasNewShowcase(ShowcaseType.EVENT));
  }

  private static void setVisibleIf(View paramView, boolean paramBoolean)
  {
    paramView.setVisibility(paramBoolean ? 0 : 8);
  }

  final void loadShowcases()
  {
    // compareAndSet lets only one request start until onRequestResult resets the flag.
    if (this.isLoading.compareAndSet(false, true))
    {
      this.loadingView.setVisibility(View.VISIBLE);
      // All three showcases are fetched in one batch, each as a general-category theme query, so a
      // single response fills every tab.
      ShowcaseBatchQuery localQuery = new ShowcaseBatchQuery();
      localQuery.productType = ProductType.THEME;
      localQuery.addShowcase(new ShowcaseQuery(ProductType.THEME, ShowcaseType.POPULAR, ShowcaseCategory.GENERAL, null));
      localQuery.addShowcase(new ShowcaseQuery(ProductType.THEME, ShowcaseType.NEW_RELEASE, ShowcaseCategory.GENERAL, null));
      localQuery.addShowcase(new ShowcaseQuery(ProductType.THEME, ShowcaseType.EVENT, ShowcaseCategory.GENERAL, null));
      ShowcaseRequest localShowcaseRequest = new ShowcaseRequest(localQuery);
      ShopRequestExecutor.getInstance().execute(localShowcaseRequest, this);
    }
  }
}
