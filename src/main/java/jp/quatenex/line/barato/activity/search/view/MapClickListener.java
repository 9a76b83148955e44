package jp.quatenex.line.barato.activity.search.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import unnamed.SearchAddressItem;

/**
 * The map button of an address row: shows the address in a map app.
 */
final class MapClickListener implements View.OnClickListener {

    final YPAddressView rowView;

    MapClickListener(YPAddressView rowView) {
        this.rowView = rowView;
    }

    @Override
    public final void onClick(View view) {
        Object item = rowView.getTag();
        if (!(item instanceof SearchAddressItem) || ((SearchAddressItem) item).getAddress() == null) {
            return;
        }
        try {
            rowView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=" + Uri.encode(((SearchAddressItem) item).getAddress()))));
        } catch (ActivityNotFoundException e) {
            // No map app.
        }
    }
}
