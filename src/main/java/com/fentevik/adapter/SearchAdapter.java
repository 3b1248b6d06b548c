/*
 * Lists users by full name in row_search, and a tap on a row passes action code 1, the row
 * position and its UserModel to the caller's RecyclerViewClickListener.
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
import com.fentevik.databinding.RowSearchBinding;
import com.fentevik.model.UserModel;
import com.fentevik.utils.RecyclerViewClickListener;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {

    private Context context;

    /**
     * Held by reference, so changes to it show once the adapter is notified.
     */
    private List<UserModel> userList;

    private RecyclerViewClickListener listener;

    public SearchAdapter(Context context, List<UserModel> userList, RecyclerViewClickListener listener) {
        this.context = context;
        this.userList = userList;
        this.listener = listener;
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHolder(LayoutInflater.from(context).inflate(R.layout.row_search, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        // Only the name string is bound, not the whole UserModel, so the row shows nothing else
        // from the user.
        holder.binding.setName(userList.get(position).getFullName());

    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public class SearchHolder extends RecyclerView.ViewHolder {

        private RowSearchBinding binding;

        public SearchHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);

            // The position is read at tap time, so after the list shifts the user passed on is the
            // one now shown in that row.
            itemView.setOnClickListener(v -> listener.onClick(1, getAdapterPosition(), userList.get(getAdapterPosition())));
        }
    }
}
