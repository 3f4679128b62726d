/*
 * Tests an object according to the int fixed at construction: selector 0 passes it as a String to
 * HttpDataSource.a, and any other selector reports whether the Class is an interface.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

public final class f_2 implements Predicate {
    public final int c;

    public f_2(int i) {
        this.c = i;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        switch (this.c) {
            case 0:
                return HttpDataSource.a((String) obj);
            default:
                return ((Class) obj).isInterface();
        }
    }
}
