/*
 * Recognizes TLS sockets whose class lives under a package prefix, and builds an adapter around
 * their OpenSSLSocketImpl superclass. The same class also implements the query interface, where c
 * returns the prefix, d returns 0 and g does nothing. The kind field affects only toString.
 */
package app.tls;

import androidx.sqlite.db.SupportSQLiteQuery;

import javax.net.ssl.SSLSocket;

import platform.OpenSslSocketAdapter;
import platform.TlsAdapterFactory;
import platform.TlsSocketAdapter;

import text.StringChecks;

public final class ConscryptSocketAdapter
    implements SupportSQLiteQuery, TlsAdapterFactory
{
    // Selects the role of this instance; 1 formats the value as "<value>" in toString.
    public final int kind;
    /**
     * Matching appends a dot, so a class in the prefix package or one of its subpackages matches,
     * but a package that merely starts with the same letters does not.
     */
    public String packagePrefix;

    public ConscryptSocketAdapter()
    {
        kind = 2;
        packagePrefix = "com.google.android.gms.org.conscrypt";
    }

    @Override
    public boolean matchesSocket(SSLSocket sslsocket)
    {
        return StringChecks.startsWith(sslsocket.getClass().getName(), packagePrefix + ".", false);
    }

    @Override
    public TlsSocketAdapter createSocketAdapter(SSLSocket sslsocket)
    {
        Class class2;
        Class class1 = class2 = sslsocket.getClass();
        // Walk up to the OpenSSLSocketImpl superclass.
        while (!class2.getSimpleName().equals("OpenSSLSocketImpl")) {
            class2 = class2.getSuperclass();
            if(class2 == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + class1);
            }
        }

        return new OpenSslSocketAdapter(class2);
    }

    @Override
    public String c()
    {
        return packagePrefix;
    }

    @Override
    public int d()
    {
        return 0;
    }

    @Override
    public void g(SqlProgram program)
    {
    }

    @Override
    public String toString()
    {
        switch (kind) {
            case 1:
                return com.google.firebase.crashlytics.internal.model.a_2.j(new StringBuilder("<"), packagePrefix, '>');
            default:
                return super.toString();
        }
    }

    /**
     * Leaves packagePrefix null, so matchesSocket would test against the prefix "null.".
     */
    public ConscryptSocketAdapter(int kind)
    {
        this.kind = kind;
    }

    public ConscryptSocketAdapter(ConscryptSocketAdapter other)
    {
        kind = 5;
        packagePrefix = other.packagePrefix;
    }

    public ConscryptSocketAdapter(ConscryptSocketAdapter other, byte marker)
    {
        kind = 7;
        packagePrefix = other.packagePrefix;
    }

    public ConscryptSocketAdapter(String str, int kind)
    {
        this.kind = kind;
        packagePrefix = str;
    }
}
