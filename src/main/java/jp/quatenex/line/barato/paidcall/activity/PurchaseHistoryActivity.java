/*
 * Lists the user's purchase history in pages, with a footer row that shows either a loading
 * indicator or a "more" link. onCreate builds the list, the footer and the date range, then
 * requests the first page when logged in, or shows the no-result text otherwise. loadHistory turns
 * a page index and end date into a PurchaseHistoryRequest and sends it through fetchProduct with
 * historyListener. The page field starts at 0, which is the index used for that first request.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;
import jp.quatenex.line.barato.paidcall.model.PaymentStore;
import jp.quatenex.line.barato.paidcall.model.PurchaseHistoryRequest;
import jp.quatenex.line.barato.util.ClientInfo;

import unnamed.ApiCallback3;
import unnamed.DialogUtils;
import unnamed.PaidCallApi;
import unnamed.PurchaseHistoryAdapter;
import unnamed.StringResourceIds;
import unnamed.VoipManager;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class PurchaseHistoryActivity extends PaidCallBaseActivity
{
    /**
     * Handed to the adapter through setItems, so this same list object backs the rows.
     */
    List historyItems = new ArrayList();
    PaidCallApi callService;
    PurchaseHistoryAdapter historyAdapter;
    ListView historyList;
    LinearLayout loadingLayout;
    Calendar startDate;
    Calendar endDate;
    TextView noResultText;
    View noResultLayout;
    TextView moreText;
    View moreLayout;
    int page = 0;
    boolean hasMore = true;
    ApiCallback3 historyListener = new PurchaseHistoryCallback(this);

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(LayoutResources.settings_purchase_history_layout);
        setHeaderTitle(StringResourceIds.call_title_purchase_history);

        this.historyList = ((ListView)findViewById(ViewIds.purchase_history_list));
        this.noResultLayout = findViewById(ViewIds.purchase_history_no_result_last_three_months_layout);

        this.noResultText = ((TextView)findViewById(ViewIds.purchase_history_no_result_text));
        View localView = getLayoutInflater().inflate(LayoutResources.purchase_history_more_layout, null);
        // The footer carries -1 as its data object and is selectable, so the "more" row can be
        // tapped.
        this.historyList.addFooterView(localView, Integer.valueOf(-1), true);
        this.loadingLayout = ((LinearLayout)localView.findViewById(ViewIds.more_loading));
        this.moreText = ((TextView)localView.findViewById(ViewIds.more_text));
        this.moreLayout = localView.findViewById(ViewIds.more_layout);
        this.moreLayout.setOnClickListener(new PurchaseHistoryMoreClickListener(this));
        this.historyAdapter = new PurchaseHistoryAdapter(this);
        this.historyList.setAdapter(this.historyAdapter);
        this.historyAdapter.setItems(this.historyItems);
        this.callService = VoipManager.getPaidCallApi();

        this.startDate = Calendar.getInstance();
        // Calendar field 2 is MONTH and fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND:
        // the start is moved twelve months back, and both start and end get zero hours, minutes
        // and seconds.
        this.startDate.add(2, -12);
        this.startDate.set(11, 0);
        this.startDate.set(12, 0);
        this.startDate.set(13, 0);
        this.endDate = Calendar.getInstance();
        this.endDate.set(11, 0);
        this.endDate.set(12, 0);
        this.endDate.set(13, 0);

        if (VoipManager.isLoggedIn())
            loadHistory(this.page, this.endDate.getTime());
        else
            showNoResult();
    }

    /**
     * The no-result text replaces both the empty-last-three-months layout and the list.
     */
    final void showNoResult() {
        this.noResultText.setVisibility(View.VISIBLE);
        this.noResultLayout.setVisibility(View.GONE);
        this.historyList.setVisibility(View.GONE);
    }

    final void loadHistory(int paramInt, Date paramDate)
    {
        // While a request is pending, the footer shows the spinner instead of the "more" text; the
        // catch below restores the "more" text if sending fails.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.moreText.setVisibility(View.GONE);
        // Pages are 20 rows apart, so page 0 starts at offset 0 and page 3 at offset 60.
        int offset = paramInt * 20;
        String localeCode = ClientInfo.getLocale();
        // Formats the end date as eight digits: a four-digit year, then a two-digit month and a
        // two-digit day.
        String endDateStr = String.format("%1$tY%1$tm%1$td", paramDate);
        PurchaseHistoryRequest request = new PurchaseHistoryRequest(offset, localeCode, endDateStr, PaymentStore.PAYMENT_GOOGLE);
        try
        {
            this.callService.fetchProduct(request, this.historyListener);
        }
        catch (Exception localException)
        {
            this.loadingLayout.setVisibility(View.GONE);
            this.moreText.setVisibility(View.VISIBLE);
            DialogUtils.showError(this, localException);
            Log.e("PurchaseHistoryActivity", localException.getMessage(), localException);
        }
    }
}
