/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.telnetro.sfa.bean.response;

public class ValBean {
}
