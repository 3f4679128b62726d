package com.lorberex.sportsfan.footballfan.merchandise;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.R;

import app.binding.RegisterFormBindingBase;
import app.binding.RegisterFormBindingImpl;
import app.ui.click.ClickHandler;
import merchandise.cart.listeners.DeliveryFieldWatcher;

/**
 * The shop's delivery details form. The header's back icon leaves the screen (ClickHandler kind
 * 19), and editing the delivery field clears its error (DeliveryFieldWatcher).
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
    }
}
