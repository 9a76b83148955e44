/*
 * Hosts the contacts list. It sets a layout that declares CallContactsListFragment, keeps a
 * reference to that fragment, and then applies the common view theme to the activity.
 */
package jp.quatenex.line.barato.activity.callhistory.contacts;

import android.os.Bundle;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseFragmentActivity;
import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

@GAScreenTracking(screenName = "calls_contacts")
public class CallContactsActivity extends BaseFragmentActivity {

    private CallContactsListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.call_contacts);

        listFragment = (CallContactsListFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_call_contacts);
        // The theme is applied after setContentView, so the inflated views, including the
        // fragment's, already exist to be styled.
        ThemeManager.applyToActivity(this, ThemeKey.VIEW_COMMON);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
