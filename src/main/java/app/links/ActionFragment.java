package app.links;

import androidx.fragment.app.Fragment;

/** Opens links for the page that owns it (owner); DispatchingCallback's default kind opens an icon pack's store page. */
public final class ActionFragment {
    public Fragment owner;

    public ActionFragment(Fragment owner) {
        this.owner = owner;
    }
}
