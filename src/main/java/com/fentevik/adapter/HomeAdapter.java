/*
 * Shows VideoDataModel rows from row_home and maps each tap to a numeric action for the caller's
 * RecyclerViewClickListener: 1 for the row, 2 for the profile area with the video's UserModel, 3
 * for like, 4 for voice call and 5 for video call, the others passing the VideoDataModel. The
 * profile, like and call taps arrive through ButterKnife @OnClick bindings set up in HomeHolder.
 * calls decides whether the call options are shown at all.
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
import com.fentevik.databinding.RowHomeBinding;
import com.fentevik.model.VideoDataModel;
import com.fentevik.utils.RecyclerViewClickListener;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeHolder> {

    private Context context;

    private RecyclerViewClickListener listener;

    private List<VideoDataModel> videoList;

    private boolean calls;

    public HomeAdapter(Context context, List<VideoDataModel> videoList, RecyclerViewClickListener listener, boolean calls) {
        this.context = context;
        this.videoList = videoList;
        this.listener = listener;
        this.calls = calls;
    }

    @Override
    public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeHolder(LayoutInflater.from(context).inflate(R.layout.row_home, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        if (!videoList.isEmpty()) {
            holder.binding.setVideo(videoList.get(position));
            // calls is fixed at construction and applied on every bind, so recycled rows always
            // match it.
            holder.binding.callOptions.setVisibility(calls ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Replaces the list reference rather than copying into it, then redraws every row; later
     * changes to the old list no longer reach the adapter.
     */
    public void notifyDataChanged(List<VideoDataModel> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    public class HomeHolder extends RecyclerView.ViewHolder {

        private RowHomeBinding binding;

        public HomeHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            // This bind creates HomeAdapter$HomeHolder_ViewBinding, which routes the four @OnClick
            // views below to these methods.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> listener.onClick(1, getAdapterPosition(), videoList.get(getAdapterPosition())));
        }

        @OnClick(R.id.ll_profile)
        void onProfile() {
            // Passes the video's owner rather than the video, so the listener gets a UserModel for
            // code 2.
            listener.onClick(2, getAdapterPosition(), videoList.get(getAdapterPosition()).getUserModel());
        }

        @OnClick(R.id.ll_like)
        void onLike() {
            listener.onClick(3, getAdapterPosition(), videoList.get(getAdapterPosition()));
        }

        @OnClick(R.id.optionVoiceCall)
        void onVoiceCall() {
            listener.onClick(4, getAdapterPosition(), videoList.get(getAdapterPosition()));
        }

        @OnClick(R.id.optionVideoCall)
        void onVideoCall() {
            listener.onClick(5, getAdapterPosition(), videoList.get(getAdapterPosition()));
        }
    }
}
