/*
 * Receives the outcome of a RequestPermission request: success or failure.
 */
package com.privenix.cardticket.permission;

public interface IPermissionListener {

    void getPermissionSuccess();

    void getPermissionFailure();
}
