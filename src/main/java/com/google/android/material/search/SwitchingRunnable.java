/*
 * Runs one of two SearchView actions chosen by the kind given at construction: kind 0 shows the
 * search view, and any other kind requests focus and shows the keyboard if needed.
 */
package com.google.android.material.search;

public final class SwitchingRunnable implements Runnable {
    public final int kind;
    public final SearchView searchView;

    public SwitchingRunnable(SearchView searchView, int i) {
        this.kind = i;
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.searchView.show();
                return;
            default:
                this.searchView.requestFocusAndShowKeyboardIfNeeded();
                return;
        }
    }
}
