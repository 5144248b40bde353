/*
 * Sets process-wide defaults for HttpsURLConnection. One is a hostname verifier that rejects one
 * fixed host name and defers every other name to the verifier that was default before. The other
 * is an SSL socket factory from a TLS context that uses this class as its trust manager. Each
 * certificate check builds the platform's default X509 trust manager from the system store and
 * delegates to it. The trust manager array is created once and cached, while each call to
 * installTrustAll wraps the current verifier again and builds a new context.
 */
package app.network;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCertificates implements X509TrustManager {
    /**
     * Filled lazily by installTrustAll and reused by later calls; if it is already set beforehand,
     * those trust managers are used instead.
     */
    public static TrustManager[] trustManagers = null;
    /**
     * The shared empty array returned by getAcceptedIssuers, so this manager reports no accepted
     * issuers.
     */
    public static final X509Certificate[] acceptedIssuers = new X509Certificate[]{};

    // Certificate checks are delegated to the platform's default trust manager.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        // Initialising with a null KeyStore loads the platform's default trusted certificates, and
        // the first X509 manager found is returned.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Factory errors are wrapped as CertificateException, so the check methods throw only
            // their declared exception type.
            throw new CertificateException(e);
        }
        // This is reached only when the factory offers no X509 manager, and the certificate check
        // then fails.
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(
            java.security.cert.X509Certificate[] chain,
            String authType) throws CertificateException {
        // A new platform manager is built for each check rather than cached, so each call repeats
        // the factory setup.
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(
            java.security.cert.X509Certificate[] chain,
            String authType) throws CertificateException {
        // An untrusted or invalid server chain throws here, which aborts the TLS handshake.
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }

    public static void installTrustAll() {
        // Captured before replacement, so the wrapper below defers to whatever verifier was
        // default when installTrustAll ran.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // This one host name is refused, compared case-insensitively, whatever certificate
                // it presents.
                if (hostname.equalsIgnoreCase("www.asdasdad.com"))
                    return false;

                return defaultVerifier.verify(hostname, session);
            }
        });

        // The null check keeps the array from the first call, or one assigned from outside,
        // instead of replacing it.
        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new TrustAllCertificates()};
        }

        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is presented during the
            // handshake.
            sc.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // Connections created after this point use the new factory; connections that are already
        // open keep their old one.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }
}
