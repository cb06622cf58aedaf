/*
 * A package-private contract: execute a request built from an action url and params.
 */
package com.valtevia.netservice;

import java.util.Map;

interface ServiceRequest {

    <V> V execute();

    String getActionName();

    Map<String,Object> getParams();

}
