// View binding of res/layout/detail_fragment_item.xml, as an Android build would generate it.
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.thaaraasworld.sim_card_information.R;

/**
 * Typed handles to the detail layout's views, built only through bind.
 */
public final class FragmentDetailBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final SimStatusBinding simStatus;

    private FragmentDetailBinding(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, SimStatusBinding simStatus) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.simStatus = simStatus;
    }

    /**
     * The root view itself must be the SwipeRefreshLayout or the cast throws. The status strip is
     * bound as its own nested binding from the view with id simStatus, and if that view is missing
     * the nested bind fails on null.
     */
    public static FragmentDetailBinding bind(View rootView) {
        return new FragmentDetailBinding(
                (SwipeRefreshLayout) rootView,
                rootView.findViewById(R.id.recyclerView),
                SimStatusBinding.bind(rootView.findViewById(R.id.simStatus)));
    }

    public SwipeRefreshLayout getRoot() {
        return swipeRefreshLayout;
    }
}
