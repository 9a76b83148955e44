package jp.quatenex.line.barato.activity.search.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import unnamed.SearchAddressItem;

/**
 * The call button of an address row: opens the dialer with the place's number.
 */
final class CallClickListener implements View.OnClickListener {

    final YPAddressView rowView;

    CallClickListener(YPAddressView rowView) {
        this.rowView = rowView;
    }

    @Override
    public final void onClick(View view) {
        Object item = rowView.getTag();
        if (!(item instanceof SearchAddressItem) || ((SearchAddressItem) item).getPhoneNumber() == null) {
            return;
        }
        try {
            rowView.getContext().startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + Uri.encode(((SearchAddressItem) item).getPhoneNumber()))));
        } catch (ActivityNotFoundException e) {
            // No dialer.
        }
    }
}
