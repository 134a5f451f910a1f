package com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean;

import java.io.Serializable;

/**
 * A session of a facility that can be booked. Serializable so it can go into an Intent and a parcelled page builder.
 */
public class AvailableBookSessionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long SessionId;
    private String Time;

    public long getSessionId() {
        return SessionId;
    }

    public String getTime() {
        return Time;
    }
}
