package news;

import java.io.Serializable;

/**
 * The news item a news feed detail screen opens with ("object" extra): its id, to fetch the item,
 * and its title.
 */
public class NewsFeedData implements Serializable {
    public final int id;
    public final String title;

    public NewsFeedData(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
