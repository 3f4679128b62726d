/*
 * Immutable holder for one ad request's id, location, numeric type with its display name, and
 * options; location and adTypeName are checked for null when built, while requestId and adOptions
 * may be null.
 */
package app.ads;

import o3.AdOptions;
import wg.Intrinsics;

public final class AdRequestParams {
    public final String requestId;

    public final String location;

    public final int adType;

    public final String adTypeName;

    public final AdOptions adOptions;

    public AdRequestParams(String requestId, String location, int adType, String adTypeName, AdOptions adOptions) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(adTypeName, "adTypeName");
        this.requestId = requestId;
        this.location = location;
        this.adType = adType;
        this.adTypeName = adTypeName;
        this.adOptions = adOptions;
    }
}
