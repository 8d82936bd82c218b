package common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The "nothing more" block: a snackbar shown as built (kind 3).
 */
public final class SnackbarConfig implements Function1<Object, Unit> {
    public SnackbarConfig(int kind) {
    }

    @Override
    public Unit invoke(Object target) {
        return Unit.INSTANCE;
    }
}
