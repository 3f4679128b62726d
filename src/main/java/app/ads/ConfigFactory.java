/*
 * Supplies the shared configuration holder. It reads the JSON string saved under "config" in the
 * host preferences, parses it, and wraps the result in a ViewState inside an AtomicReference. Any
 * read or parse error falls back to an empty JSONObject.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import android.content.SharedPreferences;

public final class ConfigFactory extends wg.o_2 implements vg.a_2 {
   public final AppHost androidComponent;

   public ConfigFactory(AppHost androidComponent) {
      super(0);
      this.androidComponent = androidComponent;
   }

   @Override
   public final Object invoke() {
      JSONObject config = null;

      String stored;
      try {
         SharedPreferences preferences = this.androidComponent.getPreferences();
         stored = preferences.getString("config", "{}");
         String json = stored;
         // A null result becomes the same "{}" used for a missing key, so the JSONObject
         // constructor always receives text.
         if (stored == null) {
            json = "{}";
         }

         config = new JSONObject(json);
      } catch (Exception e) {
         e.printStackTrace();
         config = new JSONObject();
      }

      return new AtomicReference<>(new ViewState(config));
   }
}
