/*
 * Hosts the browse screen. onCreateView takes the base fragment's view and wires a
 * BrowseRowsPresenter, with its item action, into a BrowseController built on that root view. The
 * navigator of that controller handles back presses.
 */
package app.ui.actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.activity.BaseFragment;
import app.channel.actions.UiUtils;
import app.dialog.ActionFactory;
import app.guide.BrowseController;
import app.guide.BrowseRowsPresenter;
import app.guide.RowsPresenter;
import app.tasks.SwitchedAction;

public final class BrowseFragment extends BaseFragment {
    public BrowseController controller;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The root view must be a ViewGroup because BrowseController is built on it; any other
        // view type fails this cast.
        ViewGroup viewGroup2 = (ViewGroup) onCreateView;
        FragmentActivity hostActivity = requireActivity();
        RowsPresenter rowsPresenter = new BrowseRowsPresenter(requireActivity(), new ActionFactory(4, this));
        rowsPresenter.itemAction = new SwitchedAction(28, this);
        this.controller = new BrowseController(viewGroup2, hostActivity, rowsPresenter, false);
        return onCreateView;
    }

    @Override
    public final String getScreenName() {
        return "browse";
    }

    @Override
    public final int getLayoutId() {
        // Picks one of two layouts, depending on whether UiUtils.isMainReady holds for the host
        // activity.
        return UiUtils.isMainReady(requireActivity()) ? 2131624034 : 2131624033;
    }

    @Override
    public final boolean onBackPressed() {
        // controller is only set in onCreateView, so this expects the view to have been created.
        // Returning true marks every back press as handled.
        BrowseController browseController = this.controller;
        browseController.navigator.goBack();
        return true;
    }
}
