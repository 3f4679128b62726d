/*
 * Supplies a Bundle to the saved-state registry by running a save action on the view model's store
 * holder. It keeps the view model, a pending request, optional overrides and two classes from
 * construction. On each save it picks the override classes where they are set, then delegates to
 * StackTraces.execute.
 */
package app.state;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import unnamed.StackTraces;

public final class ViewModelSavedStateProvider implements SavedStateRegistry.SavedStateProvider {

    public final StatsFragment2 viewModel;
    public final PendingRequest restoredContext;
    public final ViewModelOverrides overrides;
    public final Class viewModelClass;
    public final Class stateClass;

    public ViewModelSavedStateProvider(
            StatsFragment2 viewModel,
            PendingRequest restoredContext,
            ViewModelOverrides overrides,
            Class viewModelClass,
            Class stateClass) {
        this.viewModel        = viewModel;
        this.restoredContext  = restoredContext;
        this.overrides        = overrides;
        this.viewModelClass   = viewModelClass;
        this.stateClass       = stateClass;
    }

    @Override
    public Bundle saveState() {
        StatsFragment2 viewModel = this.viewModel;
        PendingRequest restoredContext = this.restoredContext;
        ViewModelOverrides overrides = this.overrides;
        Class viewModelClass = this.viewModelClass;
        Class stateClass = this.stateClass;
        // viewModel and restoredContext must be non-null, since both are dereferenced before any
        // check.
        StoreHolder viewModelHost = viewModel.storeHolder;
        Object viewModelStateHolder = restoredContext.getArgs();
        // Classes given by the overrides take precedence over the registered ones
        if (overrides != null && overrides.viewModelClass != null) {
            viewModelClass = overrides.viewModelClass;
        }
        // Overrides apply per field: a set viewModelClass with a null stateClass changes only the
        // first.
        if (overrides != null && overrides.stateClass != null) {
            stateClass = overrides.stateClass;
        }
        // The result is cast to Bundle, so execute must return a Bundle or null.
        return (Bundle) StackTraces.execute(viewModelHost, new SaveStateAction(viewModelClass, stateClass, viewModelStateHolder));
    }
}
