/*
 * Handles a tap on one entry of an option dialog shown from the banter detail screen, choosing the
 * action by comparing the label at the tapped index, ignoring case. "View Profile" and "Message"
 * first make sure the user is in the local contact store, then open the profile or chat screen for
 * that user id. "View" opens the profile without that step, "Add to contact" opens the system
 * contact-insert screen, and "Remove" asks the shared SmackHelper to block the user in the
 * activity's current room. "Block" and "Unblock" show a confirmation dialog whose buttons hand off
 * to separate listeners, and a label matching no branch does nothing.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.chatdb.ChatDbHelper;

import app.listeners.DialogButtonDispatcher;

import app.xmpp.SmackHelper;

import com.lorberex.sportsfan.footballfan.BanterDetailActivity;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;

import java.util.ArrayList;

import app.feed2.ProviderUtils;

import unnamed.CvcHelpers;

public final class BanterOptionClickListener implements DialogInterface.OnClickListener {

    public final BanterDetailActivity activity;
    /**
     * Labels shown in the dialog, indexed by the tapped position; each element is cast to String,
     * so the list must hold only Strings.
     */
    public final ArrayList options;
    /**
     * Full user id; the branches that show it to people take the part before the first "@", so
     * "id@domain" becomes "id", and an id without "@" is used whole.
     */
    public final String userId;
    public final String nickname;
    public final String avatar;


    public BanterOptionClickListener(BanterDetailActivity banterDetailActivity, ArrayList arrayList, String str, String str2, String str3) {
        this.activity = banterDetailActivity;
        this.options = arrayList;
        this.userId = str;
        this.nickname = str2;
        this.avatar = str3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The checks use equalsIgnoreCase on the whole string, so "View" never matches "View
        // Profile", and the order of the branches does not change which one runs.
        if (((String) this.options.get(i)).equalsIgnoreCase("View Profile")) {
            // The helper is closed when the block ends; any exception, including one from
            // startActivity, is only printed, so the tap then has no visible effect.
            try (ChatDbHelper chatDbHelper = new ChatDbHelper(this.activity.host)) {
                if (!chatDbHelper.hasContact(this.userId)) {
                    // A user not yet in the contact store is added with this listener's nickname
                    // and avatar so the profile screen has a stored contact to read.
                    ProviderUtils.addContactWithStatus(this.activity.host, this.userId, null, "", 1, 1, 2, "", 0, 0, this.nickname, 1, this.avatar, "", 0, 0);
                } else {
                    // For a known contact, only its share info is refreshed; the stored nickname
                    // and avatar are left as they are.
                    ProviderUtils.updateShareInfo(this.activity.host, this.userId);
                }
                Intent intent = new Intent(this.activity.host, UserActivity.class);
                intent.putExtra("com.lorberex.sportsfan.footballfan.To", this.userId);
                intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                intent.putExtra("com.lorberex.sportsfan.footballfan.shareinfo", 1);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (((String) this.options.get(i)).equalsIgnoreCase("Message")) {
            try (ChatDbHelper chatDbHelper2 = new ChatDbHelper(this.activity.host)) {
                if (!chatDbHelper2.hasContact(this.userId)) {
                    ProviderUtils.addContactWithStatus(this.activity.host, this.userId, null, "", 1, 1, 2, "", 0, 0, this.nickname, 1, this.avatar, "", 0, 0);
                } else {
                    ProviderUtils.updateShareInfo(this.activity.host, this.userId);
                }
                Intent intent2 = new Intent(this.activity.host, ChatActivity.class);
                intent2.putExtra("com.lorberex.sportsfan.footballfan.To", this.userId);
                intent2.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                intent2.putExtra("com.lorberex.sportsfan.footballfan.shareinfo", 1);
                this.activity.startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (((String) this.options.get(i)).equalsIgnoreCase("View")) {
            // Unlike "View Profile", this branch skips the contact store and sends no shareinfo
            // extra.
            Intent intent3 = new Intent(this.activity.host, UserActivity.class);
            intent3.putExtra("com.lorberex.sportsfan.footballfan.To", this.userId);
            intent3.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
            this.activity.startActivity(intent3);
        } else if (((String) this.options.get(i)).equalsIgnoreCase("Add to contact")) {
            // Standard insert action with the contact directory type; the "phone" extra is
            // prefilled with the id prefix, so no extra lookup is needed.
            Intent intent4 = new Intent("android.intent.action.INSERT");
            intent4.setType("vnd.android.cursor.dir/contact");
            intent4.putExtra("phone", this.userId.split("@")[0]);
            this.activity.startActivity(intent4);
        } else if (((String) this.options.get(i)).equalsIgnoreCase("Remove")) {
            try {
                // Uses the activity's current chatType and roomId; failures are printed and the
                // dialog gives no feedback.
                SmackHelper.getInstance(this.activity.host).blockUserInRoom(this.activity.chatType, this.activity.roomId, this.userId);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (((String) this.options.get(i)).equalsIgnoreCase("Block")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.host);
            AlertDialog.Builder title = builder.setTitle("Block");
            StringBuilder sb = CvcHelpers.startBuilder("Do you really want to block ");
            // The message names the contact's stored display name when there is one, else the id
            // prefix, for example "Do you really want to block id?" for "id@domain".
            sb.append(ChatDbHelper.getInstance(this.activity.host).getContactDisplayName(this.userId) != null ? ChatDbHelper.getInstance(this.activity.host).getContactDisplayName(this.userId) : this.userId.split("@")[0]);
            sb.append("?");
            // Not cancelable, so the dialog closes only through one of its two buttons; the
            // positive listener receives the activity and the user id.
            title.setMessage(sb.toString()).setCancelable(false).setPositiveButton(2132019311, new DialogButtonDispatcher(1, this.activity, this.userId)).setNegativeButton(2132018229, new ActionClickListener(0)).show();
        } else if (((String) this.options.get(i)).equalsIgnoreCase("Unblock")) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity.host);
            AlertDialog.Builder title2 = builder2.setTitle(this.activity.getString(2132017286));
            StringBuilder messageBuilder = CvcHelpers.startBuilder("Do you really want to unblock ");
            // Same name choice as the block branch: the display name if stored, otherwise the part
            // of the id before "@".
            messageBuilder.append(ChatDbHelper.getInstance(this.activity.host).getContactDisplayName(this.userId) != null ? ChatDbHelper.getInstance(this.activity.host).getContactDisplayName(this.userId) : this.userId.split("@")[0]);
            messageBuilder.append("?");
            // Mirrors the block dialog, but the positive button is handled by BlockDialogListener
            // with the same activity and user id.
            title2.setMessage(messageBuilder.toString()).setCancelable(false).setPositiveButton(2132019311, new androidx.media3.ui.BlockDialogListener(1, this.activity, this.userId)).setNegativeButton(2132018229, new DialogCancelListener(0)).show();
        }
    }
}
