/*
 * Returns one of three fixed h_2 arrays, chosen by a type code fixed at construction; the choice
 * is made again on every createExtractors call.
 */
package app.extractors;

import com.applovin.exoplayer2.e.g.g_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

public final class ExtractorsFactory2 implements l {
    public final int type;

    public ExtractorsFactory2(int type) {
        this.type = type;
    }

    @Override
    public final h_2[] createExtractors() {
        // Types 0 and 1 pick the two static sources; any other value, negatives included, falls
        // back to l.b().
        switch (type) {
            case 0:
                return com.applovin.exoplayer2.e.a.a_2.e();
            case 1:
                return g_2.g();
            default:
                return l.b();
        }
    }
}
