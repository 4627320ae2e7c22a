/*
 * Creates the empty progress fragment; TAG is the class's simple name and is the key the fragment
 * manager stores it under.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

/**
 * Headless fragment that BaseActivity.showDefaultFragment adds once per screen under TAG; the
 * lookup by TAG keeps it from being added twice.
 */
public class ProgressFragment extends Fragment {
    public static final String TAG = ProgressFragment.class.getSimpleName();

    public static ProgressFragment newInstance() {
        return new ProgressFragment();
    }
}
