package app.ui;

import androidx.fragment.app.FragmentActivity;

/** Supplies the activity a screen's channel actions start from (BaseFragment: its activity). */
public interface SimpleProvider {
    FragmentActivity invoke();
}
