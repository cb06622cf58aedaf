/*
 * Stand-in for the Baidu map SDK's description of something to put on the map
 * (com.baidu.mapapi.map.OverlayOptions).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
