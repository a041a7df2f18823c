/*
 * Stand-in for CityPicker 2.0.2 (com.zaaach:citypicker, not served by any registry): OnPickListener, told which city
 * was tapped, or that the user asked to locate again.
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    /** position: index of the tapped city among the cities the picker lists. */
    void onPick(int position, City data);

    void onLocate();
}
