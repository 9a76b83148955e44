package unnamed;

import android.app.Dialog;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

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
