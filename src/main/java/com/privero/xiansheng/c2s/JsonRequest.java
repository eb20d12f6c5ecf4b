package com.privero.xiansheng.c2s;

/**
 * Marker: the params of such a request are sent as JSON in the "project" field
 */
public interface JsonRequest {
}
