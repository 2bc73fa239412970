/*
 * Reloads the detail fragment's slot when the list is pulled to refresh.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sim.detail.SimDetailFragment;
import databinding.FragmentDetailBinding;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final SimDetailFragment fragment;

    public RefreshListener(SimDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A null position falls back to the default slot, and the spinner is stopped right after
        // the load call returns.
        fragment.loadSimInfo(fragment.position == null ? SimDetailFragment.DEFAULT_POSITION : fragment.position);
        ((FragmentDetailBinding) fragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
    }
}
