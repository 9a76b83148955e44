package unnamed;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDirectActivity;
import jp.quatenex.line.barato.paidcall.model.SpotInfo;

/**
 * Tapping a spot that has an official account opens that account's profile. A spot without one
 * has only its call button.
 */
final class SpotRowClickListener implements View.OnClickListener {
    final NearbySpotAdapter adapter;
    final boolean isLineAccount;
    final SpotInfo item;
    final int position;

    SpotRowClickListener(NearbySpotAdapter adapter, boolean isLineAccount, SpotInfo item, int position) {
        this.adapter = adapter;
        this.isLineAccount = isLineAccount;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (!isLineAccount) {
            return;
        }
        Intent intent = ProfileDirectActivity.createIntent(adapter.context, item.mid);
        if (intent != null) {
            adapter.context.startActivity(intent);
        }
    }
}
