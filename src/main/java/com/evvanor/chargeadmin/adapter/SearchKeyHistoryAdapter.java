/*
 * Lists past search keys, one row per SearchHisEntity, and reports a tapped row's key, lat and lng
 * to the listener set through setOnSearchKeyClickListener. The adapter methods forward to
 * createHolder and bindHolder. setItems swaps the list and redraws every row, and a null list
 * shows no rows.
 */
package com.evvanor.chargeadmin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.db.entity.SearchHisEntity;

import java.util.List;

public class SearchKeyHistoryAdapter extends RecyclerView.Adapter<SearchKeyHistoryAdapter.ViewHolder> {

    private Context context;
    private List<SearchHisEntity> items;
    private OnSearchKeyClickListener onSearchKeyClickListener;

    public SearchKeyHistoryAdapter(Context context, List<SearchHisEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_search_key_his, parent, false));
    }

    public void bindHolder(@NonNull ViewHolder holder, final int position) {
        // getItemCount returns 0 for a null list, so this guard only matters if the list becomes
        // null between counting and binding.
        if (items == null) {
            return;
        }


        holder.mLabel.setText(items.get(position).getKey());

        // A new listener is set on every bind, replacing the one left by the row's previous item.
        // The item is read when tapped, using the position captured at bind time.
        holder.mRootAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (onSearchKeyClickListener != null) {
                    onSearchKeyClickListener.onSearchKeyClick(items.get(position).getKey(), items.get(position).getLat(), items.get(position).getLng());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnSearchKeyClickListener(
            OnSearchKeyClickListener onSearchKeyClickListener) {
        this.onSearchKeyClickListener = onSearchKeyClickListener;
    }

    public void setItems(List<SearchHisEntity> items) {
        this.items = items;
        // Refreshes all rows, which also rebinds the click listeners with fresh positions.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mLabel)
        TextView mLabel;
        @BindView(R.id.mRootAction)
        RelativeLayout mRootAction;

        public ViewHolder(View view) {
            super(view);
            // Fills mLabel and mRootAction from the row view through the matching ViewBinding
            // class.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSearchKeyClickListener {
        void onSearchKeyClick(String key, Double lat, Double lng);
    }
}
