package app.actions;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.activity.BaseFragment;

/**
 * The provider edit screen's field views under the names its listeners and binders use.
 * ProviderEditFragment fills them in onCreateView, each from the view it binds.
 */
public abstract class InfoViews extends BaseFragment {
    public TextView nameInput;
    public TextView deviceNameValue;
    public TextView urlInput;
    public TextView commentValue;
    public TextView loginInput;
    public TextView loginValue;
    public TextView passwordInput;
    public TextView passwordValue;
    public TextView tokenInput;
    public TextView macValue;
    public TextView deviceIdLabel;
    public TextView deviceIdValue;
    public TextView serialLabel;
    public TextView serialValue;
    public TextView deviceId2Label;
    public TextView deviceId2Value;
    public AdapterView serverSelector;
    public View headerView;
    /** The arguments the screen was made with ("prov_tpl", "prov_id"), kept as they are set. */
    public Bundle arguments;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.arguments = args;
    }
}
