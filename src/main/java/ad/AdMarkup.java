/*
 * Ad record parsed from a JSON markup string, identified by its event id and carrying its
 * impression strings; its type code is 1. parse turns the JSON text into an instance and returns
 * null instead of throwing on null or malformed input. Equality and hashing use only the event id.
 */
package ad;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import model.TaskResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class AdMarkup extends AdBase {
    public final String eventId;

    public AdMarkup(String eventId, String[] impression) {
        this.eventId = eventId;
        this.impressions = impression;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getId2() {
        return this.eventId;
    }

    @Nullable
    public static AdMarkup parse(String adMarkupJsonStr) {
        if (adMarkupJsonStr == null) {
            return null;
        }
        JsonObject jsonObject;
        try {
            jsonObject = new GsonBuilder().create().fromJson(adMarkupJsonStr, JsonObject.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
        if (jsonObject == null) {
            return null;
        }
        // Both stay null unless an impression array is present, so a markup parsed without one has
        // null impressions, replacing the empty array the base constructor set.
        ArrayList arrayList = null;
        String[] impressions = null;

        if (TaskResult.has("impression", jsonObject)) {
            JsonArray impressionJsonArray = jsonObject.getAsJsonArray("impression");
            if (impressionJsonArray.isJsonArray()) {
                arrayList = new ArrayList();
                Iterator it = impressionJsonArray.getAsJsonArray().iterator();
                while (it.hasNext()) {
                    arrayList.add(((JsonElement) it.next()).getAsString());
                }
            }
        }

        // Passing null as the default means an absent event_id leaves eventId null.
        String eventId = TaskResult.getString(jsonObject, "event_id", null);
        if (arrayList != null) {
            impressions = (String[]) arrayList.toArray(new String[0]);
        }
        return new AdMarkup(eventId, impressions);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class rather than an instanceof match, and ignores impressions: two
        // markups with eventId "e1" but different impression lists are equal.
        if (obj == null || obj.getClass() != AdMarkup.class) {
            return false;
        }
        AdMarkup markup = (AdMarkup) obj;
        String str = eventId;
        return str != null ? str.equals(markup.eventId) : markup.eventId == null;
    }

    @Override
    public int hashCode() {
        String str = this.eventId;
        // A null event id hashes to 0, which agrees with equals treating two null ids as equal.
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("    AdMarkup {eventId='");
        androidx.compose.ui.focus.a_2.j(sb, eventId, '\'', ", impression=");
        sb.append(Arrays.toString(impressions));
        sb.append('}');
        return sb.toString();
    }
}
