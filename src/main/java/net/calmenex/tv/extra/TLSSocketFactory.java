/*
 * Checks whether a TLS session's certificate is valid for a host name, using the platform's
 * default HTTPS host-name verifier.
 */
package net.calmenex.tv.extra;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The TLS helper of the app's connections; callers use only its host-name check.
 */
public class TLSSocketFactory {
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
