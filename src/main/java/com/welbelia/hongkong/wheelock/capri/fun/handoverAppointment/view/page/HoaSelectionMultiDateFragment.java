/*
 * Asks its presenter for the owner's selection once the view exists, then shows the house name,
 * the booking line if a record exists, and one list row per slot. Slots with no places left show
 * the full text and cannot be clicked. Clicking an open slot stores it in HoaDataManager's shared
 * cache and opens HoaOwnerInformationFragment with the record held in that cache. The Builder
 * creates the page under its simple-name tag.
 */
package com.welbelia.hongkong.wheelock.capri.fun.handoverAppointment.view.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelia.fun.hoaful.impl.R;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.HoaDataManager;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HandoverAppointmentRecord;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaSelectionBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaSlotBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.presenter.HoaSelectionPresenter;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base.HoaBaseFragment;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base.HoaFragmentBuilder;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter.HoaSelectionView;
import com.welbelia.utils.helper.Helper_Date;
import com.welbelia.utils.resource.SysRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The slot choice: the owner's house, the booking if there is one, and the open slots. Picking a
 * slot opens the owner information form; with a booking, the form edits that booking.
 */
public class HoaSelectionMultiDateFragment extends HoaBaseFragment<HoaSelectionView, HoaSelectionPresenter> implements HoaSelectionView {
    /**
     * The class's simple name, which the Builder gives as the page tag.
     */
    public static final String PAGE_TAG = HoaSelectionMultiDateFragment.class.getSimpleName();
    private TextView mHouseTv;
    private TextView mRecordTv;
    private ListView mSlotLv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hoa_selection_multi_date_fragment, container, false);
    }

    @Override
    public HoaSelectionPresenter createPresenter() {
        return new HoaSelectionPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHouseTv = (TextView) view.findViewById(R.id.hoa_selection_house_tv);
        mRecordTv = (TextView) view.findViewById(R.id.hoa_selection_record_tv);
        mSlotLv = (ListView) view.findViewById(R.id.hoa_selection_slot_lv);
        mToolBarManager.setTitle(R.string.home_handover_appointment);
        // The three views are found before the request starts, so showSelectionUi finds them set
        // even if the presenter answers at once.
        presenter.getSelection();
    }

    @Override
    public void showSelectionUi(HoaSelectionBean selection) {
        mHouseTv.setText(selection.getHouseName());
        HandoverAppointmentRecord record = selection.getHandoverHouseRecord();
        // A null record hides the booking line and skips setting its text; a record shows it.
        SysRes.setVisibleOrGone(mRecordTv, record != null);
        if (record != null) {
            // A record is expected to carry a non-null slot, whose start date and period fill the
            // booked text.
            mRecordTv.setText(getString(R.string.hoa_selection_booked,
                    slotDate(record.getSlot()), record.getSlot().getStartEndTimePeriod()));
        }
        final List<HoaSlotBean> slots = selection.getSlotList();
        List<String> items = new ArrayList<>();
        // Row texts are added in slot order, so one list position indexes both items and slots.
        for (HoaSlotBean slot : slots) {
            // A remaining quantity above zero shows the count, e.g. 3 gives the slot line with 3;
            // zero or less gives the full line.
            items.add(slot.getRemainQty() > 0
                    ? getString(R.string.hoa_selection_slot, slotDate(slot), slot.getStartEndTimePeriod(), slot.getRemainQty())
                    : getString(R.string.hoa_selection_slot_full, slotDate(slot), slot.getStartEndTimePeriod()));
        }
        mSlotLv.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, items) {
            @Override
            public boolean isEnabled(int position) {
                // ListView does not deliver clicks for disabled rows, so the click listener only
                // sees slots with places left.
                return slots.get(position).getRemainQty() > 0;
            }
        });
        mSlotLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getCache creates the cache when none exists, so it is never null here.
                HoaDataManager.HandoverAppointmentCache cache = HoaDataManager.getCache();
                cache.setSelectedHoaSlotBean(slots.get(position));
                // The form gets whatever record the cache holds, null when none was stored there.
                new HoaOwnerInformationFragment.Builder(getActivity(), cache.getHandoverHouseRecord()).display();
            }
        });
    }

    /**
     * Turns the slot's start time string into slash date form; booked and listed slots use the
     * same format.
     */
    private static String slotDate(HoaSlotBean slot) {
        return Helper_Date.Date_Transform_SlashDate(slot.getStartTime().toString());
    }

    /**
     * Each create returns a fresh page with no arguments; everything it shows comes from the
     * presenter.
     */
    public static class Builder extends HoaFragmentBuilder<HoaSelectionMultiDateFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public HoaSelectionMultiDateFragment create() {
            return new HoaSelectionMultiDateFragment();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
