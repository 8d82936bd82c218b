package common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The "nothing more" block: a snackbar shown as built (kind 3), or a dialog button that only
 * closes its dialog (kinds 5 and 6).
 */
public final class SnackbarConfig implements Function1<Object, Unit> {
    public final int kind;

    public SnackbarConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object target) {
        return Unit.INSTANCE;
    }
}
