package jp.quatenex.line.barato.activity.search.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.quatenex.line.barato.activity.search.SearchRowListener;

import unnamed.LineServiceItem;

/**
 * The more button of a service row, shown while the service's app is not installed: opens the
 * service's app link, which leads to where the app is had.
 */
final class ServiceMoreClickListener extends SearchRowListener {

    final LineServiceRowView rowView;

    ServiceMoreClickListener(LineServiceRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public final void onClick(View view) {
        if (!(item instanceof LineServiceItem) || ((LineServiceItem) item).getAppUrl() == null) {
            return;
        }
        try {
            rowView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((LineServiceItem) item).getAppUrl())));
        } catch (ActivityNotFoundException e) {
            // Nothing opens the link.
        }
    }
}
