/*
 * Lists the currency rates held in the call-history database. Each resume rebuilds the adapter
 * from a fresh query when permission is held. Without permission it hands a CurrencyLoadCallback
 * holding this activity and the database to PermissionChecker instead of loading.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;

import unnamed.CallHistoryDatabase;
import unnamed.CollectionUtils;
import unnamed.CurrencyAdapter;
import unnamed.LayoutResources;
import unnamed.PermissionChecker;
import unnamed.ViewIds;
import unnamed.StringResourceIds;

public class CurrencySetupActivity extends PaidCallBaseActivity {

    ListView currencyList;

    ArrayList currencies;

    CurrencyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.currency_setup_layout);
        setHeaderTitle(StringResourceIds.call_title_currency_setup);
    }

    protected void onResume() {
        super.onResume();

        CallHistoryDatabase callHistoryDB = CallHistoryDatabase.getInstance(this);

        if (PermissionChecker.hasPermission(this)) {
            currencies = callHistoryDB.getAllCurrencyRates();
            // The adapter is rebuilt on every resume but attached only when rates exist, so an
            // empty result leaves any earlier adapter on the list.
            adapter = new CurrencyAdapter(this, LayoutResources.currency_list_item, currencies);
            currencyList = (ListView) findViewById(ViewIds.currency_list);

            if (CollectionUtils.isNotEmpty(currencies)) {
                // onResume runs repeatedly, so this check keeps a single footer instead of adding
                // one per resume.
                if (currencyList.getFooterViewsCount() == 0) {
                    View footer = LayoutInflater.from(this).inflate(LayoutResources.currency_list_footer, null);
                    currencyList.addFooterView(footer);
                }

                currencyList.setAdapter(adapter);
            }
        } else {
            // The database instance goes to the callback so the load can happen once permission is
            // granted.
            PermissionChecker.requestPermission(this, new CurrencyLoadCallback(this, callHistoryDB));
        }
    }
}
