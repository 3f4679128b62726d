/*
 * Holds the outcome of one ad load: the request, an optional ad unit, an optional error, and two
 * timing values in nanoseconds. Equality and hashing cover all five fields.
 */
package app.ads;

import errors.AdError2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CvcHelpers;

public final class LoadResult {
    public final AppRequest appRequest;
    public final OpenRtbAdUnit adUnit;
    public final AdError2 error;
    public final long requestResponseCodeNs;
    public final long readDataNs;

    /**
     * Only appRequest is required to be non-null; the ad unit or the error may be null.
     */
    public LoadResult(AppRequest appRequest, OpenRtbAdUnit adUnit, AdError2 error, long requestResponseCodeNs, long readDataNs) {
        Intrinsics.checkNotNullParameter(appRequest, "appRequest");
        this.appRequest = appRequest;
        this.adUnit = adUnit;
        this.error = error;
        this.requestResponseCodeNs = requestResponseCodeNs;
        this.readDataNs = readDataNs;
    }

    @Override
    public final int hashCode() {
        int appRequestHash = this.appRequest.hashCode() * 31;
        OpenRtbAdUnit openRtbAdUnit = this.adUnit;
        int adUnitPart = (appRequestHash + (openRtbAdUnit == null ? 0 : openRtbAdUnit.hashCode())) * 31;
        AdError2 adError = this.error;
        // Each field's hash is folded in with the multiplier 31 in declaration order; null
        // references contribute 0.
        return Long.hashCode(this.readDataNs) + androidx.activity.compose.b_2.a(this.requestResponseCodeNs, (adUnitPart + (adError != null ? adError.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder startBuilder = CvcHelpers.startBuilder("LoadResult(appRequest=");
        startBuilder.append(this.appRequest);
        startBuilder.append(", adUnit=");
        startBuilder.append(this.adUnit);
        startBuilder.append(", error=");
        startBuilder.append(this.error);
        startBuilder.append(", requestResponseCodeNs=");
        startBuilder.append(this.requestResponseCodeNs);
        startBuilder.append(", readDataNs=");
        startBuilder.append(this.readDataNs);
        startBuilder.append(')');
        return startBuilder.toString();
    }

    // Bits 2 and 4 of the mask replace the ad unit and the error with null
    public LoadResult(AppRequest appRequest, OpenRtbAdUnit adUnit, AdError2 error, int defaultsMask) {
        // Both timings become 0. For example, a mask of 26 has bit 2 set, so the ad unit is
        // dropped; bits 8 and 16 have no effect here.
        this(appRequest, (defaultsMask & 2) != 0 ? null : adUnit, (defaultsMask & 4) != 0 ? null : error, 0L, 0L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadResult)) {
            return false;
        }
        LoadResult loadResult = (LoadResult) obj;
        if (!Intrinsics.areEqual(this.appRequest, loadResult.appRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adUnit, loadResult.adUnit)) {
            return false;
        }
        // Null fields compare equal to null fields, matching the 0 that hashCode uses for them.
        return Intrinsics.areEqual(this.error, loadResult.error) && this.requestResponseCodeNs == loadResult.requestResponseCodeNs && this.readDataNs == loadResult.readDataNs;
    }
}
