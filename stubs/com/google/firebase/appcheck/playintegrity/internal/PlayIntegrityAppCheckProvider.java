// Stand-in for Firebase App Check's Play Integrity provider (an attestation service, not served
// and not rebuilt): holds what it is made with and attests nothing.
package com.google.firebase.appcheck.playintegrity.internal;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;

public class PlayIntegrityAppCheckProvider {
    public final FirebaseApp app;
    public final Executor lightweightExecutor;
    public final Executor backgroundExecutor;

    public PlayIntegrityAppCheckProvider(FirebaseApp app, Executor lightweightExecutor, Executor backgroundExecutor) {
        this.app = app;
        this.lightweightExecutor = lightweightExecutor;
        this.backgroundExecutor = backgroundExecutor;
    }
}
