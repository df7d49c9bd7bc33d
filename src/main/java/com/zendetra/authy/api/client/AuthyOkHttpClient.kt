package com.zendetra.authy.api.client

import android.content.Context
import android.os.Build
import com.zendetra.authy.R
import com.zendetra.authy.api.requestInterceptors.UserAgentInterceptor
import com.zendetra.authy.util.DeviceHelper
import com.zendetra.authy.util.Log
import java.net.URL
import java.security.KeyStore
import java.util.Collections
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.TlsVersion

private const val CA_CERTIFICATES_FILE_SSL_CERT_PASSWORD = "changeit"

/**
 * builds an OkHttpClient, by calling the 'trustManagerForCertificates' and 'enableTls'
 *
 * it trusts the CA certificates bundled in the app's raw resources
 *
 * also it forces TLS version 1.2 for devices below API22
 *
 * the User-agent header it is setup here as well, so all the requests are made with the same UA
 */
fun setupOkHttpClient(context: Context): OkHttpClient.Builder {
    //Loads the certificate from raw/ project folder
    val cert = loadCertificates(context)

    // TrustManagerFactory is given only the bundled KeyStore, so system CAs are not trusted by
    // this client.
    val trustManager = trustManagerForCertificates(cert)

    // enableTls installs the socket factory first. Pinning then applies on top of that trust for
    // api.zendetra.com.
    return enableTls(OkHttpClient.Builder(), trustManager)
        //certificate pinning of the bundled certificates for the API host
        .certificatePinner(setupCertificatePinner(cert))
        //HTTP/1.1 only
        .protocols(listOf(Protocol.HTTP_1_1))
        .addInterceptor(
            UserAgentInterceptor(
                DeviceHelper.getUserAgent(
                    context
                )
            )
        )
}

/**
 * Extracts the hostname from the api url and creates a CertificatePinner that pins every
 * certificate entry of the KeyStore for that host
 */
private fun setupCertificatePinner(cert: KeyStore): CertificatePinner = try {

    //retrieves all certificate
    val pool = mutableListOf<String>()//trusted certificates
    val aliases = cert.aliases()
    // Only certificate entries are pinned; key entries in the store are skipped.
    for (alias in Collections.list(aliases)) {
        if (cert.isCertificateEntry(alias)) pool.add(alias)
    }

    //creates a CertificatePinner and adds all those trusted certificates to it
    CertificatePinner.Builder()
        .add(URL("https://api.zendetra.com").host, *(pool.map { a -> CertificatePinner.pin(cert.getCertificate(a)) }.toTypedArray()))
        .build()

} catch (e: Exception) {
    // Any failure is logged and rethrown unchecked, so building the client fails instead of going
    // on without pins.
    Log.logException(e)
    throw RuntimeException(e)
}

/**
 * creates a new X509TrustManager from the certificates KeyStore
 */
private fun trustManagerForCertificates(cert: KeyStore): X509TrustManager {
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(cert)
    val trustManagers = trustManagerFactory.trustManagers
    // OkHttp's sslSocketFactory(factory, trustManager) needs an X509TrustManager. Exactly one is
    // required so the choice is unambiguous.
    if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
        throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
    }
    return trustManagers[0] as X509TrustManager
}

/**
 * loads the bundled BKS KeyStore of CA certificates from the raw resources
 */
private fun loadCertificates(context: Context): KeyStore = try {
    // BKS is the Bouncy Castle KeyStore format available on Android. load() fails if the password
    // does not match the store.
    val caCerts = KeyStore.getInstance("BKS")
    (context.resources.openRawResource(R.raw.debiancacerts)).use { keystoreInputStrem ->
        caCerts.load(
            keystoreInputStrem,
            CA_CERTIFICATES_FILE_SSL_CERT_PASSWORD.toCharArray()
        )
    }
    caCerts
} catch (e: Exception) {
    // A missing or unreadable store stops client creation here, because nothing can be trusted
    // without it.
    Log.logException(e)
    throw RuntimeException(e)
}

/**
 * For devices on API22+ it configure the SSLSocketFactory as usual
 * For devices below API22 it creates a TlsSocketFactory which implement SSLSocketFactory and force
 * the TLS version to be 1.2
 */
private fun enableTls(builder:OkHttpClient.Builder, trustManager: X509TrustManager):OkHttpClient.Builder{
    // Below API 22 the plain factory is wrapped so each socket gets TLS 1.2 added to its enabled
    // protocols.
    if (Build.VERSION.SDK_INT < 22) {
        val sslSocketFactory =
            SSLContext.getInstance(TlsVersion.TLS_1_2.javaName()).apply {
                init(null, arrayOf<TrustManager>(trustManager), null)
            }.socketFactory

        builder.sslSocketFactory(
            //below API 22 TLS 1.2 is enabled through our TlsSocketFactory
            TlsSocketFactory(sslSocketFactory),
            trustManager
        )
    } else {
        builder.sslSocketFactory(
            //API 22+ uses just the default socket factory
            SSLContext.getInstance("TLS").apply {
                // The same single trust manager backs both paths, so trust does not depend on the
                // API level.
                init(null, arrayOf(trustManager), null)
            }.socketFactory,
            trustManager
        )
    }
    return builder
}
