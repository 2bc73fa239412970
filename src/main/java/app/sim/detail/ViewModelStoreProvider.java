/*
 * Produces a ViewModelStore by asking an owner producer for its owner.
 */
package app.sim.detail;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider implements Function0<ViewModelStore> {
    private final Function0<? extends ViewModelStoreOwner> ownerProducer;

    public ViewModelStoreProvider(Function0<? extends ViewModelStoreOwner> ownerProducer) {
        this.ownerProducer = ownerProducer;
    }

    @Override
    public ViewModelStore invoke() {
        // The owner is fetched on each call, not at construction, so the lookup waits until a
        // store is needed.
        return ownerProducer.invoke().getViewModelStore();
    }
}
