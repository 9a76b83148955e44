package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallProfileActivity;
import jp.quatenex.line.barato.paidcall.model.ContactNumber;

/**
 * The phone numbers of one contact; tapping one calls it. The test-call row (contactId
 * "test_call") shows its prompt and starts a test call.
 */
public final class ProfileNumberListAdapter extends ArrayAdapter {
    private final LayoutInflater inflater;
    private final int layoutResId;
    private final PaidCallProfileActivity activity;

    public ProfileNumberListAdapter(Context context, int layoutResId, ArrayList numbers, PaidCallProfileActivity activity) {
        super(context, layoutResId, numbers);
        this.layoutResId = layoutResId;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
        }
        final ContactNumber number = (ContactNumber) getItem(position);
        ((TextView) convertView.findViewById(ViewIds.profile_number_text)).setText(number.number);
        convertView.findViewById(ViewIds.profile_number_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(number);
            }
        });
        return convertView;
    }

    private void call(ContactNumber number) {
        if (!VoipManager.isLoggedIn()) {
            DialogUtils.showChargeError(activity);
            return;
        }
        Intent intent;
        if ("test_call".equals(number.contactId)) {
            intent = new Intent(activity, PaidCallActivity.class);
            intent.putExtra("test_call", true);
            intent.putExtra("VoipType", 32);
            intent.putExtra("name", activity.getString(StringResourceIds.call_address_test_call));
            intent.addFlags(5242880);
            intent.addFlags(276824064);
        } else {
            intent = PaidCallActivity.createCallIntent(activity, "", number.number, number.name, null);
        }
        if (intent != null) {
            CallManager.getInstance().prepare();
            activity.startActivity(intent);
        }
    }
}
