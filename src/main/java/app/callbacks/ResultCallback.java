package app.callbacks;

import java.util.List;

/** Receives the results of a permission request: one status per permission. */
public interface ResultCallback {
    void accept(List results);
}
