/*
 * A dialing keypad screen for paid calls. Key presses, pasted text, intents and contact picks all
 * reach numberEdit through setNumber, and each change first cancels both callSession tasks: the
 * contact search and the charge lookup. searchContacts starts a charge lookup that showCharge
 * later displays. runLookup restarts the contact search, and showAutoComplete and
 * selectAutoComplete read contactMatches. The call key runs a chain of checks, then starts
 * PaidCallActivity with the country, the number and any matched contact. selectedCountry,
 * chargePlan, selectedContact and referer are shared by all these paths, and onCreateView relies
 * on hostActivity and rateLoader being set in onCreate.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.paidcall.activity.CountryCodeActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.common.CallInfoListener;
import jp.quatenex.line.barato.paidcall.common.ContactManager;
import jp.quatenex.line.barato.paidcall.common.ContactsListener;
import jp.quatenex.line.barato.paidcall.common.KeypadLoader;
import jp.quatenex.line.barato.paidcall.model.PaymentMethod;
import jp.quatenex.line.barato.paidcall.model.Contact;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.model.CurrencyRate;
import jp.quatenex.line.barato.paidcall.model.PaidCallDialing;
import jp.quatenex.line.barato.paidcall.model.PhotoImageType;



public final class DialerFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Static, so any screen can set it; onResume() clears it, reloads the country from CallerIdPrefs
     * and puts the typed number back.
     */
    public static boolean pendingCountryChange = false;
    /**
     * Created in onCreate and released in onDestroy; playTone and stopTone assume it exists in
     * between.
     */
    private ToneGenerator toneGenerator;
    /**
     * Rate for the preferred currency, used by showCharge; it is reread in onCreateView and on
     * every onResume.
     */
    private CurrencyRate callRate;

    private String chargeText;
    /**
     * When set, the next onResume clears it, stores the account's country code and shows the
     * preferred country.
     */
    boolean needsCountryReload;
    private CallHistoryDatabase rateLoader;
    /**
     * Set by the call key after PaidCallActivity starts, so the next onResume empties the field.
     */
    private boolean clearOnResume = false;
    private KeypadLoader callSession;
    private TextView countryCodeText;
    private TextView contactNameText;
    EditText numberEdit;
    TextView autoCompletePhoneNumber;
    FragmentActivity hostActivity;
    /**
     * Plan last shown by showCharge; it is null while a lookup is pending or after clearCharge,
     * and the call key checks the balance only when it is non-null.
     */
    private PaidCallDialing chargePlan;
    /**
     * Null means no valid country; the call key then refuses to dial.
     */
    PhoneEntry selectedCountry;
    private TextView autoCompleteName;
    boolean contactPicked;
    private Contact selectedContact;
    private ImageView autoCompletePhoto;
    ImageView deleteImage;
    private ContactManager contactRepository;
    private AutoCompleteContactAdapter autoCompleteAdapter;
    /**
     * Raw list of Contact objects; index 0 is treated as the best match by the strip, the call key
     * and selectAutoComplete.
     */
    List contactMatches;
    /**
     * Top match currently shown in the auto-complete strip; null while the strip is hidden.
     */
    Contact autoCompleteContact;
    Rect screenRect;
    Dialog autoCompleteDialog;
    private TextView autoCompleteCount;
    private View autoCompleteView;
    private View autoCompleteLayout;
    /**
     * Read from the incoming intent and passed to both callSession lookups; setNumber with
     * keepReferer false sets it back to null.
     */
    private String referer;
    private View.OnTouchListener touchListener;
    private CallInfoListener callEventListener;
    private ContactsListener contactsListener;
    private TextWatcher numberWatcher;
    private TextView chargeInfoText;

    /**
     * Wraps the given extras as the fragment's arguments.
     */
    public static DialerFragment newInstance(Bundle extras) {
        DialerFragment fragment = new DialerFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Each listener object receives this fragment so it can call back into it; they exist before
     * onCreate and onCreateView register them.
     */
    public DialerFragment() {
        contactPicked = false;
        needsCountryReload = false;
        contactMatches = new ArrayList();
        screenRect = new Rect();
        referer = null;
        touchListener = new ButtonTouchListener(this);
        callEventListener = new KeypadChargeListener(this);
        contactsListener = new DialerContactsListener(this);
        numberWatcher = new NumberTextWatcher(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Captured before super.onCreate; it serves as the context for the contact manager, the
        // history instance and every dialog.
        hostActivity = getActivity();
        super.onCreate(savedInstanceState);
        contactRepository = new ContactManager(hostActivity);
        // Both listener objects go to callSession, which delivers its contact-search and charge
        // results through them.
        callSession = new KeypadLoader(contactRepository,
                contactsListener, callEventListener);
        rateLoader = CallHistoryDatabase.getInstance(hostActivity);
        toneGenerator = new ToneGenerator(1, 50);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning from a call shows an empty field; passing false also drops the referer.
        if (clearOnResume) {
            clearOnResume = false;
            setNumber("", false);
        }
        // The network dialog is skipped while isHidden() returns true.
        if (!AuthRequestChecker.isAvailable(CommonInitializer.getContext()) && !isHidden())
            DialogUtils.showMessageResDialog(hostActivity, StringResourceIds.e_network, null, null);
        // The session reloads on every resume, and the rate is reread so that showCharge uses the
        // current preference currency.
        callSession.reload();
        callRate = rateLoader.getCurrencyRate(CallerIdPrefs.getCurrencyCode(hostActivity));
        // The two early returns skip searchContacts at the end: with no own number
        // (CallSettingsManager.hasPhoneNumber() false), or after a country change that already reapplied the number.
        if (needsCountryReload) {
            needsCountryReload = false;
            if (!CallSettingsManager.hasPhoneNumber()) {
                return;
            }
            // Stores the account's country code through CountryCodes before the preferred country
            // is shown.
            CountryCodes.saveCountryCode(LineAccessHelper.getInstance().getCountryCode());
            showCountry(CallerIdPrefs.getCountryCode(hostActivity));
        } else {
            if (pendingCountryChange) {
                pendingCountryChange = false;
                // The local form is taken before showCountry replaces selectedCountry, because
                // formattedNumber depends on it. It is then written back, which cancels pending
                // lookups and clears the referer.
                String oldNumber = formattedNumber();
                showCountry(CallerIdPrefs.getCountryCode(hostActivity));
                setNumber(oldNumber, false);
                return;
            }
            String nr = getNumber();
            // A number starting with "+" carries its own country, so the label is left alone;
            // otherwise the current country is shown again to refresh the label.
            if (selectedCountry != null && !nr.startsWith("+")) {
                showCountry(selectedCountry.label);
            } else if (selectedCountry == null && !nr.startsWith("+")) {
                // Fallback order: saved preference, then the CountryCodes.getCountryByCode lookup of
                // LineAccessHelper.getInstance().getCountryCode(), then the device locale's country.
                String country = CallerIdPrefs.getCountryCode(hostActivity);
                if (TextUtils.isEmpty(country)) {
                    PhoneEntry ci = CountryCodes.getCountryByCode(LineAccessHelper.getInstance().getCountryCode());
                    if (ci != null)
                        country = ci.label;
                    else {
                        PhoneEntry localeCountry = CountryCodes.getCountryByCode(Locale.getDefault().getCountry());
                        country = localeCountry != null ? localeCountry.label : "";
                    }
                }
                showCountry(country);
            }
        }
        // Restarts the charge lookup for the current local number; with fewer than 5 characters
        // this only hides the old charge.
        searchContacts(selectedCountry, formattedNumber());
    }

    @Override
    public final void onDestroy() {
        // The tone generator is freed first; after super.onDestroy both callSession tasks are
        // cancelled, as setNumber does.
        if (toneGenerator != null)
            toneGenerator.release();
        super.onDestroy();
        callSession.cancelContactSearch();
        callSession.cancelLookup();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker started from onClick with request code 100 is handled; a result
        // code of 0 or a missing data intent is ignored.
        if (requestCode == 100 && resultCode != 0 && data != null) {
            String code = data.getStringExtra("selected_country_code");
            if (!StringUtils.isEmpty(code)) {
                // Same order as the pendingCountryChange path in onResume: take the local number
                // under the old country, switch countries, then write the number back.
                String oldNumber = formattedNumber();
                showCountry(code);
                setNumber(oldNumber, false);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.keypad_fragment, container, false);
        countryCodeText = (TextView) rootView.findViewById(ViewIds.selecting_country_code_text);
        contactNameText = (TextView) rootView.findViewById(ViewIds.contact_name_text);
        numberEdit = (EditText) rootView.findViewById(ViewIds.input_number_edit);
        autoCompleteLayout = rootView.findViewById(ViewIds.auto_complete_view_layout);
        autoCompletePhoto = (ImageView) rootView.findViewById(ViewIds.auto_complete_photo_image);
        autoCompleteName = (TextView) rootView.findViewById(ViewIds.auto_complete_name_text);
        autoCompletePhoneNumber = (TextView) rootView.findViewById(ViewIds.auto_complete_phone_number_text);
        autoCompleteCount = (TextView) rootView.findViewById(ViewIds.auto_complete_count_text);
        chargeInfoText = (TextView) rootView.findViewById(ViewIds.keypad_charge_text);
        deleteImage = (ImageView) rootView.findViewById(ViewIds.delete_image);
        autoCompleteAdapter = new AutoCompleteContactAdapter(hostActivity);
        TableLayout tableLayout = (TableLayout) rootView.findViewById(ViewIds.keypad_layout);
        {
        	// Every child of keypad_layout is cast to TableRow, and every cell in those rows
        	// becomes a key. Its clicks go to onClick, its click sound is off and its touches go
        	// to touchListener.
        	final int tableChildrenCount = tableLayout.getChildCount();
	        for (int i = 0; i < tableChildrenCount; i++) {
	            TableRow tr = (TableRow) tableLayout.getChildAt(i);
	            int childrenCount = tr.getChildCount();
	            for (int j = 0; j < childrenCount; j++) {
	                View key = tr.getChildAt(j);
	                key.setOnClickListener(this);
	                key.setSoundEffectsEnabled(false);
	                key.setOnTouchListener(touchListener);
	            }
	        }
        }

        // Text watchers go on both the number field and the separate paste field; the delete key
        // gets click, long-click and its own touch listener.
        numberEdit.addTextChangedListener(numberWatcher);
        EditText pasteEdit = (EditText) rootView.findViewById(ViewIds.keypad_for_paste_edit);
        pasteEdit.addTextChangedListener(new PasteTextWatcher(this, pasteEdit));
        pasteEdit.setOnClickListener(this);
        rootView.findViewById(ViewIds.selecting_country_code_layout).setOnClickListener(this);
        autoCompleteLayout.setOnClickListener(this);
        rootView.findViewById(ViewIds.auto_complete_count_layout).setOnClickListener(this);
        View deleteView = rootView.findViewById(ViewIds.delete_view);
        deleteView.setOnClickListener(this);
        deleteView.setOnLongClickListener(this);
        deleteView.setOnTouchListener(new DeleteTouchListener(this));
        rootView.findViewById(ViewIds.call_text).setOnClickListener(this);
        rootView.findViewById(ViewIds.number_0_layout).setOnLongClickListener(this);
        // Runs only after every view it touches is bound: the number field, contact name, charge
        // text and auto-complete strip.
        handleIntent(hostActivity.getIntent());
        // The full match list lives in a separate dialog. Tapping its background or its cancel
        // button closes it through AutoCompleteCloseListener, and item taps go to
        // AutoCompleteItemClickListener.
        autoCompleteView = inflater.inflate(LayoutResources.auto_complete_list_layout, null);
        ListView autoCompleteListView = (ListView) autoCompleteView.findViewById(ViewIds.auto_complete_listview);
        TextView autoCompleteCancel = (TextView) autoCompleteView.findViewById(ViewIds.auto_complete_list_cancel_button);
        autoCompleteView.setOnClickListener(new AutoCompleteCloseListener(this));
        autoCompleteListView.setAdapter(autoCompleteAdapter);
        autoCompleteListView.setOnItemClickListener(new AutoCompleteItemClickListener(this));
        autoCompleteDialog = new Dialog(hostActivity);
        autoCompleteDialog.requestWindowFeature(1);
        Dialog dialog = autoCompleteDialog;
        View view = autoCompleteView;
        dialog.setContentView(view);
        autoCompleteCancel.setOnClickListener(new AutoCompleteCloseListener(this));
        autoCompleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        autoCompleteDialog.getWindow().setLayout(-1, -2);
        // The rate is loaded here as well as in onResume, so showCharge has a rate as soon as the
        // view exists.
        callRate = rateLoader.getCurrencyRate(CallerIdPrefs.getCurrencyCode(hostActivity));
        return rootView;
    }

    /**
     * When the fragment is shown again, the same callSession.reload() call and network check as in onResume()
     * run, but without the isHidden() condition.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            callSession.reload();
            if (!AuthRequestChecker.isAvailable(CommonInitializer.getContext()))
                DialogUtils.showMessageResDialog(hostActivity, StringResourceIds.e_network, null, null);
        }
    }

    /**
     * An unknown code leaves selectedCountry null and shows the empty-country label. The call key
     * then refuses to dial. The label reads as name, then "(+" plus getDigits() plus ")".
     */
    final void showCountry(String countryCode) {
        selectedCountry = CountryCodes.getCountryByCode(countryCode);
        if (selectedCountry == null) {
            countryCodeText.setText(StringResourceIds.call_keypad_empty_country);
        } else {
            countryCodeText.setText(String.format("%s(%s%s)", new Object[]{
                    selectedCountry.displayName, "+", selectedCountry.getDigits()
            }));
            StringUtils.isNotEmpty(formattedNumber());
        }
    }

    /**
     * Always drops the shown charge and calls callSession.cancelLookup() first, so a stale charge never stays
     * on screen. A new lookup needs a country and at least 5 characters: "1234" starts nothing.
     */
    final void searchContacts(PhoneEntry country, String localNumber) {
        chargeInfoText.setVisibility(View.INVISIBLE);
        chargePlan = null;
        callSession.cancelLookup();
        if (country == null || StringUtils.isEmpty(localNumber) || localNumber.length() < 5) {
            return;
        } else {
            // The referer goes along with the lookup; it is null unless the number came from an
            // intent path that kept it.
            callSession.lookup(country, localNumber, referer);
            return;
        }
    }

    final void showCharge(PaidCallDialing plan) {
        // The plan is kept for the call key's balance check; the text combines the charge under
        // callRate with the balance.
        chargePlan = plan;
        chargeText = ChargeTextUtil.getChargeAndBalance(hostActivity, callRate, plan);
        chargeInfoText.setText(chargeText);
        chargeInfoText.setVisibility(View.VISIBLE);
    }

    public final void handleIntent(Intent intent) {
        if (intent != null) {
            // Contact, charge and auto-complete state from before is dropped before the new number
            // is applied.
            clearSelectedContact();
            clearCharge();
            hideAutoComplete();
            referer = intent.getStringExtra("referer");
            String dataStringExtra = intent.getDataString();
            if (StringUtils.isNotEmpty(dataStringExtra)) {
                // Everything after the first ':' is the number, so "tel:0312345678" gives
                // "0312345678"; with no ':', indexOf returns -1 and the whole string is used.
                String phoneNumber = dataStringExtra.substring(dataStringExtra.indexOf(":") + 1);
                if (!StringUtils.isEmpty(phoneNumber)) {
                    String decodedNumber = URLDecoder.decode(phoneNumber);
                    // URLDecoder turns '+' into a space, so a leading plus is put back
                    if (phoneNumber.startsWith("+"))
                        decodedNumber = "+" + decodedNumber;
                    // Passing false here clears the referer just read from the intent, so only the
                    // phone_number path below keeps it for lookups.
                    setNumber(PhoneNumberFormatter.normalize(decodedNumber), false);
                }
            } else {
                String phoneNumber = intent.getStringExtra("phone_number");
                if (!StringUtils.isEmpty(phoneNumber)) {
                    // country_code may be a numeric dialing code (looked up with CountryCodes.getCountryByDialCode)
                    // or a code checked with CountryCodes.getCountryByCode. Integer.valueOf only tells the two
                    // apart by throwing. If neither resolves, the saved preference is used.
                    String countryCode = intent.getStringExtra("country_code");
                    // An empty country_code leaves the current country unchanged.
                    if (StringUtils.isNotEmpty(countryCode)) {
                        String availableCountryCode = null;
                        try {
                            // For example, "81" parses and goes to the dial-code lookup, while
                            // "JP" throws and is checked as a code.
                            Integer.valueOf(countryCode);
                            PhoneEntry ci = CountryCodes.getCountryByDialCode(countryCode);
                            if (ci != null)
                                availableCountryCode = ci.label;
                        } catch (NumberFormatException numberformatexception) {
                            if (null != CountryCodes.getCountryByCode(countryCode))
                                availableCountryCode = countryCode;
                        }
                        if (availableCountryCode != null)
                            showCountry(availableCountryCode);
                        else
                            showCountry(CallerIdPrefs.getCountryCode(hostActivity));
                    }
                    // true keeps the referer read from this intent.
                    setNumber(PhoneNumberFormatter.normalize(phoneNumber), true);
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.number_1_layout || id == ViewIds.number_2_layout || id == ViewIds.number_3_layout || id == ViewIds.number_4_layout || id == ViewIds.number_5_layout || id == ViewIds.number_6_layout || id == ViewIds.number_7_layout || id == ViewIds.number_8_layout || id == ViewIds.number_9_layout || id == ViewIds.number_0_layout || id == ViewIds.number_asterisk_layout || id == ViewIds.number_shop_layout) {
            // Each digit key carries its character as its view tag, and appendDigit adds that
            // character to the field.
            appendDigit((String) v.getTag());
        } else {
            // Checks run in order, and each failure shows a dialog and stops: country, empty
            // number, network, own number present, VoipInfo.isOnCalling(), CallStateUtil.isInCall, calling oneself,
            // balance.
            if (id == ViewIds.call_text) {
                if (selectedCountry == null) {
                    DialogUtils.showMessageResDialog(hostActivity, StringResourceIds.call_keypad_invalid_country, null, null);
                    return;
                }
                String i = getNumber();
                // An empty number places no call. It is filled in from contactRepository.getFirstContact(), if
                // that returns a contact.
                if (StringUtils.isEmpty(i)) {
                    Contact contact = contactRepository.getFirstContact();
                    if (contact != null) {
                        selectedContact = contact;
                        contactPicked = true;
                        if (CountryCodes.getCountryByCode(contact.countryCode) != null)
                            showCountry(contact.countryCode);
                        setNumber(contact.phoneNumber, false);
                        contactNameText.setText(contact.name);
                    }
                    return;
                }
                if (!AuthRequestChecker.isAvailable(CommonInitializer.getContext())) {
                    DialogUtils.showMessageResDialog(hostActivity, StringResourceIds.e_network, null, null);
                    return;
                }
                if (!CallSettingsManager.hasPhoneNumber()) {
                    DialogUtils.showNoPhoneNumberError(hostActivity, new NoPhoneNumberCallback(this));
                    return;
                }
                if (VoipInfo.isOnCalling()) {
                    DialogUtils.showMessageResDialog(hostActivity, StringResourceIds.call_keypad_already_in_use, null, null);
                    return;
                }
                if (CallStateUtil.isInCall(hostActivity)) {
                    DialogUtils.showMessageResDialog(hostActivity, StringResourceIds.voip_msg_not_available_call_for_cellular, null, null);
                    return;
                }
                PhoneEntry ci1 = selectedCountry;
                // Calling oneself means the same country as the LineAccessHelper.getInstance().getCountryCode() lookup (or the
                // locale) and a formatted number equal to VoipManager.getMyDisplayName().
                PhoneEntry ci2 = CountryCodes.getCountryByCode(LineAccessHelper.getInstance().getCountryCode());
                if (ci2 == null)
                    ci2 = CountryCodes.getCountryByCode(Locale.getDefault().getCountry());
                if (ci2 != null && ci1.compareTo(ci2) == 0 && TextUtils.equals(PhoneNumberFormatter.toLocalNumber(ci1, i), VoipManager.getMyDisplayName())) {
                    DialogUtils.showMessageResDialog(hostActivity, StringResourceIds.call_to_me, null, null);
                    return;
                }
                // No plan means no check. MONTHLY blocks only when the balance is 0. COIN and CREDIT
                // block when the balance is below the rate, e.g. 3 against 5. Other types never block.
                if (chargePlan != null) {
                    boolean insufficientBalance;
                    PaymentMethod chargeType = chargePlan.type;
                    if (chargeType == PaymentMethod.MONTHLY)
                        insufficientBalance = chargePlan.balance == 0;
                    else
                        insufficientBalance = (chargeType == PaymentMethod.COIN || chargeType == PaymentMethod.CREDIT) && chargePlan.balance < chargePlan.rate;
                    if (insufficientBalance) {
                        DialogUtils.showMessageDialog(hostActivity, getString(StringResourceIds.call_ampkit_no_balance), new BalanceChargeListener(this), new CloseListener());
                        return;
                    }
                }
                // When nothing was picked, the top match is used if its stored number equals the
                // typed text exactly.
                if (selectedContact == null && ListUtils.isNotEmpty(contactMatches)) {
                    Contact contact = (Contact) contactMatches.get(0);
                    if (TextUtils.equals(i, contact.phoneNumber))
                        selectedContact = contact;
                }
                // Lookup tries the number with selectedCountry.getInternationalNumber() in front when CountryCodes.findCountryByPhoneNumber
                // finds no country in it, then the bare number. A hit counts if its j is empty or
                // equals the selected country.
                if (selectedContact == null) {
                    ArrayList arraylist = new ArrayList();
                    if (CountryCodes.findCountryByPhoneNumber(i) == null)
                        arraylist.add((new StringBuilder()).append(selectedCountry.getInternationalNumber()).append(i).toString());
                    arraylist.add(i);
                    List list11 = contactRepository.queryByPhoneNumbers(arraylist, 1);
                    if (ListUtils.isNotEmpty(list11)) {
                        Contact contact1 = (Contact) list11.get(0);
                        if (TextUtils.isEmpty(contact1.countryCode))
                            selectedContact = contact1;
                        else if (TextUtils.equals(contact1.countryCode, selectedCountry.label))
                            selectedContact = contact1;
                    }
                }
                PhoneEntry countryData = selectedCountry;
                Contact callTarget = selectedContact;
                CallManager.getInstance().prepare();
                Intent intent = new Intent(hostActivity, PaidCallActivity.class);
                // The call screen gets the country label, the typed number, the referer and
                // call_spot_category from the host intent. A matched contact adds its name and
                // image, and a SPOT photo type replaces call_spot_category with the contact's
                // imageId.
                intent.putExtra("country_code", countryData.label);
                intent.putExtra("phone_number", i);
                intent.putExtra("call_spot_category", hostActivity.getIntent().getStringExtra("call_spot_category"));
                intent.putExtra("referer", referer);
                // VoipInfo's target display name is the contact's name when one matched, else the
                // raw typed number.
                if (callTarget != null) {
                    intent.putExtra("name", callTarget.name);
                    intent.putExtra("image", callTarget.imageId);
                    intent.putExtra("image_type", callTarget.getPhotoTypeName());
                    if (PhotoImageType.SPOT.getCode().equals(callTarget.getPhotoTypeName()))
                        intent.putExtra("call_spot_category", callTarget.imageId);
                    VoipInfo.setTargetDisplayName(callTarget.name);
                } else {
                    VoipInfo.setTargetDisplayName(i);
                }
                intent.putExtra("VoipType", 32);
                intent.putExtra("VoipVideoType", 0);
                intent.putExtra("VOIP_MID", i);
                intent.addFlags(0x500000);
                intent.addFlags(0x10800000);
                startActivity(intent);
                // The number is cleared on the next onResume(). The lookup is stopped now, since this
                // screen is leaving.
                clearOnResume = true;
                if (callSession != null) {
                    callSession.cancelContactSearch();
                    callSession.cancelLookup();
                }
                return;
            }
            if (id == ViewIds.delete_view) {
                String i = getNumber();
                // Removes the last character: "123" becomes "12", and a one-character or empty
                // field becomes empty.
                if (i.length() >= 2)
                    i = i.substring(0, i.length() - 1);
                else
                    i = "";
                setNumber(i, false);
            } else if (id == ViewIds.selecting_country_code_layout) {
                EventReporter.send(AnalyticsEvent.CALL_KEYPAD_COUNTRY_CODE_LIST_CLICK);
                // The picker opens with the current country preselected when there is one, and
                // without a transition animation; its result returns to onActivityResult.
                startActivityForResult(CountryCodeActivity.createIntent(hostActivity, selectedCountry != null ? selectedCountry.label : null), 100);
                hostActivity.overridePendingTransition(0, 0);
            } else if (id == ViewIds.auto_complete_view_layout) {
                // Tapping the strip selects the top match.
                selectAutoComplete(0);
                EventReporter.send(AnalyticsEvent.CALL_KEYPAD_CONTACT_COMPLETION_CLICK);
            } else if (id == ViewIds.auto_complete_count_layout) {
                refreshAutoComplete();
                autoCompleteDialog.show();
                EventReporter.send(AnalyticsEvent.CALL_KEYPAD_CONTACT_COMPLETION_LIST_CLICK);
            } else if (id == ViewIds.keypad_for_paste_edit && autoCompleteLayout.getVisibility() == View.VISIBLE) {
                hideAutoComplete();
                callSession.cancelContactSearch();
                searchContacts(selectedCountry, formattedNumber());
            }
        }
    }

    /**
     * With no matches it falls back to the contact shown in the strip; after hideAutoComplete that
     * is null and nothing changes. Otherwise idx must be a valid index into contactMatches.
     */
    final void selectAutoComplete(int idx) {
        if (ListUtils.isEmpty(contactMatches))
            selectedContact = autoCompleteContact;
        else
            selectedContact = (Contact) contactMatches.get(idx);
        String resNumber;
        if (selectedContact != null) {
            if (StringUtils.isNotEmpty(selectedContact.name))
                contactNameText.setText(selectedContact.name);
            // A number with its own country prefix switches the country and is cut to its local
            // form. Otherwise the contact's countryCode picks the country if CountryCodes knows
            // it, and the number is used as stored.
            PhoneEntry ci = CountryCodes.findCountryByPhoneNumber(selectedContact.phoneNumber);
            if (ci != null) {
                showCountry(ci.label);
                resNumber = PhoneNumberFormatter.toLocalNumber(ci, selectedContact.phoneNumber);
            } else {
                ci = CountryCodes.getCountryByCode(selectedContact.countryCode);
                if (ci != null)
                    showCountry(ci.label);
                resNumber = selectedContact.phoneNumber;
            }
            hideAutoComplete();
            // contactPicked is already true when setNumber triggers the number field's text
            // watcher.
            contactPicked = true;
            setNumber(resNumber, false);
        }
    }

    private void refreshAutoComplete() {
        // The adapter receives the current local number along with the match list.
        autoCompleteAdapter.setContacts(formattedNumber(), contactMatches);
        autoCompleteAdapter.notifyDataSetChanged();
    }

    private void appendDigit(String digit) {
        String number = getNumber();
        // Input stops at exactly 50 characters: with 49, a digit is added; with 50, the key does
        // nothing.
        if (number.length() != 50)
            setNumber((new StringBuilder()).append(number).append(digit).toString(), false);
    }

    /**
     * Long press on 0 types "+" when the field is empty, or when it holds only "+" and the
     * selected country's code (getDigits() of 2 characters and a text of 3). The country is then
     * cleared. Otherwise it types the key's character as a short press does. Long press on delete
     * clears the field.
     */
    @Override
    public final boolean onLongClick(View v) {
        int id = v.getId();
        boolean longClickConsumed = false;
        if (id == ViewIds.number_0_layout) {
            String number;
            longClickConsumed = true;
            number = getNumber();
            boolean shouldPlus = false;
            if (number.length() == 0 || number.startsWith("+") && selectedCountry != null && number.length() == selectedCountry.getDigits().length() + 1)
                shouldPlus = true;
            if (shouldPlus) {
                setNumber("+", false);
                selectedCountry = null;
                showCountry("");
            } else {
                appendDigit((String) v.getTag());
            }
        } else {
            if (id == ViewIds.delete_view) {
                setNumber("", false);
                longClickConsumed = true;
            }
        }

        // Long presses on other views return false and are not consumed.
        return longClickConsumed;
    }

    final void runLookup(PhoneEntry country, String localNumber) {
        // The running contact search is cancelled and contactMatches emptied, so the list starts
        // empty for the new query.
        callSession.cancelContactSearch();
        contactMatches.clear();
        callSession.searchContacts(country, localNumber, referer);
    }

    final void clearSelectedContact() {
        selectedContact = null;
        contactNameText.setText("");
    }

    /**
     * Unlike searchContacts, this leaves any pending charge lookup running and starts no new one.
     */
    final void clearCharge() {
        chargePlan = null;
        chargeInfoText.setVisibility(View.INVISIBLE);
    }

    final void showAutoComplete() {
        if (ListUtils.isEmpty(contactMatches))
            hideAutoComplete();
        else {
            // The first match fills the strip and is remembered for selectAutoComplete.
            Contact bestMatch = (Contact) contactMatches.get(0);
            autoCompleteContact = bestMatch;
            ImageLoader.getInstance().displayImage(bestMatch.imageId, autoCompletePhoto, bestMatch.imageType);
            autoCompleteName.setText(bestMatch.name);
            autoCompleteCount.setText(String.valueOf(contactMatches.size()));
            String displayNumber = bestMatch.phoneNumber;
            // A number with a country prefix is shown formatted as that country's local number.
            // Without a prefix, it is formatted only when the contact's country differs from the
            // preferred country; otherwise it is shown as stored.
            PhoneEntry ci = CountryCodes.findCountryByPhoneNumber(bestMatch.phoneNumber);
            if (ci != null) {
                displayNumber = PhoneNumberFormatter.format(ci.getNumber(), PhoneNumberFormatter.toLocalNumber(ci, displayNumber));
                displayNumber = PhoneNumberFormatter.normalize(displayNumber);
            } else {
                ci = CountryCodes.getCountryByCode(bestMatch.countryCode);
                if (ci != null && !TextUtils.equals(ci.label, CallerIdPrefs.getCountryCode(hostActivity))) {
                    displayNumber = PhoneNumberFormatter.format(ci.getNumber(), displayNumber);
                    displayNumber = PhoneNumberFormatter.normalize(displayNumber);
                }
            }
            // The current local number is highlighted inside the shown number.
            autoCompletePhoneNumber.setText(ChargeTextUtil.highlightKeyword(hostActivity, formattedNumber(), displayNumber));
            autoCompleteLayout.setVisibility(View.VISIBLE);
            refreshAutoComplete();
        }
    }

    final void hideAutoComplete() {
        autoCompleteLayout.setVisibility(View.INVISIBLE);
        // With autoCompleteContact cleared, a later selectAutoComplete on an empty match list
        // selects nothing.
        autoCompleteContact = null;
    }

    private String formattedNumber() {
        // Local form of the field under selectedCountry, used for lookups, highlighting and
        // putting the number back after a country change.
        return PhoneNumberFormatter.toLocalNumber(selectedCountry, getNumber());
    }

    private void setNumber(String i, boolean keepReferer) {
        // Both callSession tasks are cancelled before the text changes, because setText runs the
        // field's text watchers at once. keepReferer false also drops the referer for later
        // lookups.
        callSession.cancelContactSearch();
        callSession.cancelLookup();
        if (!keepReferer)
            referer = null;
        numberEdit.setText(i);
    }

    /**
     * Package-level wrapper that always clears the referer.
     */
    final void resetNumber(String i) {
        setNumber(i, false);
    }

    private String getNumber() {
        return numberEdit.getText().toString();
    }

    final void playTone(char c) {
        ToneGenerator gen = toneGenerator;
        char c1 = c;
        int i = 0;
        // Maps the character to a ToneGenerator tone: digits 1 to 9 map to their own values, '*'
        // to 10 and '#' to 11, and '0' or any other character gives 0.
        switch (c1) {
            case 49: // '1'
                i = 1;
                break;

            case 50: // '2'
                i = 2;
                break;

            case 51: // '3'
                i = 3;
                break;

            case 52: // '4'
                i = 4;
                break;

            case 53: // '5'
                i = 5;
                break;

            case 54: // '6'
                i = 6;
                break;

            case 55: // '7'
                i = 7;
                break;

            case 56: // '8'
                i = 8;
                break;

            case 57: // '9'
                i = 9;
                break;

            case 48: // '0'
            default:
                i = 0;
                break;

            case 42: // '*'
                i = 10;
                break;

            case 35: // '#'
                i = 11;
                break;
        }
        gen.startTone(i);
    }

    final void stopTone() {
        toneGenerator.stopTone();
    }

    final boolean matchesSelection(String nrCountryCode, String callNumber) {
        // True only when a country is selected, the field is non-empty, nrCountryCode equals the
        // selected label and callNumber equals the field. A field starting with "+" is converted
        // to local form first. For example, label "JP", field "0312" and arguments ("JP", "0312")
        // give true.
        String nr = getNumber();
        if (selectedCountry == null || StringUtils.isEmpty(nr))
            return false;
        String formattedNumber = (nr.startsWith("+") ? PhoneNumberFormatter.toLocalNumber(selectedCountry, nr) : nr);
        return TextUtils.equals(nrCountryCode, selectedCountry.label) && TextUtils.equals(formattedNumber, callNumber);
    }
}
