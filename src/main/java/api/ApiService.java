/*
 * Declares the app's Retrofit endpoints; Retrofit turns each method into a Call that runs on
 * whichever ApiClient instance created the service, so that instance decides the base URL.
 * Form-encoded posts to ffapi.php and ffsearch.php share one path each and let the cmd field
 * choose the server operation. The GET statistics endpoints put numeric ids in the path and return
 * a raw JsonObject for callers to read.
 */
package api;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.api.model.Email;
import com.lorberex.sportsfan.footballfan.api.model.ForgotPassword;
import com.lorberex.sportsfan.footballfan.api.model.OTPVerify;
import com.lorberex.sportsfan.footballfan.api.model.UserName;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchResponse;
import com.lorberex.sportsfan.footballfan.search.model.FanSearchResponse;
import com.lorberex.sportsfan.footballfan.search.model.NewsSearchResponse;
import com.lorberex.sportsfan.footballfan.search.model.UserSearchResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Sends the JsonObject as the JSON request body through the Gson converter and returns the
     * reply untyped.
     */
    @POST("FFAPI")
    Call<JsonObject> callFfApi(@Body JsonObject body);

    @POST("splash/search")
    Call<JsonObject> searchSplash(@Body JsonObject body);

    @GET
    @Streaming
    Call<ResponseBody> fetchUrl(@Url String url);

    /**
     * This and the next two methods post the same email and key fields to the same path and differ
     * only in cmd and in the model the reply is parsed into. Retrofit omits a field whose value is
     * null, so a null key is not sent at all.
     */
    @FormUrlEncoded
    @POST("ffapi.php")
    Call<ForgotPassword> forgotPassword(@Field("cmd") String cmd, @Field("email") String email, @Field("key") String key);

    @FormUrlEncoded
    @POST("ffapi.php")
    Call<Email> fetchEmail(@Field("cmd") String cmd, @Field("email") String email, @Field("key") String key);

    @FormUrlEncoded
    @POST("ffapi.php")
    Call<OTPVerify> verifyOtp(@Field("cmd") String cmd, @Field("email") String email, @Field("key") String key);

    /**
     * Same path, but the identifier goes under "username" instead of "email".
     */
    @FormUrlEncoded
    @POST("ffapi.php")
    Call<UserName> fetchUserName(@Field("cmd") String cmd, @Field("username") String userName, @Field("key") String key);

    @FormUrlEncoded
    @POST("ffapi.php")
    Call<JsonObject> sendAccountEmail(@Field("cmd") String cmd, @Field("to") String to,
                                  @Field("name") String name, @Field("accountAddress") String accountAddress);

    @FormUrlEncoded
    @POST("ffapi.php")
    Call<JsonObject> updateUserEmail(@Field("cmd") String cmd, @Field("email") String email,
                                    @Field("username") String userName);

    /**
     * Every amount and address part is sent as a string, so number formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("direct-sale-cart.php")
    Call<JsonObject> placeDirectSaleOrder(@Field("cmd") String cmd, @Field("amount") String amount,
                                             @Field("username") String userName, @Field("name") String name,
                                             @Field("address") String address, @Field("postal_code") String postalCode,
                                             @Field("city") String city, @Field("state") String state,
                                             @Field("country") String country, @Field("description") String description);

    @FormUrlEncoded
    @POST("cart-session.php")
    Call<JsonObject> startCartSession(@Field("cmd") String cmd, @Field("username") String userName,
                                         @Field("amount") String amount);

    /**
     * The only form post in this interface without a cmd field.
     */
    @FormUrlEncoded
    @POST("cart-razorpay.php")
    Call<JsonObject> createRazorpayCart(@Field("username") String userName, @Field("amount") String amount);

    @GET("Team/Season/{teamid}/{seasonid}")
    Call<JsonObject> getTeamSeason(@Path("teamid") int teamId, @Path("seasonid") int seasonId);

    /**
     * A leading slash resolves against the host root: on a base ending in a path segment such as
     * FFJavaAPI/, seasonid 12 yields /Standing/Season/12 with that segment dropped, whereas
     * getTeamSeason(3, 12) yields FFJavaAPI/Team/Season/3/12.
     */
    @GET("/Standing/Season/{seasonid}")
    Call<JsonObject> getSeasonStandings(@Path("seasonid") int seasonId);

    @GET("Team/Season/Standing/{teamid}/{seasonid}")
    Call<JsonObject> getTeamStanding(@Path("teamid") int teamId, @Path("seasonid") int seasonId);

    @GET("/Fixtures/Stage/{stageid}")
    Call<JsonObject> getStageFixtures(@Path("stageid") int stageId);

    @GET("Squad/Team/Season/{teamid}/{seasonid}")
    Call<JsonObject> getTeamSquad(@Path("teamid") int teamId, @Path("seasonid") int seasonId);

    @GET("/Fixtures/{fixtureid}")
    Call<JsonObject> getFixture(@Path("fixtureid") int fixtureId);

    @GET("/Lineup/Fixture/{fixture_id}")
    Call<JsonObject> getLineup(@Path("fixture_id") int fixtureId);

    @GET("/Commentaries/Fixture/{fixtureid}")
    Call<JsonObject> getCommentaries(@Path("fixtureid") int fixtureId);

    @GET("Player/{playerid}")
    Call<JsonObject> getPlayer(@Path("playerid") int playerId);

    /**
     * Unlike the others, this path ends in a slash, which Retrofit keeps in the request URL.
     */
    @GET("stages/season/{seasonid}/")
    Call<JsonObject> getSeasonStages(@Path("seasonid") int seasonId);

    /**
     * The long date goes into the path in its decimal string form; its unit is not fixed here.
     */
    @GET("Rounds/Season/{seasonid}/{date}")
    Call<JsonObject> getSeasonRounds(@Path("seasonid") int seasonId, @Path("date") long date);

    @GET("/Fixtures/Round/{roundid}")
    Call<JsonObject> getRoundFixtures(@Path("roundid") int roundId);

    @GET("/Season/{seasonid}")
    Call<JsonObject> getSeason(@Path("seasonid") int seasonId);

    /**
     * The username goes into the query string and is dropped when null; this path says Fixtures,
     * while getLeagueFixtureByDate below says Fixture.
     */
    @GET("Date/League/Fixtures/{searchdate}")
    Call<JsonObject> getLeagueFixturesByDate(@Path("searchdate") long searchDate,
                                                @Query("username") String searchUsername);

    @GET("Date/League/Fixture/{searchdate}")
    Call<JsonObject> getLeagueFixtureByDate(@Path("searchdate") long searchDate,
                                               @Query("username") String searchUsername);

    @GET("topscorers/season/{seasonid}")
    Call<JsonObject> getTopScorers(@Path("seasonid") int seasonId);

    @FormUrlEncoded
    @POST("ffsearch.php")
    Call<AllSearchResponse> searchAll(@Field("cmd") String cmd, @Field("search_text") String searchText);

    /**
     * searchRaw, searchFans and searchNews send identical fields; only the response type differs,
     * a raw JsonObject here against typed models below.
     */
    @FormUrlEncoded
    @POST("ffsearch.php")
    Call<JsonObject> searchRaw(@Field("cmd") String cmd, @Field("search_text") String searchText,
                                  @Field("type") String searchType, @Field("start") String searchStart,
                                  @Field("username") String searchUsername);

    /**
     * Sends only cmd and username, with no search text or paging start.
     */
    @FormUrlEncoded
    @POST("ffsearch.php")
    Call<UserSearchResponse> searchUsers(@Field("cmd") String cmd, @Field("username") String username);

    @FormUrlEncoded
    @POST("ffsearch.php")
    Call<FanSearchResponse> searchFans(@Field("cmd") String cmd, @Field("search_text") String searchText,
                                          @Field("type") String searchType, @Field("start") String searchStart,
                                          @Field("username") String searchUsername);

    @FormUrlEncoded
    @POST("ffsearch.php")
    Call<NewsSearchResponse> searchNews(@Field("cmd") String cmd, @Field("search_text") String searchText,
                                           @Field("type") String searchType, @Field("start") String searchStart,
                                           @Field("username") String searchUsername);
}
