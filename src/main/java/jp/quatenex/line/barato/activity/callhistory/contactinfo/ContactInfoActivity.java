/*
 * Shows a contact's detail screen. onCreate inflates the layout and hands both the root view and
 * the launching intent to a ContactInfoPresenter, and onDestroy releases that presenter after the
 * base teardown. Callers build the launch intent with createIntent.
 */
package jp.quatenex.line.barato.activity.callhistory.contactinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;

/**
 * 連絡先詳細画面
 */
@GAScreenTracking(screenName = "calls_contacts_info")
public class ContactInfoActivity extends BaseActivity {

    private ContactInfoPresenter contactInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.call_contact_info, null);
        setContentView(view);

        // The presenter is built only after setContentView, so it gets the attached root view;
        // init then receives the intent that carries createIntent's extras.
        contactInfoPresenter = new ContactInfoPresenter(this, view);
        contactInfoPresenter.init(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the init call in onCreate, which always assigns the presenter before
        // this point.
        contactInfoPresenter.release();
    }

    /**
     * Stores each argument as an extra under a fixed key, and those keys stand exactly as written.
     * For example, queryText is stored under "contactId", activeMediaType under "historiesId" and
     * voipCallable under "needCheckUpdate", so whatever reads this intent must use these same
     * keys.
     */
    public static Intent createIntent(Context context, String chatId, String queryText, String displayText, String countryCode, String number, String spotCategory, int[] activeMediaType, boolean voipCallable) {
        Intent i = new Intent(context, ContactInfoActivity.class);
        i.putExtra("mid", chatId);
        i.putExtra("contactId", queryText);
        i.putExtra("name", displayText);
        i.putExtra("countryCode", countryCode);
        i.putExtra("phoneNumber", number);
        i.putExtra("spotCategory", spotCategory);
        i.putExtra("historiesId", activeMediaType);
        i.putExtra("needCheckUpdate", voipCallable);
        return i;
    }
}
