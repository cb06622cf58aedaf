/*
 * Stand-in for the Baidu map SDK's offline map manager (com.baidu.mapapi.map.offline.MKOfflineMap),
 * a type the app names only.
 */
package com.baidu.mapapi.map.offline;

public class MKOfflineMap {
}
