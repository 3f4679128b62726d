package model;

/**
 * One size of a product in the size spinner: the variant's product id (a decimal string) and the
 * size name shown.
 */
public class ProductSizeOption {
    public String id;
    public String name;

    public ProductSizeOption(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
