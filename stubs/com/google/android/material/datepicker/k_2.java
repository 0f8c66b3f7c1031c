/*
 * Stand-in for material's MaterialCalendar as ViewClickDispatcher kind 2 (its month/year toggle
 * click) reads it: the private calendar selector (1 day, 2 year) and its package-private setter.
 */
package com.google.android.material.datepicker;

public class k_2 {

    // calendarSelector
    public int e0;

    // setSelector
    public void W(int selector) {
        // Only stores it; the library also swaps the day and year views.
        e0 = selector;
    }
}
