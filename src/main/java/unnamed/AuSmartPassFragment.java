package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The au smart pass page: the service name and a button that opens its activation screen, shown
 * only when the provider has one.
 */
public final class AuSmartPassFragment extends Fragment implements View.OnClickListener {
    private final AuSmartPassProvider provider = new AuSmartPassProvider();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(provider.getTitleRes());
        layout.addView(title);
        if (provider.getActivationIntent(getActivity()) != null) {
            Button activate = new Button(getActivity());
            activate.setText(provider.getTitleRes());
            activate.setOnClickListener(this);
            layout.addView(activate);
        }
        return layout;
    }

    @Override
    public void onClick(View view) {
        Intent intent = provider.getActivationIntent(getActivity());
        if (intent != null) {
            startActivity(intent);
        }
    }
}
