/*
 * Stand-in for CityPicker 2.0.2 (com.zaaach:citypicker, not served by any registry): HotCity, a city listed under
 * 热门城市 at the top of the picker.
 */
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
