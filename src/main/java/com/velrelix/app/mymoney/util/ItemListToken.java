package com.velrelix.app.mymoney.util;

import app.parcel.WidgetConfig;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes TypeToken's type argument to WidgetConfig and adds no state.
 */
class ItemListToken extends TypeToken<WidgetConfig> {
    public ItemListToken() {
    }
}
