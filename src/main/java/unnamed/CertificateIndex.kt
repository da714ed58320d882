package unnamed

import okhttp3.internal.tls.TrustRootIndex as ht8
import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * An in-memory collection of X509Certificate indexed by subject, which finds
 * a certificate's issuer by verifying the certificate's signature.
 */
class CertificateIndex(vararg certificates: X509Certificate) : ht8 {
    /**
     * Certificates sharing a subject are grouped under one key.
     */
    val bySubject = mutableMapOf<X500Principal?, MutableSet<X509Certificate>>()

    init {
        for (certificate in certificates) {
            val subjectX500Principal = certificate.subjectX500Principal
            // Equal certificates passed twice collapse into one set entry.
            bySubject.getOrPut(subjectX500Principal) { mutableSetOf() }.add(certificate)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        // If no certificate has the issuer's name as its subject, there is no issuer to find.
        val subjectCandidates = bySubject[issuer] ?: return null

        // Returns the first candidate whose public key verifies the signature, tried in insertion
        // order.
        for (trustedCert in subjectCandidates) {
            try {
                cert.verify(trustedCert.publicKey)
                return trustedCert
            } catch (e: Exception) {
            }
        }

        return null
    }

    /**
     * Returns true if this certificate index contains the same certificates
     * as [other].
     */
    override fun equals(other: Any?): Boolean {
        // Compares the grouped contents, so the order certificates were passed in does not matter.
        return other === this || (other is CertificateIndex && other.bySubject == bySubject)
    }

    override fun hashCode(): Int = bySubject.hashCode()
}
