/*
 * Inflates the delivery form by hand, binds it with RegisterFormBindingImpl and wires the back
 * icon, the field watcher and the submit button. saveDeliveryDetail checks the seven required
 * fields in one pass, so every empty field is marked at once. It then joins the address lines and
 * posts the order with Retrofit. The submit button stays disabled until a reply or a failure comes
 * back. Success sets RESULT_OK and closes the screen; otherwise the backend's error text, or a
 * generic message, is shown in a dialog.
 */
package com.lorberex.sportsfan.footballfan.merchandise;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.R;

import api.ApiClient;
import api.ApiService;
import app.binding.RegisterFormBindingBase;
import app.binding.RegisterFormBindingImpl;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.ui.click.ClickHandler;
import merchandise.cart.listeners.DeliveryFieldWatcher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shop's delivery details form, opened from the cart with the amount to pay ("amount"). The
 * header's back icon leaves the screen (ClickHandler kind 19), and editing the delivery field
 * clears its error (DeliveryFieldWatcher). Save checks that every field but the second and third
 * address lines is filled, marking each empty one, and sends the cart's direct-sale order with the
 * address (ApiService.placeDirectSaleOrder); the screen closes once the backend has it.
 */
public class AddDeliveryDetailActivity extends AppCompatActivity {
    public RegisterFormBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // What DataBindingUtil.setContentView does through the app's DataBinderMapperImpl (not yet in
        // the build: it waits on bindings of other screens): inflate the layout and bind it.
        View root = getLayoutInflater().inflate(R.layout.activity_add_delivery_detail, null);
        setContentView(root);
        binding = new RegisterFormBindingImpl(root, null);
        binding.backIcon.setOnClickListener(new ClickHandler(this, 19));
        binding.deliveryInput.addTextChangedListener(new DeliveryFieldWatcher(this));
        binding.submitButton.setOnClickListener(v -> saveDeliveryDetail());
    }

    private static String text(EditText input) {
        // Null text counts as empty. Because the text is trimmed, a field holding only spaces also
        // fails the required check.
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    public void saveDeliveryDetail() {
        boolean complete = true;
        // Every listed layout is checked even after an empty one is found.
        for (TextInputLayout layout : new TextInputLayout[]{binding.deliveryInputLayout, binding.addressInputLayout,
                binding.cityInputLayout, binding.stateInputLayout, binding.postcodeInputLayout,
                binding.countryInputLayout, binding.mobileInputLayout}) {
            boolean empty = text(layout.getEditText()).isEmpty();
            // Passing null clears an error left from an earlier attempt on a field that is now
            // filled.
            layout.setError(empty ? getString(R.string.shop_delivery_required) : null);
            // Using &= instead of returning early lets the loop mark all empty fields.
            complete &= !empty;
        }
        if (!complete) {
            return;
        }
        StringBuilder address = new StringBuilder(text(binding.addressInput));
        for (EditText line : new EditText[]{binding.address2Input, binding.address3Input}) {
            if (!text(line).isEmpty()) {
                address.append(", ").append(text(line));
            }
        }
        // A missing "amount" extra is sent as an empty string.
        String amount = getIntent().getStringExtra("amount");
        // The button is disabled so the order cannot be sent twice while a request is in flight.
        // Both callbacks enable it again.
        binding.submitButton.setEnabled(false);
        // The positional arguments must follow placeDirectSaleOrder's parameter order. For the
        // mobile number, code "+91" and number "12345" are sent as "Mobile +91 12345".
        ApiClient.createFfapiClient().create(ApiService.class).placeDirectSaleOrder("direct-sale-cart.php",
                amount != null ? amount : "", PrefUtils.getUsername(this), text(binding.deliveryInput),
                address.toString(), text(binding.postcodeInput), text(binding.cityInput), text(binding.stateInput),
                text(binding.countryInput),
                "Mobile " + binding.countryCodePicker.getSelectedCountryCodeWithPlus() + " " + text(binding.mobileInput))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        // runOnUiThread runs the block at once when already on the main thread and
                        // posts it otherwise.
                        runOnUiThread(() -> {
                            binding.submitButton.setEnabled(true);
                            // Success requires a "success" key whose value is true. A missing body
                            // or key goes to the dialog branch.
                            if (body != null && body.has("success") && body.get("success").getAsBoolean()) {
                                FanUtils.showToastMessage(AddDeliveryDetailActivity.this, getString(R.string.shop_delivery_saved));
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // The backend's "error" text is preferred, with the generic
                                // message as the fallback.
                                FanUtils.showAlertDialog(AddDeliveryDetailActivity.this, getString(R.string.shop_alert_title),
                                        body != null && body.has("error") ? body.get("error").getAsString()
                                                : getString(R.string.shop_something_went_wrong));
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        runOnUiThread(() -> {
                            // On a network failure only the generic message is shown, and the form
                            // stays open for another try.
                            binding.submitButton.setEnabled(true);
                            FanUtils.showAlertDialog(AddDeliveryDetailActivity.this, getString(R.string.shop_alert_title),
                                    getString(R.string.shop_something_went_wrong));
                        });
                    }
                });
    }
}
