package fanapp.common.core.base.fanupdate.fragment;

import androidx.fragment.app.Fragment;

/** Not written yet: only the class its callers name (screen of part feed; members still to write from the callers). */
public class MyFanUpdatesFragment extends Fragment {
}
