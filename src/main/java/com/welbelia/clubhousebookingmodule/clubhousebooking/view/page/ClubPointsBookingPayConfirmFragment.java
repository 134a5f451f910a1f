/*
 * A confirmation page for paying a club-house booking with points. Its Builder holds the booking
 * details and copies them into the fragment's arguments Bundle in create(); the Builder can also
 * be written to a Parcel and read back. onViewCreated reads the name, time and price from those
 * arguments into the header and shows the confirm button. A click sends the facility id and the
 * reserved-facility id list to ChbDataModel.bookFacilityObservable through load; when that emits,
 * the host activity gets RESULT_OK and finishes. The key strings written in create() must match
 * the ones read here exactly.
 */
package com.welbelia.clubhousebookingmodule.clubhousebooking.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.welbelia.clubhousebookingmodule.clubhousebooking.model.ChbDataModel;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.RecordListItem;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbFragmentBuilder;
import com.welbelia.wheelock.theparkside.R;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Confirms paying a booking with club points. The booking comes in the arguments; confirming
 * books it, and the page closes with RESULT_OK.
 */
public class ClubPointsBookingPayConfirmFragment extends ChbPlainPageFragment {

    /**
     * The simple class name, returned by Builder.getPageTag as the tag for this page.
     */
    public static final String PAGE_TAG = ClubPointsBookingPayConfirmFragment.class.getSimpleName();

    @Override
    protected int getTitleRes() {
        return R.string.chb_page_points_pay_confirm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        // The values fill chb_pay_confirm_info in the order name, time, price, and the price comes
        // from "ARG_Price", not "ARG_Price1". A key that is absent passes null into the format.
        mHeaderTv.setText(getString(R.string.chb_pay_confirm_info, args.getString("ARG_Name"), args.getString("ARG_Time"),
                args.getString("ARG_Price")));
        mConfirmBtn.setVisibility(View.VISIBLE);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The facility is read from the same arguments at click time. It must be present
                // under "ARG_Facility", or getFacilityId throws NullPointerException; its id is
                // the one that gets booked.
                ChbFacilityBean facility = (ChbFacilityBean) args.getSerializable("ARG_Facility");
                // The request goes to the base page's load with a callback. The callback ignores
                // the returned records; it only acts on the fact that the request emitted.
                load(ChbDataModel.bookFacilityObservable(facility.getFacilityId(), args.getStringArrayList("ARG_ReservefacilityidList")),
                        new Action1<RecordListItem[]>() {
                            @Override
                            public void call(RecordListItem[] records) {
                                // RESULT_OK tells the activity that started this page that the
                                // booking was made, and finish then closes the page.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        });
            }
        });
    }

    /**
     * The booking details for one confirm page. The Builder is Parcelable, so it can be put in a
     * Parcel itself and still create the fragment later.
     */
    public static class Builder extends ChbFragmentBuilder<ClubPointsBookingPayConfirmFragment> implements Parcelable {

        private String mPrice;
        private ArrayList<String> mReservefacilityidList;
        private ChbFacilityBean mFacility;
        private String mName;
        private String mBookingImgUrl;
        private String mReserveFacilityCol;
        private String mPrice1;
        private String mTime;
        private ArrayList<AvailableBookSessionBean> mBookItems;
        private ArrayList<RecordListItem> mItems;

        /**
         * References are stored as given and the lists are not copied, so a caller who changes a
         * list before create() changes the fragment's arguments too.
         */
        public Builder(Context context, String price, ArrayList<String> reservefacilityidList,
                       ChbFacilityBean facility, String name, String bookingImgUrl,
                       String reserveFacilityCol, String price1, String time,
                       ArrayList<AvailableBookSessionBean> bookItems, ArrayList<RecordListItem> items) {
            super(context);
            mPrice = price;
            mReservefacilityidList = reservefacilityidList;
            mFacility = facility;
            mName = name;
            mBookingImgUrl = bookingImgUrl;
            mReserveFacilityCol = reserveFacilityCol;
            mPrice1 = price1;
            mTime = time;
            mBookItems = bookItems;
            mItems = items;
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them. A Parcel has no keys, so
         * reordering either side misreads every field after that point. The unchecked casts are
         * needed because readSerializable returns a plain Serializable.
         */
        @SuppressWarnings("unchecked")
        protected Builder(Parcel in) {
            mPrice = in.readString();
            mReservefacilityidList = in.createStringArrayList();
            mFacility = (ChbFacilityBean) in.readSerializable();
            mName = in.readString();
            mBookingImgUrl = in.readString();
            mReserveFacilityCol = in.readString();
            mPrice1 = in.readString();
            mTime = in.readString();
            mBookItems = (ArrayList<AvailableBookSessionBean>) in.readSerializable();
            mItems = (ArrayList<RecordListItem>) in.readSerializable();
        }

        @Override
        public ClubPointsBookingPayConfirmFragment create() {
            // Each call builds a new fragment with its own Bundle. The keys used here are the ones
            // onViewCreated and the click handler read back.
            ClubPointsBookingPayConfirmFragment fragment = new ClubPointsBookingPayConfirmFragment();
            Bundle args = new Bundle();
            args.putString("ARG_Price", mPrice);
            args.putStringArrayList("ARG_ReservefacilityidList", mReservefacilityidList);
            // putSerializable requires ChbFacilityBean to be Serializable, matching the
            // readSerializable cast in the Parcel constructor.
            args.putSerializable("ARG_Facility", mFacility);
            args.putString("ARG_Name", mName);
            args.putString("ARG_BookingImgUrl", mBookingImgUrl);
            args.putString("ARG_ReserveFacilityCol", mReserveFacilityCol);
            args.putString("ARG_Price1", mPrice1);
            args.putString("ARG_Time", mTime);
            args.putSerializable("ARG_BookItems", mBookItems);
            args.putSerializable("ARG_Items", mItems);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mPrice);
            // Pairs with createStringArrayList. A null list is written as null and read back as
            // null.
            dest.writeStringList(mReservefacilityidList);
            dest.writeSerializable(mFacility);
            dest.writeString(mName);
            dest.writeString(mBookingImgUrl);
            dest.writeString(mReserveFacilityCol);
            dest.writeString(mPrice1);
            dest.writeString(mTime);
            dest.writeSerializable(mBookItems);
            dest.writeSerializable(mItems);
        }

        /**
         * Android rebuilds a Builder from a Parcel through this field, which must be a public
         * static final field named CREATOR.
         */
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
