/*
 * Handles taps for several unrelated screens with one View.OnClickListener. The constructor stores
 * a kind and a target, and onClick switches on the kind, casts the target and acts on it. Most
 * branches are short: reset a stored email and restart sign-up, confirm a conversation delete, go
 * back, forward a send tap, scroll a list to the top, reset a product search or dismiss a dialog.
 * The large branch routes a popup's tap by its item type, link and action to product, news, post,
 * chat, match and web screens, inserting an interstitial ad step for links containing "quiz" or
 * "DribbleKings".
 */
package com.google.android.material.search;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorberex.sportsfan.footballfan.ActivityEmailOTP;
import com.lorberex.sportsfan.footballfan.ChatHistoryActivity;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.ModalPopUpActivity;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.SignupActivity;
import com.lorberex.sportsfan.footballfan.TotalCoinsActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateFragment2;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductListActivity;

import app.feed2.AnimationPresets;
import app.feed2.AppConstants;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import app.chatdb.ChatDbHelper;

import app.callbacks.ClickAction;
import app.callbacks.DialogButtonListener;

import app.ui.listeners.NoOpDialogClickListener;

import chat.composer.AttachmentComposer;
import chat.composer.InputCallback;

import org.json.JSONObject;

import app.velvetia.ActivityHolder;

/**
 * One click listener for many screens, where kind chooses the branch and the type target is cast
 * to. Kinds 3, 4, 5 and 8 to 12 each expect the class cast at the top of their case (the project
 * selects 4 and 5; kinds 0-2, 6 and 7 are left out: see README). Any other kind expects a
 * Dialog. A target that doesn't match its kind throws ClassCastException on click.
 */
public final class SwitchingClickListener implements View.OnClickListener {
    /**
     * Final, so the branch chosen for this listener is fixed for its whole life; the same value
     * also fixes which type the target must be.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come target first, then kind, the reverse of the field order, which matters when
     * adding a new call site.
     */
    public SwitchingClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {


        switch (this.kind) {
            case 3:

                // The OTP screen's activity field supplies the context for both the preference
                // write and the launch below.
                ActivityEmailOTP emailOTP = (ActivityEmailOTP) this.target;

                // Overwrites the saved email with an empty string before sign-up starts, so the
                // next sign-up doesn't reuse it.
                PrefUtils.setUserEmail(emailOTP.activity, "");

                Intent intent7 = new Intent(emailOTP.activity, SignupActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task
                // before sign-up starts, so Back from sign-up can't return to the OTP screen or
                // anything beneath it.
                intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                emailOTP.activity.startActivity(intent7);
                return;
            case 4:

                // The deletion itself is delegated to ClickAction with kind 1 on the positive
                // button; this branch only builds and shows the confirmation.
                ChatHistoryActivity chatHistoryActivity = (ChatHistoryActivity) this.target;

                int defaultvalue = ChatHistoryActivity.DEFAULT_VALUE;

                final AlertDialog.Builder alert = new AlertDialog.Builder(chatHistoryActivity);
                // setCancelable(false) keeps Back and outside taps from closing the dialog, so the
                // user has to press one of the two buttons, and AlertDialog dismisses itself after
                // either button.
                alert.setMessage(R.string.confirm_delete_entire_convo)
                        .setCancelable(false)
                        .setPositiveButton(R.string.delete, new ClickAction(chatHistoryActivity, 1))
                        .setNegativeButton(R.string.cancel, new NoOpDialogClickListener(2))
                        .show();


                return;
            case 5:
                // The popup drives everything in this branch through its itemTypeId, itemId,
                // itemName, link, linkTitle and action fields, read as they are at tap time.
                ModalPopUpActivity modalPopUpActivity = (ModalPopUpActivity) this.target;
                int defaultVAlue = ModalPopUpActivity.ZERO_VALUE;


                // Tap feedback runs first, before any check, so the pulse plays even when the
                // branch below ends up doing nothing.
                view.startAnimation(AnimationPresets.pulseAnimation);
                FanUtils.onViewTapped(view);

                // A non-null item type is required before the string switch, because switching on
                // a null String throws NullPointerException; without a type the link alone decides
                // what happens, in the else branch.
                if (modalPopUpActivity.itemTypeId != null) {
                    // Only this typed path checks the activity field; the untyped branch calls
                    // only methods on the popup itself.
                    if (modalPopUpActivity.activity == null) {
                        FanUtils.log("mContext is null in handleItemTypeNavigation");
                        return; // Exit if mContext is null
                    }

                    // Use a switch statement to handle different item types
                    switch (modalPopUpActivity.itemTypeId) {
                        // Cases compare with String.equals, so item types must match exactly; for
                        // example "01" is not "1" and falls through to the default case.
                        case "1":
                            FanUtils.log(":::ModalPopUpActivity::itemTypeId:MarketPlace::" + modalPopUpActivity.itemTypeId);
                            // Selects the shop tab through a static field on MainActivity, which
                            // must already be set or this throws; unlike most cases this one
                            // leaves the popup open.
                            MainActivity.bottomNavigation.setSelectedItemId(R.id.navigation_shop);
                            break;

                        case "2": {
                            FanUtils.log(":::ModalPopUpActivity::itemTypeId:ProductList::" + modalPopUpActivity.itemTypeId);
                            // Category id and name travel as strings under "CategoryID" and
                            // "CategoryName", and the list screen has to read those exact keys.
                            Bundle bundle = new Bundle();
                            bundle.putString("CategoryID", modalPopUpActivity.itemId);
                            bundle.putString("CategoryName", modalPopUpActivity.itemName);
                            FanUtils.launchActivity(modalPopUpActivity, ProductListActivity.class, bundle);
                            modalPopUpActivity.finish();
                            break;
                        }

                        case "3": {
                            FanUtils.log(":::ModalPopUpActivity::itemTypeId:Product details::" + modalPopUpActivity.itemTypeId);
                            // The product id is sent as an int, so itemId must be a decimal
                            // integer string; otherwise Integer.parseInt throws
                            // NumberFormatException, which this case doesn't catch.
                            Intent intent = new Intent(modalPopUpActivity, ProductDetailActivity.class);
                            intent.putExtra("productName", modalPopUpActivity.itemName);
                            intent.putExtra("ProductID", Integer.parseInt(modalPopUpActivity.itemId));
                            modalPopUpActivity.startActivity(intent);
                            modalPopUpActivity.finish();
                            break;
                        }

                        case "4":
                            FanUtils.log(":::ModalPopUpActivity::itemTypeId:news details::" + modalPopUpActivity.itemTypeId);
                            // Same parse rule as the product case; the launch goes through the
                            // activity field, while the intent is built on the popup itself.
                            modalPopUpActivity.activity.startActivity(new Intent(modalPopUpActivity, NewsFeedDetailActivity.class)
                                    .putExtra("id", Integer.parseInt(modalPopUpActivity.itemId))
                                    .putExtra("title", modalPopUpActivity.itemName));
                            modalPopUpActivity.finish();
                            break;

                        case "5":
                            FanUtils.log(":::ModalPopUpActivity::itemTypeId:post details::" + modalPopUpActivity.itemTypeId);
                            // Same extras as the news case but a different screen, and here both
                            // the intent and the launch use the activity field.
                            modalPopUpActivity.activity.startActivity(new Intent(modalPopUpActivity.activity, FanUpdateDetailActivity.class)
                                    .putExtra("id", Integer.parseInt(modalPopUpActivity.itemId))
                                    .putExtra("title", modalPopUpActivity.itemName));
                            modalPopUpActivity.finish();
                            break;

                        case "6": {
                            FanUtils.log(":::ModalPopUpActivity::itemTypeId:Nft details::" + modalPopUpActivity.itemTypeId);
                            // Reuses the post detail screen with isHome and isshowad set false and
                            // the "Buy NFT" flag set true; the key includes a space and is read
                            // back by that exact string.
                            Intent intent = new Intent(modalPopUpActivity, FanUpdateDetailActivity.class);
                            intent.putExtra("id", Integer.parseInt(modalPopUpActivity.itemId));
                            intent.putExtra("isHome", false);
                            intent.putExtra("isshowad", false);
                            intent.putExtra("Buy NFT", true);
                            modalPopUpActivity.startActivity(intent);
                            modalPopUpActivity.finish();
                            break;
                        }

                        case "7":
                        case "8": {
                            FanUtils.log(":::ModalPopUpActivity::Modal Info and Action::" + modalPopUpActivity.itemTypeId
                                    + "::Link::" + modalPopUpActivity.link);
                            // Types 7 and 8 share this path: the link must be non-null and
                            // non-blank (whitespace only counts as blank), and then the action
                            // string picks the in-app web view or the external browser.
                            String link = modalPopUpActivity.link;
                            if (link != null && !link.trim().isEmpty()) {
                                // action is dereferenced with no null check, so a popup that
                                // carries a link must also carry an action.
                                if (modalPopUpActivity.action.equals("inappbrowser")) {
                                    FanUtils.log(":::ModalPopUpActivity::case 7,8::action::" + modalPopUpActivity.action);
                                    // Connectivity is tested before the keyword, so an offline tap
                                    // skips the ad step and reaches the last else, which opens the
                                    // web view; contains is case-sensitive, so "Quiz" doesn't
                                    // match.
                                    if (NetworkUtils.isConnected(modalPopUpActivity) && modalPopUpActivity.link.contains("quiz")) {
                                        FanUtils.log(":::ModalPopUpActivity::quiz::" + modalPopUpActivity.link);
                                        // Show an interstitial of the active ad network
                                        if (PrefUtils.isPlayWireActive(modalPopUpActivity)) {
                                            // Ad networks are tried in a fixed order and only the
                                            // first that reports active is consulted; if the first
                                            // and the last network are both active, only the first
                                            // one's settings matter. This first network also needs
                                            // FootBallFanApp.isUpdating to be true.
                                            if (FootBallFanApp.isUpdating && PrefUtils.isPlayWireInterstitialEnabled(modalPopUpActivity.activity)) {
                                                FanUtils.log(":::ModalPopUpActivity::getIsPlayWireInterstitialAds:");
                                                modalPopUpActivity.showPWInterstitial();
                                            }
                                        } else if (PrefUtils.isAdManagerActive(modalPopUpActivity)) {
                                            // When an interstitial is shown, this code doesn't
                                            // open the link itself; only a null
                                            // adManagerInterstitial falls back to opening the web
                                            // view here.
                                            if (PrefUtils.isAdManagerInterstitialEnabled(modalPopUpActivity)) {
                                                if (modalPopUpActivity.adManagerInterstitial != null) {
                                                    modalPopUpActivity.adManagerInterstitial.show(modalPopUpActivity);
                                                } else {
                                                    modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                                                }
                                            }
                                        } else if (PrefUtils.isCustomAdsActive(modalPopUpActivity)) {
                                            // Needs both the enabled setting and adReady; if
                                            // either is false, nothing more happens on this tap.
                                            if (PrefUtils.isCustomInterstitialEnabled(modalPopUpActivity) && modalPopUpActivity.adReady) {
                                                modalPopUpActivity.interstitialAd.showAd();
                                            }
                                        } else if (PrefUtils.isAdMobActive(modalPopUpActivity)) {
                                            if (PrefUtils.isAdMobInterstitialEnabled(modalPopUpActivity) && modalPopUpActivity.adReady) {
                                                // A null adMobInterstitial is only logged, and the
                                                // link isn't opened in that case.
                                                if (modalPopUpActivity.adMobInterstitial != null) {
                                                    modalPopUpActivity.adMobInterstitial.show(modalPopUpActivity);
                                                } else {
                                                    FanUtils.log(":::ModalPopUpActivity::Interstitial ad is not ready yet or failed to load.");
                                                }
                                            }
                                        } else {
                                            FanUtils.log(":::ModalPopUpActivity::ads ke bad");
                                            // When no ad network reports active, the link opens
                                            // straight away in the in-app web view.
                                            modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                                        }
                                    } else if (NetworkUtils.isConnected(modalPopUpActivity) && modalPopUpActivity.link.contains("DribbleKings")) {
                                        // Same ad sequence as the quiz branch, reached only when
                                        // the link lacks "quiz"; a link containing both markers
                                        // takes the quiz branch.
                                        FanUtils.log(":::ModalPopUpActivity::DribbleKings:" + modalPopUpActivity.link);
                                        // Show an interstitial of the active ad network
                                        if (PrefUtils.isPlayWireActive(modalPopUpActivity)) {
                                            if (FootBallFanApp.isUpdating && PrefUtils.isPlayWireInterstitialEnabled(modalPopUpActivity.activity)) {
                                                FanUtils.log(":::ModalPopUpActivity::getIsPlayWireInterstitialAds:");
                                                modalPopUpActivity.showPWInterstitial();
                                            }
                                        } else if (PrefUtils.isAdManagerActive(modalPopUpActivity)) {
                                            if (PrefUtils.isAdManagerInterstitialEnabled(modalPopUpActivity)) {
                                                if (modalPopUpActivity.adManagerInterstitial != null) {
                                                    modalPopUpActivity.adManagerInterstitial.show(modalPopUpActivity);
                                                } else {
                                                    modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                                                }
                                            }
                                        } else if (PrefUtils.isCustomAdsActive(modalPopUpActivity)) {
                                            if (PrefUtils.isCustomInterstitialEnabled(modalPopUpActivity) && modalPopUpActivity.adReady) {
                                                modalPopUpActivity.interstitialAd.showAd();
                                            }
                                        } else if (PrefUtils.isAdMobActive(modalPopUpActivity)) {
                                            if (PrefUtils.isAdMobInterstitialEnabled(modalPopUpActivity) && modalPopUpActivity.adReady) {
                                                if (modalPopUpActivity.adMobInterstitial != null) {
                                                    modalPopUpActivity.adMobInterstitial.show(modalPopUpActivity);
                                                } else {
                                                    FanUtils.log(":::ModalPopUpActivity::Interstitial ad is not ready yet or failed to load.");
                                                }
                                            }
                                        } else {
                                            FanUtils.log(":::ModalPopUpActivity::ads ke bad");
                                            modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                                        }
                                    } else {
                                        // Reached when offline, or when the link contains neither
                                        // "quiz" nor "DribbleKings"; the link then opens in the
                                        // in-app web view without any ad step.
                                        FanUtils.log(":::ModalPopUpActivity::Either network is not connected or link doesn't contain 'quiz'.");
                                        modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                                        if (modalPopUpActivity.link == null) {
                                            new AlertDialog.Builder(modalPopUpActivity.activity)
                                                    .setTitle(2132019058)
                                                    .setMessage(2132018119)
                                                    .setCancelable(false)
                                                    .setPositiveButton(2132018275, new ClickAction(modalPopUpActivity, 2))
                                                    .show();
                                        }
                                    }
                                } else if (modalPopUpActivity.action.equals("browser")) {
                                    // Any exception from parsing or starting the view intent, such
                                    // as no installed app handling the link, is caught and logged.
                                    // finish runs only after startActivity returns, so a failure
                                    // leaves the popup open.
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(modalPopUpActivity.link));
                                        modalPopUpActivity.startActivity(intent);
                                        modalPopUpActivity.finish();
                                    } catch (Exception e) {
                                        FanUtils.log(":::ModalPopUpActivity::Error opening the link in browser.");
                                    }
                                } else {
                                    // An action other than "inappbrowser" or "browser" only logs,
                                    // and the popup stays open.
                                    FanUtils.log(":::ModalPopUpActivity::Invalid action.");
                                }
                            } else {
                                FanUtils.log(":::ModalPopUpActivity::Link is not provided.");
                                // A null or blank link shows a non-cancelable alert whose only
                                // button is handled by DialogButtonListener with kind 0.
                                new AlertDialog.Builder(modalPopUpActivity.activity)
                                        .setTitle(2132019058)
                                        .setMessage(2132018119)
                                        .setCancelable(false)
                                        .setPositiveButton(2132018275, new DialogButtonListener(modalPopUpActivity, 0))
                                        .show();
                            }
                            break;
                        }

                        case "9":
                            // TextUtils.isEmpty covers both null and "", so a missing id skips
                            // this case silently.
                            if (!TextUtils.isEmpty(modalPopUpActivity.itemId)) {
                                try {
                                    // Unlike the product, news and post cases, a non-numeric id
                                    // here is caught and only logged.
                                    int parseInt = Integer.parseInt(modalPopUpActivity.itemId);
                                    FanUtils.log(":::ModalPopUpActivity::itemId::" + modalPopUpActivity.itemId
                                            + "::itemIdLiveScore::" + parseInt);
                                    ((MainActivity) (Object) modalPopUpActivity.activity).openMatchCentreDetail(parseInt);
                                } catch (NumberFormatException e) {
                                    FanUtils.log(":::ModalPopUpActivity::catch::" + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                            break;

                        case "10":
                            // Requires a logged-in user; otherwise the user is prompted to log in
                            // and no navigation happens.
                            if (PrefUtils.isLoggedIn(modalPopUpActivity.activity)) {
                                // Switches the bottom tab through the static MainActivity field,
                                // then opens match detail; itemId is parsed without a catch here,
                                // so a non-numeric id throws NumberFormatException.
                                MainActivity.bottomNavigation.setSelectedItemId(2131362897);
                                ((MainActivity) (Object) modalPopUpActivity.activity).openMatchCentreDetail(Integer.parseInt(modalPopUpActivity.itemId));
                            } else {
                                FanUtils.promptLogin(modalPopUpActivity.activity);
                            }
                            break;

                        case "11": {
                            // Reads the activity field once, so the null check, the login check
                            // and the extras below all use the same reference.
                            ModalPopUpActivity activity = modalPopUpActivity.activity;
                            // Check that the context is set and the user is logged in
                            if (activity != null) {
                                if (PrefUtils.isLoggedIn(activity)) {
                                    // Build the chat address from itemId
                                    String dataString = modalPopUpActivity.itemId + "@chat.messaging-host.example/Smack".split("/")[0];

                                    // Navigate to UserActivity
                                    Intent intent = new Intent(modalPopUpActivity.activity, UserActivity.class);
                                    // dataString is itemId followed by the host literal up to its
                                    // first slash, because the split call binds tighter than +;
                                    // for example, itemId "42" gives "42@" plus the host, without
                                    // the "/Smack" part.
                                    intent.putExtra("com.lorberex.sportsfan.footballfan.To", dataString);
                                    intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                                    modalPopUpActivity.activity.startActivity(intent);
                                    // The popup closes only after the chat screen has been
                                    // started, and only in the logged-in path.
                                    modalPopUpActivity.finish();

                                } else {
                                    FanUtils.promptLogin(modalPopUpActivity.activity);
                                }
                            } else {
                                FanUtils.log("mContext is null when trying to navigate to UserActivity");
                            }
                            break;
                        }

                        case "banter":
                            // Logged-in users restart MainActivity in a cleared task with extra id
                            // "1"; others are sent to login, and the popup stays open.
                            if (PrefUtils.isLoggedIn(modalPopUpActivity)) {
                                String tag = AppConstants.tag;
                                Intent intent = new Intent(modalPopUpActivity, MainActivity.class);
                                intent.putExtra("id", "1");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                modalPopUpActivity.startActivity(intent);
                                modalPopUpActivity.finish();
                            } else {
                                String tag = AppConstants.tag;
                                FanUtils.startLogin(modalPopUpActivity);
                            }
                            break;

                        case "share":
                            if (PrefUtils.isLoggedIn(modalPopUpActivity)) {
                                try {
                                    // The invite payload is a JSON object holding the user id and
                                    // the type "profileinvite", encoded by FanUtils.encode and
                                    // appended as the link's q parameter.
                                    JSONObject object = new JSONObject();
                                    object.put("id", PrefUtils.getUserId(modalPopUpActivity.activity));
                                    object.put("type", "profileinvite");
                                    String inviteLink = "https://link.share-service.example/?q="
                                            + FanUtils.encode(object.toString());
                                    // The referral count comes from the stored config value
                                    // "fcreferral" and goes to the message builder along with the
                                    // user id and invite link.
                                    int referralCount = ChatDbHelper.getInstance(modalPopUpActivity.activity).getConfigInt("fcreferral");
                                    String message = AppConstants.buildReferralMessage(
                                            PrefUtils.getUserId(modalPopUpActivity.activity), inviteLink, referralCount);
                                    FanUtils.shareText(modalPopUpActivity.activity, message);
                                } catch (Exception e) {
                                    // Any failure, from a JSON put or the config lookup, is
                                    // printed and nothing is shared; the popup isn't finished in
                                    // either path.
                                    e.printStackTrace();
                                }
                            } else {
                                String tag = AppConstants.tag;
                                FanUtils.startLogin(modalPopUpActivity);
                            }
                            break;

                        case "inappbrowser":
                            FanUtils.log(":::ModalPopUpActivity::inAppBrowser::");
                            // Opens the popup's link directly in the in-app web view, without the
                            // ad step or the link checks that types 7 and 8 apply.
                            modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                            break;

                        case "browser":
                            // Same external-browser handling as the "browser" action under types 7
                            // and 8, but chosen here by item type and with no blank-link check.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(modalPopUpActivity.link));
                                modalPopUpActivity.startActivity(intent);
                                modalPopUpActivity.finish();
                            } catch (Exception e) {
                                FanUtils.log(":::ModalPopUpActivity::Error opening the link in browser.");
                            }
                            break;

                        case "login": {
                            String tag = AppConstants.tag;
                            // Starts login whatever the current login state, and leaves the popup
                            // open.
                            FanUtils.startLogin(modalPopUpActivity);
                            break;
                        }

                        case "newstory":
                        default:
                            // "newstory" and unrecognized types open the new fan update screen
                            if (PrefUtils.isLoggedIn(modalPopUpActivity)) {
                                // Only logged-in users reach this screen, and the popup closes
                                // after the launch; others are sent to login instead.
                                modalPopUpActivity.startActivity(new Intent(modalPopUpActivity, NewFanUpdateActivity.class));
                                modalPopUpActivity.finish();
                            } else {
                                String tag = AppConstants.tag;
                                FanUtils.startLogin(modalPopUpActivity);
                            }
                            break;
                    }
                } else {
                    // Handle the case for specific links or default actions
                    if (modalPopUpActivity.link != null) {
                        // Without an item type, links containing "quiz" or "DribbleKings" still go
                        // through the ad step, but with no connectivity check. Here a disabled
                        // interstitial opens the link at once.
                        if (modalPopUpActivity.link.contains("quiz") || modalPopUpActivity.link.contains("DribbleKings")) {
                            // Show an interstitial of the active ad network before the link
                            if (PrefUtils.isPlayWireActive(modalPopUpActivity)) {
                                // Both isUpdating and the enabled flag have to be true; if either
                                // is false, the link opens right away.
                                if (FootBallFanApp.isUpdating && PrefUtils.isPlayWireInterstitialEnabled(modalPopUpActivity)) {
                                    modalPopUpActivity.showPWInterstitial();
                                } else {
                                    modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                                }
                            } else if (PrefUtils.isAdManagerActive(modalPopUpActivity)) {
                                if (PrefUtils.isAdManagerInterstitialEnabled(modalPopUpActivity)) {
                                    if (modalPopUpActivity.adManagerInterstitial != null) {
                                        modalPopUpActivity.adManagerInterstitial.show(modalPopUpActivity);
                                    } else {
                                        modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                                    }
                                } else {
                                    modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                                }
                            } else if (PrefUtils.isCustomAdsActive(modalPopUpActivity)) {
                                if (PrefUtils.isCustomInterstitialEnabled(modalPopUpActivity)) {
                                    modalPopUpActivity.interstitialAd.showAd();
                                } else {
                                    modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                                }
                            } else if (PrefUtils.isAdMobActive(modalPopUpActivity)) {
                                if (PrefUtils.isAdMobInterstitialEnabled(modalPopUpActivity)) {
                                    // A null adMobInterstitial is only logged and nothing opens
                                    // for this tap.
                                    if (modalPopUpActivity.adMobInterstitial != null) {
                                        modalPopUpActivity.adMobInterstitial.show(modalPopUpActivity);
                                    } else {
                                        FanUtils.log(":::ModalPopUpActivity::Interstitial ad is not ready yet or failed to load.");
                                    }
                                } else {
                                    modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                                }
                            } else {
                                modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                            }
                        } else {
                            // Open link in WebView if it's not related to quiz or DribbleKings
                            modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                        }
                    } else {
                        // No link provided, open WebView directly
                        modalPopUpActivity.openWebView(modalPopUpActivity.link, modalPopUpActivity.linkTitle);
                    }
                }
                return;
            case 8:

                // The tap is handled like the system Back button by calling onBackPressed on the
                // coins screen.
                TotalCoinsActivity totalCoinsActivity = (TotalCoinsActivity) this.target;

                int startIndex = TotalCoinsActivity.START_INDEX;

                totalCoinsActivity.onBackPressed();


                return;
            case 9:
                AttachmentComposer composer = (AttachmentComposer) this.target;

                // The send tap goes to the composer's listener; when no listener is set, the click
                // does nothing.
                InputCallback inputCallback = composer.listener;

                if (inputCallback != null) {
                    inputCallback.onSendClicked();
                }

                return;

            case 10:
                ActivityHolder activityHolder = (ActivityHolder) this.target;

                // All handling is left to ActivityHolder.handleClick.
                activityHolder.handleClick();

                return;
            case 11:

                FanUpdateFragment2 fanUpdateFragment2 = (FanUpdateFragment2) this.target;

                // Jumps straight to the first item; RecyclerView.scrollToPosition doesn't animate,
                // unlike smoothScrollToPosition.
                fanUpdateFragment2.recyclerView.scrollToPosition(0);

                return;
            case 12:
                MerchandiseFragment merchandiseFragment = (MerchandiseFragment) this.target;

                // Resets the product search: the text is cleared, the no-results view hidden, the
                // close icon shown and the sort adapter cleared.
                merchandiseFragment.binding.searchInput.getText().clear();
                merchandiseFragment.showNoResults(false);
                merchandiseFragment.binding.imgCloseSearch.setVisibility(View.VISIBLE);
                merchandiseFragment.clearSortAdapter();
                // The item count shows only when products has at least one entry, so products must
                // be non-null when this runs.
                merchandiseFragment.setItemCountVisible(merchandiseFragment.products.size() > 0);
                return;
            default:
                Dialog dialog = (Dialog) this.target;
                int initMarker = ProductDetailActivity.CLASS_INIT;
                dialog.dismiss();
                return;
        }
    }


}
