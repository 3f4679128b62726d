/*
 * Ad record built from a placement response: it keeps the first entry of the "ads" array as JSON
 * text plus that entry's placement reference id, and rebuilds a managed NativeAd from the text on
 * demand; its type code is 2.
 */
package ad;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import model.NativeAd;

public final class PlacementAd extends AdBase {

    public final String placementReferenceId;
    public final String adJson;

    public PlacementAd(JsonObject jsonObject, String[] impressions) {
        this.impressions = impressions;
        JsonElement adElement = jsonObject.getAsJsonArray("ads").get(0);
        placementReferenceId = adElement.getAsJsonObject().get("placement_reference_id").getAsString();
        adJson = adElement.getAsJsonObject().toString();
    }

    @Override
    public String getId2() {
        return toNativeAd().getId();
    }

    @NonNull
    public NativeAd toNativeAd() {
        // Reparsing the stored string gives each call a fresh NativeAd, so changes made to one
        // returned object do not reach later calls or getId2.
        JsonObject adObj = JsonParser.parseString(adJson).getAsJsonObject();
        NativeAd ad = new NativeAd(adObj);
        ad.placementReferenceId = placementReferenceId;
        ad.managed = true;
        return ad;
    }

    @Override
    public int getType() {
        return 2;
    }
}
