package com.velrelix.app.mymoney.util;

import I2.a_2;

import java.math.BigDecimal;

/**
 * Fixes a_2's type argument to BigDecimal and adds no state.
 */
class BigDecimalListToken extends a_2<BigDecimal> {
    public BigDecimalListToken() {
    }
}
