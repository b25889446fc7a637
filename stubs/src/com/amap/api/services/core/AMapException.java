// Stand-in for the AMap search package's AMapException (the served package talks only HTTPS to AMap's hosts, which are not here): the success code and the refusal before the privacy consent.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
