/*
 * Serializable wrapper around one private string value, exposing no accessors.
 */
package com.telnetro.sfa.bean;

import java.io.Serializable;

public class Val implements Serializable {
    private String value;

}
