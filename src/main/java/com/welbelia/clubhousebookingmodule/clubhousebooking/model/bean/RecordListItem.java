package com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean;

import java.io.Serializable;

/**
 * One booking record. Serializable so it can go into an Intent and a parcelled page builder.
 */
public class RecordListItem implements Serializable {

    private static final long serialVersionUID = 1L;
}
