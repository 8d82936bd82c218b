/*
 * Receives a profile result code with its payload, and a compressed-profile notice.
 */
package app.startup;

import java.io.Serializable;

public interface ResultCallback {
    void onResult(int i, Serializable obj);

    void onCompressedProfile();
}
