package com.google.android.material.snackbar;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import app.ui2.ProductGridAdapter;
import model.ProductItem;

/*
 * R8-merged click listener (the app's own code in a Material folder): the int kind selects the case.
 * Kind 2: a product of a shop home row was tapped (b the adapter, c the product). The other kinds the
 * project names (4, 7, 8, 9) belong to the screens that use them.
 */
public final class a_2 implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object target, Object arg) {
        this.a = kind;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 2: {
                // The product opens like a row of the product list does.
                ProductGridAdapter adapter = (ProductGridAdapter) this.b;
                ProductItem product = (ProductItem) this.c;
                adapter.context.startActivity(new Intent(adapter.context, ProductDetailActivity.class)
                        .putExtra("productName", product.name)
                        .putExtra("ProductID", product.productId));
                return;
            }
            default:
                throw new IllegalStateException("a_2: no case " + this.a);
        }
    }
}
