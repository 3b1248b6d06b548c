/*
 * Lists SubscriptionModel plans from row_subscription_plan, and a tap on a plan's subscribe label
 * passes action code 1, the position and the plan to the caller's RecyclerViewClickListener.
 */
package com.fentevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fentevik.R;
import com.fentevik.databinding.RowSubscriptionPlanBinding;
import com.fentevik.model.SubscriptionModel;
import com.fentevik.utils.RecyclerViewClickListener;

import java.util.List;

public class SubscriptionPlanAdapter extends RecyclerView.Adapter<SubscriptionPlanAdapter.SubscriptionPlanHolder> {

    private Context context;

    private List<SubscriptionModel> subscriptionPlans;

    private RecyclerViewClickListener listener;

    public SubscriptionPlanAdapter(Context context, List<SubscriptionModel> subscriptionPlans, RecyclerViewClickListener listener) {
        this.context = context;
        this.subscriptionPlans = subscriptionPlans;
        this.listener = listener;
    }

    @Override
    public SubscriptionPlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscriptionPlanHolder(LayoutInflater.from(context).inflate(R.layout.row_subscription_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(SubscriptionPlanHolder holder, int position) {
        holder.binding.setPlan(subscriptionPlans.get(position));
        // The listener is set on every bind, replacing the one from the row's previous use, and
        // reads the holder's position when tapped rather than the bound position, so a recycled or
        // shifted row reports the plan it now shows.
        holder.binding.tvSubscribe.setOnClickListener(v -> listener.onClick(1, holder.getAdapterPosition(), subscriptionPlans.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return subscriptionPlans.size();
    }

    public class SubscriptionPlanHolder extends RecyclerView.ViewHolder {

        private RowSubscriptionPlanBinding binding;

        /**
         * Unlike the other holders, this one sets no listeners; the subscribe tap is wired in
         * onBindViewHolder.
         */
        public SubscriptionPlanHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
