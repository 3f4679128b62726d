/*
 * Serializable so it can travel as an intent extra. The id and title are fixed at construction,
 * while description stays null until the fetched item fills it.
 */
package news;

import java.io.Serializable;

/**
 * The news item a news feed detail screen opens with ("object" extra): its id, to fetch the item,
 * its title and, once fetched ("getnewsbyid"), its description (both in the backend's Base64 form).
 */
public class NewsFeedData implements Serializable {
    public final int id;
    public final String title;
    public String description;

    public NewsFeedData(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
