package com.veldalia.stub.gateway

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** Trusts [gateway]'s certificate by default and points the SDK at it. */
fun trustGateway(gateway: StandInGateway) {
    val trusted = KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("gateway", gateway.certificate) }
    val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
    SSLContext.setDefault(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) })
    System.setProperty("veldalia.gateway.host", "127.0.0.1")
    System.setProperty("veldalia.gateway.port", gateway.port.toString())
}

/** Gives the default TLS back and closes [gateway]. */
fun untrustGateway(gateway: StandInGateway) {
    SSLContext.setDefault(SSLContext.getInstance("Default"))
    gateway.close()
}
