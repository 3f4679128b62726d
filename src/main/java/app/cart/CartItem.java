/*
 * Plain data holder with public mutable fields and no logic or validation; it is filled from the
 * cart response and read by the cart views, and numbers stay zero and strings null until set.
 */
package app.cart;

/**
 * One line of the shopping cart, as "getshopingcartitem" lists it (responseData entries): the
 * product, its size and quantity, its prices and the FanCoins that may be redeemed against it.
 */
public class CartItem {
    /** The line's id in the cart (crtItemID). */
    public String cartId;
    public int productId;
    public String productName;
    public String productSize;
    public String productThumbUrl;
    public int orderItemQuantity;
    public double price;
    public double originalPrice;
    public double totalCurrentPrice;
    public String currencySymbol;
    public int fancoinToRedeem;
    public String fancoinDiscount;
}
