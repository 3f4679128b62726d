/*
 * Extends r2_2 with both overridden callbacks left empty, so every call ignores its string.
 */
package app.camera;

import com.razorpay.r2_2;

public final class NoopPaymentCallback extends r2_2 {
   @Override
   public final void a(String s) {  }

   @Override
   public final void c(String s) {  }
}
