/*
 * Opens the player detail screen for a tapped lineup slot. selector is fixed when the listener is
 * built, and at click time the switch picks one of host's starter fields and passes its playerId
 * and info.imagePath to host.openPlayerDetail. Several selectors share a starter: 5, 8, 10, 15 and
 * 22 all open starter6, while 0, 11, 16, 20 and 23 open starter8. Only starter2, 3, 4, 6, 7, 8, 9,
 * 10 and 11 are referenced.
 */
package app.lineup;

import android.view.View;

public final class LineupPlayerClickListener implements View.OnClickListener {

    /**
     * Not range-checked: a negative value or one above 25 goes to the default branch.
     */
    public final int selector;
    public final LineupFragment2 host;


    public LineupPlayerClickListener(LineupFragment2 host,int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final void onClick(View v){
        // Starters are read when the click happens, not at construction, so the chosen starter and
        // its info must be non-null by then.
        switch(selector){
            case 0:{

                // Selector 0 opens starter8, the same player as selectors 11, 16, 20 and 23.
                host.openPlayerDetail(host.starter8.playerId, host.starter8.info.imagePath);
                break;
            }
            // starter10 is reached from selectors 1 and 24.
            case 1:{
                host.openPlayerDetail(host.starter10.playerId, host.starter10.info.imagePath);
                break;}
            // starter2 is reached from selectors 2, 13 and 25.
            case 2:{
                host.openPlayerDetail(host.starter2.playerId, host.starter2.info.imagePath);

                break;}
            case 3:{
                host.openPlayerDetail(host.starter3.playerId, host.starter3.info.imagePath);

                break;}
            // starter7 is reached from selectors 4 and 17.
            case  4:{
                host.openPlayerDetail(host.starter7.playerId, host.starter7.info.imagePath);
                break;}
            // starter6 is reached from selectors 5, 8, 10, 15 and 22.
            case  5:{
                host.openPlayerDetail(host.starter6.playerId, host.starter6.info.imagePath);
                break;}
            // starter9 is reached from selectors 6 and 18.
            case  6:{
                host.openPlayerDetail(host.starter9.playerId, host.starter9.info.imagePath);
                break;}
            // starter11 is reached from selectors 7, 12 and 19.
            case  7:{
                host.openPlayerDetail(host.starter11.playerId, host.starter11.info.imagePath);
                break;}
            case 8:{
                host.openPlayerDetail(host.starter6.playerId, host.starter6.info.imagePath);
                break;}
            case 9:{
                // starter4 is reached from selectors 9, 14 and 21.
                host.openPlayerDetail(host.starter4.playerId, host.starter4.info.imagePath);

                break;}
            case 10:
            {

                host.openPlayerDetail(host.starter6.playerId, host.starter6.info.imagePath);

                break;
            }
            case 11:
            {

                host.openPlayerDetail(host.starter8.playerId, host.starter8.info.imagePath);

                break;
            }
            case 12:
            {
                host.openPlayerDetail(host.starter11.playerId, host.starter11.info.imagePath);

                break;
            }
            case 13:{
                host.openPlayerDetail(host.starter2.playerId, host.starter2.info.imagePath);
                break;
            }
            case 14:{
                host.openPlayerDetail(host.starter4.playerId, host.starter4.info.imagePath);

                break;
            }
            case 15:
            {

                host.openPlayerDetail(host.starter6.playerId, host.starter6.info.imagePath);

                break;
            }
            case 16:
            {

                host.openPlayerDetail(host.starter8.playerId, host.starter8.info.imagePath);

                break;
            }
            case 17:
            {
                host.openPlayerDetail(host.starter7.playerId, host.starter7.info.imagePath);
                break;
            }
            case 18:
            {
                host.openPlayerDetail(host.starter9.playerId, host.starter9.info.imagePath);
                break;
            }
            case 19:
            {
                host.openPlayerDetail(host.starter11.playerId, host.starter11.info.imagePath);
                break;
            }
            case 20:
            {
                host.openPlayerDetail(host.starter8.playerId, host.starter8.info.imagePath);
                break;
            }
            case 21:{
                host.openPlayerDetail(host.starter4.playerId, host.starter4.info.imagePath);
                break;
            }
            case 22:{
                host.openPlayerDetail(host.starter6.playerId, host.starter6.info.imagePath);
                break;
            }
            case 23:{
                host.openPlayerDetail(host.starter8.playerId, host.starter8.info.imagePath);
                break;
            }
            case 24:{
                host.openPlayerDetail(host.starter10.playerId, host.starter10.info.imagePath);
                break;
            }
            case 25:{
                host.openPlayerDetail(host.starter2.playerId, host.starter2.info.imagePath);
                break;
            }

            // Any selector outside 0 to 25 lands here and opens starter3, the same player as
            // selector 3.
            default:{
                host.openPlayerDetail(host.starter3.playerId, host.starter3.info.imagePath);
                break;
            }
        }}
}
