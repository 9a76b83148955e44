/*
 * Main paid-call screen, with three tab fragments (dialer, history, contacts) under the tags "1",
 * "2" and "3" and a spot entry that MenuClickListener handles. onCreate sends users who have not
 * agreed to AgreementActivity and finishes; otherwise it picks the starting tab, reuses any
 * fragments restored by the FragmentManager, and sets up the country code and first-run flags.
 * selectMenu switches tabs by hiding the current fragment and showing or adding the target one,
 * and currentMenuId is saved across recreation. The contacts tab can take over back handling
 * through setBackListener and setKeyListener.
 */
package jp.quatenex.line.barato.paidcall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import jp.quatenex.line.barato.common.CallBaseFragmentActivity;
import jp.quatenex.line.barato.paidcall.activity.AgreementActivity;
import jp.quatenex.line.barato.paidcall.activity.ChargeGuideActivity;
import jp.quatenex.line.barato.paidcall.model.PaidCallSession;
import unnamed.AddressFragment;
import unnamed.BackPressListener;
import unnamed.FocusClearCallback;
import unnamed.CallHistoryFragment;
import unnamed.DialerFragment;
import unnamed.CountryCodes;
import unnamed.ImageLoader;
import unnamed.CurrencyLocaleChecker;
import unnamed.CallerIdPrefs;
import unnamed.VoipManager;
import unnamed.StringUtils;
import unnamed.ViewIds;
import unnamed.LayoutResources;



public class PaidCallMainActivity extends CallBaseFragmentActivity
{

    View.OnClickListener clickListener;
    /**
     * One slot per tab: index 0 holds tag "1", index 2 holds tag "3".
     */
    private Fragment fragments[];
    private FragmentManager fragmentManager;
    private BackPressListener backListener;
    private FocusClearCallback keyListener;
    /**
     * Tag of the fragment now shown; selectMenu hides the fragment found under this tag.
     */
    private String currentMenuId;
    private LinearLayout keypadLayout;
    private LinearLayout historyLayout;
    private LinearLayout addressLayout;
    private LinearLayout spotLayout;

    public PaidCallMainActivity()
    {
        clickListener = new MenuClickListener(this);
        fragments = new Fragment[3];
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(LayoutResources.line_call_layout);
        // The agreement screen gets the original extras plus a marker for this activity; the
        // layouts stay null on this path.
        if (!CallerIdPrefs.hasAgreed(getApplicationContext()))
        {
            Intent intent = new Intent();
            intent.putExtras(getIntent());
            intent.setClass(getApplicationContext(), AgreementActivity.class);
            intent.putExtra("has_activity", true);
            intent.putExtra("activity_name", 1);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else
        {
            keypadLayout = (LinearLayout)findViewById(ViewIds.keypad_layout);
            historyLayout = (LinearLayout)findViewById(ViewIds.history_layout);
            addressLayout = (LinearLayout)findViewById(ViewIds.address_layout);
            spotLayout = (LinearLayout)findViewById(ViewIds.spotdb_layout);
            keypadLayout.setOnClickListener(clickListener);
            historyLayout.setOnClickListener(clickListener);
            addressLayout.setOnClickListener(clickListener);
            spotLayout.setOnClickListener(clickListener);
            findViewById(ViewIds.settings_layout).setOnClickListener(clickListener);
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            String menuId = getIntent().getStringExtra("menu_id");
            // Starting tab priority: saved state first, then the "menu_id" extra, then "1".
            if (bundle != null && StringUtils.isNotEmpty(bundle.getString("current_menu_id")))
                menuId = bundle.getString("current_menu_id");
            if (!StringUtils.isNotEmpty(menuId))
                menuId = "1";
            currentMenuId = menuId;
            if (currentMenuId.equals("2"))
                historyLayout.setSelected(true);
            else
            if (currentMenuId.equals("3"))
                addressLayout.setSelected(true);
            else
                keypadLayout.setSelected(true);
            // After recreation, the FragmentManager may already hold fragments under these tags;
            // putting them into the slots makes getFragment reuse them instead of creating
            // duplicates.
            for (int k = 0; k < fragments.length; k++)
                fragments[k] = fragmentManager.findFragmentByTag(String.valueOf(k + 1));
            if (fragmentManager.findFragmentByTag(currentMenuId) == null)
                transaction.add(ViewIds.content_layout, getFragment(currentMenuId), currentMenuId);
            transaction.commit();
            // The country code is saved from the access mid when none is stored, once per install
            // after login, and when the stored code matches no known country.
            if (StringUtils.isEmpty(CallerIdPrefs.getCountryCode(this)))
                CountryCodes.saveCountryCode(VoipManager.getAccessMid());
            if (VoipManager.isLoggedIn() && !getSharedPreferences("jp.quatenex.voip.call", 0).getBoolean("is_registered_phone", false))
            {
                CountryCodes.saveCountryCode(VoipManager.getAccessMid());
                SharedPreferences.Editor editor = getSharedPreferences("jp.quatenex.voip.call", 0).edit();
                editor.putBoolean("is_registered_phone", true);
                editor.commit();
            }
            if (CountryCodes.getCountryByCode(CallerIdPrefs.getCountryCode(this)) == null)
                CountryCodes.saveCountryCode(VoipManager.getAccessMid());
            // The charge guide opens on every create until something else sets
            // "is_show_charge_guide_tooltip"; nothing in this class sets it.
            if (!getSharedPreferences("jp.quatenex.voip.call", 0).getBoolean("is_show_charge_guide_tooltip", false))
            {
                Intent intent1 = new Intent(getApplicationContext(), ChargeGuideActivity.class);
                intent1.addFlags(0x20000000);
                startActivity(intent1);
            }
        }
    }

    private Fragment getFragment(String menuId)
    {
        // Subtracting 49, the character '1', maps "1"→0, "2"→1 and "3"→2; any other first
        // character indexes outside the three slots and throws, and an empty id throws before
        // that.
        int i = menuId.charAt(0) - 49;
        Fragment fragment = fragments[i];
        if (fragment == null) {
            switch (i) {
                case 0: fragment = DialerFragment.newInstance(new Bundle());break;
                case 1: fragment = CallHistoryFragment.newInstance(new Bundle());break;
                case 2: fragment = AddressFragment.newInstance(new Bundle());break;
                default:throw new IllegalArgumentException();
            }
            fragments[i] = fragment;
        }
        return fragment;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        ImageLoader.getInstance().clearCache();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CountryCodes.refreshForLocale();
        boolean flag = VoipManager.hasLinkedAccount();
        // The spot entry and its divider are visible only when a linked account exists, and this
        // is checked again on every resume.
        spotLayout.setVisibility(flag ? 0 : 8);
        findViewById(ViewIds.spot_line_view).setVisibility(flag ? 0 : 8);
        if (CurrencyLocaleChecker.needsCurrencyUpdate(this))
            CurrencyLocaleChecker.refreshCurrencyRates(this, null);
    }

    @Override
    protected void onDestroy()
    {
        PaidCallSession.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("current_menu_id", currentMenuId);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // An intent with a menu id switches to that tab; otherwise the keypad is selected, and
        // unless the intent came from a widget it is also passed to the dialer. Both paths are
        // skipped when the layouts are null after the agreement redirect.
        if (intent != null)
        {
            String menuId = intent.getStringExtra("menu_id");
            if (StringUtils.isNotEmpty(menuId))
                selectMenu(menuId);
            else
            if (keypadLayout != null && historyLayout != null && addressLayout != null && spotLayout != null)
            {
                Bundle bundle = intent.getExtras();
                if (bundle != null && bundle.getBoolean("start_by_widget"))
                {
                    keypadLayout.setSelected(true);
                    historyLayout.setSelected(false);
                    addressLayout.setSelected(false);
                    spotLayout.setSelected(false);
                    selectMenu("1");
                } else
                {
                    keypadLayout.setSelected(true);
                    historyLayout.setSelected(false);
                    addressLayout.setSelected(false);
                    spotLayout.setSelected(false);
                    selectMenu("1");
                    ((DialerFragment)getFragment("1")).handleIntent(intent);
                }
            }
        }
    }

    final void selectMenu(String menuId)
    {
        // Selecting the current tab does nothing. The spot layout is always deselected here, and
        // an id other than 1 to 3 leaves the selection unchanged but then throws in getFragment.
        if (!TextUtils.equals(menuId, currentMenuId))
        {
            if ("1".equals(menuId))
            {
                keypadLayout.setSelected(true);
                historyLayout.setSelected(false);
                addressLayout.setSelected(false);
                spotLayout.setSelected(false);
            } else
            if ("2".equals(menuId))
            {
                keypadLayout.setSelected(false);
                historyLayout.setSelected(true);
                addressLayout.setSelected(false);
                spotLayout.setSelected(false);
            } else
            if ("3".equals(menuId))
            {
                keypadLayout.setSelected(false);
                historyLayout.setSelected(false);
                addressLayout.setSelected(true);
                spotLayout.setSelected(false);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag(menuId);
            if (fragment == null)
            {
                fragment = getFragment(menuId);
                transaction.add(ViewIds.content_layout, fragment, menuId);
            }
            // The fragment under currentMenuId must exist; onCreate adds it, and each switch adds
            // the target before currentMenuId moves to it.
            transaction.hide(fragmentManager.findFragmentByTag(currentMenuId));
            transaction.show(fragment);
            currentMenuId = menuId;
            // The switch is allowed to commit after the state has been saved, for example when
            // onNewIntent arrives while the activity is stopped, and the tab state may then be
            // lost on recreation.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 99 is the spot screen started by MenuClickListener.
        if (resultCode == RESULT_OK)
            switch (requestCode)
            {
            case 99:
                // The spot screen closes this activity too when it returns is_finish = true.
                if (intent.getBooleanExtra("is_finish", false))
                    finish();
                break;
            }
    }

    @Override
    public void onBackPressed()
    {
        // Only the contacts tab hands back presses to its listener; that listener can call
        // callSuperBackPressed for the default behaviour.
        if (TextUtils.equals(currentMenuId, "3") && backListener != null)
            backListener.onBackPressed();
        else
            super.onBackPressed();
    }

    public final void callSuperBackPressed()
    {
        super.onBackPressed();
    }

    public final void setKeyListener(FocusClearCallback listener)
    {
        keyListener = listener;
    }

    /**
     * The event is dispatched normally first, then a back key-up notifies keyListener, so
     * setKeyListener must have been called before.
     */
    public final boolean handleKeyEvent(KeyEvent keyevent)
    {
        boolean flag = super.dispatchKeyEvent(keyevent);
        if (keyevent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_UP)
            keyListener.onFocusCleared();
        return flag;
    }

    public final void setBackListener(BackPressListener listener)
    {
        backListener = listener;
    }

    public static Intent createIntent(Context context, String countryCode, String phoneNumber)
    {
        Intent intent = new Intent(context, PaidCallMainActivity.class);
        intent.putExtra("country_code", countryCode);
        if (!TextUtils.isEmpty(phoneNumber))
        {
            // Example: "0312345678?targetId=abc" becomes the phone number "0312345678" with
            // referer "abc"; the prefix check ignores case, and without a targetid part the full
            // string, including any "?", is kept.
            String parts[] = TextUtils.split(phoneNumber, "\\?");
            if (parts.length > 1 && parts[1].toLowerCase().startsWith("targetid="))
            {
                phoneNumber = parts[0];
                intent.putExtra("referer", parts[1].substring("targetid=".length()));
            }
        }
        intent.putExtra("phone_number", phoneNumber);
        return intent;
    }
}
