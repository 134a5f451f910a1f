/*
 * Read-only holder for one parcel summary entry with a status, a status description and a count,
 * all kept as strings; each getter turns a null field into an empty string so callers can show or
 * compare values without null checks.
 */
package com.welbelia.fun.smallPackage.other.model.bean;

import java.io.Serializable;

public class ParcelGetSummaryResultBean implements Serializable {

    private String Status;
    private String StatusDesc;
    private String CountNum;

    public String getStatus() {
        return Status == null ? "" : Status;
    }

    public String getStatusDesc() {
        return StatusDesc == null ? "" : StatusDesc;
    }

    public String getCountNum() {
        return CountNum == null ? "" : CountNum;
    }
}
