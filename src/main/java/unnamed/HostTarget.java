/*
 * Identifies a request target by host name, port and scheme, and renders it as a URI prefix or a
 * host:port string. The host name keeps its given case for output, while a lowercased copy drives
 * equals and hashCode. Targets that differ only in host-name case are therefore equal and hash
 * alike. A port of -1 is left out of both string forms.
 */
package unnamed;

import cz.msebera.android.httpclient.util.Args;
import cz.msebera.android.httpclient.util.LangUtils;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Locale;

public final class HostTarget implements Serializable, Cloneable {

    protected final String hostname;
    /**
     * Lowercased with Locale.ENGLISH so the result does not change with the device's default
     * locale.
     */
    protected final String lowercaseHostname;
    protected final String scheme;
    protected final int port;
    /**
     * Set to null by the only constructor that assigns it.
     */
    protected final InetAddress address;

    public HostTarget(final String hostname, final int port) {
        this(hostname, port, null);
    }

    public HostTarget(final String hostname, final int port, final String scheme) {
        // Args.notBlank throws IllegalArgumentException for a null or blank host name, so no
        // instance ever holds one.
        this.hostname = Args.notBlank(hostname, "Host name");
        this.lowercaseHostname = hostname.toLowerCase(Locale.ENGLISH);
        if (scheme != null) {
            this.scheme = scheme.toLowerCase(Locale.ENGLISH);
        } else {
            // A null scheme becomes "http". A given scheme is lowercased, so "HTTPS" and "https"
            // compare equal.
            this.scheme = "http";
        }
        this.port = port;
        this.address = null;
    }

    public String getHostname() {
        return this.hostname;
    }

    public int getPort() {
        return this.port;
    }

    public String getScheme() {
        return this.scheme;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String toUri() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(this.scheme);
        buffer.append("://");
        buffer.append(this.hostname);
        if (this.port != -1) {
            buffer.append(':');
            buffer.append(Integer.toString(this.port));
        }
        return buffer.toString();
    }

    public String toHostString() {
        if (this.port != -1) {
            // The capacity adds room for the colon and a port of up to five digits.
            return new StringBuilder(this.hostname.length() + 6).append(this.hostname)
                    .append(":")
                    .append(Integer.toString(this.port))
                    .toString();
        }
        return this.hostname;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HostTarget) {
            final HostTarget that = (HostTarget) obj;
            return this.lowercaseHostname.equals(that.lowercaseHostname)
                    && this.port == that.port
                    && this.scheme.equals(that.scheme);

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping equal targets in the same
        // hash bucket.
        int hash = LangUtils.HASH_SEED;
        hash = LangUtils.hashCode(hash, this.lowercaseHostname);
        hash = LangUtils.hashCode(hash, this.port);
        hash = LangUtils.hashCode(hash, this.scheme);
        return hash;
    }

    @Override
    public String toString() {
        return toUri();
    }
}
