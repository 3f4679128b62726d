package model;

/**
 * One product in the shop's lists (search results, category pages, hot deals): its id, name and
 * description, image, prices as the backend formats them ("0.00" when none), the discount and the
 * offer (type 1 or 2, count and amount), with the currency symbol they are shown in.
 */
public class ProductItem {
    public int productId;
    public String name;
    public String productDescription;
    public String image;
    public String price;
    public String originalPrice;
    public String discount;
    public String currencySymbol;
    public int offerType;
    public int offerCount;
    public String offerAmount;
}
