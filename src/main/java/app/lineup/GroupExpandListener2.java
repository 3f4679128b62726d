package app.lineup;

import android.widget.ExpandableListView;

/**
 * Every value of type returns at once, so expanding a group triggers nothing here.
 */
public final class GroupExpandListener2 implements ExpandableListView.OnGroupExpandListener {
    public final int type;
    public GroupExpandListener2(int type) {
        this.type = type;
    }

    @Override
    public void onGroupExpand(int position) {
        // Expanding a group needs no extra handling for either squad list.
        switch(type){
            case 0:{
                return;
            }
            default:{
                return;
            }
        }
    }
}
