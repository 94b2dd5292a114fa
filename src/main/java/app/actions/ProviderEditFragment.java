/*
 * Edits one provider entry. onCreateView resolves the template named by the "prov_tpl" argument
 * and reads the entry id from "prov_id". It binds every label and value view, also publishing them
 * through InfoViews fields, and attaches click handlers. bindTemplate then decides which rows show
 * and what their labels say from the template's flags and headers, and updateFields fills the
 * values from the stored entry and preselects the server spinner. Both read template, so it must
 * be set first; ProviderTemplateLoader later swaps it and reruns both. The button's visibility is
 * shared state, set through setButtonVisible by updateFields, SpinnerSelectListener and the
 * loader.
 */
package app.actions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import net.steamcrafted.materialiconlib.MaterialIconView;

import app.activity.BaseFragment;
import app.activity.FragmentCallbacks;
import app.core.CacheMap;
import app.cast.PlaylistStore;
import app.cast.Provider;
import app.channel.actions.UiUtils;
import app.channel.actions.ViewAnimations;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.menu.AppFlags;
import app.state.SessionState;
import app.extras.TemplateValueFunction;
import app.tasks.PendingTask;
import app.core.AppGlobals;
import app.upnp.AppUtils;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class ProviderEditFragment extends InfoViews {

    public static final int FLAG_NONE = 0;

    /**
     * Each label view (suffix L) below is paired with a value view, and both get click listeners
     * built on the same editor or action object, so tapping either one edits the same field.
     */
    public TextView tDeviceNameL;
    public TextView tDeviceName;
    public TextView tCommentL;
    public TextView tComment;

    public TextView tLoginL;
    public TextView tLogin;
    public TextView tPasswordL;
    public TextView tPassword;

    public TextView tMacL;
    public TextView tMac;
    public TextView tDeviceIdL;
    public TextView tDeviceId;
    public TextView tSerialL;
    public TextView tSerial;
    public TextView tDeviceId2L;
    public TextView tDeviceId2;
    public TextView tPortalL;
    /** A pasted portal address with a MAC: the portal part goes here (= tPortalL), the MAC to nameView (= tMac). */
    public TextView pathView;
    public TextView nameView;
    public Spinner spinner;

    public TextView iconLabel;
    public MaterialIconView iconView;

    public View header;
    public View menu;
    public View button;
    public View actionButton;

    /**
     * Enabled state shown by iconView; it stays true for a new entry and is copied from the stored
     * entry in updateFields.
     */
    public boolean isEnabled = true;

    /**
     * Stored entry id exactly as given in the "prov_id" argument; null means a new entry, which
     * hides the name row and leaves updateFields with no entry to load.
     */
    public String id;
    /**
     * Template read by bindTemplate, updateFields and getToken, so those methods assume it is
     * non-null; it is set in onCreateView and replaced by ProviderTemplateLoader.
     */
    public Provider template;

    // mask bits 4 and 8 select the default action and callback
    public static void startProviderLoad(ProviderEditFragment fragment, String templateKey, String value, Function1 action, Function1 callback, int mask) {
        Function1 templateAction = (mask & 4) != 0 ? new TemplateValueFunction(29) : action;
        Function1 resultCallback = (mask & 8) != 0 ? new FragmentCallbacks(12) : callback;
        // When a session is already current nothing is scheduled and the call just returns.
        if (SessionState.current == null) {
            AppGlobals.runAsync(new PendingTask(templateAction, templateKey, value, fragment, resultCallback, 2));
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The base class inflates the layout chosen by getLayoutId; a null view ends here before
        // any view lookup.
        View row = super.onCreateView(inflater, container, savedInstanceState);
        if (row == null) return null;

        BaseBundle arguments = this.arguments;

        // Without arguments the lookup receives a null key.
        Provider template = PlaylistStore.findProvider(PlaylistStore.INSTANCE, arguments != null ? arguments.getString("prov_tpl") : null);
        // An unknown template finishes the host activity but still returns the inflated view; the
        // view fields stay null and no binding runs, so later code must not assume they were set.
        if (template == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return row;
        }
        this.template = template;

        id = arguments != null ? arguments.getString("prov_id") : null;

        // initialize views
        tDeviceNameL = row.findViewById(R.id.tDeviceNameL);
        tDeviceName = row.findViewById(R.id.tDeviceName);
        // Each value view is also stored under base-class names (here nameInput and
        // deviceNameValue), so InfoViews code works on the same TextView instances.
        nameInput = deviceNameValue = tDeviceName;
        ProviderEditClickListener nameClick = new ProviderEditClickListener(0, this);
        tDeviceNameL.setOnClickListener(nameClick);
        tDeviceName.setOnClickListener(nameClick);
        // A new entry has no stored name to edit, so its name row is hidden.
        if (id == null) {
            tDeviceNameL.setVisibility(View.GONE);
            tDeviceName.setVisibility(View.GONE);
        }

        tCommentL = row.findViewById(R.id.tCommentL);
        tComment = row.findViewById(R.id.tComment);
        urlInput = commentValue = tComment;
        ProviderEditClickListener commentClick = new ProviderEditClickListener(1, this);
        tCommentL.setOnClickListener(commentClick);
        tComment.setOnClickListener(commentClick);

        tLoginL = row.findViewById(R.id.tLoginL);
        tLogin = row.findViewById(R.id.tLogin);
        loginInput = loginValue = tLogin;
        tPasswordL = row.findViewById(R.id.tPasswordL);
        tPassword = row.findViewById(R.id.tPassword);
        passwordInput = passwordValue = tPassword;
        // One editor per field serves both its label and value listener; only the second wrapper
        // argument differs per view.
        ProviderFieldEditor loginEditor = new ProviderFieldEditor(0, this);
        tLoginL.setOnClickListener(new ActionClickListener(loginEditor, 1));
        tLogin.setOnClickListener(new ActionClickWrapper(loginEditor, 3));
        ProviderFieldEditor passwordEditor = new ProviderFieldEditor(1, this);
        tPasswordL.setOnClickListener(new ActionClickWrapper(passwordEditor, 4));
        tPassword.setOnClickListener(new ActionClickListener(passwordEditor, 2));

        tMacL = row.findViewById(R.id.tMacL);
        tMac = row.findViewById(R.id.tMac);
        // tMac is published three ways: nameView, tokenInput and macValue all refer to it.
        nameView = tMac;
        tokenInput = macValue = tMac;
        ProviderEditAction macAction = new ProviderEditAction(1, this);
        tMacL.setOnClickListener(new ActionClickListener(macAction, 3));
        tMac.setOnClickListener(new ActionClickWrapper(macAction, 2));

        tDeviceIdL = row.findViewById(R.id.tDeviceIdL);
        tDeviceId = row.findViewById(R.id.tDeviceId);
        deviceIdLabel = tDeviceIdL;
        deviceIdValue = tDeviceId;
        ProviderFieldEditor deviceIdEditor = new ProviderFieldEditor(3, this);
        tDeviceIdL.setOnClickListener(new ActionClickWrapper(deviceIdEditor, 5));
        tDeviceId.setOnClickListener(new ActionClickWrapper(deviceIdEditor, 6));

        tSerialL = row.findViewById(R.id.tSerialL);
        tSerial = row.findViewById(R.id.tSerial);
        serialLabel = tSerialL;
        serialValue = tSerial;
        ProviderFieldEditor serialEditor = new ProviderFieldEditor(8, this);
        tSerialL.setOnClickListener(new ActionClickWrapper(serialEditor, 7));
        tSerial.setOnClickListener(new ActionClickListener(serialEditor, 4));

        tDeviceId2L = row.findViewById(R.id.tDeviceId2L);
        tDeviceId2 = row.findViewById(R.id.tDeviceId2);
        deviceId2Label = tDeviceId2L;
        deviceId2Value = tDeviceId2;
        ProviderEditAction deviceId2Action = new ProviderEditAction(7, this);
        tDeviceId2L.setOnClickListener(new ActionClickListener(deviceId2Action, 5));
        tDeviceId2.setOnClickListener(new ActionClickWrapper(deviceId2Action, 0));

        tPortalL = row.findViewById(R.id.tPortalL);
        // The portal row has only a label, published as pathView; the server choice itself is made
        // with the spinner.
        pathView = tPortalL;
        spinner = row.findViewById(R.id.spinner);
        serverSelector = spinner;

        iconLabel = row.findViewById(R.id.iconLabel);
        iconView = row.findViewById(R.id.iconView);
        ProviderEditAction toggleAction = new ProviderEditAction(0, this);
        iconLabel.setOnClickListener(new ActionClickListener(toggleAction, 0));
        iconView.setOnClickListener(new ActionClickWrapper(toggleAction, 1));

        header = row.findViewById(R.id.header);
        headerView = header;
        menu = row.findViewById(R.id.menu);
        // Advanced mode is read once here, when the view is created.
        menu.setVisibility(AppFlags.advancedMode ? View.VISIBLE : View.GONE);
        menu.setOnClickListener(new ProviderEditClickListener(2, this));

        button = row.findViewById(R.id.button);
        button.setOnClickListener(new ProviderEditClickHandler(0, this));

        actionButton = row.findViewById(R.id.save);
        actionButton.setOnClickListener(new ProviderEditClickListener(3, this));

        // pre-initialize
        bindTemplate();
        updateFields();
        for (View b : CollectionsKt.listOf(new View[]{tDeviceName, tComment, tLogin, tPassword, tMac, tDeviceId, tSerial, tDeviceId2, tPortalL, iconView, header, button, actionButton, menu})) {
            UiUtils.applyButtonAnimator(b);
        }

        // initial animations
        ViewAnimations.popInDefault(new ViewLookupTask(row, 0));

        return row;
    }

    /** The activity this fragment is attached to, for sheets shown from its callbacks. */
    public final Activity getHostActivity() {
        return requireActivity();
    }

    @Override
    public final int getLayoutId() {
        // Large screens get their own layout; onCreateView looks up the same ids in either one and
        // calls methods on the results.
        return UiUtils.isLargeScreen(requireContext()) ? R.layout.provider_edit_fragment_large : R.layout.provider_edit_fragment;
    }

    @Override
    public final String getScreenName() {
        return "prov_edit";
    }

    /**
     * Copies the stored entry into the value views, chooses the initial spinner position, and sets
     * the icon and the button state; with no entry only the MAC default for a hidden "_stalkermac"
     * template is filled.
     */
    public final void updateFields() {
        PlaylistStore.Entry entry = null;
        if (id != null) {
            // ids that do not parse fall back to 0
            int entryId = 0;
            try {
                entryId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
            }
            // A missing entry leaves entry null, so it is handled exactly like a new one.
            entry = PlaylistStore.findEntryById(entryId, false);
        }
        if (entry != null) {
            isEnabled = entry.enabled;

            tDeviceName.setText(entry.name);
            tComment.setText(entry.url);
            tLogin.setText(entry.login);
            tPassword.setText(entry.pass);

            // MAC precedence: a non-blank token wins; otherwise, for a hidden provider config, a
            // non-blank "mac" attribute, then a login containing ':', then the device MAC for key
            // "_stalkermac", then the raw token; a non-hidden config shows the token. Example:
            // blank token, hidden config, no "mac" attribute, login "a:b" shows "a:b".
            String macAddress = StringUtils.trimToNull(entry.token);
            CacheMap<String, String> props = entry.attributes;
            String storedMac;
            tMac.setText(macAddress != null ? entry.token :
                    entry.providerConfig.isHidden() ? ((storedMac = StringUtils.trimToNull(props.get("mac"))) != null ? storedMac :
                            entry.login != null && StringsKt.contains(entry.login, ':', false) ? entry.login :
                                    Intrinsics.areEqual(entry.providerConfig.key, "_stalkermac") ? AppUtils.getMacAddress() : entry.token) :
                            entry.token);

            // Extra device fields come from the entry attributes; an absent key gives null, which
            // shows as empty text.
            tDeviceId.setText(props.get("devid"));
            tSerial.setText(props.get("sn"));
            tDeviceId2.setText(props.get("devid2"));
        } else if (template.isHidden() && Intrinsics.areEqual(template.key, "_stalkermac")) {
            tMac.setText(AppUtils.getMacAddress());
        }

        // detect portal
        String portal = entry != null ? entry.server : null;
        if (Intrinsics.areEqual(template.key, "_xc")) portal = "2";
        if (Intrinsics.areEqual(template.key, "_xc1")) portal = "1";

        // The index is looked up in template.hosts and applied to the spinner built from
        // template.aliases, so the two are matched by position. Example: hosts ["1","2"] with
        // portal "2" gives index 1; a value not found gives -1 and leaves the spinner's selection
        // as it is.
        int autoIndex = entry != null ? ArraysKt.indexOf(template.hosts, portal) : -1;
        boolean hasAutoIndexSelected = (autoIndex != -1);
        if (hasAutoIndexSelected) spinner.setSelection(autoIndex);
        // The listener remembers the initial index so that only a different choice reveals the
        // button.
        spinner.setOnItemSelectedListener(new SpinnerSelectListener(autoIndex, this));

        // The icon code comes from isEnabled, so a new entry shows the enabled icon.
        iconView.setIcon(UiUtils.selectCodeForFlag(isEnabled));
        // The button shows for a new entry or a file entry; otherwise it stays hidden until the
        // spinner changes or a template is loaded.
        setButtonVisible(entry == null || entry.isFile());
    }

    /**
     * Label text for the MAC/token row: the template's "token" header if present, else "MAC" for
     * hidden templates, else the API token string resource.
     */
    public final String getToken() {
        String macDef = template.headers.get("token");
        macDef = macDef != null ? macDef : template.isHidden() ? "MAC" : BaseApplication.instance.getString(R.string.text_api_token);
        return macDef;
    }

    public final void setButtonVisible(boolean f) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // it appears.
        button.setVisibility(f ? View.VISIBLE : View.INVISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public final void bindTemplate() {
        // With no aliases the spinner keeps whatever adapter it already has, which matters when
        // ProviderTemplateLoader rebinds.
        if (template.aliases.length != 0)
            spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, template.aliases));

        // Template flag bits: 1 shows the comment row, 2 the login and password rows, 8 the portal
        // row and spinner. Example: flags 11 (1+2+8) shows all three groups, flags 2 only login
        // and password.
        tCommentL.setVisibility((template.flags & 1) == 1 ? View.VISIBLE : View.GONE);
        // Each value view copies its label's visibility, so the pair always appears or hides
        // together.
        tComment.setVisibility(tCommentL.getVisibility());
        tLoginL.setVisibility((template.flags & 2) == 2 ? View.VISIBLE : View.GONE);
        String login = template.headers.get("login");
        tLoginL.setText(login != null ? login : BaseApplication.instance.getString(R.string.text_username));
        tLogin.setVisibility(tLoginL.getVisibility());
        tPasswordL.setVisibility((template.flags & 2) == 2 ? View.VISIBLE : View.GONE);
        String pass = template.headers.get("pass");
        tPasswordL.setText(pass != null ? pass : BaseApplication.instance.getString(R.string.text_login_password));
        tPassword.setVisibility(tPasswordL.getVisibility());
        // The MAC row shows when the template needs a login or is hidden.
        tMacL.setVisibility((template.requiresLogin() || template.isHidden()) ? View.VISIBLE : View.GONE);
        tMacL.setText(getToken());
        tMac.setVisibility(tMacL.getVisibility());
        // In both branches the device id, serial and device id2 rows are hidden; a hidden template
        // only adds the clickable header and sets their MAC labels.
        if (template.isHidden()) {
            header.setVisibility(View.VISIBLE);
            header.setOnClickListener(new ProviderEditClickHandler(1, this));
            tDeviceIdL.setVisibility(View.GONE);
            tDeviceIdL.setText("MAC device_id");
            tDeviceId.setVisibility(View.GONE);
            tSerialL.setVisibility(View.GONE);
            tSerialL.setText("MAC sn (serial number)");
            tSerial.setVisibility(View.GONE);
            tDeviceId2L.setVisibility(View.GONE);
            tDeviceId2L.setText("MAC device_id2");
            tDeviceId2.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.GONE);
            tDeviceIdL.setVisibility(View.GONE);
            tDeviceId.setVisibility(View.GONE);
            tSerialL.setVisibility(View.GONE);
            tSerial.setVisibility(View.GONE);
            tDeviceId2L.setVisibility(View.GONE);
            tDeviceId2.setVisibility(View.GONE);
        }
        // The spinner follows the portal label's visibility, which is controlled by bit 8.
        tPortalL.setVisibility((template.flags & 8) == 8 ? View.VISIBLE : View.GONE);
        String server = template.headers.get("server");
        tPortalL.setText(server != null ? server : BaseApplication.instance.getString(R.string.text_stream_url));
        spinner.setVisibility(tPortalL.getVisibility());
    }

}
