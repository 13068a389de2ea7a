// Stand-in for the video cache proxy behind StarApplication.getProxy (not served): no caching, hands back the URL itself.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    /** The URL the player opens for this video: here the source URL, which the player streams directly. */
    public String getProxyUrl(String url) {
        return url;
    }
}
