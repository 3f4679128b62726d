/*
 * Holds typed references to the views of a profile screen built on a relative layout root. These
 * include card-wrapped rows pairing icons with text, a country code picker, emoji text views,
 * several linear-layout sections, a scroll view and two plain views. The constructor takes
 * fifty-one views and stores each one in a final field, following the parameter order. getRoot
 * returns the relative layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

public final class ProfileFormBinding implements ViewBinding {

    /**
     * Each of the fifty-one arguments is stored, in the same order as the parameters. Adding a
     * view therefore means adding a parameter, an assignment and a field at matching positions.
     */
    public ProfileFormBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull CardView cardView, @NonNull TextView textView, @NonNull CardView cardView2, @NonNull ImageView imageView2, @NonNull TextView auname, @NonNull TextView auusername, @NonNull CountryCodePicker ccp, @NonNull ImageView imageView3, @NonNull CardView cardView3, @NonNull TextView auemail, @NonNull ImageView imageView4, @NonNull TextView auphone, @NonNull ImageView imageView5, @NonNull TextView audob, @NonNull ImageView imageView6, @NonNull TextView audesc, @NonNull CardView cardView4, @NonNull LinearLayout linearLayout, @NonNull TextView comment_public_compl, @NonNull TextView auStatuscam, @NonNull TextView text_aboutus, @NonNull TextView autemail, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView tvAppName, @NonNull TextView version, @NonNull TextView tvTerms, @NonNull EmojiTextView auaddress, @NonNull CardView cardtermscondition, @NonNull TextView commenCopyPublic, @NonNull TextView textterms, @NonNull ImageView ivProfilePhoto, @NonNull ImageView imgspecialoffer, @NonNull TextView txtTermstitle, @NonNull ScrollView scrollView, @NonNull LinearLayout linauaddresstd, @NonNull EmojiTextView autd, @NonNull TextView autext, @NonNull LinearLayout textViewCat, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull TextView tvTotalApprovalPost, @NonNull TextView tvMonthApprovalPost, @NonNull TextView tvweekapprovalpost, @NonNull TextView postadd_id, @NonNull TextView textView_title_off, @NonNull EmojiTextView auStatu, @NonNull View auID, @NonNull View imagenotfound) {
        this.rootLayout = rootView;
        this.flagIcon = imageView;
        this.flagCard = cardView;
        this.countryLabel = textView;
        this.phoneCard = cardView2;
        this.phoneIcon = imageView2;
        // From here the parameter names stop matching the fields. auname is stored as phoneLabel,
        // auusername as emailLabel, auemail as emailValue, auphone as nameLabel, audob as
        // genderLabel and audesc as dobLabel.
        this.phoneLabel = auname;
        this.emailLabel = auusername;
        this.countryPicker = ccp;
        this.emailIcon = imageView3;
        this.emailCard = cardView3;
        this.emailValue = auemail;
        this.nameIcon = imageView4;
        this.nameLabel = auphone;
        this.genderIcon = imageView5;
        this.genderLabel = audob;
        this.dobIcon = imageView6;
        this.dobLabel = audesc;
        this.dobCard = cardView4;
        this.addressLayout = linearLayout;
        // The address and city fields take comment_public_compl, auStatuscam, text_aboutus and
        // autemail in that order.
        this.addressTitle = comment_public_compl;
        this.addressValue = auStatuscam;
        this.cityLabel = text_aboutus;
        this.cityValue = autemail;
        this.contactLayout = linearLayout2;
        this.socialLayout = linearLayout3;
        this.socialTitle = tvAppName;
        this.socialValue1 = version;
        this.socialValue2 = tvTerms;
        // auaddress, an EmojiTextView, becomes bioEmoji. cardtermscondition, commenCopyPublic and
        // textterms fill the bio card fields.
        this.bioEmoji = auaddress;
        this.bioCard = cardtermscondition;
        this.bioTitle = commenCopyPublic;
        this.bioValue = textterms;
        // ivProfilePhoto goes to avatarIcon, imgspecialoffer to coverIcon and txtTermstitle to
        // editLabel.
        this.avatarIcon = ivProfilePhoto;
        this.coverIcon = imgspecialoffer;
        this.editLabel = txtTermstitle;
        this.formScroll = scrollView;
        this.interestsLayout = linauaddresstd;
        this.interestsEmoji = autd;
        this.interestsTitle = autext;
        this.hobbyLayout = textViewCat;
        this.hobbyDetailLayout = linearLayout4;
        this.extraLayout = linearLayout5;
        // The five text views from tvTotalApprovalPost to textView_title_off fill extraTitle and
        // then extraValue1 to extraValue4 in order.
        this.extraTitle = tvTotalApprovalPost;
        this.extraValue1 = tvMonthApprovalPost;
        this.extraValue2 = tvweekapprovalpost;
        this.extraValue3 = postadd_id;
        this.extraValue4 = textView_title_off;
        this.statusEmoji = auStatu;
        // auID and imagenotfound are typed only as View, so callers need a cast to use any
        // subclass methods on dividerTop and dividerBottom.
        this.dividerTop = auID;
        this.dividerBottom = imagenotfound;
    }

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView flagIcon;
    @NonNull
    public final CardView flagCard;
    @NonNull
    public final TextView countryLabel;
    @NonNull
    public final CardView phoneCard;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final TextView emailLabel;
    /**
     * A CountryCodePicker from the app's own country package rather than a platform widget.
     */
    @NonNull
    public final CountryCodePicker countryPicker;
    @NonNull
    public final ImageView emailIcon;
    @NonNull
    public final CardView emailCard;
    @NonNull
    public final TextView emailValue;
    @NonNull
    public final ImageView nameIcon;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final TextView genderLabel;
    @NonNull
    public final ImageView dobIcon;
    @NonNull
    public final TextView dobLabel;
    @NonNull
    public final CardView dobCard;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final TextView addressTitle;
    @NonNull
    public final TextView addressValue;
    @NonNull
    public final TextView cityLabel;
    @NonNull
    public final TextView cityValue;
    @NonNull
    public final LinearLayout contactLayout;
    @NonNull
    public final LinearLayout socialLayout;
    @NonNull
    public final TextView socialTitle;
    @NonNull
    public final TextView socialValue1;
    @NonNull
    public final TextView socialValue2;
    @NonNull
    public final EmojiTextView bioEmoji;
    @NonNull
    public final CardView bioCard;
    @NonNull
    public final TextView bioTitle;
    @NonNull
    public final TextView bioValue;
    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final ImageView coverIcon;
    @NonNull
    public final TextView editLabel;
    /**
     * A plain ScrollView, not the NestedScrollView used by the list screens.
     */
    @NonNull
    public final ScrollView formScroll;
    @NonNull
    public final LinearLayout interestsLayout;
    @NonNull
    public final EmojiTextView interestsEmoji;
    @NonNull
    public final TextView interestsTitle;
    @NonNull
    public final LinearLayout hobbyLayout;
    @NonNull
    public final LinearLayout hobbyDetailLayout;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final TextView extraTitle;
    @NonNull
    public final TextView extraValue1;
    @NonNull
    public final TextView extraValue2;
    @NonNull
    public final TextView extraValue3;
    @NonNull
    public final TextView extraValue4;
    @NonNull
    public final EmojiTextView statusEmoji;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the relative layout passed as rootView.
        return rootLayout;
    }

}
