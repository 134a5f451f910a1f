package com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A clubhouse facility: its price in club points a session and, in its detail, the sessions still
 * free to book. Serializable so it can go into an Intent and a parcelled page builder.
 */
public class ChbFacilityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long FacilityId;
    private String FacilityName;
    private int Points;
    private String ImgUrl;
    private ArrayList<AvailableBookSessionBean> AvailableBookSessions;

    public long getFacilityId() {
        return FacilityId;
    }

    public String getFacilityName() {
        return FacilityName;
    }

    public int getPoints() {
        return Points;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public ArrayList<AvailableBookSessionBean> getAvailableBookSessions() {
        return AvailableBookSessions != null ? AvailableBookSessions : new ArrayList<AvailableBookSessionBean>();
    }
}
