/*
 * Stand-in for the Baidu map SDK's point of interest on the map (com.baidu.mapapi.map.MapPoi). The
 * stand-in map shows no points of interest, so none is ever handed out.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
