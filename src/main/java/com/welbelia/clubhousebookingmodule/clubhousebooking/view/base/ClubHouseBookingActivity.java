package com.welbelia.clubhousebookingmodule.clubhousebooking.view.base;

/**
 * The module's name for the clubhouse host; its starters open the app's host,
 * com.welbelia.fun.clubhouseBooking.ClubHouseBookingActivity.
 */
public class ClubHouseBookingActivity extends com.welbelia.fun.clubhouseBooking.ClubHouseBookingActivity {
}
