/*
 * Holds an Android Context together with a mutable integer state, which starts at 1, and an
 * optional tag.
 */
package app.ads;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class CacheContext {
    public final String simpleName = CacheContext.class.getSimpleName();
    public int state = 1;
    public String tag;
    public final Context context;

    public CacheContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
