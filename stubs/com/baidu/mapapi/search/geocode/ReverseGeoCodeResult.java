/*
 * Stand-in for the Baidu Search SDK's ReverseGeoCodeResult (not served by any registry): the
 * address found for a point by GeoCoder.reverseGeoCode, with its parts (AddressComponent).
 * When nothing was found, error is RESULT_NOT_FOUND and the address and its parts are null.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private final String address;
    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(ERRORNO error, String address, AddressComponent addressDetail) {
        this.error = error;
        this.address = address;
        this.addressDetail = addressDetail;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /** The parts of the address. */
    public static class AddressComponent {
        public String city;

        AddressComponent(String city) {
            this.city = city;
        }
    }
}
