package demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.thaaraasworld.sim_card_information.R;

/** Shows the other way to read the IMEI: the *#06# code in the phone app. */
public final class DemoContentFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is a TextView, which the tests read directly.
        return inflater.inflate(R.layout.fragment_demo_content, container, false);
    }
}
