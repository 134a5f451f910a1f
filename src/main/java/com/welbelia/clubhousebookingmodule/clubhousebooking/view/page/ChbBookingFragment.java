/*
 * Shows one facility's booking page. The facility id arrives as a String argument from the Builder
 * and is used to load the facility's detail. The header shows the facility's name and price, with
 * one row for each session still free. A tap passes that session to the host's point-payment page.
 * When that page returns RESULT_OK, the detail is loaded again and the record list opens. The
 * Builder carries only the id through a Parcel, so the host must give it a Context with setContext
 * before display.
 */
package com.welbelia.clubhousebookingmodule.clubhousebooking.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welbelia.clubhousebookingmodule.clubhousebooking.model.ChbDataModel;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbFragmentBuilder;
import com.welbelia.wheelock.theparkside.R;

import java.util.ArrayList;
import java.util.Collections;

import rx.functions.Action1;
import rx_activity_result.Result;

/**
 * The booking page of one facility (its id is the argument ARG_FacilityBookingId): its name and
 * price, and the sessions still free. A tap on a session asks to pay for it with club points;
 * once paid, the user's booking records open.
 */
public class ChbBookingFragment extends ChbPlainPageFragment {

    /**
     * Used both as the fragment tag and as the back-stack entry name.
     */
    public static final String PAGE_TAG = ChbBookingFragment.class.getSimpleName();

    /**
     * Set only when the detail reply arrives. Rows are added in the same callback, so any row a
     * user can tap has mFacility behind it.
     */
    private ChbFacilityBean mFacility;

    @Override
    protected int getTitleRes() {
        return R.string.chb_page_booking;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created again, for example on return from the back stack, so
        // the free sessions are reloaded.
        updateFacility();
    }

    private void updateFacility() {
        // The key must match the one the Builder writes in create().
        load(ChbDataModel.getFacilityDetailObservable(getArguments().getString("ARG_FacilityBookingId")),
                new Action1<ChbFacilityBean>() {
                    @Override
                    public void call(ChbFacilityBean facility) {
                        mFacility = facility;
                        // Replaces the title text that ChbPlainPageFragment put in the header.
                        mHeaderTv.setText(getString(R.string.chb_facility_row, facility.getFacilityName(), facility.getPoints()));
                        // Cleared first so a reload after payment does not leave the old rows next
                        // to the new ones.
                        mAdapter.clear();
                        for (AvailableBookSessionBean session : facility.getAvailableBookSessions()) {
                            mAdapter.add(session.getTime());
                        }
                    }
                });
    }

    @Override
    protected void onRowClick(int position) {
        // The row position equals the session's index, because rows were added in the order of
        // getAvailableBookSessions. For example, a tap on row 2 picks the third session.
        AvailableBookSessionBean session = mFacility.getAvailableBookSessions().get(position);
        // A session's price is the facility's points. It is passed both as price and as price1.
        String price = String.valueOf(mFacility.getPoints());
        getContainerView().showPointPayDetailPage(getActivity(), this, price,
                new ArrayList<>(Collections.singletonList(String.valueOf(session.getSessionId()))),
                mFacility, mFacility.getFacilityName(), mFacility.getImgUrl(), null, price, session.getTime(),
                new ArrayList<>(Collections.singletonList(session)), null)
                .subscribe(new Action1<Result<Fragment>>() {
                    @Override
                    public void call(Result<Fragment> result) {
                        // Any other result code, such as a cancelled payment, leaves the page as
                        // it is.
                        if (result.resultCode() == Activity.RESULT_OK) {
                            // The reload should drop the paid session, since the detail lists only
                            // sessions still free.
                            updateFacility();
                            getContainerView().showRecordList(getActivity());
                        }
                    }
                });
    }

    public static class Builder extends ChbFragmentBuilder<ChbBookingFragment> implements Parcelable {

        private String mFacilityBookingId;

        public Builder(Context context, String facilityBookingId) {
            super(context);
            mFacilityBookingId = facilityBookingId;
        }

        /**
         * Restores only the id; the Context is not in the Parcel.
         */
        protected Builder(Parcel in) {
            mFacilityBookingId = in.readString();
        }

        @Override
        public ChbBookingFragment create() {
            ChbBookingFragment fragment = new ChbBookingFragment();
            Bundle args = new Bundle();
            // Stored as a String, so the Long facility id from the list page goes through
            // String.valueOf.
            args.putString("ARG_FacilityBookingId", mFacilityBookingId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must write fields in the same order as the Parcel constructor reads them.
            dest.writeString(mFacilityBookingId);
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
