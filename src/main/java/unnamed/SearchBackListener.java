/*
 * Back key on the address tab: while searching it leaves search mode, otherwise it falls through
 * to the activity's default back handling.
 */
package unnamed;

import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;

public final class SearchBackListener implements BackPressListener {
    final AddressFragment host;

    public SearchBackListener(AddressFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onBackPressed() {
        if (!host.searchActive) {
            ((PaidCallMainActivity) host.getActivity()).callSuperBackPressed();
        } else {
            host.cancelSearch();
        }
    }
}
