package app.host;

import androidx.fragment.app.Fragment;

/**
 * A screen shown inside a host activity; its back button leaves it for the previous one.
 */
public class HostFragment extends Fragment {
}
