/*
 * Callback with no arguments or result, invoked through run.
 */
package com.privenix.cardticket.pay;

public interface CallBackNull {

    void run();
}
