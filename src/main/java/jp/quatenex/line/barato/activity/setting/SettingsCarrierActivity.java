package jp.quatenex.line.barato.activity.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import unnamed.AuSmartPassProvider;
import unnamed.BaseServiceProvider;

/**
 * The carrier row of the settings list opens this screen: it shows the page of the carrier
 * service the account is tied to, under that service's title.
 */
public class SettingsCarrierActivity extends FragmentActivity {
    private static final int CONTAINER_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseServiceProvider provider = new AuSmartPassProvider();
        setTitle(provider.getTitleRes());
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, provider.getFragment()).commit();
        }
    }
}
