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
    // The shop home sections (MerchandiseFragment) fill items through these setters: the name,
    // image, prices, discount and currency go to the fields above; the direct-sale price is the
    // price shown.
    public int merchantTypeId;
    public int fancoinToRedeem;
    public String currentPriceToCalDiscount;
    public String membershipBenefit;
    public String tag;

    public void setProductName(String name) {
        this.name = name;
    }

    public void setProductImageUrl(String image) {
        this.image = image;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setDiscountAmountGbp(String discount) {
        this.discount = discount;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrentPriceToCalDirectSale(String price) {
        this.price = price;
    }

    public void setCurrentPriceToCalDiscount(String currentPriceToCalDiscount) {
        this.currentPriceToCalDiscount = currentPriceToCalDiscount;
    }

    public void setMerchantTypeId(int merchantTypeId) {
        this.merchantTypeId = merchantTypeId;
    }

    public void setFancoinToRedeem(int fancoinToRedeem) {
        this.fancoinToRedeem = fancoinToRedeem;
    }

    public void setMembershipBenefit(String membershipBenefit) {
        this.membershipBenefit = membershipBenefit;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
