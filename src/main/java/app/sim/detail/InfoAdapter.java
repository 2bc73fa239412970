/*
 * Shows each InfoItem as a row with a title, a value and three buttons, and turns button clicks
 * into calls to three item callbacks given at construction. Items reach the adapter through
 * ListAdapter, so the DiffUtil callback decides which rows rebind. Each bind wires fresh listeners
 * that capture the row's current item.
 */
package app.sim.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.thaaraasworld.sim_card_information.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.InfoItem;

public final class InfoAdapter extends ListAdapter<InfoItem, InfoAdapter.InfoViewHolder> {
    /**
     * Each is called with the clicked row's item; the copy, share and optional action buttons each
     * get their own.
     */
    private final Function1<InfoItem, Unit> copy;
    private final Function1<InfoItem, Unit> share;
    private final Function1<InfoItem, Unit> button;

    public InfoAdapter(DiffUtil.ItemCallback<InfoItem> callbacks, Function1<InfoItem, Unit> copy,
                       Function1<InfoItem, Unit> share, Function1<InfoItem, Unit> button) {
        super(callbacks);
        this.copy = copy;
        this.share = share;
        this.button = button;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {
        final InfoItem item = getItem(position);
        holder.title.setText(item.title);
        holder.value.setText(item.value);
        holder.action.setText(item.buttonLabel);
        // showButton is a Boolean, so null hides the button just as false does instead of failing
        // on unboxing; GONE also frees the button's space.
        holder.action.setVisibility(Boolean.TRUE.equals(item.showButton) ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind, so a recycled holder reports the item it now shows, not
        // the one it held before.
        holder.copy.setOnClickListener(new ItemClick(copy, item));
        holder.share.setOnClickListener(new ItemClick(share, item));
        holder.action.setOnClickListener(new ItemClick(button, item));
    }

    public static final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;
        public final Button copy;
        public final Button share;
        public final Button action;

        /**
         * Each view is looked up once per holder, so binding a row does no view searches.
         */
        InfoViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            value = view.findViewById(R.id.value);
            copy = view.findViewById(R.id.copy);
            share = view.findViewById(R.id.share);
            action = view.findViewById(R.id.action);
        }
    }

    private static final class ItemClick implements View.OnClickListener {
        private final Function1<InfoItem, Unit> handler;
        private final InfoItem item;

        ItemClick(Function1<InfoItem, Unit> handler, InfoItem item) {
            this.handler = handler;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            handler.invoke(item);
        }
    }
}
