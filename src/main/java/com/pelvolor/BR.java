/*
 * Holds the single binding-resource identifier, _all, with value 0.
 */
package com.pelvolor;

public class BR {
  public static final int _all = 0;
}
