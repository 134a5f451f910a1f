/*
 * Holds one previously registered visitor and moves it between components through a Parcel:
 * UserName, IDNumber, IDType, TelPhone, ArrivalPlace, ColleagueNum and LicensePlate, all read-only
 * through getters. writeToParcel and the Parcel constructor handle the seven fields in one fixed
 * order. CREATOR is how Android rebuilds the object on the receiving side.
 */
package com.welbelia.fun.visitorregister.visitormanagement.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A visitor the user has registered before, as the visitor list sends it. Parcelable so the
 * select page can hand it back in its result.
 */
public class VisitorManagementBean implements Parcelable {

    private String UserName;
    private String IDNumber;
    private String TelPhone;
    /**
     * 1 ID card, 2 other card; sent as text.
     */
    private String IDType;
    /**
     * ArrivalPlace is the only int field, so it goes through writeInt/readInt while the other six
     * go as strings.
     */
    private int ArrivalPlace;
    private String ColleagueNum;
    private String LicensePlate;

    public String getUserName() {
        return UserName;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public String getTelPhone() {
        return TelPhone;
    }

    public String getIDType() {
        return IDType;
    }

    public int getArrivalPlace() {
        return ArrivalPlace;
    }

    public String getColleagueNum() {
        return ColleagueNum;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserName);
        dest.writeString(IDNumber);
        dest.writeString(TelPhone);
        dest.writeString(IDType);
        dest.writeInt(ArrivalPlace);
        dest.writeString(ColleagueNum);
        dest.writeString(LicensePlate);
    }

    /**
     * Reads back what writeToParcel wrote, in the same order; a null string written there comes
     * back as null.
     */
    protected VisitorManagementBean(Parcel in) {
        UserName = in.readString();
        IDNumber = in.readString();
        TelPhone = in.readString();
        IDType = in.readString();
        ArrivalPlace = in.readInt();
        ColleagueNum = in.readString();
        LicensePlate = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild beans from a Parcel, e.g. when the select
     * page's result Intent is read.
     */
    public static final Creator<VisitorManagementBean> CREATOR = new Creator<VisitorManagementBean>() {
        @Override
        public VisitorManagementBean createFromParcel(Parcel source) {
            return new VisitorManagementBean(source);
        }

        @Override
        public VisitorManagementBean[] newArray(int size) {
            return new VisitorManagementBean[size];
        }
    };
}
