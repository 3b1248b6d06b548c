/*
 * Lists users from UserModel rows, forwards row taps and filters rows by name. The constructor
 * snapshots the given list into userListCopy, which nothing changes afterwards. FilterData
 * searches that snapshot and writes the matches back into userList, the same list object the
 * caller passed in, so filtering reshapes the caller's list too. isFollower decides whether the
 * follow label is shown, and user_id decides whether taps are forwarded.
 */
package com.fentevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fentevik.AppClass;
import com.fentevik.R;
import com.fentevik.databinding.RowFollowerBinding;
import com.fentevik.model.UserModel;
import com.fentevik.utils.RecyclerViewClickListener;
import com.fentevik.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowerAdapter extends RecyclerView.Adapter<FollowerAdapter.FollowerHolder> implements Filterable {

    private Context context;

    /**
     * userList is the shown list, shared with the caller; userListCopy is the full set every
     * filter pass starts from, so a narrower search after a wider one still sees all names.
     */
    private List<UserModel> userList, userListCopy = new ArrayList<>();

    private RecyclerViewClickListener listener;

    private String user_id;

    private boolean isFollower;

    public FollowerAdapter(Context context, List<UserModel> userList, boolean isFollower, RecyclerViewClickListener listener, String user_id) {
        this.context = context;
        this.userList = userList;
        this.userListCopy.clear();
        this.userListCopy.addAll(userList);
        this.user_id = user_id;
        this.isFollower = isFollower;
        this.listener = listener;
    }

    @Override
    public FollowerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowerHolder(LayoutInflater.from(context).inflate(R.layout.row_follower, parent, false));
    }

    @Override
    public void onBindViewHolder(FollowerHolder holder, int position) {
        holder.binding.setUser(userList.get(position));
        // With isFollower true the follow label is hidden on every row; otherwise it is shown on
        // every row.
        holder.binding.tvFollow.setVisibility(isFollower ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public class FollowerHolder extends RecyclerView.ViewHolder {

        private RowFollowerBinding binding;

        public FollowerHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);

            binding.llFollower.setOnClickListener(v -> {
                // Taps are forwarded only when user_id equals, ignoring case, the id of the
                // UserModel kept in the app's preferences, so on another user's list rows do
                // nothing. The user passed on comes from the binding rather than the list, so it
                // is the one drawn in this row.
                if (user_id.equalsIgnoreCase(((AppClass) context.getApplicationContext()).getMyPref().getUserModel().getId())) {
                    listener.onClick(1, getAdapterPosition(), binding.getUser());
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        // A new FilterData on each call; it keeps no state of its own, as both lists live in the
        // adapter.
        return new FilterData();
    }

    public class FilterData extends Filter {

        /**
         * Matching is a case-sensitive substring test on the full name, and an empty constraint
         * restores the whole list. The matches go into FilterResults, and publishResults, on the
         * main thread, refills userList with them and refreshes.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<UserModel> matches = new ArrayList<>();
            // For example, with the snapshot holding Ann Lee and Bob Ray, the constraint Lee gives
            // only Ann Lee, and an empty constraint gives both back.
            if (StringUtils.isNotEmpty(constraint)) {
                for (int i = 0; i < userListCopy.size(); i++) {
                    if (userListCopy.get(i).getFullName().contains(constraint.toString())) {
                        matches.add(userListCopy.get(i));
                    }
                }
            } else {
                matches.addAll(userListCopy);
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            userList.clear();
            // Clearing and refilling keeps the same list object, so the reference held by the
            // caller and read by getItemCount stays the shown one.
            userList.addAll((List<UserModel>) results.values);
            notifyDataSetChanged();
        }
    }
}
