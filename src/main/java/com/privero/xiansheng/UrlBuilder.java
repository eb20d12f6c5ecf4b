package com.privero.xiansheng;

public class UrlBuilder {

    /**
     * The server's base address; the system property xiansheng.server points the app at another
     * server, such as a stand-in on this machine.
     */
    static String buildUrl(String path) {
        return System.getProperty("xiansheng.server", "http://203.0.113.1/app.php/") + path;
    }
}
