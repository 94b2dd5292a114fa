/*
 * Handles two buttons on a provider edit form, chosen by mode. Mode 0 turns the form into a
 * playlist entry: it reuses the entry whose numeric id is stored on the fragment, or creates one
 * from the provider template. It then copies trimmed field values into the entry, resolves the
 * chosen server alias to a host and opens an InfoDialog for the entry with the template. Any other
 * mode reveals the three device-field rows and hides the header. A save writes back both the
 * fragment's id and possibly its template, so the next save on the form looks up this entry and
 * sees any switched template.
 */
package app.actions;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.cast.PlaylistStore;
import app.cast.Provider;
import app.channel.actions.NetworkHelper;
import app.dialog.InfoDialog;
import app.upnp.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public class FormSubmitClickListener implements View.OnClickListener {
    /**
     * Fragment whose views supply the input and whose id and template fields this listener writes
     * back.
     */
    public final ProviderEditFragment owner;
    public final int mode;

    public FormSubmitClickListener(int i, ProviderEditFragment providerEditFragment) {
        this.mode = i;
        this.owner = providerEditFragment;
    }

    @Override
    public final void onClick(View view) {
        View view2 = null;
        switch (mode) {
            case 0:
                ProviderEditFragment providerEditFragment = this.owner;
                View view3 = providerEditFragment.actionButton;
                if (view3 != null) {
                    view2 = view3;
                }
                view2.requestFocus();

                String id = providerEditFragment.id;
                PlaylistStore.Entry entry;
                // A null id skips the lookup. A non-numeric id parses as 0, so "abc" gives 0, and
                // that 0 is still passed to findEntryById.
                if (id == null) {
                    entry = null;
                } else {
                    PlaylistStore playlistStore2 = PlaylistStore.INSTANCE;
                    int i_id = 0;
                    try {
                        i_id = Integer.parseInt(id);
                    } catch (NumberFormatException unused) {
                    }
                    entry = PlaylistStore.findEntryById(i_id, false);
                }
                // When no entry is found, a new one is built from the template's key and display
                // name, so the template must be set by this point.
                if (entry == null) {
                    ProviderEditFragment providerEditFragment2 = this.owner;
                    Provider tpl = providerEditFragment2.template;
                    if (tpl == null) {
                        tpl = null;
                    }
                    String string = tpl.key;
                    Provider tpl2 = providerEditFragment2.template;
                    if (tpl2 == null) {
                        tpl2 = null;
                    }
                    entry = new app.cast.PlaylistStore.Entry(string, tpl2.getDisplayName(), tpl2);
                }
                // The entry's id is written back as a string, so the next save on this form looks
                // up the same entry.
                this.owner.id = String.valueOf(entry.id);
                // A visible, non-blank name input wins. A hidden or blank one falls back to
                // makeUniqueName, built from the entry and the trimmed URL. The title then copies
                // whichever name was chosen.
                String b = this.owner.nameInput.getVisibility() == 0
                        ? (StringUtils.trimToNull(this.owner.nameInput.getText().toString()) == null
                        ? NetworkHelper.makeUniqueName(entry, StringUtils.trimToNull(this.owner.urlInput.getText().toString()), null, 4)
                        : StringUtils.trimToNull(this.owner.nameInput.getText().toString()))
                        : NetworkHelper.makeUniqueName(entry, StringUtils.trimToNull(this.owner.urlInput.getText().toString()), null, 4);
                entry.name = b;
                entry.title = entry.name;
                // Blank or whitespace-only fields are stored as null, not as empty strings,
                // through trimToNull.
                entry.url = StringUtils.trimToNull(this.owner.urlInput.getText().toString());
                entry.login = StringUtils.trimToNull(this.owner.loginInput.getText().toString());
                entry.pass = StringUtils.trimToNull(this.owner.passwordInput.getText().toString());
                entry.token = StringUtils.trimToNull(this.owner.tokenInput.getText().toString());
                AdapterView serverSelector = this.owner.serverSelector;
                Object selectedItem = serverSelector.getSelectedItem();
                // The selected server text is matched against template.aliases and the host at the
                // same index is taken. The loop does not stop at a match, so the last equal alias
                // wins. With aliases {"A","B"} and hosts {"h1","h2"}, choosing "B" gives "h2"; no
                // match leaves null.
                String I = StringUtils.trimToNull(selectedItem != null ? selectedItem.toString() : null);
                if (I != null) {
                    Provider tpl3 = this.owner.template;
                    if (tpl3 == null) {
                        tpl3 = null;
                    }
                    int length = tpl3.aliases.length;
                    String str = null;
                    for (int i2 = 0; i2 < length; i2++) {
                        Provider tpl4 = this.owner.template;
                        if (tpl4 == null) {
                            tpl4 = null;
                        }
                        if (Intrinsics.areEqual(tpl4.aliases[i2], I)) {
                            Provider tpl5 = this.owner.template;
                            if (tpl5 == null) {
                                tpl5 = null;
                            }
                            str = tpl5.hosts[i2];
                        }
                    }
                    Provider tpl6 = this.owner.template;
                    // For the _xc and _xc1 templates, the host picks the template instead of being
                    // stored. "1" switches to _xc1, and any other value, null included, switches
                    // to _xc, with type and key set to match.
                    if (Intrinsics.areEqual((tpl6 == null ? null : tpl6).key, "_xc") || Intrinsics.areEqual((tpl6 == null ? null : tpl6).key, "_xc1")) {
                        if (Intrinsics.areEqual(str, "1")) {
                            this.owner.template = PlaylistStore.findProvider(PlaylistStore.INSTANCE, "_xc1");
                            entry.type = "_xc1";
                            entry.key = entry.type;
                        } else if (Intrinsics.areEqual(str, "2")) {
                            this.owner.template = PlaylistStore.findProvider(PlaylistStore.INSTANCE, "_xc");
                            entry.type = "_xc";
                            entry.key = entry.type;
                        } else {
                            this.owner.template = PlaylistStore.findProvider(PlaylistStore.INSTANCE, "_xc");
                            entry.type = "_xc";
                            entry.key = entry.type;
                        }
                    } else {
                        // Other templates store the resolved host as both server and providerUrl;
                        // it is null when no alias matched.
                        entry.server = str;
                        entry.providerUrl = str;
                    }
                }
                // The enabled flag is copied from the form. An entry the form leaves disabled is
                // turned back on when hasActiveEntries returns false.
                if (!(entry.enabled = this.owner.isEnabled)) {
                    PlaylistStore playlistStore4 = PlaylistStore.INSTANCE;
                    if (!PlaylistStore.hasActiveEntries()) {
                        entry.enabled = true;
                    }
                }
                Provider tpl7 = this.owner.template;
                // Hidden templates also store the three device fields as the attributes devid, sn
                // and devid2, writing an empty string rather than null for blank input.
                if ((tpl7 == null ? null : tpl7).isHidden()) {
                    String str2 = StringUtils.trimToNull(this.owner.deviceIdValue.getText().toString());
                    if (str2 == null) {
                        str2 = "";
                    }
                    entry.attributes.put("devid", str2);
                    String str3 = StringUtils.trimToNull(this.owner.serialValue.getText().toString());
                    if (str3 == null) {
                        str3 = "";
                    }

                    entry.attributes.put("sn", str3);
                    String str4 = StringUtils.trimToNull(this.owner.deviceId2Value.getText().toString());
                    if (str4 == null) {
                        str4 = "";
                    }

                    entry.attributes.put("devid2", str4);
                }
                // The button is hidden, and the info dialog receives the entry plus the template
                // as it stands now, which may have been switched above.
                this.owner.setButtonVisible(false);
                InfoDialog info;
                Provider tpl8 = this.owner.template;
                info = new InfoDialog(entry, false, (tpl8 == null ? null : tpl8), null, 10);
                info.show2(this.owner.requireActivity());
                return;
            default:
                // Reveals the device ID, serial and second device ID label/value pairs (visibility
                // 0) and removes the header (8, GONE).
                View view4 = this.owner.deviceIdLabel;
                view4.setVisibility(0);
                View view5 = this.owner.deviceIdValue;
                view5.setVisibility(0);
                View view6 = this.owner.serialLabel;
                view6.setVisibility(0);
                View view7 = this.owner.serialValue;
                view7.setVisibility(0);
                View view8 = this.owner.deviceId2Label;
                view8.setVisibility(0);
                View view9 = this.owner.deviceId2Value;
                view9.setVisibility(0);
                View view10 = this.owner.headerView;
                if (view10 != null) {
                    view2 = view10;
                }
                view2.setVisibility(8);
        }
    }
}
