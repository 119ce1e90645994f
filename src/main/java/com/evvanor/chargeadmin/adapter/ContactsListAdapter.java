/*
 * Shows the names in a list of Provinces.Citys in a RecyclerView and reports taps through
 * OnContactsBeanClickListener. onCreateViewHolder inflates listitem_share_contact_content with the
 * supplied inflater. onBindViewHolder looks up the city at the position, and ContactsViewHolder
 * sets its name plus a click handler that calls back with that city. The list is stored as given,
 * so later changes to it show only after a notify call.
 */
package com.evvanor.chargeadmin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Provinces;

import java.util.ArrayList;

public class ContactsListAdapter extends RecyclerView.Adapter {


    /**
     * Set this before any row can be tapped, because the click handler calls the listener without
     * a null check.
     */
    public void setItemClickListener(OnContactsBeanClickListener listener) {
        this.itemClickListener = listener;
    }


    private ArrayList<Provinces.Citys> cityList;
    private LayoutInflater inflater;
    private OnContactsBeanClickListener itemClickListener;


    public ContactsListAdapter(LayoutInflater inflater, ArrayList<Provinces.Citys> cityList) {
        this.cityList = cityList;
        this.inflater = inflater;
    }

    private Provinces.Citys getCity(int position) {
        return cityList.get(position);
    }


    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listitem_share_contact_content, parent, false);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Provinces.Citys city = getCity(position);
        // Every holder comes from onCreateViewHolder, so the else branch throws only if holder
        // creation starts returning another type.
        if (holder instanceof ContactsViewHolder) {
            ContactsViewHolder contactsHolder = (ContactsViewHolder) holder;
            contactsHolder.bind(city);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public interface OnContactsBeanClickListener {
        void onContactClick(Provinces.Citys city);
    }

    private class ContactsViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView spareView;

        ContactsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.list_item_contact_name);
        }

        void bind(final Provinces.Citys city) {
            nameView.setText(city.getName());
            // A new listener is set on each bind and replaces the one for the row's previous city.
            // A recycled row therefore reports the city it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onContactClick(city);
                }
            });
        }

    }
}
