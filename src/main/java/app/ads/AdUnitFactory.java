/*
 * Exposes the AdUnitManager constructor as an eight-argument function object, so code that takes a
 * Function8 can build managers without calling the constructor itself. One shared INSTANCE is
 * kept, and AdUnitFactoryProvider hands out that instance.
 */
package app.ads;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import vg.Function8;
import wg.FunctionReferenceImpl;
import wg.Intrinsics;

public final class AdUnitFactory extends FunctionReferenceImpl implements Function8 {
    public static final AdUnitFactory INSTANCE = new AdUnitFactory();

    public AdUnitFactory() {
        // The arity and the descriptor string record which constructor this reference stands for
        // and its parameter types, in JVM descriptor form.
        super(8, AdUnitManager.class, "<init>", "<init>(Lcom/chartboost/sdk/internal/AdUnitManager/loaders/AdUnitLoader;Lcom/chartboost/sdk/internal/AdUnitManager/render/AdUnitRenderer;Landroid/os/Handler;Ljava/util/concurrent/atomic/AtomicReference;Ljava/util/concurrent/ScheduledExecutorService;Lcom/chartboost/sdk/internal/api/AdApiCallbackSender;Lcom/chartboost/sdk/tracking/Session;Lcom/chartboost/sdk/internal/Utils/Base64Wrapper;)V", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        // Each argument is null-checked first, then cast to the constructor's parameter type in
        // that position, so a wrong type or order fails with ClassCastException before any manager
        // exists.
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        Intrinsics.checkNotNullParameter(p3, "p3");
        Intrinsics.checkNotNullParameter(p4, "p4");
        Intrinsics.checkNotNullParameter(p5, "p5");
        Intrinsics.checkNotNullParameter(p6, "p6");
        Intrinsics.checkNotNullParameter(p7, "p7");
        return new AdUnitManager((AdUnitLoader) p0, (AdUnitRenderer) p1, (Handler) p2, (AtomicReference) p3, (ScheduledExecutorService) p4, (AdApiCallbackSender) p5, (Session) p6, (Base64Wrapper) p7);
    }
}
