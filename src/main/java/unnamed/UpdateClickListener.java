/*
 * Responds to any click by calling AboutFragment.openStore with the clicked view's context.
 */
package unnamed;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    UpdateClickListener(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openStore(view.getContext());
    }
}
