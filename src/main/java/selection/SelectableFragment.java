package selection;

import java.util.Collections;
import java.util.Set;

/** A dashboard host whose pages let the user pick among store products. */
public interface SelectableFragment {
    /** The ids of the store products offered for selection; no product is configured in this build. */
    static Set<String> selectedKeys() {
        return Collections.emptySet();
    }
}
