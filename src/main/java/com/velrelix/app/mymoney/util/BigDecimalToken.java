package com.velrelix.app.mymoney.util;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;

/**
 * Fixes TypeToken's type argument to BigDecimal and adds no state.
 */
class BigDecimalToken extends TypeToken<BigDecimal> {
    public BigDecimalToken() {
    }
}
