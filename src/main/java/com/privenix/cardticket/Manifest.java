/*
 * Holds the permission string the app defines for JPush messages.
 */
package com.privenix.cardticket;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.privenix.cardticket.permission.JPUSH_MESSAGE";
  }
}
