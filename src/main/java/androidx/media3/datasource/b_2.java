/*
 * Supplies a value picked by the int fixed at construction: selector 0 returns
 * DataSourceBitmapLoader.a(), and every other selector returns Striped.b().
 */
package androidx.media3.datasource;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class b_2 implements Supplier {
    public final int c;

    public b_2(int i) {
        this.c = i;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.c) {
            case 0:
                return DataSourceBitmapLoader.a();
            default:
                return Striped.b();
        }
    }
}
