// Stand-in for Firebase App Check's default token (App Check is not served): d reads a raw token,
// a JWT whose payload holds "iat" and "exp" in seconds; b is the time it was issued and c how long
// it is valid, both in ms.
package com.google.firebase.appcheck.internal;

import android.util.Base64;

import com.google.firebase.appcheck.AppCheckToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class DefaultAppCheckToken extends AppCheckToken {
    public final String token;
    public final long b;
    public final long c;

    public DefaultAppCheckToken(String token, long b, long c) {
        this.token = token;
        this.b = b;
        this.c = c;
    }

    public static DefaultAppCheckToken d(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Not a JWT: " + token);
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            long issued = claims.getLong("iat");
            return new DefaultAppCheckToken(token, issued * 1000L, (claims.getLong("exp") - issued) * 1000L);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Unreadable JWT payload", e);
        }
    }

    @Override
    public String b() {
        return token;
    }

    @Override
    public long a() {
        return b + c;
    }
}
