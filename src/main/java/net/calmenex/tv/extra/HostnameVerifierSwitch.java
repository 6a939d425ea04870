/*
 * Answers each hostname check by handing it to one of two verifiers, chosen by a mode fixed at
 * construction.
 */
package net.calmenex.tv.extra;

import android.annotation.SuppressLint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class HostnameVerifierSwitch implements HostnameVerifier {
   public final int mode;
   public HostnameVerifierSwitch(int mode) {
      this.mode = mode;
   }
   @SuppressLint("BadHostnameVerifier")
   @Override
   public final boolean verify(String hostname, SSLSession session) {
      // Mode 0 uses MyAppGlideModule's check; every other value, negative ones included, uses
      // TLSSocketFactory's.
      switch (mode) {
         case 0:
            return MyAppGlideModule.verifyHostname(hostname, session);
         default:
            return TLSSocketFactory.verifyHostname(hostname, session);
      }
   }
}
