/*
 * Filled through its setters; until they run, categoryId is 0 and the name and image are null.
 * CategoryAdapter reads the public fields directly.
 */
package xd;

/** One sub-category of a shop home section: its id, name and image. */
public class CategoryItem {
    public int categoryId;
    public String categoryName;
    public String categoryImage;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }
}
