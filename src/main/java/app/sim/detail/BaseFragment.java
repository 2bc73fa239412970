/*
 * Base for fragments that keep their inflated view as an untyped detail-layout binding and that
 * may take the back press first.
 */
package app.sim.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import databinding.FragmentDetailBinding;

public abstract class BaseFragment extends Fragment {
    private Object binding;

    public final void inflateLayout(LayoutInflater inflater, int layoutId, ViewGroup container) {
        binding = FragmentDetailBinding.bind(inflater.inflate(layoutId, container, false));
    }

    public Object getBinding() {
        return binding;
    }

    /**
     * Return true once the back press is handled; MainActivity then skips its own back handling.
     */
    public abstract boolean onBackPressed();
}
