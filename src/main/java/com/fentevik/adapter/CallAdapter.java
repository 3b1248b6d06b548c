/*
 * Lists call history records, showing the other party of each call and an icon for call type and
 * direction. The other party is chosen by comparing the caller id with the logged-in user's id
 * from MyPref: on a match the receiver is shown, otherwise the caller. Row clicks go to a
 * RecyclerViewClickListener with code 1 for the call icon and code 2 for profile or details,
 * together with the position and the user. The list is held by reference, so the owner must notify
 * the adapter after changing it.
 */
package com.fentevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevik.R;
import com.fentevik.database.MyPref;
import com.fentevik.databinding.RowCallHistoryBinding;
import com.fentevik.model.UserModel;
import com.fentevik.socket.CallReceiverModel;
import com.fentevik.socket.CallStatus;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;
import com.fentevik.utils.ViewUtils;

import java.util.List;

public class CallAdapter extends RecyclerView.Adapter<CallAdapter.CallHolder> {

    private Context context;
    private List<CallReceiverModel> senderDetail;
    /**
     * Its stored user model is read on every bind and every call-icon click.
     */
    private MyPref myPref;
    private RecyclerViewClickListener listener;

    public CallAdapter(Context context, List<CallReceiverModel> senderDetail, RecyclerViewClickListener listener) {
        this.context = context;
        this.senderDetail = senderDetail;
        this.listener = listener;
        myPref = new MyPref(context);
    }

    @Override
    public CallHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_call_history, parent, false);
        return new CallHolder(view);
    }

    @Override
    public void onBindViewHolder(CallHolder holder, int position) {
        // Example: caller id "u1" and logged-in id "U1" match ignoring case, so the receiver is
        // shown. An empty caller id skips the comparison and shows the caller.
        if (StringUtils.isNotEmpty(senderDetail.get(position).getCaller().getId()) && senderDetail.get(position).getCaller().getId().equalsIgnoreCase(myPref.getUserModel().getId()))
            holder.binding.setUser(senderDetail.get(position).getReceiver());
        else
            holder.binding.setUser(senderDetail.get(position).getCaller());
        holder.binding.setCallData(senderDetail.get(position));

        // Any call type other than "Audio", ignoring case, gets the video icons. A status that is
        // neither the received nor the dialled CallStatus name gets the missed-call icon.
        if (senderDetail.get(position).getCall_type().equalsIgnoreCase("Audio")) {
            if (senderDetail.get(position).getCall_status().equalsIgnoreCase(CallStatus.received_call.name)) {
                holder.binding.ivCall.setImageResource(R.drawable.incomming);
            } else if (senderDetail.get(position).getCall_status().equalsIgnoreCase(CallStatus.dialled_call.name)) {
                holder.binding.ivCall.setImageResource(R.drawable.outgoing);
            } else {
                holder.binding.ivCall.setImageResource(R.drawable.missadcall);
            }
        } else {
            if (senderDetail.get(position).getCall_status().equalsIgnoreCase(CallStatus.received_call.name)) {
                holder.binding.ivCall.setImageResource(R.drawable.video_call_incomming);
            } else if (senderDetail.get(position).getCall_status().equalsIgnoreCase(CallStatus.dialled_call.name)) {
                holder.binding.ivCall.setImageResource(R.drawable.video_call_outgoing);
            } else {
                holder.binding.ivCall.setImageResource(R.drawable.video_missad_call);
            }
        }


    }

    @Override
    public int getItemCount() {
        return senderDetail.size();
    }

    public class CallHolder extends RecyclerView.ViewHolder {

        private RowCallHistoryBinding binding;

        public CallHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.iv_call)
        void onCallClick(View view) {
            // The tapped icon is disabled before reporting, to block repeat taps.
            ViewUtils.disableMultiClick(view);
            // Repeats the bind rule at the current adapter position, so the reported user is the
            // other party even after the list has shifted.
            UserModel model = StringUtils.isNotEmpty(senderDetail.get(getAdapterPosition()).getCaller().getId()) && senderDetail.get(getAdapterPosition()).getCaller().getId().equalsIgnoreCase(myPref.getUserModel().getId()) ? senderDetail.get(getAdapterPosition()).getReceiver() : senderDetail.get(getAdapterPosition()).getCaller();
            listener.onClick(1, getAdapterPosition(), model);
        }

        @OnClick({R.id.iv_profile, R.id.ll_details})
        void onProfile() {
            // Reports the user set on the binding at the last bind rather than working it out
            // again.
            listener.onClick(2, getAdapterPosition(), binding.getUser());
        }
    }
}
