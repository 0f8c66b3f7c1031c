package com.velrelix.app.mymoney.util;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;

/**
 * Fixes TypeToken's type argument to BigDecimal and adds no state.
 */
class BigDecimalListToken extends TypeToken<BigDecimal> {
    public BigDecimalListToken() {
    }
}
