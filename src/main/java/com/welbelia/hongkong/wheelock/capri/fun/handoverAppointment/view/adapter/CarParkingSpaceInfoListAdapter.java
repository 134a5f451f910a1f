/*
 * Lists parking places in a RecyclerView, one inflated row per HoaParkingPlaceBean showing its
 * space number. The list passed in is held by reference, so later changes to it show only after
 * the adapter is notified.
 */
package com.welbelia.hongkong.wheelock.capri.fun.handoverAppointment.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.fun.hoaful.impl.R;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaParkingPlaceBean;

import java.util.ArrayList;

/**
 * The owner's parking places, one number a row.
 */
public class CarParkingSpaceInfoListAdapter extends RecyclerView.Adapter<CarParkingSpaceInfoListAdapter.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private final ArrayList<HoaParkingPlaceBean> mHoaParkingPlaceBeen;

    /**
     * @param context the page (the rows need nothing more than the inflater)
     */
    public CarParkingSpaceInfoListAdapter(Context context, LayoutInflater layoutInflater, ArrayList<HoaParkingPlaceBean> hoaParkingPlaceBeen) {
        mLayoutInflater = layoutInflater;
        mHoaParkingPlaceBeen = hoaParkingPlaceBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, while parent still
        // supplies its layout parameters.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.hoa_car_parking_space_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so get stays in range as long as the list
        // only changes with a notification.
        holder.mSpaceNoTv.setText(mHoaParkingPlaceBeen.get(position).getCarParkingSpaceNo());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list would throw here.
        return mHoaParkingPlaceBeen.size();
    }

    /**
     * Holds the row's text view so findViewById runs once per inflated row, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mSpaceNoTv;

        ViewHolder(View itemView) {
            super(itemView);
            mSpaceNoTv = (TextView) itemView.findViewById(R.id.hoa_car_parking_space_item_tv);
        }
    }
}
