package app.dalbevia;

import androidx.fragment.app.Fragment;

/** Not written yet: only the class its callers name (screen of part feed; members still to write from the callers). */
public class FanUpdateDetailFragment extends Fragment {
}
