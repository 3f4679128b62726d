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

import gk.f0_2;

import kn.b_2;

import annotations.a_2;
import annotations.c_2;
import annotations.e_2;
import annotations.f_2;
import annotations.o_2;
import annotations.s_2;
import annotations.t_2;
import annotations.w_2;
import annotations.y_2;

public interface ApiService {
    @o_2("FFAPI")
    b_2<JsonObject> callFfApi(@a_2 JsonObject body);

    @o_2("splash/search")
    b_2<JsonObject> searchSplash(@a_2 JsonObject body);

    @f_2
    @w_2
    b_2<f0_2> fetchUrl(@y_2 String url);

    /**
     * forgotPassword, fetchEmail and verifyOtp send the same three fields to the same path. The
     * server tells them apart only by the cmd value, and each expects its own response type.
     */
    @e_2
    @o_2("ffapi.php")
    b_2<ForgotPassword> forgotPassword(@c_2("cmd") String cmd, @c_2("email") String email, @c_2("key") String key);

    @e_2
    @o_2("ffapi.php")
    b_2<Email> fetchEmail(@c_2("cmd") String cmd, @c_2("email") String email, @c_2("key") String key);

    @e_2
    @o_2("ffapi.php")
    b_2<OTPVerify> verifyOtp(@c_2("cmd") String cmd, @c_2("email") String email, @c_2("key") String key);

    @e_2
    @o_2("ffapi.php")
    b_2<UserName> fetchUserName(@c_2("cmd") String cmd, @c_2("username") String userName, @c_2("key") String key);

    /**
     * This shares ffapi.php with the calls above, but it sends to, name and accountAddress instead
     * of email and key.
     */
    @e_2
    @o_2("ffapi.php")
    b_2<JsonObject> sendAccountEmail(@c_2("cmd") String cmd, @c_2("to") String to,
                                  @c_2("name") String name, @c_2("accountAddress") String accountAddress);

    @e_2
    @o_2("ffapi.php")
    b_2<JsonObject> updateUserEmail(@c_2("cmd") String cmd, @c_2("email") String email,
                                    @c_2("username") String userName);

    /**
     * Amount is sent as a String, so any number formatting has to happen before the call.
     */
    @e_2
    @o_2("direct-sale-cart.php")
    b_2<JsonObject> placeDirectSaleOrder(@c_2("cmd") String cmd, @c_2("amount") String amount,
                                             @c_2("username") String userName, @c_2("name") String name,
                                             @c_2("address") String address, @c_2("postal_code") String postalCode,
                                             @c_2("city") String city, @c_2("state") String state,
                                             @c_2("country") String country, @c_2("description") String description);

    @e_2
    @o_2("cart-session.php")
    b_2<JsonObject> startCartSession(@c_2("cmd") String cmd, @c_2("username") String userName,
                                         @c_2("amount") String amount);

    /**
     * Unlike the other cart calls, this one sends no cmd field.
     */
    @e_2
    @o_2("cart-razorpay.php")
    b_2<JsonObject> createRazorpayCart(@c_2("username") String userName, @c_2("amount") String amount);

    @f_2("Team/Season/{teamid}/{seasonid}")
    b_2<JsonObject> getTeamSeason(@s_2("teamid") int teamId, @s_2("seasonid") int seasonId);

    @f_2("/Standing/Season/{seasonid}")
    b_2<JsonObject> getSeasonStandings(@s_2("seasonid") int seasonId);

    @f_2("Team/Season/Standing/{teamid}/{seasonid}")
    b_2<JsonObject> getTeamStanding(@s_2("teamid") int teamId, @s_2("seasonid") int seasonId);

    @f_2("/Fixtures/Stage/{stageid}")
    b_2<JsonObject> getStageFixtures(@s_2("stageid") int stageId);

    @f_2("Squad/Team/Season/{teamid}/{seasonid}")
    b_2<JsonObject> getTeamSquad(@s_2("teamid") int teamId, @s_2("seasonid") int seasonId);

    @f_2("/Fixtures/{fixtureid}")
    b_2<JsonObject> getFixture(@s_2("fixtureid") int fixtureId);

    @f_2("/Lineup/Fixture/{fixture_id}")
    b_2<JsonObject> getLineup(@s_2("fixture_id") int fixtureId);

    @f_2("/Commentaries/Fixture/{fixtureid}")
    b_2<JsonObject> getCommentaries(@s_2("fixtureid") int fixtureId);

    @f_2("Player/{playerid}")
    b_2<JsonObject> getPlayer(@s_2("playerid") int playerId);

    @f_2("stages/season/{seasonid}/")
    b_2<JsonObject> getSeasonStages(@s_2("seasonid") int seasonId);

    /**
     * The date goes into the path as a long, unlike the int ids in the other paths.
     */
    @f_2("Rounds/Season/{seasonid}/{date}")
    b_2<JsonObject> getSeasonRounds(@s_2("seasonid") int seasonId, @s_2("date") long date);

    @f_2("/Fixtures/Round/{roundid}")
    b_2<JsonObject> getRoundFixtures(@s_2("roundid") int roundId);

    @f_2("/Season/{seasonid}")
    b_2<JsonObject> getSeason(@s_2("seasonid") int seasonId);

    @f_2("Date/League/Fixtures/{searchdate}")
    b_2<JsonObject> getLeagueFixturesByDate(@s_2("searchdate") long searchDate,
                                                @t_2("username") String searchUsername);

    @f_2("Date/League/Fixture/{searchdate}")
    b_2<JsonObject> getLeagueFixtureByDate(@s_2("searchdate") long searchDate,
                                               @t_2("username") String searchUsername);

    @f_2("topscorers/season/{seasonid}")
    b_2<JsonObject> getTopScorers(@s_2("seasonid") int seasonId);

    /**
     * All five ffsearch.php calls share one path and are told apart by cmd. searchAll and
     * searchUsers send fewer fields than the paged ones.
     */
    @e_2
    @o_2("ffsearch.php")
    b_2<AllSearchResponse> searchAll(@c_2("cmd") String cmd, @c_2("search_text") String searchText);

    /**
     * Start is a String, so the paging offset has to be formatted before the call.
     */
    @e_2
    @o_2("ffsearch.php")
    b_2<JsonObject> searchRaw(@c_2("cmd") String cmd, @c_2("search_text") String searchText,
                                  @c_2("type") String searchType, @c_2("start") String searchStart,
                                  @c_2("username") String searchUsername);

    @e_2
    @o_2("ffsearch.php")
    b_2<UserSearchResponse> searchUsers(@c_2("cmd") String cmd, @c_2("username") String username);

    @e_2
    @o_2("ffsearch.php")
    b_2<FanSearchResponse> searchFans(@c_2("cmd") String cmd, @c_2("search_text") String searchText,
                                          @c_2("type") String searchType, @c_2("start") String searchStart,
                                          @c_2("username") String searchUsername);

    @e_2
    @o_2("ffsearch.php")
    b_2<NewsSearchResponse> searchNews(@c_2("cmd") String cmd, @c_2("search_text") String searchText,
                                           @c_2("type") String searchType, @c_2("start") String searchStart,
                                           @c_2("username") String searchUsername);
}
