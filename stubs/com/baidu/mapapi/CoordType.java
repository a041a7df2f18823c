/*
 * Stand-in for the Baidu Map SDK's CoordType (not served by any registry): the coordinate system
 * the map and the location client use. The app only uses BD09LL (Baidu's latitude/longitude).
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
