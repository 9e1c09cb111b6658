/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.selvinix.witowitproject.bean;

public class MyCouponBean {
}
