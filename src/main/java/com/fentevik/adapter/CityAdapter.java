/*
 * Shows a list of cities as search rows, each displaying the city's name. A tap on a row reports
 * action code 1, the row's position and its CityModel to the listener. The list is kept by
 * reference, so the adapter reads whatever it holds at bind time and at each tap.
 */
package com.fentevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fentevik.R;
import com.fentevik.databinding.RowSearchBinding;
import com.fentevik.model.CityModel;
import com.fentevik.utils.RecyclerViewClickListener;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    private Context context;
    private List<CityModel> cityList;
    private RecyclerViewClickListener listener;

    public CityAdapter(Context context, List<CityModel> cityList, RecyclerViewClickListener listener) {
        this.context = context;
        this.cityList = cityList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.row_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {
        // Each bind sets the name and makes the binding's view element visible, so a recycled row
        // always shows it.
        holder.binding.setName(cityList.get(position).getCity());
        holder.binding.view.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * The holder keeps its data binding for onBindViewHolder and attaches one click listener when
     * it is created, not on every bind.
     */
    public class CityHolder extends RecyclerView.ViewHolder {
        private RowSearchBinding binding;

        public CityHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the reported city matches the row's
                    // current position. A row being removed (position -1) ignores the tap.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onClick(1, getAdapterPosition(), cityList.get(getAdapterPosition()));
                }
            });
        }
    }
}
