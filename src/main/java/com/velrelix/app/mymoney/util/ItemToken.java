package com.velrelix.app.mymoney.util;

import app.parcel.WidgetConfig;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes TypeToken's type argument to WidgetConfig and adds no state.
 */
class ItemToken extends TypeToken<WidgetConfig> {
    public ItemToken() {
    }
}
