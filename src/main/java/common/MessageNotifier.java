package common;

import android.content.Context;

/** Notification helper of MessageService, bound to the service's context; the service only creates it. */
public final class MessageNotifier {

    private final Context context;

    public MessageNotifier(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
