/*
 * Extends r2_2 with both overridden callbacks empty, so every call returns without effect.
 */
package app.camera;

import com.razorpay.r2_2;

public final class SilentPaymentCallback extends r2_2 {
   @Override
   public final void a(String status) {  }

   @Override
   public final void c(String s) {  }
}
