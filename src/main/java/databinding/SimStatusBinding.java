// View binding of res/layout/sim_status.xml, as an Android build would generate it.
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.thaaraasworld.sim_card_information.R;

/**
 * Typed handles to the status strip: the airplane-mode title and description and the SIM icon.
 */
public final class SimStatusBinding {
    public final TextView airplaneModeTitle;
    public final TextView airplaneModeDescription;
    public final ImageView simIcon;

    private SimStatusBinding(TextView airplaneModeTitle, TextView airplaneModeDescription, ImageView simIcon) {
        this.airplaneModeTitle = airplaneModeTitle;
        this.airplaneModeDescription = airplaneModeDescription;
        this.simIcon = simIcon;
    }

    /**
     * Looks the three views up under the given root; no check is made, so a view the layout lacks
     * leaves its field null.
     */
    public static SimStatusBinding bind(View rootView) {
        return new SimStatusBinding(
                rootView.findViewById(R.id.airplaneModeTitle),
                rootView.findViewById(R.id.airplaneModeDescription),
                rootView.findViewById(R.id.simIcon));
    }
}
