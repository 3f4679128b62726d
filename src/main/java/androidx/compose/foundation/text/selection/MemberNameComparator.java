/*
 * Compares two banter members by the name shown for each, looked up through the chat database with
 * the bound context, so a list sorted with it follows the order users see.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;

import java.util.Comparator;

import app.chatdb.ChatDbHelper;
import model.BanterUser;

/**
 * R8-merged comparator (app code in a Compose folder): the int kind selects the case. Kind 1 orders
 * banter room members by the name the member list shows (the local contact name, else the username
 * before "@"), ignoring case.
 */
public final class MemberNameComparator implements Comparator<Object> {
    public final Object a;
    public final int b;

    public MemberNameComparator(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.b) {
            case 1: {
                Context context = (Context) this.a;
                // Each comparison makes two database lookups, so sorting n members makes roughly
                // 2·n·log n of them. Names differing only in case, such as alice and Alice,
                // compare equal.
                return shownName(context, (BanterUser) first).compareToIgnoreCase(shownName(context, (BanterUser) second));
            }
            default:
                throw new IllegalStateException("MemberNameComparator: no case " + this.b);
        }
    }

    private static String shownName(Context context, BanterUser user) {
        String contactName = ChatDbHelper.getInstance(context).getContactDisplayName(user.username);
        // Without a stored name, fan@host shows as fan; a username with no @ is used whole.
        return contactName != null ? contactName : user.username.split("@")[0];
    }
}
