/*
 * Sends the owner information form as a booking for the slot chosen in HoaDataManager's cache. On
 * success it stores the returned record there and moves the view to the result page. It owns two
 * nested presenters, one loading the house setting and one loading notice texts, which attach to
 * and detach from the same view along with it; the view reaches them through the two getters. The
 * shuttle-bus address and leaving time are set beforehand through their setters and go out with
 * each later commitReservation call. Each presenter keeps its own subscription and unsubscribes it
 * on detach, so a running request is stopped when the view goes.
 */
package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.HoaDataManager;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.HoaDataModel;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HandoverAppointmentRecord;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HandoverHouseSettingBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaUserInterface;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.OtherInfoBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter.CommitOwnerInformationView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Books the chosen slot with the owner information. Its two helpers load the house setting and
 * the notice texts for the same view.
 */
public class HoaCommitOwnerInformationPresenter extends BasePresenter<CommitOwnerInformationView> {

    /** The state code of a booking refused because no free parking space is left. */
    public static final int CODE_NO_FREE_CAR_PARKING_SPACE = 201;

    /**
     * Created with this presenter and tied to its view by attachView and detachView below.
     */
    private final HouseSettingPresenter mHouseSettingPresenter = new HouseSettingPresenter();
    private final OtherInfoPresenter mOtherInfoPresenter = new OtherInfoPresenter();
    /**
     * Null until setShuttleBusAdd is called; the value then goes out as FeederVehicleAdd with
     * every later booking.
     */
    private String mShuttleBusAdd;
    private String mShuttleBusArriveTime;
    /**
     * Holds the latest booking request so detachView can unsubscribe it.
     */
    private Subscription mSubscription;

    @Override
    public void attachView(CommitOwnerInformationView view) {
        // The nested presenters attach to the same view, so the house setting and notice callbacks
        // land on the form this presenter serves.
        super.attachView(view);
        mHouseSettingPresenter.attachView(view);
        mOtherInfoPresenter.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        mHouseSettingPresenter.detachView(retainInstance);
        mOtherInfoPresenter.detachView(retainInstance);
        // Stops a running booking so its callback does not fire after the view is gone; the nested
        // presenters stop their own loads in their detachView.
        unsubscribe(mSubscription);
    }

    public HouseSettingPresenter getHoaHouseSettingPresenter() {
        return mHouseSettingPresenter;
    }

    public OtherInfoPresenter getGetOtherInfoPresenter() {
        return mOtherInfoPresenter;
    }

    /**
     * @param shuttleBusAdd where the shuttle bus leaves from, sent with the booking
     */
    public void setShuttleBusAdd(String shuttleBusAdd) {
        mShuttleBusAdd = shuttleBusAdd;
    }

    /**
     * @param shuttleBusArriveTime when the shuttle bus leaves, sent with the booking
     */
    public void setShuttleBusArriveTime(String shuttleBusArriveTime) {
        mShuttleBusArriveTime = shuttleBusArriveTime;
    }

    /**
     * @return true when every value holds more than blanks
     */
    public boolean isDataValid(String... values) {
        for (String value : values) {
            // Worked cases: ("Chan", "9") gives true; ("Chan", "  ") fails on the trim and gives
            // false; a null or "" value fails on TextUtils.isEmpty; no values at all give true, as
            // the loop never runs.
            if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Books the slot chosen in HoaDataManager's cache (or changes the owner's booking to it). On
     * success the saved record goes into the cache before go2HoaResultRecordUi.
     *
     * @param freeCarNos             the car numbers joined by ","
     * @param carParkingSpaceInfoIds the parking place ids joined by ",", or "N/A"
     */
    public void commitReservation(Integer salutation, String ownerName, String tel1, String email1,
                                  String tel2, String email2, String vehicleRegNo,
                                  boolean needAuthOther, boolean needFreeCarSpace, boolean needShuttleBus,
                                  String authName, String authTel, String authIdCard, String authEmail,
                                  String authVehicleRegNo, String freeCarNos, String shuttleBusPeopleCnt,
                                  String comment, String carParkingSpaceInfoIds) {
        // With no view there is nowhere to show progress or the result, so nothing is sent.
        if (!isViewAttached()) {
            return;
        }
        JsonObject fields = new JsonObject();
        // Needs a slot chosen in the cache; the slot id is the only field taken neither from the
        // arguments nor from the shuttle-bus setters.
        fields.addProperty("SlotId", HoaDataManager.sCache.getSelectedHoaSlotBean().getSlotId());
        // Gson's addProperty writes a null argument as JSON null, so an unset salutation or
        // optional field still appears in the request.
        fields.addProperty("Salutation", salutation);
        fields.addProperty("NameOfOwner", ownerName);
        fields.addProperty("ContactTel1", tel1);
        fields.addProperty("ContactEmail1", email1);
        fields.addProperty("ContactTel2", tel2);
        fields.addProperty("ContactEmail2", email2);
        fields.addProperty("VehicleRegNo", vehicleRegNo);
        fields.addProperty("EmpowerOthers", needAuthOther);
        fields.addProperty("NeedFreeParkingSpace", needFreeCarSpace);
        fields.addProperty("NeedFeederVehicle", needShuttleBus);
        fields.addProperty("EmpowerName", authName);
        fields.addProperty("EmpowerTel", authTel);
        fields.addProperty("EmpowerID", authIdCard);
        fields.addProperty("EmpowerEmail", authEmail);
        fields.addProperty("AuthVehicleRegNo", authVehicleRegNo);
        fields.addProperty("FreeParkCarNo", freeCarNos);
        // The count goes out as the text given, e.g. "3", not parsed into a number.
        fields.addProperty("FeederVehiclePeopleQty", shuttleBusPeopleCnt);
        // These two come from the setters rather than the arguments, so they must be set before
        // this call or they go out as null.
        fields.addProperty("FeederVehicleAdd", mShuttleBusAdd);
        fields.addProperty("FeederVehicleArriveTime", mShuttleBusArriveTime);
        fields.addProperty("Comment", comment);
        fields.addProperty("CarParkingSpaceInfoIds", carParkingSpaceInfoIds);
        // Both callbacks below dismiss this dialog first, whatever the outcome.
        showLoadingDialog();
        mSubscription = HoaDataModel.commitReservation(fields).subscribe(new Action1<HandoverAppointmentRecord>() {
            @Override
            public void call(HandoverAppointmentRecord record) {
                dismissLoadingDialog();
                // Stored before the view check, so the cache holds the saved booking even when the
                // page has gone.
                HoaDataManager.getCache().setHandoverHouseRecord(record);
                if (isViewAttached()) {
                    getView().go2HoaResultRecordUi();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                if (!isViewAttached()) {
                    return;
                }
                // Every error is shown first; the parking refusal then also switches the view to
                // its no-parking-space state.
                ModelSourceExceptionUtils.showError(getView(), throwable);
                // Only an ErrorCodeException carries a state code; a refusal with code 201 matches
                // CODE_NO_FREE_CAR_PARKING_SPACE.
                if (throwable instanceof ErrorCodeException && ((ErrorCodeException) throwable).getRequestStatus()
                        .getStateCode() == CODE_NO_FREE_CAR_PARKING_SPACE) {
                    getView().showNotCarSpaceUi();
                }
            }
        });
    }

    private static void unsubscribe(Subscription subscription) {
        // Skips a null subscription, as when nothing was started, and one already finished or
        // unsubscribed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Loads the house setting for a slot and keeps it for the view.
     */
    public static class HouseSettingPresenter extends BasePresenter<CommitOwnerInformationView> {

        /**
         * Replaced on each successful load; a failed load keeps the previous value.
         */
        private HandoverHouseSettingBean mHandoverHouseSettingBean;
        private Subscription mSubscription;

        /**
         * @param user the owner; the server knows the owner's house from the request's user
         * @param date the slot's start, as DateTime.toString gives it
         */
        public void getHouseSetting(HoaUserInterface user, String date) {
            if (!isViewAttached()) {
                return;
            }
            getView().showLoadingHouseSettingUi();
            // Drops the previous request first, so only the newest date's setting can arrive and
            // be stored.
            unsubscribe(mSubscription);
            mSubscription = HoaDataModel.getHouseSetting(date).subscribe(new Action1<HandoverHouseSettingBean>() {
                @Override
                public void call(HandoverHouseSettingBean bean) {
                    // Stored before the view is told, so showHouseSettingUi can read it through
                    // getHandoverHouseSettingBean.
                    mHandoverHouseSettingBean = bean;
                    if (isViewAttached()) {
                        getView().showHouseSettingUi();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A NoSuchElementException gets the empty state with no error shown; any other
                    // error is shown, then the failed state.
                    if (throwable instanceof NoSuchElementException) {
                        getView().showEmptyHouseSettingUi();
                        return;
                    }
                    ModelSourceExceptionUtils.showError(getView(), throwable);
                    getView().showFailHouseSettingUi();
                }
            });
        }

        /**
         * @return the last setting loaded; null before one has come
         */
        public HandoverHouseSettingBean getHandoverHouseSettingBean() {
            return mHandoverHouseSettingBean;
        }

        @Override
        public void detachView(boolean retainInstance) {
            super.detachView(retainInstance);
            unsubscribe(mSubscription);
        }
    }

    /**
     * Loads a notice text and keeps it for the view.
     */
    public static class OtherInfoPresenter extends BasePresenter<CommitOwnerInformationView> {

        /**
         * Holds only the last notice loaded, whatever its type; the view learns the type from the
         * code passed back.
         */
        private OtherInfoBean mOtherInfoBean;
        private Subscription mSubscription;

        /**
         * @param infoTypeCode 5 authorising another person, 6 free parking, 7 shuttle bus
         */
        public void getOtherInfo(final int infoTypeCode) {
            if (!isViewAttached()) {
                return;
            }
            getView().showLoadingOtherInfoUi(infoTypeCode);
            // Drops the previous load, so switching quickly from code 5 to code 6 leaves only the
            // code 6 notice to arrive.
            unsubscribe(mSubscription);
            mSubscription = HoaDataModel.getOtherInfo(infoTypeCode).subscribe(new Action1<OtherInfoBean>() {
                @Override
                public void call(OtherInfoBean bean) {
                    // Stored before the view is told, so showOtherInfoUi can read it through
                    // getOtherInfoBean.
                    mOtherInfoBean = bean;
                    if (isViewAttached()) {
                        getView().showOtherInfoUi(infoTypeCode);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Same split as the house setting: empty state for NoSuchElementException,
                    // error message and failed state for the rest.
                    if (throwable instanceof NoSuchElementException) {
                        getView().showEmptyOtherInfoUi(infoTypeCode);
                        return;
                    }
                    ModelSourceExceptionUtils.showError(getView(), throwable);
                    getView().showFailOtherInfoUi(infoTypeCode);
                }
            });
        }

        /**
         * @return the last notice loaded; null before one has come
         */
        public OtherInfoBean getOtherInfoBean() {
            return mOtherInfoBean;
        }

        @Override
        public void detachView(boolean retainInstance) {
            super.detachView(retainInstance);
            unsubscribe(mSubscription);
        }
    }
}
