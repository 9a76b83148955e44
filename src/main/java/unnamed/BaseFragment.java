package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

	/** The activity the fragment is attached to, as the context its views are made with. */
	protected final Context getActivityContext() {
		return getActivity();
	}

	/**
	 * Default result for subclasses that return super.onBackPressed().
	 */
	public boolean onBackPressed(){
		return true;
	}

	/**
	 * By default no dialog is created for any id.
	 */
	public Dialog onCreateDialog(int dialogId) {
		return null;
	}
	
}
