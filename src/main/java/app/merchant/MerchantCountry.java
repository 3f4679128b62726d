/*
 * Plain data holder for one delivery country, filled field by field.
 */
package app.merchant;

/** A country the merchandise shop delivers to ("getmerchantcountry"). */
public class MerchantCountry {
    public String country;
    public String shortcode;
    public String image;
    public String flagImage;
}
