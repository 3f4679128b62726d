/*
 * Turns the result of Google Mobile Ads query-info generation into calls on an x_2 callback. A
 * failure passes the message to its b method. A success passes the stored placement id, the
 * generated query string and the QueryInfo itself to its c method. The action field picks a switch
 * branch, but both branches make the same call.
 */
package app.ads2;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.razorpay.x_2;

public final class AdQueryInfoGenerationCallback extends QueryInfoGenerationCallback {
    public x_2 callback;
    public String placementId;
    public final int action;

    public AdQueryInfoGenerationCallback(String placementId, x_2 callback, int action) {
        this.action = action;
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String msg) {
        switch (this.action) {
            case 0: {
                this.callback.b(msg);
                break;
            }
            default: {
                this.callback.b(msg);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        switch (this.action) {
            case 0: {
                // getQuery() gives the query string; the whole QueryInfo object is passed as well.
                this.callback.c(this.placementId, queryInfo.getQuery(), queryInfo);
                break;
            }
            default: {
                this.callback.c(this.placementId, queryInfo.getQuery(), queryInfo);
                break;
            }
        }
    }
}
