/*
 * Shows the user's coin history in a list with two filter tabs, charges and usage, loaded page by
 * page through PurchaseManager. resetAndLoad and loadMore set pageNumber and itemCount, then call
 * requestHistory. requestHistory picks the request from the checked radio button and keeps its id,
 * so later loads, tab changes and onStop can remove its callback. Results arrive in
 * onHistoryLoaded, which drops answers for a tab no longer selected, appends items, chooses which
 * footer the list carries and passes the new state to showState. showState records the current
 * HistoryState and shows at most one of the loading view, the list or an empty-state container.
 */
package jp.quatenex.line.barato.activity.coin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.CoinHistoryPage;
import jp.quatenex.line.barato.model.PaymentInfo;

import unnamed.AnalyticsTracker;
import unnamed.ErrorCode;
import unnamed.PurchaseManager;
import unnamed.ServiceException;
import unnamed.QuantityStrings;

public class CoinHistoryActivity extends BaseActivity
  implements RadioGroup.OnCheckedChangeListener
{
  HistoryAdapter historyAdapter;
  /**
   * Last state passed to showState; onStart and showCachedContent read it to decide whether a load
   * is still pending.
   */
  private HistoryState state;
  PaymentInfo balance;
  /**
   * Id of the latest PurchaseManager request, used only to remove its callback.
   */
  private int requestId;
  /**
   * Page sent with the next request: result.nextCount while more pages exist, otherwise reset to
   * 1.
   */
  private int pageNumber;
  /**
   * Item count sent with each request. It starts at 3 and grows by 3 per loadMore, and the footers
   * and empty-state buttons compare it with 12.
   */
  private int itemCount;
  private ListView listView;
  private View chargeFooter;
  private View usageFooter;
  private RadioGroup filterGroup;
  private Button retryButton;
  Handler handler = new HistoryHandler(this);

  private View.OnClickListener chargeListener = new HistoryPurchaseClickListener(this);
  private View.OnClickListener retryListener = new HistoryRefreshListener(this);

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903258);

    this.balance = null;

    Header localHeader = (Header)findViewById(2131623953);

    localHeader.setTitle(getString(2131166277));
    localHeader.setRightButtonLabel(getString(2131166269));
    localHeader.setRightButtonOnClickListener(this.retryListener);

    findViewById(2131624963).setVisibility(View.INVISIBLE);

    findViewById(2131624964).setVisibility(View.INVISIBLE);

    // The charge tab is always the initial selection. The listener is attached only after check(),
    // so this preselection does not start a load.
    HistoryState localHistoryState = HistoryState.HISTORY_OF_CHARGE;
    this.filterGroup = ((RadioGroup)findViewById(2131624965));
    switch (localHistoryState) {
    case HISTORY_OF_CHARGE:
      this.filterGroup.check(2131624966);
      break;
    case HISTORY_OF_USAGE:
      this.filterGroup.check(2131624967);
      break;
    default:
      throw new IllegalArgumentException();
    }
    this.filterGroup.setOnCheckedChangeListener(this);

    this.listView = ((ListView)findViewById(2131624969));

    // Both footers are inflated once; only the charge footer is attached now, and onHistoryLoaded
    // swaps them as results arrive.
    LayoutInflater localLayoutInflater = (LayoutInflater)getSystemService("layout_inflater");
    this.chargeFooter = localLayoutInflater.inflate(2130903260, null);

    this.chargeFooter.setOnClickListener(new ChargeFooterListener(this));

    this.listView.addFooterView(this.chargeFooter);

    this.usageFooter = localLayoutInflater.inflate(2130903261, null);

    this.usageFooter.setOnClickListener(new UsageFooterListener(this));

    this.historyAdapter = new HistoryAdapter(this);
    this.listView.setAdapter(this.historyAdapter);

    // Starting in LOADING is what makes onStart issue the first request.
    showState(HistoryState.LOADING, false);

    ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
  }

  protected void onStart()
  {
    super.onStart();
    // A visible content root is handled by showCachedContent. Otherwise a request starts only
    // while still in LOADING, so returning to a loaded screen keeps its list.
    if (findViewById(2131624972).getVisibility() == View.VISIBLE)
      showCachedContent();
    else if (this.state == HistoryState.LOADING)
      resetAndLoad();
  }

  protected void onResume()
  {
    super.onResume();
    AnalyticsTracker.getInstance().logScreen("freecoin_history");
  }

  protected void onStop()
  {
    super.onStop();
    // Detaches the pending request's callback so no result is delivered while stopped; onStart
    // reloads if the state is still LOADING.
    cancelRequest();
  }

  protected void onDestroy()
  {
    super.onDestroy();
    releaseResources();
  }

  final void setUsageFooterLoading(boolean loading)
  {
    View lbl = this.usageFooter.findViewById(2131624983);
    View pb = this.usageFooter.findViewById(2131624985);
    if (loading) {
      lbl.setVisibility(View.GONE);
      pb.setVisibility(View.VISIBLE);
    } else {
      lbl.setVisibility(View.VISIBLE);
      pb.setVisibility(View.GONE);
    }
  }

  final void setChargeFooterLoading(boolean loading)
  {
    View lbl = this.chargeFooter.findViewById(2131624979);
    View pb = this.chargeFooter.findViewById(2131624981);
    if (loading) {
      lbl.setVisibility(View.GONE);
      pb.setVisibility(View.VISIBLE);
    } else {
      lbl.setVisibility(View.VISIBLE);
      pb.setVisibility(View.GONE);
    }
  }

  final void resetAndLoad()
  {
    // Drops the callback of any request still in flight before clearing, so an old result cannot
    // be appended to the new list.
    PurchaseManager.getInstance().removeCallback(this.requestId);
    this.historyAdapter.clear();
    this.itemCount = 3;
    this.pageNumber = 1;
    requestHistory();
  }

  final void loadMore()
  {
    // Widens the request by 3 items and restarts at page 1. For example, two calls after a reset
    // give itemCount 9.
    this.itemCount += 3;
    this.pageNumber = 1;
    requestHistory();
  }

  final void requestHistory()
  {
    int checkedRadioButtonId = this.filterGroup.getCheckedRadioButtonId();
    HistoryLoadCallback localHistoryResultCallback = new HistoryLoadCallback(this, checkedRadioButtonId);
    // Any checked id other than the usage button, including -1 when nothing is checked, requests
    // charges.
    if (checkedRadioButtonId == 2131624967)
      this.requestId = PurchaseManager.getInstance().requestUsage(this.pageNumber, System.currentTimeMillis(), this.itemCount, localHistoryResultCallback);
    else
      this.requestId = PurchaseManager.getInstance().requestCharges(this.pageNumber, System.currentTimeMillis(), this.itemCount, localHistoryResultCallback);
  }

  private void cancelRequest()
  {
    PurchaseManager.getInstance().removeCallback(this.requestId);
  }

  /**
   * Errors become handler messages: a maintenance error sends what 4 with the endTime parameter,
   * and anything else sends what 3.
   */
  final void onLoadError(Throwable ex)
  {
    cancelRequest();
    if ((ex instanceof ServiceException)) {
      ServiceException se = (ServiceException)ex;
      if (se.code == ErrorCode.MAINTENANCE_ERROR) {
        String s = (String)se.parameterMap.get("endTime");
        this.handler.sendMessage(Message.obtain(this.handler, 4, s));
        return;
      }
    }
    this.handler.sendEmptyMessage(3);
  }

  final void showHistoryContent()
  {
    View loadingScreen = findViewById(2131624962);
    if (loadingScreen != null) {
      loadingScreen.setVisibility(View.GONE);
    }
    View contentRoot = findViewById(2131624972);
    if (contentRoot != null) {
      // The value is 0, which is View.VISIBLE; the same expression recurs below.
      contentRoot.setVisibility(Integer.valueOf(0).intValue());
    }
    // The retry button is looked up and wired once; later calls reuse it.
    if (this.retryButton == null) {
      this.retryButton = ((Button)findViewById(2131625026));

      if (this.retryButton != null)
        this.retryButton.setOnClickListener(new HistoryRetryClickListener(this));
    }
  }

  final void showCachedContent()
  {
    View loadingScreen = findViewById(2131624962);
    View contentRoot = findViewById(2131624972);
    loadingScreen.setVisibility(Integer.valueOf(0).intValue());
    contentRoot.setVisibility(View.GONE);
    // Only a state still in LOADING triggers a new request; a loaded list just has both footer
    // spinners turned off.
    if (this.state == HistoryState.LOADING) {
      resetAndLoad();
    } else if ((this.state == HistoryState.HISTORY_OF_CHARGE) || (this.state == HistoryState.HISTORY_OF_USAGE)) {
      setChargeFooterLoading(false);
      setUsageFooterLoading(false);
    }
  }

  final void onHistoryLoaded(HistoryState newState, CoinHistoryPage result)
  {
    int checkedId = this.filterGroup.getCheckedRadioButtonId();
    // Ignore results that belong to a tab which is no longer selected
    switch (newState) {
    case NOT_YET_CHARGED:
    case HISTORY_OF_CHARGE:
      if (checkedId != 2131624966) return;
      break;
    case NOT_YET_USED:
    case HISTORY_OF_USAGE:
      if (checkedId != 2131624967) return;
      break;
    default:
      break;
    }
    // True for the first page of a 3-item request, as after a reset or tab change, so showState
    // scrolls the list back to the top.
    boolean reload = (this.pageNumber == 1) && (this.itemCount == 3);
    // Empty states skip the list update entirely. Only history states set the adapter mode from
    // the checked tab and append items.
    if ((newState == HistoryState.HISTORY_OF_CHARGE) || (newState == HistoryState.HISTORY_OF_USAGE)) {
      switch (checkedId) {
      case 2131624966:
        this.historyAdapter.setState(HistoryState.HISTORY_OF_CHARGE);
        break;
      case 2131624967:
        this.historyAdapter.setState(HistoryState.HISTORY_OF_USAGE);
        break;
      default:
        throw new IllegalArgumentException();
      }

      this.historyAdapter.addItems(result.items);

      // Both footers are removed first so at most one is attached. The charge footer shows while
      // the server reports more pages, and the usage footer shows once pages run out with
      // itemCount below 12. For example, itemCount 12 with hasNext false leaves no footer.
      if (this.listView != null) {
        this.listView.removeFooterView(this.chargeFooter);
        this.listView.removeFooterView(this.usageFooter);
        if (result.hasNext) {
          this.pageNumber = result.nextCount;

          setChargeFooterLoading(false);
          this.listView.addFooterView(this.chargeFooter);
        } else if (this.itemCount < 12) {
          this.pageNumber = 1;

          setUsageFooterLoading(false);
          this.listView.addFooterView(this.usageFooter);
        }
      }
    }

    showState(newState, reload);
  }

  final void showState(HistoryState newState)
  {
    showState(newState, false);
  }

  private void showState(HistoryState newState, boolean reload)
  {
    this.state = newState;

    View loadingContainer = findViewById(2131624968);
    View notYetChargedContainer = findViewById(2131624970);
    View notYetUsedContainer = findViewById(2131624971);

    // Everything is hidden first so switching states never leaves two panels visible.
    loadingContainer.setVisibility(View.GONE);
    this.listView.setVisibility(View.GONE);
    notYetChargedContainer.setVisibility(View.GONE);
    notYetUsedContainer.setVisibility(View.GONE);
    switch (this.state) {
    case NOT_YET_CHARGED:
      notYetChargedContainer.setVisibility(Integer.valueOf(0).intValue());

      View container = findViewById(2131624970);

      Button chargeBnt = (Button)container.findViewById(2131625004);
      Button chargeRetryBnt = (Button)container.findViewById(2131625005);
      TextView chargeLbl = (TextView)findViewById(2131625003);
      chargeLbl.setText(Html.fromHtml(QuantityStrings.getQuantityString(2131296280, this.itemCount, String.valueOf(this.itemCount))));
      // Below 12 items the visible button is wired to chargeListener; at 12 or more it is swapped
      // for one wired to retryListener.
      if (this.itemCount < 12) {
        chargeBnt.setVisibility(Integer.valueOf(0).intValue());
        chargeRetryBnt.setVisibility(View.GONE);

        chargeBnt.setOnClickListener(this.chargeListener);
      } else {
        chargeBnt.setVisibility(View.GONE);
        chargeRetryBnt.setVisibility(Integer.valueOf(0).intValue());

        chargeRetryBnt.setOnClickListener(this.retryListener);
      }
      break;
    case HISTORY_OF_CHARGE:
    case HISTORY_OF_USAGE:
      this.listView.setVisibility(Integer.valueOf(0).intValue());
      if (reload)
        this.listView.setSelection(0);
      break;
    case NOT_YET_USED:
      notYetUsedContainer.setVisibility(Integer.valueOf(0).intValue());

      container = findViewById(2131624971);

      Button usageBnt = (Button)container.findViewById(2131625007);
      TextView usageLbl = (TextView)findViewById(2131625006);
      usageLbl.setText(Html.fromHtml(QuantityStrings.getQuantityString(2131296280, this.itemCount, String.valueOf(this.itemCount))));
      if (this.itemCount < 12) {
        usageBnt.setVisibility(Integer.valueOf(0).intValue());

        // The usage empty state also uses chargeListener and hides its button once itemCount
        // reaches 12.
        usageBnt.setOnClickListener(this.chargeListener);
      } else {
        usageBnt.setVisibility(View.GONE);
      }
      break;
    case LOADING:
      loadingContainer.setVisibility(Integer.valueOf(0).intValue());
    }
  }

  /**
   * Switching tabs abandons the current request and shows LOADING before restarting at page 1 with
   * 3 items.
   */
  public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    PurchaseManager.getInstance().removeCallback(this.requestId);
    showState(HistoryState.LOADING, false);
    resetAndLoad();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode) {
    case 1:
      // -1 is Activity.RESULT_OK. Only a successful result for request code 1 clears the cached
      // balance and reloads.
      if (resultCode == -1) {
        showState(HistoryState.LOADING, false);
        this.balance = null;
        resetAndLoad();
      }
      break;
    }
  }
}
