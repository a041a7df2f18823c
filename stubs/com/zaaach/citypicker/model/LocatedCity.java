/*
 * Stand-in for CityPicker 2.0.2 (com.zaaach:citypicker, not served by any registry): LocatedCity, the city the
 * device is in, listed first in the picker.
 */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
