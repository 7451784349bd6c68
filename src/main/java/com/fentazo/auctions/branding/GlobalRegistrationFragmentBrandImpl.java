/*
 * Registration screen for the branded build. It inflates a data-bound layout given the
 * application's ColorManager and assigns its views to fields inherited from the default
 * registration fragment. It adds a company field, a password confirmation and a newsletter
 * category list. The notification switch fills or empties that list, and checked category keys
 * survive recreation through the saved-instance bundle. On register the fields are checked in
 * order, stopping at the first failure, and a UserRegistrationRequest is built and handed to
 * authListener with the chosen categories under custom_fields.
 */
package com.fentazo.auctions.branding;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.fentazo.auctions.GlobalRegistrationFragmentDefaultImpl;
import com.fentazo.auctions.R;
import com.fentazo.auctions.adapter.CategoriesAdapter;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.FragmentGlobalRegistrationBrandBinding;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.fentazo.auctions.ui.WebViewActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.SelectableNewsletterCategory;
import com.fentazo.auctions.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class GlobalRegistrationFragmentBrandImpl extends GlobalRegistrationFragmentDefaultImpl {

    private static final String KEY_SELECTED_CATEGORIES_KEYS = "key_selected_categories";
    private static final String NEWSLETTER_CATEGORIES_JSON_KEY = "newsletter_categories";

    /**
     * This is the same list instance held by categoriesAdapter. The listener and the restore code
     * change it in place and then notify the adapter.
     */
    private List<SelectableNewsletterCategory> categories;

    private CategoriesAdapter categoriesAdapter;

    private EditText company;
    private EditText passwordConfirm;
    private Switch switchNotifications;
    private RecyclerView listNotifications;

    private final CompoundButton.OnCheckedChangeListener notificationCheckedListener =
            (buttonView, isChecked) -> {
                if (isChecked) {
                    categories.addAll(createNewsletterCategories());
                } else {
                    categories.clear();
                }
                categoriesAdapter.notifyDataSetChanged();
            };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Taken from the application's branding controller and set on the binding as its
        // colorManager variable.
        final ColorManager colorManager =
                BaseApplication.getAppInstance().getBrandingController().getColorManager();

        FragmentGlobalRegistrationBrandBinding binding =
                DataBindingUtil.inflate(inflater,
                        R.layout.fragment_global_registration_brand, container, false);

        binding.setColorManager(colorManager);
        // Assigns the inherited view fields that register, prepareCheckboxes and the other
        // overrides below read.
        assignViews(binding);

        getSupportActionBar().setTitle(R.string.send_registration_email_subject);

        return binding.getRoot();
    }

    private void assignViews(FragmentGlobalRegistrationBrandBinding binding) {
        rootScrollView = binding.rootScrollView;
        spinnerTitle = binding.viewUserInfo.userInfoTitle;
        tvFirstName = binding.viewUserInfo.userInfoFirstName;
        tvLastName = binding.viewUserInfo.userInfoLastName;
        tvPhone = binding.viewUserInfo.userInfoPhone;
        company = binding.viewUserInfo.userInfoCompany;

        shippingAddressView = binding.viewShippingAddress;

        tvEmail = binding.viewEmailPassword.emailPassEmail;
        tvPassword = binding.viewEmailPassword.emailPassPassword;
        passwordConfirm = binding.viewEmailPassword.emailPassPasswordConfirm;

        switchNotifications = binding.viewRegisterNotifications.switchNotifications;
        listNotifications = binding.viewRegisterNotifications.listNotifications;

        checkboxFirst = binding.checkboxFirst;
        labelCheckboxFirst = binding.labelCheckboxFirst;

        checkboxSecond = binding.checkboxSecond;
        labelCheckboxSecond = binding.labelCheckboxSecond;

        registerButton = binding.btnRegister;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initNewsletterCategories();
        switchNotifications.setOnCheckedChangeListener(notificationCheckedListener);
    }

    private void initNewsletterCategories() {
        // The list and the adapter are created together, so later in-place changes show up once
        // the adapter is notified.
        categories = new ArrayList<>();
        List<SelectableNewsletterCategory> newsletterCategories = createNewsletterCategories();
        categories.addAll(newsletterCategories);
        categoriesAdapter = new CategoriesAdapter(categories);
        // With nested scrolling off, the list moves with the surrounding rootScrollView instead of
        // scrolling on its own.
        listNotifications.setNestedScrollingEnabled(false);
        listNotifications.setLayoutManager(new LinearLayoutManager(getContext()));
        listNotifications.setAdapter(categoriesAdapter);
    }

    private List<SelectableNewsletterCategory> createNewsletterCategories() {
        // Keys and titles are paired by index. A titles array shorter than the keys array throws
        // ArrayIndexOutOfBoundsException, and extra titles are ignored.
        final String[] keys = getResources().getStringArray(R.array.newsletter_categories_key_array);
        final String[] titles = getResources().getStringArray(R.array.newsletter_categories_title_array);
        List<SelectableNewsletterCategory> newsletterCategories = new ArrayList<>(keys.length);
        for (int i = 0; i < keys.length; i++) {
            newsletterCategories.add(new SelectableNewsletterCategory(keys[i], titles[i]));
        }
        return newsletterCategories;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keys are written only when at least one category is checked. With none checked the entry
        // is absent, and onActivityCreated restores nothing.
        if (!getSelectedCategoriesKeys().isEmpty()) {
            outState.putStringArrayList(KEY_SELECTED_CATEGORIES_KEYS,
                    new ArrayList<>(getSelectedCategoriesKeys()));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring reads categories and notifies categoriesAdapter, so initNewsletterCategories
        // must already have run.
        if (savedInstanceState != null &&
                savedInstanceState.containsKey(KEY_SELECTED_CATEGORIES_KEYS)) {
            restoreSelectedCategories(
                    savedInstanceState.getStringArrayList(KEY_SELECTED_CATEGORIES_KEYS));
        }
    }

    private void restoreSelectedCategories(List<String> selectedKeys) {
        // Each saved key checks the first category with an equal key, and keys with no match are
        // ignored. For example, saved keys [b] over categories a, b, c check only b.
        for (String selectedKey : selectedKeys) {
            for (SelectableNewsletterCategory category : categories) {
                if (selectedKey.equals(category.getKey())) {
                    category.setChecked(true);
                    break;
                }
            }
        }
        categoriesAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean validatePassword(String password) {
        // Needs at least one digit, one lowercase and one uppercase letter, no whitespace
        // anywhere, and 7 to 32 characters in total. For example, "Abcdef1" passes, while
        // "abcdef1" fails for lack of an uppercase letter.
        return password.matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=\\S+$)).{7,32}");
    }

    @Override
    protected void prepareCheckboxes() {
        super.prepareCheckboxes();
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan built
        // below, so the privacy link would not respond.
        labelCheckboxSecond.setMovementMethod(LinkMovementMethod.getInstance());
        labelCheckboxSecond.setText(getPersonalInformationMessage());
    }

    private SpannableStringBuilder getPersonalInformationMessage() {
        final String prefix = getString(R.string.personal_information_prefix);
        String privacyNotice = getString(R.string.privacy_notice);
        String message = String.format("%s %s", prefix, privacyNotice);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        // The span runs from the first occurrence of the notice text to the end of the message.
        // For example, a 10-character prefix plus the separating space gives start 11.
        int start = message.indexOf(privacyNotice);
        int end = message.length();
        spannableString.setSpan(new Utils.CustomClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the web page named privacy_policy as a non-top-level screen under the
                // LOGIN drawer option.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.ARG_PAGE, "privacy_policy");
                intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
                intent.putExtra(WebViewActivity.ARG_MENU_DRAWER_OPTION,
                        MenuDrawerActivity.MenuDrawerOption.LOGIN.getValue());
                startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours exactly the same range as the clickable span.
        spannableString.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.blue_light)),
                start, end, 0);
        return spannableString;
    }

    @Override
    protected void register() {
        // Each check below returns at the first invalid field, so nothing is sent until every
        // check has passed.
        hideKeyboard();

        String title = getTitleOrHandleError(spinnerTitle);
        if (TextUtils.isEmpty(title)) return;

        String firstName = getTextOrHandleError(tvFirstName,
                R.string.registration_validate_name_error);
        if (TextUtils.isEmpty(firstName)) return;

        String lastName = getTextOrHandleError(tvLastName,
                R.string.registration_validate_name_error);
        if (TextUtils.isEmpty(lastName)) return;

        String phone = getTextOrHandleError(tvPhone,
                R.string.registration_validate_phone_error);
        if (TextUtils.isEmpty(phone)) return;

        // Company is optional. It is trimmed but never validated, so it may be empty.
        String companyName = company.getText().toString().trim();

        // The address view validates its own fields. The resulting entry is later sent as both the
        // shipping and the billing address.
        if (!shippingAddressView.validateFields()) return;
        AddressEntry address = shippingAddressView.getAddressEntry();

        String email = getEmailOrHandleError(tvEmail);
        if (TextUtils.isEmpty(email)) return;

        String password = getPasswordOrHandleError(tvPassword);
        if (TextUtils.isEmpty(password)) return;

        // Shows an error on the confirmation field when it differs from the accepted password.
        if (!validatePasswordsOrHandleError(passwordConfirm, password)) return;

        // Zero means both boxes are checked. Otherwise it is the message id for the first
        // unchecked box.
        int checkboxesErrorMessageResId = validateCheckboxes();
        if (checkboxesErrorMessageResId != 0) {
            showCheckboxesErrorDialog(checkboxesErrorMessageResId);
            return;
        }

        hideKeyboard();

        doRegistration(title, firstName, lastName, phone, companyName, address, email, password);
    }

    protected boolean validatePasswordsOrHandleError(EditText passConfirm,
                                                     @NonNull String password) {
        // Compared exactly without trimming, so a trailing space in only one field counts as a
        // mismatch.
        if (!password.equals(passConfirm.getText().toString())) {
            passConfirm.setError(getString(R.string.registration_validate_passwords_not_match));
            passConfirm.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * @return error id
     */
    private int validateCheckboxes() {
        // The first checkbox is tested first, so its message wins when both boxes are unchecked.
        if (!checkboxFirst.isChecked()) {
            return R.string.registration_confirm_terms_and_services;
        } else if (!checkboxSecond.isChecked()) {
            return R.string.personal_information_validation_error;
        }
        return 0;
    }

    private void doRegistration(String title, String firstName, String lastName, String phone,
                                String companyName, AddressEntry address, String email, String password) {
        UserRegistrationRequest request = new UserRegistrationRequest();
        // Title is assigned only when non-empty, leaving the request's default otherwise.
        if (!TextUtils.isEmpty(title)) {
            request.title = title;
        }
        request.given_name = firstName;
        request.family_name = lastName;
        request.phone_number = phone;
        request.company_name = companyName;
        // The same AddressEntry object fills both address fields.
        request.shipping_address = address;
        request.billing_address = address;
        request.email_address = email;
        request.password = password;
        fillNewsletterCategoriesInRequest(request);

        // Hands the finished request to authListener. This fragment does nothing further with it.
        authListener.onRegisterClick(request);
    }

    private List<String> getSelectedCategoriesKeys() {
        // Collects the keys of checked categories in list order. An empty result means none is
        // checked.
        List<String> categoriesKeys = new ArrayList<>();
        for (SelectableNewsletterCategory category : categories) {
            if (category.isChecked()) {
                categoriesKeys.add(category.getKey());
            }
        }
        return categoriesKeys;
    }

    private void fillNewsletterCategoriesInRequest(UserRegistrationRequest request) {
        // A new custom_fields object always replaces any previous one. For example, switch on with
        // a and c checked gives newsletter_categories ["a","c"].
        request.custom_fields = new JsonObject();
        if (switchNotifications.isChecked()) {
            List<String> selectedCategoriesKeys = getSelectedCategoriesKeys();
            if (!selectedCategoriesKeys.isEmpty()) {
                request.custom_fields.add(NEWSLETTER_CATEGORIES_JSON_KEY,
                        new Gson().toJsonTree(selectedCategoriesKeys).getAsJsonArray());
                return;
            }
        }
        // Reached when the switch is off or nothing is checked. The field is then a one-element
        // array holding the no-category resource value, so it is never omitted.
        JsonArray noCategorySelected = new JsonArray();
        noCategorySelected.add(getString(R.string.newsletter_no_category_selected_value));
        request.custom_fields.add(NEWSLETTER_CATEGORIES_JSON_KEY, noCategorySelected);
    }

    @Override
    protected int getTitlesArrayResId() {
        // Supplies the entries for the title spinner used by this branded screen.
        return R.array.spink_title_array;
    }
}
