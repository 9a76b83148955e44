package jp.quatenex.line.barato.activity.callhistory.contactinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

/**
 * The contact details screen: the contact's name as the title, and its bottom area calls the
 * contact's number.
 */
final class ContactInfoPresenter {
    private Activity activity;
    private final View view;
    private String name;
    private String countryCode;
    private String phoneNumber;

    ContactInfoPresenter(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    void init(Intent intent) {
        name = intent.getStringExtra("name");
        countryCode = intent.getStringExtra("countryCode");
        phoneNumber = intent.getStringExtra("phoneNumber");
        if (!TextUtils.isEmpty(name)) {
            activity.setTitle(name);
        }
        View callArea = view.findViewById(R.id.contact_info_bottom_fixed_area);
        if (callArea != null && !TextUtils.isEmpty(phoneNumber)) {
            callArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call();
                }
            });
        }
    }

    void call() {
        if (activity == null) {
            return;
        }
        Intent intent = PaidCallActivity.createCallIntent(activity, countryCode == null ? "" : countryCode,
                phoneNumber, name, "");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    void release() {
        activity = null;
    }
}
