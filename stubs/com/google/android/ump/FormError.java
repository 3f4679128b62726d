// Stand-in for com.google.android.ump.FormError (Google's User Messaging Platform, served by no registry
// here): why a consent request failed. The stand-in never fails, so no member is called.
package com.google.android.ump;

public final class FormError {
    private FormError() {
    }
}
