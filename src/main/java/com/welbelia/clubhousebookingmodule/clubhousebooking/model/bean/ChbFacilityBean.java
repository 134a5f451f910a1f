package com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean;

import java.io.Serializable;

/**
 * A clubhouse facility. Serializable so it can go into an Intent and a parcelled page builder.
 */
public class ChbFacilityBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
