/*
 * Declares an empty class with no fields or methods.
 */
package com.selvinix.witowitproject;

public class DataBindingInfo {
}
