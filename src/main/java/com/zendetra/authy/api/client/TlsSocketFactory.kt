/*
 * Wraps another SSLSocketFactory and adds TLS 1.2 to the enabled protocols of every socket it
 * creates, while cipher suite queries pass straight through. setupOkHttpClient uses it only below
 * API 22.
 */
package com.zendetra.authy.api.client

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import okhttp3.TlsVersion

class TlsSocketFactory(private val sslSocketFactory: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> =
        sslSocketFactory.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> =
        sslSocketFactory.supportedCipherSuites

    /**
     * Each createSocket overload delegates to the wrapped factory and passes the result through
     * enableTLS.
     */
    override fun createSocket(
        s: Socket?,
        host: String?,
        port: Int,
        autoClose: Boolean
    ): Socket = enableTLS(sslSocketFactory.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket =
        enableTLS(sslSocketFactory.createSocket(host, port))

    override fun createSocket(
        host: String?,
        port: Int,
        localHost: InetAddress?,
        localPort: Int
    ): Socket = enableTLS(sslSocketFactory.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket =
        enableTLS(sslSocketFactory.createSocket(host, port))

    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ): Socket = enableTLS(
        sslSocketFactory.createSocket(
            address,
            port,
            localAddress,
            localPort
        )
    )

    private fun enableTLS(socket: Socket): Socket {
        //we add TLS 1.2 to the enabled protocols
        (socket as? SSLSocket)?.apply {
            // Appends to the current list, so [TLSv1] becomes [TLSv1, TLSv1.2]. The setter throws
            // IllegalArgumentException if the socket does not support TLSv1.2. A socket that is
            // not an SSLSocket is returned unchanged.
            enabledProtocols = enabledProtocols + TlsVersion.TLS_1_2.javaName()
        }
        return socket
    }

}
