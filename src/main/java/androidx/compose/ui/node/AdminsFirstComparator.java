/*
 * Sorts banter room members admin-first by casting both operands to BanterUser; kind 3 is the only
 * kind handled.
 */
package androidx.compose.ui.node;

import java.util.Comparator;

import model.BanterUser;

/**
 * R8-merged comparator (app code in a Compose folder): the int kind selects the case. Kind 3 puts
 * room admins before the other banter room members and keeps the order within each group.
 */
public final class AdminsFirstComparator implements Comparator<Object> {
    public final int b;

    public AdminsFirstComparator(int kind) {
        this.b = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.b) {
            case 3:
                // The arguments are swapped so that true ranks first. For example, an admin first
                // and a non-admin second gives Boolean.compare(false, true), which is -1.
                return Boolean.compare(((BanterUser) second).isAdmin, ((BanterUser) first).isAdmin);
            default:
                throw new IllegalStateException("AdminsFirstComparator: no case " + this.b);
        }
    }
}
