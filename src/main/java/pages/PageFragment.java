package pages;

import androidx.fragment.app.Fragment;

/** A page of the dashboard host; its button opens the host's product selection. */
public class PageFragment extends Fragment {
}
