package com.privenix.cardticket.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on amounts held as text.
 */
public class MathUtil {

    /**
     * @return dividend / divisor rounded half-up to scale places, e.g. ("1250", "100", 2) → "12.50"
     */
    public static String divideDoubleToString(String dividend, String divisor, int scale) {
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
