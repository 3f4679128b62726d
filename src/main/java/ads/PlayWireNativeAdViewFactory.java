/*
 * A native ad layout factory that inflates playwire_native_ad_floating1, hides the ad label, fills
 * the title, description and call-to-action button, and loads the image into the icon with Glide.
 * It sets no media view. Clicks on the view or the button call performClick on the ActionButton,
 * so that button's own click handling runs. createCallToActionView returns that same ActionButton
 * unchanged.
 */
package ads;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import ads.nativead.ActionButton;
import ads.nativead.NativeAdContent;
import ads.nativead.NativeAdFactory;

public final class PlayWireNativeAdViewFactory implements NativeAdFactory {
    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public final View createAdContentView(@NonNull ActionButton nativeAd, NativeAdContent nativeAdContent) {
        // A null parent means the root's XML layout params apply only once the caller adds the
        // view to a container.
        View view = LayoutInflater.from(AdHelperService.context).inflate(R.layout.playwire_native_ad_floating1, null);
        ImageView iconView = view.findViewById(com.lorberex.sportsfan.footballfan.R.id.icon);
        TextView adLabel = view.findViewById(R.id.ad_label);
        adLabel.setVisibility(View.GONE);
        TextView titleTextView = view.findViewById(R.id.ad_title);
        TextView descriptionTextView = view.findViewById(R.id.ad_description);
        Button callToActionButton = view.findViewById(R.id.call_to_action_button);
        titleTextView.setText(nativeAdContent.headline);
        descriptionTextView.setText(nativeAdContent.body);
        // The "" concatenation makes setText get a String; a null callToAction shows as "null".
        callToActionButton.setText(nativeAdContent.callToAction + "");
        try {
            // The text is already set by this point, and the catch keeps an image-loading
            // exception from aborting view creation.
            Glide.with(AdHelperService.context).load(nativeAdContent.image).placeholder(R.drawable.ic_ad).into(iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A click on the view or on its call-to-action button is the ad's click.
        view.setOnClickListener(v -> nativeAd.performClick());
        callToActionButton.setOnClickListener(v -> nativeAd.performClick());
        return view;
    }

    @Override
    public final ActionButton createCallToActionView(ActionButton nativeAd) {
        // The given button is reused as the call-to-action view.
        return nativeAd;
    }
}
