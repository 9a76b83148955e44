/*
 * Lets the user buy coins through Google in-app billing. A list shows the balance in its header,
 * purchasable items from PurchaseAdapter and term links in its footer. Balance and items are
 * fetched by two tasks on a background executor, whose futures are kept so onStop and onLoadError
 * can cancel them; failures reach the handler as messages. Tapping an item either opens a
 * confirmation dialog when RegionChecker reports a restriction or starts the purchase through
 * CoinInfoParser. Billing results from other activities are forwarded to the GoogleBilling plugin.
 */
package jp.quatenex.line.barato.activity.coin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.DialogFactory;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.PaymentInfo;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ClientInfo;

import unnamed.AnalyticsTracker;
import unnamed.BillingListener;
import unnamed.BillingConfig;
import unnamed.BillingRegistry;
import unnamed.CoinInfoParser;
import unnamed.ErrorCode;
import unnamed.GoogleBilling;
import unnamed.TrackingEvent;
import unnamed.RegionChecker;
import unnamed.ServiceException;
import unnamed.StoreType;

public class CoinPurchaseActivity extends BaseActivity
  implements AdapterView.OnItemClickListener
{
  private ExecutorService executor;
  private TextView balanceView;
  PaymentInfo balance;
  PurchaseAdapter chargeAdapter;
  private Future balanceFuture;
  private Future productFuture;
  /**
   * Adapter index of the tapped item, kept so dialog 1 can name that item when it is prepared.
   */
  int selectedPosition;
  Handler handler = new CoinPurchaseHandler(this);
  BillingListener billingListener = new PurchaseFlowListener(this);

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903267);

    this.executor = BackgroundExecutor.getExecutor();

    Header localHeader = (Header)findViewById(2131623953);

    localHeader.setTitle(getString(2131166290));

    ListView listView = (ListView)findViewById(2131625010);

    listView.setVisibility(View.GONE);

    LayoutInflater inflater = (LayoutInflater)getSystemService("layout_inflater");
    View header = inflater.inflate(2130903269, null);
    this.balanceView = ((TextView)header.findViewById(2131624963));
    this.balanceView.setVisibility(View.INVISIBLE);
    listView.addHeaderView(header);

    View footer = inflater.inflate(2130903270, null);
    Spannable.Factory factory = Spannable.Factory.getInstance();

    // Each term label becomes one link over its whole text. getSpanFlags on a span not yet
    // attached returns 0, so setSpan uses default flags.
    TextView serviceTermLink = (TextView)footer.findViewById(2131625022);
    String text = serviceTermLink.getText().toString();
    Spannable spannable = factory.newSpannable(text);
    URLSpan urlSpan = new URLSpan("https://terms.app.example/settlement_android/?lang=ja");
    int spanFlags = spannable.getSpanFlags(urlSpan);
    spannable.setSpan(urlSpan, 0, text.length(), spanFlags);
    serviceTermLink.setText(spannable, TextView.BufferType.SPANNABLE);
    serviceTermLink.setOnClickListener(new SettlementTermsClickListener(this));

    TextView commerceTermLink = (TextView)footer.findViewById(2131625023);
    text = commerceTermLink.getText().toString();
    spannable = factory.newSpannable(text);
    urlSpan = new URLSpan("https://terms.app.example/common_ebizrule/?lang=ja");
    spanFlags = spannable.getSpanFlags(urlSpan);
    spannable.setSpan(urlSpan, 0, text.length(), spanFlags);
    commerceTermLink.setText(spannable, TextView.BufferType.SPANNABLE);
    commerceTermLink.setOnClickListener(new CommonTermsClickListener(this));

    // Both term links stay visible only when the client language is Japanese.
    if (!Locale.JAPANESE.getLanguage().equals(ClientInfo.getLanguage())) {
      serviceTermLink.setVisibility(View.GONE);
      commerceTermLink.setVisibility(View.GONE);
    }

    listView.addFooterView(footer);
    this.chargeAdapter = new PurchaseAdapter(this);
    listView.setAdapter(this.chargeAdapter);
    listView.setOnItemClickListener(this);

    Intent intent = getIntent();
    // A missing or negative total_coin leaves balance null so onStart fetches it. Otherwise the
    // values passed by createIntent are shown at once.
    int totalCoin = intent.getIntExtra("total_coin", -1);
    int bonusCoin = intent.getIntExtra("bonus_coin", 0);
    if (totalCoin < 0)
      this.balance = null;
    else {
      showBalance(new PaymentInfo(null, totalCoin, bonusCoin, 0, null, null));
    }

    // Billing setup runs only when the Google store plugin is present; the same check guards
    // disposal and result forwarding.
    GoogleBilling billing = (GoogleBilling)StoreType.GOOGLE.getPlugin();
    if (billing != null)
      billing.setupIab(this, new CoinPurchaseListener(this));
  }

  protected void onResume()
  {
    super.onResume();
    AnalyticsTracker.getInstance().logScreen("freecoin_charge");
  }

  protected void onStart()
  {
    super.onStart();
    View contentRoot = findViewById(2131625011);
    // A visible content root goes through showContent. Otherwise only the parts not yet loaded are
    // fetched, so a restart refills what cancelLoads interrupted.
    if ((contentRoot != null) && (contentRoot.getVisibility() == View.VISIBLE)) {
      showContent();
    } else {
      if (this.balance == null) {
        startBalanceLoad();
      }
      if (this.chargeAdapter.isEmpty()) {
        startProductLoad();
      }
    }
  }

  protected void onStop()
  {
    super.onStop();
    cancelLoads();
  }

  protected void onDestroy()
  {
    // Billing state is cleared and the plugin disposed before the base teardown, and the executor
    // is shut down after it so no further fetch can be submitted.
    BillingRegistry.clear();
    GoogleBilling billing = (GoogleBilling)StoreType.GOOGLE.getPlugin();
    if (billing != null) {
      billing.dispose();
    }
    super.onDestroy();
    this.executor.shutdown();
    releaseResources();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == BillingConfig.requestCode) {
      GoogleBilling billing = (GoogleBilling)StoreType.GOOGLE.getPlugin();
      if (billing != null)
        billing.handleActivityResult(requestCode, resultCode, data);
    }
  }

  private void startBalanceLoad()
  {
    CoinItemFetchTask task = new CoinItemFetchTask(this);
    this.balanceFuture = this.executor.submit(task);
  }

  private void startProductLoad()
  {
    CoinListFetchTask task = new CoinListFetchTask(this);
    this.productFuture = this.executor.submit(task);
  }

  private void cancelLoads()
  {
    // Only unfinished futures are cancelled, with interruption, so a completed fetch keeps its
    // result.
    if ((this.balanceFuture != null) && (!this.balanceFuture.isDone())) {
      this.balanceFuture.cancel(true);
    }
    if ((this.productFuture != null) && (!this.productFuture.isDone()))
      this.productFuture.cancel(true);
  }

  /**
   * A maintenance error sends message 4 with the endTime parameter; every other error sends
   * message 3.
   */
  final void onLoadError(Exception paramThrowable)
  {
    cancelLoads();
    if ((paramThrowable instanceof ServiceException)) {
      ServiceException se = (ServiceException)paramThrowable;
      if (se.code == ErrorCode.MAINTENANCE_ERROR) {
        String endDate = (String)se.parameterMap.get("endTime");
        this.handler.sendMessage(Message.obtain(this.handler, 4, endDate));
        return;
      }
    }
    this.handler.sendEmptyMessage(3);
  }

  final void showContent()
  {
    View loadingScreen = findViewById(2131625008);
    View contentRoot = findViewById(2131625011);
    if (loadingScreen != null) {
      loadingScreen.setVisibility(Integer.valueOf(0).intValue());
    }
    if (contentRoot != null) {
      contentRoot.setVisibility(View.GONE);
    }
    if (this.balance == null) {
      startBalanceLoad();
    }
    if (this.chargeAdapter.isEmpty())
      startProductLoad();
  }

  final void showBalance(PaymentInfo balance)
  {
    // Null or a negative total is stored as null, so the next onStart or showContent fetches the
    // balance again.
    if ((balance == null) || (balance.total < 0)) {
      this.balance = null;
    } else {
      this.balance = balance;
    }
    if (this.balanceView != null) {
      this.balanceView.setVisibility(Integer.valueOf(0).intValue());
      int coinBalance = balance.total;
      String showBalanceString = null;
      // A total of Integer.MIN_VALUE is shown as a dash placeholder instead of its display text.
      if (coinBalance == -2147483648) {
        showBalanceString = " -- ";
      } else  showBalanceString = balance.getDisplayText();

      this.balanceView.setText(showBalanceString);
    }
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Positions count the list's header row; the adapter's do not.
    position -= ((ListView) parent).getHeaderViewsCount();
    // Only clicks on rows with this id go further, and a null item returns before selectedPosition
    // changes.
    if (id == 2131625015L) {
      PaymentInfo item = (PaymentInfo)this.chargeAdapter.getItem(position);
      if (item == null)
        return;
      this.selectedPosition = position;
      // In a restricted region the purchase waits for confirmation in dialog 1. The charge event
      // is tracked with the item's total in both cases.
      if (RegionChecker.isRestricted())
        showDialog(1);
      else {
        CoinInfoParser.init();
        CoinInfoParser.startPurchase(this, item, this.billingListener);
      }
      AnalyticsTracker.getInstance().track(TrackingEvent.COINCHARGE, String.valueOf(item.total));
    }
  }

  public void onPrepareDialog(int id, Dialog dialog)
  {
    switch (id) {
    case 1:
      // The item text is filled in only while selectedPosition is still inside the adapter;
      // otherwise the dialog keeps its existing message.
      if (this.chargeAdapter.getCount() > this.selectedPosition) {
        DialogFactory.setMessage(dialog, getString(2131165486, new Object[] { ((PaymentInfo)this.chargeAdapter.getItem(this.selectedPosition)).getDisplayText() }));
      }
      break;
    }
  }

  public Dialog onCreateDialog(int id)
  {
    Dialog dialog = null;
    switch (id) {
    case 1:
      // Created once with a generic message; onPrepareDialog sets the item-specific text each time
      // the dialog is shown.
      dialog = DialogFactory.createConfirmDialog(this, getString(2131166292), getString(2131165486), Integer.valueOf(2131167197), new PurchaseConfirmListener(this), Integer.valueOf(2131166003), null);
      break;
    default:
      dialog = super.onCreateDialog(id);
    }return dialog;
  }

  /**
   * Passes a known balance so the new screen can show it without a fetch. A null balance adds no
   * extras, and the screen then loads the balance itself.
   */
  public static final Intent createIntent(Context context, PaymentInfo balance)
  {
    Intent intent = new Intent(context, CoinPurchaseActivity.class);
    if (balance != null) {
      intent.putExtra("total_coin", balance.total);
      intent.putExtra("bonus_coin", balance.bonus);
    }
    return intent;
  }
}
