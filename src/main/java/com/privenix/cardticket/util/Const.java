package com.privenix.cardticket.util;

/**
 * Process-wide protocol state.
 */
public class Const {
    /**
     * The key requests are signed with: the built-in one until the key exchange (1002) gives a
     * new one.
     */
    public static String transKey = "YOUR_DES_KEY_HERE";
    public static boolean getTKeyIsSuccess;
}
