/*
 * Shows a list of Tip objects in a RecyclerView, inflating row_tip for each one. It binds each tip
 * through data binding and reports row taps to a RecyclerViewClickListener. The adapter keeps the
 * caller's list itself, not a copy, so any change to that list needs a matching notify call on the
 * adapter.
 */
package com.fentevik.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fentevik.R;
import com.fentevik.databinding.RowTipBinding;
import com.fentevik.utils.RecyclerViewClickListener;

import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.TipsHolder> {

    private Context context;
    private List<Tip> tips;
    private RecyclerViewClickListener listener;

    public TipsAdapter(Context context, List<Tip> tips, RecyclerViewClickListener listener) {
        this.context = context;
        this.tips = tips;
        this.listener = listener;
    }

    @Override
    public TipsAdapter.TipsHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new TipsAdapter.TipsHolder(LayoutInflater.from(context).inflate(R.layout.row_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(TipsAdapter.TipsHolder holder, int i) {
        Tip tip = tips.get(i);
        // Rows are recycled, so each bind replaces the tip shown in the reused row.
        holder.binding.setTip(tip);
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    public class TipsHolder extends RecyclerView.ViewHolder {

        private RowTipBinding binding;

        public TipsHolder(View row) {
            super(row);
            // The data binding and ButterKnife both bind to the same inflated row view.
            binding = DataBindingUtil.bind(row);
            ButterKnife.bind(this, row);

            row.setOnClickListener(view -> {
                // The position is read when the row is tapped, not when it is bound, so it follows
                // items that have moved.
                int position = getAdapterPosition();
                // The first argument is always 1, followed by the position and the Tip found there
                // at tap time.
                listener.onClick(1, position, tips.get(position));
            });
        }

    }
}
