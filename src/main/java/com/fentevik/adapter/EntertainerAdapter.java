/*
 * Shows a list of UserModel rows, each bound to row_entertainer through data binding, and turns
 * taps into actions. A tap on the row goes to the caller's RecyclerViewClickListener with action
 * code 1 and the row's user. The voice and video icons open a CustomDialogCall for that user in
 * "Audio" or "Video" mode, and the chat icon starts ChatActivity with the user attached. The list
 * is held by reference, so changes to it show only once the adapter is notified.
 */
package com.fentevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fentevik.R;
import com.fentevik.activity.ChatActivity;
import com.fentevik.databinding.RowEntertainerBinding;
import com.fentevik.dialog.CustomDialogCall;
import com.fentevik.enums.IntentEnums;
import com.fentevik.model.UserModel;
import com.fentevik.utils.RecyclerViewClickListener;

import java.util.List;

public class EntertainerAdapter extends RecyclerView.Adapter<EntertainerAdapter.EntertainerHolder> {

    private Context context;

    private List<UserModel> userList;

    private RecyclerViewClickListener listener;

    public EntertainerAdapter(Context context, List<UserModel> userList, RecyclerViewClickListener listener) {
        this.context = context;
        this.userList = userList;
        this.listener = listener;
    }

    @Override
    public EntertainerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntertainerHolder(LayoutInflater.from(context).inflate(R.layout.row_entertainer, parent, false));
    }

    @Override
    public void onBindViewHolder(EntertainerHolder holder, int position) {
        // The layout reads what it shows from the bound UserModel; nothing else is set per row.
        holder.binding.setUser(userList.get(position));
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public class EntertainerHolder extends RecyclerView.ViewHolder {

        private RowEntertainerBinding binding;

        public EntertainerHolder(View itemView) {
            super(itemView);
            // The binding attaches to the view inflated in onCreateViewHolder, and the icon
            // listeners below are reached through it.
            this.binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);

            // The position is read when the tap happens, not when the row is bound, so the user
            // passed on still matches the row after the list shifts.
            // A row being removed or not yet laid out (position -1) ignores taps.
            itemView.setOnClickListener(v -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onClick(1, getAdapterPosition(), userList.get(getAdapterPosition())); });

            // The dialog gets the user of the row at tap time and the mode string that sets it up
            // for an audio call; the video icon below differs only in that string.
            binding.ivVoiceCall.setOnClickListener(v -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) new CustomDialogCall(context, userList.get(getAdapterPosition()), "Audio").show(); });

            binding.ivVideoCall.setOnClickListener(v -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) new CustomDialogCall(context, userList.get(getAdapterPosition()), "Video").show(); });

            // The user goes into the Intent as an extra keyed by IntentEnums.USER_DATA.NAME, and
            // the activity is started from the adapter's context.
            binding.ivChat.setOnClickListener(v -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) context.startActivity(new Intent(context, ChatActivity.class).putExtra(IntentEnums.USER_DATA.NAME, userList.get(getAdapterPosition()))); });


        }
    }
}
