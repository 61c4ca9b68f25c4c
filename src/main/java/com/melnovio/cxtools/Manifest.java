/*
 * Exposes the names of custom permissions declared for the application package as string
 * constants, grouped in one nested class.
 */
package com.melnovio.cxtools;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ming.drnc.permission.C2D_MESSAGE";
    public static final String drnc = "getui.permission.GetuiService.com.ming.drnc";
    public static final String MESSAGE = "com.ming.drnc.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.ming.drnc.permission.MIPUSH_RECEIVE";
  }
}
