/*
 * Holds a single binding-resource id constant, _all, set to 0.
 */
package com.selvinix.witowitproject;

public class BR {
  public static final int _all = 0;
}
