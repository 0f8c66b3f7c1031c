package com.velrelix.app.mymoney.util;

import app.parcel.WidgetConfig;

import I2.a_2;

/**
 * Fixes a_2's type argument to WidgetConfig and adds no state.
 */
class ItemToken extends a_2<WidgetConfig> {
    public ItemToken() {
    }
}
