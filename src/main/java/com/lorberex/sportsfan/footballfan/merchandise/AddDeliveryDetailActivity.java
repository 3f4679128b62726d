package com.lorberex.sportsfan.footballfan.merchandise;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorberex.sportsfan.footballfan.R;

import app.binding.RegisterFormBindingBase;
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_delivery_detail);
        binding.backIcon.setOnClickListener(new ClickHandler(this, 19));
        binding.deliveryInput.addTextChangedListener(new DeliveryFieldWatcher(this));
    }
}
