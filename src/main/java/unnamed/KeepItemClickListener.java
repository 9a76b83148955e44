package unnamed;

import android.view.View;

/** Told when a Keep search result is tapped (to open it) or picked in share mode. */
public interface KeepItemClickListener {

    void onItemClick(View view, String id);

    void onItemSelected(String id);
}
