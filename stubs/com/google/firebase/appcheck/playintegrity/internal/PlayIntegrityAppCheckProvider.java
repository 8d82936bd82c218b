// Stand-in for Firebase App Check's Play Integrity provider (an attestation service, not served
// and not rebuilt): it attests nothing.
package com.google.firebase.appcheck.playintegrity.internal;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;

public class PlayIntegrityAppCheckProvider {
    public PlayIntegrityAppCheckProvider(FirebaseApp app, Executor lightweightExecutor, Executor backgroundExecutor) {
    }
}
