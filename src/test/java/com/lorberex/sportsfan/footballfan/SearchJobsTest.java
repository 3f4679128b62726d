/*
 * Drives UserSearchActivity under Robolectric against a local backend stub. Tests seed follows,
 * news, posts and videos through backend commands, then check each tab's lists, rows and empty
 * view. Each test saves credentials, builds the screen with setup, types into the search box and
 * usually picks a tab by clicking it. Results load in the background, so each test waits through
 * AppDriver.await on a condition such as an adapter being set. The backend keeps items from
 * earlier tests, so the post and video tests find their own item by id rather than assuming they
 * are the only result.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static com.lorberex.sportsfan.footballfan.AppDriver.send;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import app.feed.NewsListAdapter;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import backend.StubBackend;

/** The fans tab of the user search, against the fans the stand-in backend knows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once, before any test in the class.
        StubBackend.start();
    }

    private static void follow(String username, String fan) throws Exception {
        // Seeds a follow at the backend through the savefollowers command; the fans test adds
        // these before it searches.
        send("savefollowers", new JSONObject().put("username", username).put("followusername", fan));
    }

    private static UserSearchActivity search(String text) {
        // Credentials are saved before the activity is built, so the screen starts signed in as
        // that user.
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "ana@us", "secret1");
        UserSearchActivity screen = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        // The text is set before the tab click, so the click searches for it.
        screen.binding.searchInput.setText(text);
        screen.binding.tabFans.performClick();
        return screen;
    }

    /** The fans tab sends the typed text and lists the fans whose names hold it. */
    @Test
    public void fansTabListsTheMatchingFans() throws Exception {
        // Of the three followed accounts, the first two contain ri and the last does not, which
        // gives the expected count of 2.
        follow("ana@us", "rio@us");
        follow("ana@us", "mario@us");
        follow("ana@us", "zed@us");
        UserSearchActivity screen = search("ri");
        // await returns once the results adapter has been set.
        await(() -> screen.binding.resultsRecycler.getAdapter() != null);

        assertEquals(2, screen.binding.resultsRecycler.getAdapter().getItemCount());
        // With results present, the empty view stays GONE.
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
    }

    /** The news tab lists the matching news with their texts decoded and their counts; a tapped item opens in full. */
    @Test
    public void newsTabListsTheMatchingNewsAndOpensOne() throws Exception {
        // The description carries HTML bold tags, which the row must strip down to the plain text
        // checked below.
        send("publishnews", new JSONObject().put("title", "Derby day moved").put("description", "<b>Kick-off</b> at eight")
                .put("urls", "https://news.example/derby.png"));
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "ana@us", "secret1");
        UserSearchActivity screen = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        // The wait below relies on the typed text alone filling newsRecycler, before any tab is
        // clicked.
        screen.binding.searchInput.setText("Derby day moved");
        await(() -> screen.binding.newsRecycler.getAdapter() != null);
        screen.binding.tabNews.performClick();
        // The results list may already hold another adapter type, so the check waits for a
        // NewsListAdapter specifically.
        await(() -> screen.binding.resultsRecycler.getAdapter() instanceof NewsListAdapter);

        NewsListAdapter news = (NewsListAdapter) screen.binding.resultsRecycler.getAdapter();
        assertEquals(1, news.getItemCount());
        // The row is created with view type 0 and bound by hand, which runs the adapter's own text
        // and count code without a layout pass.
        NewsListAdapter.NewsStatsViewHolder row = (NewsListAdapter.NewsStatsViewHolder) news.createViewHolder(screen.binding.resultsRecycler, 0);
        news.bindViewHolder(row, 0);
        assertEquals("Derby day moved", row.binding.titleText.getText().toString());
        assertEquals("Kick-off at eight", row.binding.descriptionText.getText().toString());
        // Newly published news has no comments, so the count text reads 0.
        assertEquals("0", row.binding.commentCountText.getText().toString());
        // Robolectric records the detail screen's intent instead of launching it, so the intent is
        // read from the shadow and the activity is built by hand.
        row.binding.itemLayout.performClick();

        NewsFeedDetailActivity detail = Robolectric.buildActivity(NewsFeedDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The detail screen loads its item asynchronously, so the texts are checked only once feed
        // is set.
        await(() -> detail.feed != null);
        assertEquals("Derby day moved", detail.newsTitle.getText().toString());
        assertEquals("Kick-off at eight", detail.newsDescription.getText().toString());
    }

    /** The posts tab finds a post written in the composer by a word of its headline; text that no post holds shows the empty view. */
    @Test
    public void postsTabFindsAPostWrittenInTheComposer() throws Exception {
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "ola@us", "secret1");
        // The composer posts as the saved user, and its result intent carries the new post's id.
        NewFanUpdateActivity composer = Robolectric.buildActivity(NewFanUpdateActivity.class).setup().get();
        composer.binding.titleInput.setText("Derby day at last");
        composer.binding.submitButton.performClick();
        // Submitting finishes the activity, and the wait treats that as the post having been
        // saved.
        await(composer::isFinishing);
        // 0 is the default when the extra is missing, and it would match no post.
        int id = shadowOf(composer).getResultIntent().getIntExtra("fanupdateid", 0);

        UserSearchActivity screen = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        // The lowercase query has to find a headline that begins with Derby.
        screen.binding.searchInput.setText("derby");
        screen.binding.tabPosts.performClick();
        await(() -> screen.binding.resultsRecycler.getAdapter() != null);
        assertTrue(screen.timelineUpdates.stream().anyMatch(update -> update.id == id));
        // its row shows the post's own date and time (other tests' posts may match too)
        int position = screen.timelineUpdates.indexOf(screen.timelineUpdates.stream().filter(update -> update.id == id).findFirst().get());
        // The unchecked cast lets createViewHolder and bindViewHolder accept the generic holder,
        // whatever the adapter's real holder type is.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) screen.binding.resultsRecycler.getAdapter();
        // The holder is created with the view type of that position, so it matches what the list
        // itself would build for the row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(screen.binding.resultsRecycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        // The expected text is formatted from the time the backend stored for that post, so the
        // check does not depend on when the test runs.
        assertEquals(FanUtils.formatDateTime(StubBackend.fanUpdates().stream().filter(f -> f.get("id").getAsInt() == id).findFirst().get().get("time").getAsLong()),
                ((TextView) row.itemView.findViewById(R.id.item_home_post_list_search_v12)).getText().toString());

        // A second search on the same screen must replace the earlier results; the update list
        // ends empty.
        screen.binding.searchInput.setText("qqqq");
        screen.binding.tabPosts.performClick();
        await(() -> screen.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
        assertEquals(0, screen.timelineUpdates.size());
    }

    /** The posts tab lists a platform video that a word of its title finds, with its platform, account and category. */
    @Test
    public void postsTabListsAPlatformVideo() throws Exception {
        // publishvideo answers with the new item's id, which the checks below use to pick it out
        // among other tests' posts.
        int id = send("publishvideo", new JSONObject().put("title", "Volley of the season").put("caption", "From the edge of the box")
                .put("value", "https://video.example/volley.mp4").put("platform", "Vimeo").put("platformlogo", "https://video.example/vimeo.png")
                .put("accountname", "Coast League TV").put("categoryname", "Highlights")).getInt("id");
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "ana@us", "secret1");
        UserSearchActivity screen = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        screen.binding.searchInput.setText("volley");
        screen.binding.tabPosts.performClick();
        // Waits until the video's id appears among the loaded updates.
        await(() -> screen.timelineUpdates.stream().anyMatch(update -> update.id == id));

        FanUpdate video = screen.timelineUpdates.stream().filter(update -> update.id == id).findFirst().orElse(null);
        // The item must come back as the video subtype; the platform, account and category are
        // then read through the base type's fields.
        assertTrue(video instanceof VideoFanUpdate);
        assertEquals("Vimeo", video.platform);
        assertEquals("Coast League TV", video.accountName);
        assertEquals("Highlights", video.categoryName);
        assertEquals(View.VISIBLE, screen.binding.resultsRecycler.getVisibility());
    }

    /** A search that finds news but no fan keeps the news on screen. */
    @Test
    public void searchWithNewsButNoFansShowsTheNews() throws Exception {
        send("publishnews", new JSONObject().put("title", "Testimonial sold out").put("description", "No tickets left")
                .put("urls", "https://news.example/testimonial.png"));
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), "ana@us", "secret1");
        UserSearchActivity screen = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        screen.binding.searchInput.setText("Testimonial");
        // IME_ACTION_SEARCH submits the text the way the keyboard's search key would, with no tab
        // clicked.
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> screen.binding.newsRecycler.getAdapter() != null);
        assertEquals(1, screen.binding.newsRecycler.getAdapter().getItemCount());

        // No fan matches, so the fans section is hidden while the news section and the content
        // layout stay shown.
        assertEquals(View.GONE, screen.binding.fansSection.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.newsSection.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.contentLayout.getVisibility());
    }

    /** Text that no fan's name holds leaves the list empty and shows the empty view. */
    @Test
    public void unmatchedTextShowsTheEmptyView() throws Exception {
        UserSearchActivity screen = search("qqq");
        // Waits for both the empty view to show and the content layout to hide, so neither
        // assertion races the search.
        await(() -> screen.binding.emptyView.getVisibility() == View.VISIBLE && screen.binding.contentLayout.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
        // The results list is hidden along with the content.
        assertEquals(View.GONE, screen.binding.resultsRecycler.getVisibility());
    }
}
