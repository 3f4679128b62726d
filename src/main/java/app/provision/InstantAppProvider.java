/*
 * Answers one of two questions depending on kind. Kind 0, made by create, turns a Boolean from the
 * provider into ModeConfig.Mode.ENABLED or DISABLED. Any other kind takes a Context from the
 * provider, checks it is non-null under the name "context", and returns InstantApps.isInstantApp
 * for it as a boxed Boolean.
 */
package app.provision;

import android.content.Context;

import com.google.android.instantapps.InstantApps;

import binding.Provider2;

import checks.NullChecks;

import mode.ModeConfig;

import supply.ValueProvider;

import tasks.TaskResult;

public final class InstantAppProvider implements Provider2 {
    public final Object source;
    public final ValueProvider provider;
    public final int kind;

    public InstantAppProvider(Object source, ValueProvider provider, int kind) {
        this.kind = kind;
        this.source = source;
        this.provider = provider;
    }

    public static InstantAppProvider create(ActivityTask source, ValueProvider provider) {
        return new InstantAppProvider(source, provider, 0);
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                ActivityTask activityTask = (ActivityTask) source;
                // Unboxing throws NullPointerException when the provider returns null. For
                // example, true yields ENABLED and false yields DISABLED.
                boolean cartBehaviour = (Boolean) provider.get();
                activityTask.getClass();
                return cartBehaviour ? ModeConfig.Mode.ENABLED : ModeConfig.Mode.DISABLED;
            default:
                TaskResult instantApps = (TaskResult) source;
                // A source that is not a TaskResult, or a provider value that is not a Context,
                // throws ClassCastException here or on the line above.
                Context application = (Context) provider.get();
                instantApps.getClass();
                NullChecks.checkParameter(application, "context");
                return InstantApps.isInstantApp(application);
        }
    }
}
