/*
 * Filled through its setters, and the price is a whole number of FanCoin. NftListAdapter shows
 * thumbLink, type and the price; postId is carried but not shown there.
 */
package xd;

/**
 * One NFT listing of a shop home section: the post it lists, its listing price in FanCoin® and the
 * thumbnail and media type of the post's message.
 */
public class NftItem {
    public int nftListingPrice;
    public int postId;
    public String thumbLink;
    public String type;

    public void setNftListingPrice(int nftListingPrice) {
        this.nftListingPrice = nftListingPrice;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setThumbLink(String thumbLink) {
        this.thumbLink = thumbLink;
    }

    public void setType(String type) {
        this.type = type;
    }
}
