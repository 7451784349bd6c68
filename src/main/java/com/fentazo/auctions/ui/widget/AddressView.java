/*
 * A compound address form that inflates branded address fields and adapts them to the selected
 * country. For the US and Canada it shows a state spinner filled from the matching string array,
 * minus the tenant's excluded states, behind a prompt entry. Other countries get a free-text state
 * field. Callers fill the form with setAddressEntry or setCountry and check it with
 * validateFields, which shows an error on the first bad field. getAddressEntry reads the form back
 * and returns null when a required field is empty.
 */
package com.fentazo.auctions.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.fentazo.auctions.R;
import com.fentazo.auctions.adapter.EmptyItemSpinnerAdapter;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.ViewAddressFieldsBinding;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.StateAbbreviationConverter;
import com.fentazo.auctions.util.TenantBuildRules;
import com.fentazo.auctions.util.ValidateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AddressView extends LinearLayout implements AdapterView.OnItemSelectedListener {

    private Context context;
    /**
     * Display name of the selected country. It is compared with the display names of Locale.US and
     * Locale.CANADA to choose between spinner and text state input.
     */
    private String country;
    /**
     * Country code sent with the address. It starts as the US code, and getAddressEntry falls back
     * to that code when this is null.
     */
    private String countryCode;
    private TextView txtCountry;
    private EditText txtAddressLine1;
    private EditText txtAddressLine2;
    private EditText txtAddressCity;
    private EditText txtAddressPostalCode;
    private EditText txtAddressState;
    private Spinner spinnerState;
    /**
     * Resource id of the states array loaded in the spinner. It is 0 until the first load, and
     * setProperStatesArray compares against it to skip rebuilding the adapter.
     */
    private int arrayId;

    public AddressView(Context context) {
        this(context, null, 0);
    }

    public AddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflates and attaches the field layout and looks up each field, then applies the default
     * country so the hint, spinner contents and visibility agree from the start. context must be
     * stored before the country setup because setProperStatesArray reads resources through it.
     */
    private void initViews(Context context) {
        final BrandingController brandingController
            = BaseApplication.getAppInstance().getBrandingController();
        final ColorManager colorManager = brandingController.getColorManager();

        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewAddressFieldsBinding viewAddressFieldsBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_address_fields, this, true);
        viewAddressFieldsBinding.setColorManager(colorManager);
        View view = viewAddressFieldsBinding.getRoot();

        txtAddressLine1 = (EditText) view.findViewById(R.id.txtAddressLine1);
        txtAddressLine2 = (EditText) view.findViewById(R.id.txtAddressLine2);
        txtAddressCity = (EditText) view.findViewById(R.id.txtCity);

        txtAddressState = (EditText) view.findViewById(R.id.txtState);
        txtAddressPostalCode = (EditText) view.findViewById(R.id.txtPostalCode);

        txtCountry = (TextView) view.findViewById(R.id.txtCountry);
        spinnerState = (Spinner) view.findViewById(R.id.spinnerState);
        spinnerState.setOnItemSelectedListener(this);

        this.context = context;

        country = TenantBuildRules.getInstance().getDefaultCountry();
        // The default code is always the US one, whatever the tenant's default country name is.
        countryCode = Locale.US.getCountry();
        setProperPostalCodeHint();
        setProperStatesArray();
        setSpinnerVisible(country);

        // On Next from the city field, focus moves to the postal code and the state spinner's
        // dropdown opens if the spinner is shown; otherwise focus moves to the free-text state
        // field. Returning true consumes every editor action, not only Next.
        txtAddressCity.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                spinnerState.setFocusable(true);

                if (spinnerState.getVisibility() == View.VISIBLE) {
                    txtAddressPostalCode.requestFocus();
                    spinnerState.performClick();
                } else {
                    txtAddressState.requestFocus();
                }
            }
            return true;
        });
    }

    /**
     * A null name falls back to the tenant default, but the code is stored as given, even null.
     * The states array is reloaded before visibility and hint are set, so the spinner matches the
     * new country.
     */
    public void setCountry(String countryName, String countryCode) {
        country = countryName;

        if (country == null) {
            country = TenantBuildRules.getInstance().getDefaultCountry();
        }
        this.countryCode = countryCode;
        setProperStatesArray();
        setSpinnerVisible(country);
        setProperPostalCodeHint();
    }

    public void setAddressEntry(AddressEntry address) {
        if (address != null) {
            if (address.getAddressLine2() == null || address.getAddressLine2().isEmpty()) {
                txtAddressLine1.setText(address.getAddressLine1());

            } else {
                txtAddressLine1.setText(address.getAddressLine1());
                if (address.getAddressLine2() != null) {
                    txtAddressLine2.setText(address.getAddressLine2());
                }
            }

            txtAddressCity.setText(address.getLocality());
            country = address.getCountry();
            countryCode = address.getCountryCode();
            // An empty country name falls back to the tenant default only when a country code is
            // present. With both missing, country stays null or empty and setSpinnerVisible leaves
            // the views unchanged.
            if ((country == null || TextUtils.isEmpty(country)) && countryCode != null) {
                country = TenantBuildRules.getInstance().getDefaultCountry();
            }

            setProperStatesArray();
            setSpinnerVisible(country);

            if (country != null && !TextUtils.isEmpty(country)) {
                txtCountry.setText(country);
            }

            // For the US or Canada, the stored state is converted to a full name and looked up in
            // the spinner. If the converter has no match, the raw value is looked up instead. A
            // value found neither way leaves the current selection as it was.
            if (country!=null && shouldUseStateSpinner()) {
                StateAbbreviationConverter stateConverter = new StateAbbreviationConverter(context, country.equals(Locale.CANADA.getDisplayCountry()));
                String fullStateName = stateConverter.getState(address.getState());
                fullStateName = fullStateName == null ? address.getState() : fullStateName;
                int selIndex = stateIndex(fullStateName);
                if (selIndex != -1) {
                    spinnerState.setSelection(selIndex);
                }
            }
            // The text field gets the raw state: it is the state field outside the US and Canada,
            // and validation requires it to be non-empty whenever the spinner is used.
            txtAddressState.setText(address.getState());

            txtAddressPostalCode.setText(address.getPostalCode());
        }
    }

    /**
     * Returns null without showing errors when areFieldsValid fails; otherwise it builds a home
     * address. In spinner mode the state is the abbreviation of the selected full name, and
     * otherwise it is the typed text. The country name comes from the country text view, not from
     * the country field.
     */
    public AddressEntry getAddressEntry() {
        if (!areFieldsValid()) {
            return null;
        }

        AddressEntry address = new AddressEntry();
        address.setType("home");
        address.setAddressLine1(txtAddressLine1.getText().toString());
        address.setAddressLine2(txtAddressLine2.getText().toString());
        address.setLocality(txtAddressCity.getText().toString());
        if (country == null) {
            country = TenantBuildRules.getInstance().getDefaultCountry();
        }
        StateAbbreviationConverter stateConverter = new StateAbbreviationConverter(context, country.equals(Locale.CANADA.getDisplayCountry()));
        address.setState(shouldUseStateSpinner() ? stateConverter.getAbbreviation(spinnerState.getSelectedItem().toString()) : txtAddressState.getText().toString());
        address.setPostalCode(txtAddressPostalCode.getText().toString());
        if (countryCode == null) {
            countryCode = Locale.US.getCountry();
        }
        address.setCountryCode(countryCode);
        address.setCountry(txtCountry.getText().toString());
        return address;
    }

    public void setCountryClickListener(OnClickListener onClickListener) {
        txtCountry.setOnClickListener(onClickListener);
    }

    public boolean validateFields() {
        if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressLine1)) {
            ValidateUtil.setError((Activity) getContext(), txtAddressLine1, getContext().getString(R.string.address_view_address_required));
            return false;
        } else if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressCity)) {
            ValidateUtil.setError((Activity) getContext(), txtAddressCity, getContext().getString(R.string.address_view_city_required));
            return false;
        } else if (country == null) {
            country = TenantBuildRules.getInstance().getDefaultCountry();
        }

        if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressPostalCode)) {
            ValidateUtil.setError((Activity) getContext(), txtAddressPostalCode, getContext().getString(R.string.address_view_postalcode_required));
            return false;
        }

        // In spinner mode both a selection and a non-empty state text are required. onItemSelected
        // fills that text from the selection.
        if (shouldUseStateSpinner()) {
            if (spinnerState.getSelectedItem() == null ||
                !ValidateUtil.validateTextFieldNonEmpty(txtAddressState)) {
                ValidateUtil.setError((Activity) getContext(), spinnerState, getContext().getString(R.string.address_view_select_state_required));
                return false;
            }
        }

        return true;
    }

    /**
     * Runs the same checks in the same order as validateFields, including the country fallback,
     * but shows no errors.
     */
    private boolean areFieldsValid() {
        if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressLine1)) {
            return false;
        } else if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressCity)) {
            return false;
        } else if (country == null) {
            country = TenantBuildRules.getInstance().getDefaultCountry();
        }

        if (!ValidateUtil.validateTextFieldNonEmpty(txtAddressPostalCode)) {
            return false;
        }

        if (shouldUseStateSpinner()) {
            return (spinnerState.getSelectedItem() != null &&
                ValidateUtil.validateTextFieldNonEmpty(txtAddressState));
        }
        return true;
    }

    private int stateIndex(String state) {
        if (state == null || TextUtils.isEmpty(state)) {
            return -1;
        }

        // Ensures the spinner holds the current country's states before the lookup.
        setProperStatesArray();
        SpinnerAdapter statesAdapter = spinnerState.getAdapter();

        for (int i = 1; i < statesAdapter.getCount(); i++) {
            if (statesAdapter.getItem(i).toString().equalsIgnoreCase(state)) {
                // The match is case-insensitive, and the result is the spinner position, after
                // its empty first item. For example, a match on the first state returns 1.
                return i;
            }
        }
        return -1;
    }


    /**
     * Shows the country name and chooses the state input: the spinner for the US or Canada display
     * names, and the text field for anything else. A null or empty name returns early, leaving the
     * country text and visibility as they were.
     */
    private void setSpinnerVisible(String countryName) {
        if (countryName != null && !TextUtils.isEmpty(countryName)) {
            txtCountry.setText(countryName);
        } else {
            return;
        }

        if (countryName.equals(Locale.US.getDisplayCountry()) ||
            countryName.equals(Locale.CANADA.getDisplayCountry())) {
            spinnerState.setVisibility(View.VISIBLE);
            txtAddressState.setVisibility(View.GONE);
        } else {
            spinnerState.setVisibility(View.GONE);
            txtAddressState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the adapter only when the needed array differs from the loaded one. For example,
     * switching from the US to any country other than Canada keeps the same array and adapter, so
     * the current selection is kept.
     */
    private void setProperStatesArray() {
        if (arrayId == getProperArrayId()) {
            return;
        }

        arrayId = getProperArrayId();

        List<String> statesList = new ArrayList<String>();
        String[] states = context.getResources().getStringArray(arrayId);
        String[] excludedStates = TenantBuildRules.getInstance().getExcludedStates();

        // A state is dropped when it exactly equals any excluded entry, case included. With no
        // exclusion list, all states are kept.
        if (excludedStates != null) {
            for (String state : states) {
                boolean exclude = false;
                for (String excl : excludedStates) {
                    if (state.equals(excl)) {
                        exclude = true;
                    }
                }

                if (!exclude) {
                    statesList.add(state);
                }
            }
        } else {
            statesList.addAll(Arrays.asList(states));
        }

        ArrayAdapter<String> statesAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, statesList);

        statesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter is wrapped with the spinner prompt string, and stateIndex skips position 0
        // for this leading entry.
        spinnerState.setAdapter(new EmptyItemSpinnerAdapter(statesAdapter, getContext().getString(R.string.spinner_state)));
    }

    /**
     * Returns Canada's array when country is Canada's display name, and the general states array
     * for every other value, null included.
     */
    private int getProperArrayId() {
        if (country != null && country.equals(Locale.CANADA.getDisplayCountry())) {
            return R.array.states_canada;
        }

        return R.array.states;
    }

    /**
     * Uses the zip code hint only for the US and the postal code hint for every other country,
     * Canada included.
     */
    private void setProperPostalCodeHint() {
        if (country.equals(Locale.US.getDisplayCountry())) {
            txtAddressPostalCode.setHint(getContext().getString(R.string.registration_address_zip_code));
        } else {
            txtAddressPostalCode.setHint(getContext().getString(R.string.registration_address_postal_code));
        }
    }

    /**
     * True only when country exactly equals the US or Canada display name in the default locale's
     * language.
     */
    public boolean shouldUseStateSpinner() {
        return country.equals(Locale.US.getDisplayCountry()) ||
            country.equals(Locale.CANADA.getDisplayCountry());
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Copies the label of each non-null selection into the state text field, which stays hidden
     * while the spinner is shown. Both validation methods require that field to be non-empty.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getSelectedItem();
        if (item != null) {
            txtAddressState.setText(item.toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
