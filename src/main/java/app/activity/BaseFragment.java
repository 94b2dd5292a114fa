package app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.cast.Analytics;

/**
 * Base of the child screens that MainFragment shows (live channels, VOD, movies, provider
 * editor). The view is inflated from getLayoutId and handed to onViewCreated(View); back presses
 * come from MainActivity through handleBack.
 */
public abstract class BaseFragment extends Fragment implements app.ui.SimpleProvider {

    /** Layout of the screen's view. */
    public abstract int getLayoutId();

    /** Name of the screen for analytics. */
    public abstract String getScreenName();

    /** Screens that take the search key themselves say so. */
    public boolean isSearchable() {
        return false;
    }

    /** Called once the view is inflated, before it is returned to the fragment manager. */
    public void onViewCreated(View view) {
    }

    /** Returns true when the screen handled the back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** Back press from the host activity; the screen decides through onBackPressed. */
    public boolean handleBack() {
        return onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        onViewCreated(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackViewItem("screen", getScreenName());
    }

    /** The activity the screen's channel actions start from. */
    @Override
    public androidx.fragment.app.FragmentActivity invoke() {
        return requireActivity();
    }
}
