/*
 * Fixed integer ids for data-binding variables, one per bindable name; _all is 0, the id that
 * signals every property changed.
 */
package com.fentevik;

public class BR {
  public static final int _all = 0;
  public static final int backImage = 1;
  public static final int callCost = 2;
  public static final int callData = 3;
  public static final int description = 4;
  public static final int frontImage = 5;
  public static final int image = 6;
  public static final int message = 7;
  public static final int name = 8;
  public static final int path = 9;
  public static final int plan = 10;
  public static final int tip = 11;
  public static final int url = 12;
  public static final int user = 13;
  public static final int video = 14;
}
