/*
 * Shows one call-history entry: a header with photo, name and number above an expandable list of
 * calls, then a footer. onCreate builds the views and adapter, then loadIntent reads the name,
 * image and id list from the launching intent, shows the photo and starts a HistoryDetailLoadTask,
 * cancelling any earlier one; onNewIntent repeats this for a later intent. onRestart clears the
 * image cache and starts a fresh HistoryContactLoadRunnable thread. bindName and bindPhoneNumber
 * format the header text from country data, and onClick opens the system add-contact screen.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.common.ContactManager;
import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;
import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;
import jp.quatenex.line.barato.paidcall.model.Contact;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.model.PhotoImageType;

import unnamed.AnalyticsEvent;
import unnamed.CallHistoryDatabase;
import unnamed.CountryCodes;
import unnamed.CountryUtils;
import unnamed.EventReporter;
import unnamed.HistoryDetailAdapter;
import unnamed.ImageLoader;
import unnamed.LayoutResources;
import unnamed.PhoneNumberFormatter;
import unnamed.StringUtils;
import unnamed.ViewIds;
import unnamed.StringResourceIds;

public class HistoryDetailActivity extends PaidCallBaseActivity implements View.OnClickListener {

    /**
     * onClick reads its country code and number, so it must be set before the add-friend view is
     * clicked.
     */
    CallHistoryItem historyItem;

    CallHistoryDatabase paidCallManager;

    private ExpandableListView historyList;

    ImageView photoImage;

    private TextView nameText, phoneNumberText;

    HistoryDetailAdapter adapter;

    Context context;

    Handler handler = new Handler(Looper.getMainLooper());

    ContactManager contactStore;
    
    /**
     * Kept so that a newer intent can cancel a load that is still running.
     */
    private HistoryDetailLoadTask historyTask;
    
    /**
     * Kept so that onRestart can interrupt the previous reload before starting another.
     */
    private Thread reloadThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.history_detail_layout);
        setHeaderTitle(StringResourceIds.call_title_history_detail);
        context = this;
        contactStore = new ContactManager(context);
        paidCallManager = CallHistoryDatabase.getInstance(this);

        historyList = (ExpandableListView) findViewById(ViewIds.history_detail_listview);

        LayoutInflater inflater = LayoutInflater.from(this);
        View header = inflater.inflate(LayoutResources.history_detail_listview_header, null);
        // Header and footer are added before setAdapter, which older ListView versions require.
        historyList.addHeaderView(header);
        View footer = inflater.inflate(LayoutResources.history_detail_listview_footer, null);
        historyList.addFooterView(footer);

        adapter = new HistoryDetailAdapter(context);
        historyList.setAdapter(adapter);
        historyList.setOnGroupClickListener(new HistoryGroupClickListener(this));

        // The photo, name and number views belong to the inflated header, so they are looked up
        // there rather than with the activity's findViewById.
        photoImage = (ImageView) header.findViewById(ViewIds.history_detail_photo_image);

        nameText = (TextView) header.findViewById(ViewIds.history_detail_name_text);
        phoneNumberText = (TextView) header.findViewById(ViewIds.history_detail_phone_number_text);

        View callLayout = header.findViewById(ViewIds.history_detail_call_layout);
        callLayout.setOnClickListener(new HistoryCallClickListener(this));

        // Runs last because loadIntent draws into photoImage, which must already be found.
        loadIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntent(intent);
    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    	// With the cache cleared, images requested after the restart are loaded again instead of
    	// reused.
    	ImageLoader.getInstance().clearCache();
    	// interrupt only signals the old thread; it keeps running unless its code checks the flag.
    	if (reloadThread != null) {
    		reloadThread.interrupt();
    	}
    	
    	reloadThread =  new Thread(new HistoryContactLoadRunnable(this));
    	reloadThread.start();
    }

    private void loadIntent(Intent intent) {
        // A null intent leaves nothing to show, so the screen closes.
        if (intent != null) {
            String displayName = intent.getStringExtra("name");
            String image = intent.getStringExtra("image");
            String imageType = intent.getStringExtra("image_type");
            // The photo is shown at once, before the history rows finish loading.
            ImageLoader.getInstance().displayImage(image, photoImage, PhotoImageType.fromCode(imageType));

            ArrayList<String> idList = intent.getStringArrayListExtra("history_id_list");
            // cancel(true) also interrupts the old task's worker, so its results do not race the
            // new ones.
            if (historyTask != null) {
                historyTask.cancel(true);
            }
            
            historyTask = new HistoryDetailLoadTask(this, displayName, idList);
            historyTask.execute();
        } else {
            finish();
        }
    }

    /**
     * With an image, the number is first replaced by a matching contact's number, requiring both
     * the image id and the country code to match. Either branch then formats the number with a
     * country found from its prefix or, failing that, from the item's country code. The number
     * stays unformatted when it belongs to the device's current country or when no country is
     * found.
     */
    final void bindPhoneNumber(CallHistoryItem item) {
        String phone = item.phoneNumber;
        if (!TextUtils.isEmpty(item.image)) {
            List<Contact> contacts = (List<Contact>) contactStore.queryByPhoneNumbers(java.util.Collections.singletonList(phone), 1);
            for (Contact contact : contacts) {
                if (TextUtils.equals(contact.imageId, item.image) && TextUtils.equals(contact.countryCode, item.countryCode)) {
                    phone = contact.phoneNumber;
                    // Writes back into the item, so later readers of this same object, such as
                    // onClick when it is historyItem, see the contact's country code.
                    item.countryCode = contact.countryCode;
                    break;
                }
            }

            PhoneEntry selfCountry = CountryCodes.findCountryByPhoneNumber(phone);
            String nationalName;
            if (selfCountry != null) {
                nationalName = selfCountry.label;
                phone = PhoneNumberFormatter.toLocalNumber(selfCountry, phone);
            } else {
                nationalName = null;
            }
            // nationalName is non-empty only when a country was found from the number's prefix and
            // its label is non-empty.
            if (!TextUtils.isEmpty(nationalName)) {
                phone = PhoneNumberFormatter.format(CountryCodes.getCountryByCode(nationalName).getDigits(), phone);
            } else {
                String codeCountry = item.countryCode;
                String currentCountry = CountryUtils.getCurrentCountryCode(context);
                PhoneEntry codeEntry = CountryCodes.getCountryByCode(codeCountry);
                if (codeEntry != null && !TextUtils.equals(currentCountry, codeCountry)) {
                    phone = PhoneNumberFormatter.format(codeEntry.getDigits(), phone);
                }
            }
        } else {
            // Without an image, a country detected from the number's prefix wins over the stored
            // country code.
            PhoneEntry country = CountryCodes.findCountryByPhoneNumber(phone);
            if (country == null) {
                country = CountryCodes.getCountryByCode(item.countryCode);
            }

            if (country != null) {
                String selfCountryCode = CountryUtils.getCurrentCountryCode(context);
                if (TextUtils.equals(country.label, selfCountryCode)) {
                    phone = PhoneNumberFormatter.toLocalNumber(country, phone);
                } else {
                    phone = PhoneNumberFormatter.format(CountryCodes.getCountryByCode(country.label).getDigits(), PhoneNumberFormatter.toLocalNumber(country, phone));
                }
            }
        }
        phoneNumberText.setText(phone);
    }

    final void bindName(String name, String originPhone, String phoneNumber) {
        // Without a name, the formatted phone number is shown instead
        if (!StringUtils.isNotEmpty(name)) {
            // With no name, the header shows the number instead: the detected country prefix is
            // stripped, then the number is formatted with the digits of the originPhone country
            // when originPhone is non-blank and differs from the device's current country label.
            PhoneEntry selfCountry = CountryCodes.findCountryByPhoneNumber(phoneNumber);
            if (selfCountry != null) {
                phoneNumber = PhoneNumberFormatter.toLocalNumber(selfCountry, phoneNumber);
            }
            String selfCountryName = CountryCodes.getCountryByCode(CountryUtils.getCurrentCountryCode(context)).label;
            if (!TextUtils.equals(selfCountryName, originPhone) && !StringUtils.isBlank(originPhone)) {
                name = PhoneNumberFormatter.format(CountryCodes.getCountryByCode(originPhone).getDigits(), phoneNumber);
            } else {
                name = phoneNumber;
            }
        }
        nameText.setText(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 100 closes this screen whatever the resultCode is.
        if (requestCode == 100) {
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.common_layout_add_friend) {
            String phone = null;
            // The country's international number is prefixed to the stored number; with no country
            // code or an unknown code, the raw number is used instead.
            if (StringUtils.isNotEmpty(historyItem.countryCode)) {
                PhoneEntry selfCountry = CountryCodes.getCountryByCode(historyItem.countryCode);
                if (selfCountry != null) {
                    phone = selfCountry.getInternationalNumber() + historyItem.phoneNumber;
                }
            }
            if (StringUtils.isBlank(phone)) {
                phone = historyItem.phoneNumber;
            }
            // The header text may be the formatted number rather than a real name when bindName
            // had no name.
            String displayName = nameText.getText().toString();
            // ACTION_INSERT on the contacts directory type opens the contact editor, and "name"
            // and "phone" are the keys it reads to prefill those fields.
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType("vnd.android.cursor.dir/contact");
            intent.putExtra("name", displayName);
            intent.putExtra("phone", phone);
            startActivity(intent);
            EventReporter.send(AnalyticsEvent.CALL_RECENT_DETAIL_ADD_CONTACTS_CLICK);
        }
    }
}
