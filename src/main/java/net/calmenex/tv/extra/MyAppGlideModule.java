/*
 * Registers the app's Glide module and offers a hostname check that defers to the platform's
 * default HTTPS hostname verifier.
 */
package net.calmenex.tv.extra;

import com.bumptech.glide.module.AppGlideModule;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** The app's Glide module. */
public final class MyAppGlideModule extends AppGlideModule {

    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
