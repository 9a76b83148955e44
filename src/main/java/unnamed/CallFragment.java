/*
 * Base for call fragments: on attach it stores the activity as host only when it implements
 * CallHost; otherwise host keeps its previous value, which is null on a fresh instance.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class CallFragment extends Fragment implements EventListener {
	protected CallHost host;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof CallHost) {
			this.host = (CallHost) activity;
		}
	}
}
