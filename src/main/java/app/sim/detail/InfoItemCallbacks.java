/*
 * Tells the list adapter's diff which rows match and whether their shown content changed.
 */
package app.sim.detail;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import model.InfoItem;

public final class InfoItemCallbacks extends DiffUtil.ItemCallback<InfoItem> {
    public static final InfoItemCallbacks INSTANCE = new InfoItemCallbacks();

    @Override
    public boolean areItemsTheSame(InfoItem oldItem, InfoItem newItem) {
        // Rows are matched by title alone, so a new value under the same title counts as an
        // update, not as a remove and an insert.
        return Objects.equals(oldItem.title, newItem.title);
    }

    @Override
    public boolean areContentsTheSame(InfoItem oldItem, InfoItem newItem) {
        return Objects.equals(oldItem.title, newItem.title)
                && Objects.equals(oldItem.value, newItem.value)
                && Objects.equals(oldItem.showButton, newItem.showButton);
    }
}
