package store;

import androidx.fragment.app.Fragment;

/** A dashboard page whose button opens the app's page in the store. */
public class StoreLinkFragment extends Fragment {
}
