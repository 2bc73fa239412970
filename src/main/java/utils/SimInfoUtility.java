/*
 * Sends a piece of plain text to whichever app the user picks from the system share chooser.
 */
package utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public final class SimInfoUtility {
    public final FragmentActivity activity;

    public SimInfoUtility(FragmentActivity activity) {
        this.activity = activity;
    }

    public void share(String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default heading; the activity must be non-null.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
