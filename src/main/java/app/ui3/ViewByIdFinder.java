/*
 * Looks up one child view by a fixed id inside a parent and serves as a deferred Function0. One
 * use is the lazy TextView lookup in SnackbarUtils, which passes 2. The which value chosen at
 * construction selects the id, and each invoke repeats the lookup. Any exception during the
 * lookup, including from a null parent, yields null, as does an id absent from the tree.
 */
package app.ui3;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewByIdFinder implements Function0 {

    /**
     * Values 0 to 28 map to the listed ids, and every other value, including negatives, uses the
     * default case.
     */
    public final int which;
    public final View parent;

    /**
     * The parent is held as given, and each lookup runs against the view tree as it stands at that
     * invoke.
     */
    public ViewByIdFinder(View parent, int which) {
        this.which = which;
        this.parent = parent;
    }

    @Override
    public final Object invoke() {
        // Every branch has the same shape: start from null, try one findViewById and return what
        // was found, so no exception reaches the caller.
        switch (which) {
            case 0: {
                View view = null;
                try {
                    view = parent.findViewById(2131362317);
                } catch (Exception e) {
                }
                return view;
            }
            case 1: {
                View view = null;
                try {
                    view = parent.findViewById(2131362316);
                } catch (Exception e) {
                }
                return view;
            }
            // SnackbarUtils.showSnackbarOnView uses this case, so changing the id changes which
            // text view gets three lines and the themed color.
            case 2: {
                View view = null;
                try {
                    view = parent.findViewById(2131362344);
                } catch (Exception e) {
                }
                return view;
            }
            case 3: {
                View view = null;
                try {
                    view = parent.findViewById(2131362126);
                } catch (Exception e) {
                }
                return view;
            }
            case 4: {
                View view = null;
                try {
                    view = parent.findViewById(2131362284);
                } catch (Exception e) {
                }
                return view;
            }
            case 5: {
                View view = null;
                try {
                    view = parent.findViewById(2131362263);
                } catch (Exception e) {
                }
                return view;
            }
            case 6: {
                View view = null;
                try {
                    view = parent.findViewById(2131362209);
                } catch (Exception e) {
                }
                return view;
            }
            case 7: {
                View view = null;
                try {
                    view = parent.findViewById(2131361995);
                } catch (Exception e) {
                }
                return view;
            }
            case 8: {
                View view = null;
                try {
                    view = parent.findViewById(2131361918);
                } catch (Exception e) {
                }
                return view;
            }
            // Cases 9 and 20 look up the same id, so either value returns the same view.
            case 9: {
                View view = null;
                try {
                    view = parent.findViewById(2131362472);
                } catch (Exception e) {
                }
                return view;
            }
            case 10: {
                View view = null;
                try {
                    view = parent.findViewById(2131361955);
                } catch (Exception e) {
                }
                return view;
            }
            case 11: {
                View view = null;
                try {
                    view = parent.findViewById(2131361953);
                } catch (Exception e) {
                }
                return view;
            }
            case 12: {
                View view = null;
                try {
                    view = parent.findViewById(2131361954);
                } catch (Exception e) {
                }
                return view;
            }
            case 13: {
                View view = null;
                try {
                    view = parent.findViewById(2131362321);
                } catch (Exception e) {
                }
                return view;
            }
            case 14: {
                View view = null;
                try {
                    view = parent.findViewById(2131362320);
                } catch (Exception e) {
                }
                return view;
            }
            case 15: {
                View view = null;
                try {
                    view = parent.findViewById(2131362016);
                } catch (Exception e) {
                }
                return view;
            }
            case 16: {
                View view = null;
                try {
                    view = parent.findViewById(2131362002);
                } catch (Exception e) {
                }
                return view;
            }
            case 17: {
                View view = null;
                try {
                    view = parent.findViewById(2131362001);
                } catch (Exception e) {
                }
                return view;
            }
            case 18: {
                View view = null;
                try {
                    view = parent.findViewById(2131362252);
                } catch (Exception e) {
                }
                return view;
            }
            case 19: {
                View view = null;
                try {
                    view = parent.findViewById(2131361923);
                } catch (Exception e) {
                }
                return view;
            }
            // This case searches the same id as case 9.
            case 20: {
                View view = null;
                try {
                    view = parent.findViewById(2131362472);
                } catch (Exception e) {
                }
                return view;
            }
            case 21: {
                View view = null;
                try {
                    view = parent.findViewById(2131362473);
                } catch (Exception e) {
                }
                return view;
            }
            case 22: {
                View view = null;
                try {
                    view = parent.findViewById(2131362470);
                } catch (Exception e) {
                }
                return view;
            }
            case 23: {
                View view = null;
                try {
                    view = parent.findViewById(2131362054);
                } catch (Exception e) {
                }
                return view;
            }
            case 24: {
                View view = null;
                try {
                    view = parent.findViewById(2131362471);
                } catch (Exception e) {
                }
                return view;
            }
            case 25: {
                View view = null;
                try {
                    view = parent.findViewById(2131362004);
                } catch (Exception e) {
                }
                return view;
            }
            case 26: {
                View view = null;
                try {
                    view = parent.findViewById(2131361963);
                } catch (Exception e) {
                }
                return view;
            }
            case 27: {
                View view = null;
                try {
                    view = parent.findViewById(2131361962);
                } catch (Exception e) {
                }
                return view;
            }
            case 28: {
                View view = null;
                try {
                    view = parent.findViewById(2131361960);
                } catch (Exception e) {
                }
                return view;
            }
            // Any value outside 0 to 28 lands here and searches this id instead of raising an
            // error.
            default: {
                View view = null;
                try {
                    view = parent.findViewById(2131362129);
                } catch (Exception e) {
                }
                return view;
            }
        }
    }
}
