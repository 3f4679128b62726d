/*
 * Builds the screen layout for a native ad. It inflates playwire_native_ad_floating with
 * AdHelperService.context and hides the ad label. It fills the title, body and call-to-action text
 * from NativeAdContent, loads the image into the icon with Glide, and places the media view when
 * one exists. Clicks on the whole view and on the button both go to ClickListener3 instances built
 * from the ActionButton. createCallToActionView hands the given ActionButton back unchanged.
 */
package ads;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.clicklisteners.ClickListener3;
import ads.nativead.ActionButton;
import ads.nativead.NativeAdContent;
import ads.nativead.NativeAdFactory;

public final class PlayWireNativeAdContentFactory implements NativeAdFactory {
    @Override
    public final ActionButton createCallToActionView(ActionButton nativeAd) {
        // Returned as is, so the caller's button serves as its own call-to-action view.
        return nativeAd;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public final View createAdContentView(@NonNull ActionButton nativeAd, NativeAdContent nativeAdContent) {
        // Inflated with a null parent, so the root's XML layout params are not applied until the
        // caller adds the view to a container.
        View view = LayoutInflater.from(AdHelperService.context).inflate(R.layout.playwire_native_ad_floating, null);
        ImageView iconView = view.findViewById(com.lorberex.sportsfan.footballfan.R.id.icon);
        TextView adLabel = view.findViewById(R.id.ad_label);
        adLabel.setVisibility(View.GONE);
        TextView titleTextView = view.findViewById(R.id.ad_title);
        TextView descriptionTextView = view.findViewById(R.id.ad_description);
        Button callToActionButton = view.findViewById(R.id.call_to_action_button);
        FrameLayout media = view.findViewById(R.id.m_media_view);

        titleTextView.setText(nativeAdContent.headline);
        descriptionTextView.setText(nativeAdContent.body);
        // Concatenating with "" turns a null callToAction into the text "null" instead of passing
        // null to setText.
        callToActionButton.setText(nativeAdContent.callToAction + "");
        // Without an image the Glide call is skipped, and the icon keeps its layout default.
        if (nativeAdContent.image != null) {
            try {
                // ic_ad shows while the image loads. The catch only prints, so a Glide failure
                // still returns a usable view.
                Glide.with(AdHelperService.context).load(nativeAdContent.image).placeholder(R.drawable.ic_ad).into(iconView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (nativeAdContent.mediaView != null) {
            media.removeAllViews(); // Remove any existing views
            media.addView(nativeAdContent.mediaView);
        }
        // Two listener instances with the same arguments, so a tap anywhere on the ad and a tap on
        // the button have the same effect.
        view.setOnClickListener(new ClickListener3(nativeAd, 19));
        callToActionButton.setOnClickListener(new ClickListener3(nativeAd, 19));
        return view;
    }
}
