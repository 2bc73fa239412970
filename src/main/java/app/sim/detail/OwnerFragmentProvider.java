/*
 * Supplies one fixed fragment as a ViewModelStoreOwner on demand, in the function form that
 * ViewModelStoreProvider takes, so wrapping one in the other yields that fragment's store.
 */
package app.sim.detail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class OwnerFragmentProvider implements Function0<ViewModelStoreOwner> {
    private final Fragment fragment;

    public OwnerFragmentProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return fragment;
    }
}
