package com.privero.xiansheng;

public class UrlBuilder {

    static String buildUrl(String path) {
        return "http://203.0.113.1/app.php/" + path;
    }
}
