/*
 * Static helpers that combine a long's hash with two ints, store a new scope canceller as the
 * composer's remembered value, pass a duration in milliseconds to the AppLovin-side b_2.a, and
 * read an ArrayList element counted from its end.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import coroutine.ScopeHandle;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class b_2 {
    /**
     * Example: j = 5, i = 2, i2 = 31 gives (5 + 2) * 31 = 217; int overflow wraps silently.
     */
    public static int a(long j, int i, int i2) {
        return (Long.hashCode(j) + i) * i2;
    }

    public static CompositionScopedCoroutineScopeCanceller b(ScopeHandle scopeHandle, Composer composer) {
        CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(scopeHandle);
        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
        return compositionScopedCoroutineScopeCanceller;
    }

    public static com.applovin.impl.sdk.c.b_2 c(TimeUnit timeUnit, long j, String str) {
        return com.applovin.impl.sdk.c.b_2.a(str, Long.valueOf(timeUnit.toMillis(j)));
    }

    /**
     * i counts back from the end: i = 1 returns the last element, while i = 0 or i above size
     * throws IndexOutOfBoundsException.
     */
    public static Object d(ArrayList arrayList, int i) {
        return arrayList.get(arrayList.size() - i);
    }
}
