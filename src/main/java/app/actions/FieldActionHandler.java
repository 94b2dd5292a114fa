/*
 * Handles the provider edit screen's field actions as Kotlin Function1 callbacks, with action
 * choosing the behavior. Several actions open a TextInputDialog prefilled from a field and pass
 * another FieldActionHandler or a ViewUpdater as its result callback. That callback later writes
 * the typed value into the matching view and shows the screen's button. Action 2 takes the text
 * for the comment field, tidies it, and tries to recognise a provider from it before starting a
 * provider load. It then posts a delayed task for the host the text names. All state lives in the
 * ProviderEditFragment that each instance holds.
 */
package app.actions;

import app.cast.Provider;
import app.channel.actions.NetworkHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.dialog.ActionTask2;
import app.dialog.TextInputDialog;
import app.extras.TemplateValueFunction;
import app.core.AppGlobals;
import app.resources.ResourceKeys;
import app.tasks.SettingsTask;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import android.net.Uri;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FieldActionHandler implements Function1 {

    /**
     * Chooses the branch in invoke: 0 is the login prompt, 1 the password prompt, 2 the comment
     * text, 3 the device prompt, 4 to 6 store login, password and device name, 7 clears the
     * comment, and any other value is the serial prompt.
     */
    public final int action;
    public final ProviderEditFragment screen;

    public FieldActionHandler(int action, ProviderEditFragment screen) {
        this.action = action;
        this.screen = screen;
    }
    @Override
    public final Object invoke(Object obj) {
        final ProviderEditFragment pef = this.screen;
        switch (this.action) {
            case 0: {
                // The prompt's text is the template's "login" header when present, otherwise a
                // string resource.
                String login = pef.template.headers.get("login");
                if (login == null) {
                    login = BaseApplication.instance.getString(R.string.header_provider_login);
                }
                final TextInputDialog dlg = new TextInputDialog(2, login, false);
                TextInputDialog.setInitialText(dlg, pef.loginValue.getText(), null, 2);
                // The entered text comes back to action 4, which stores it in loginValue.
                dlg.showDialog(pef.requireActivity(), null, new FieldActionHandler(4, pef));
                return Unit.INSTANCE;
            }
            case 1: {
                String pass = pef.template.headers.get("pass");
                if (pass == null) {
                    pass = BaseApplication.instance.getString(R.string.header_provider_password);
                }
                final TextInputDialog dlg = new TextInputDialog(2, pass, false);
                TextInputDialog.setInitialText(dlg, pef.passwordValue.getText(), null, 2);
                // The entered text comes back to action 5, which stores it in passwordValue.
                dlg.showDialog(pef.requireActivity(), null, new FieldActionHandler(5, pef));
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) obj;
                // Removes the space after ". " and drops "/ " and ": " entirely. For example, "my.
                // host" becomes "my.host" and "a: b" becomes "ab".
                text = StringsKt.replace(StringsKt.replace(StringsKt.replace(text, ". ", ".", false), "/ ", "", false), ": ", "", false);
                pef.commentValue.setText(text);
                pef.setButtonVisible(true);

                // Provider detection below runs only for the template whose key equals
                // ResourceKeys.get(26). Each match starts a load and returns at once, so the first
                // matching rule wins.
                final String key = pef.template.key;
                if (Intrinsics.areEqual(key, ResourceKeys.get(26))) {
                    if (Pattern.compile("^([htps:/]*)([a-z0-9]+)\\.([a-z0-9]+)([.a-z0-9]*)(/*)$").matcher(text).matches()) {
                        ProviderEditFragment.startProviderLoad(pef, text, "_ottporg", new TemplateValueFunction(28), null, 8);
                        return Unit.INSTANCE;
                    }
                    if (StringsKt.contains(text, "/playlist.m3u8?auth=", false)) {
                        int colons = 0;
                        for (int i = 0; i < text.length(); i++) {
                            if (text.charAt(i) == ':') {
                                colons++;
                            }
                        }
                        if (2 <= colons && colons < 4) {
                            ProviderEditFragment.startProviderLoad(pef, text, "astra", null, new UrlInfoBinder(pef, text), 4);
                            return Unit.INSTANCE;
                        }
                    }
                    // a bare word may name a known provider
                    if (!StringsKt.contains(text, '/', false) && !StringsKt.contains(text, '.', false)) {
                        Iterator<Provider> it = Provider.registry.getProviderMap().values().iterator();
                        while (it.hasNext()) {
                            Provider next = it.next();
                            if (StringsKt.equals(StringsKt.replace(next.key, "_", "", false), text, false)) {
                                ProviderEditFragment.startProviderLoad(pef, text, next.key, null, new FieldActionHandler(7, pef), 4);
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    // A link containing "/c/" must have exactly five colons to load with a
                    // SettingsTask that carries the text.
                    if (StringsKt.contains(text, "/c/", false)) {
                        int colons = 0;
                        for (int i = 0; i < text.length(); i++) {
                            if (text.charAt(i) == ':') {
                                colons++;
                            }
                        }
                        if (colons == 5) {
                            ProviderEditFragment.startProviderLoad(pef, text, "_stalkermac", null, new SettingsTask(pef, 19, text), 4);
                            return Unit.INSTANCE;
                        }
                    }
                    if (StringsKt.contains(text, "get.php", false) && StringsKt.contains(text, "username", false) && StringsKt.contains(text, "password", false) && StringsKt.contains(text, "m3u_plus", false)) {
                        // Note that UrlInfoBinder here takes the text first and the screen second,
                        // the reverse of the order used above.
                        ProviderEditFragment.startProviderLoad(pef, text, "_xc", null, new UrlInfoBinder(text, pef), 4);
                        return Unit.INSTANCE;
                    }
                    String str = null;
                    // With AppState.enabled false, the text is looked up as a provider. First
                    // comes an exact key match against the lower-cased text, then a provider whose
                    // tags contain it. A found key starts a load with empty text.
                    if (!AppState.enabled) {
                        Map<String, Provider> providerMap = Provider.registry.getProviderMap();
                        String query;
                        // Empty text skips toLowerCase. Lower-casing follows the default locale,
                        // so the result can differ between device languages.
                        if (text.length() == 0) {
                            query = text;
                        } else {
                            query = text.toLowerCase(Locale.getDefault());
                        }
                        Provider provider = null;
                        Iterator<Provider> it2 = providerMap.values().iterator();
                        while (it2.hasNext()) {
                            Provider next2 = it2.next();
                            if (Intrinsics.areEqual(next2.key, query)) {
                                provider = next2;
                                break;
                            }
                        }
                        if (provider != null) {
                            str = provider.key;
                        } else {
                            Iterator<Provider> it3 = providerMap.values().iterator();
                            while (it3.hasNext()) {
                                Provider next3 = it3.next();
                                if (next3.tags.contains(query)) {
                                    provider = next3;
                                    break;
                                }
                            }
                            if (provider != null) {
                                str = provider.key;
                            } else {
                                str = null;
                            }
                        }
                    }
                    if (str != null) {
                        ProviderEditFragment.startProviderLoad(pef, "", str, null, null, 12);
                        return Unit.INSTANCE;
                    }
                    Provider.ProviderRegistry providerRegistry = Provider.registry;
                    // As a last rule, with AppState.enabled false, a fixed key that is registered
                    // loads with the text itself when the text contains a fixed path marker.
                    if (AppState.enabled || !providerRegistry.getProviderMap().containsKey("EDEM_TV") || !StringsKt.contains(text, "/edem_", false)) {
                        str = null;
                    } else {
                        str = "EDEM_TV";
                    }
                    if (str != null) {
                        ProviderEditFragment.startProviderLoad(pef, text, str, null, null, 12);
                        return Unit.INSTANCE;
                    }
                } else if (Intrinsics.areEqual(key, "_xc")
                        && StringsKt.contains(text, "get.php", false)
                        && StringsKt.contains(text, "username", false)
                        && StringsKt.contains(text, "password", false)
                        && StringsKt.contains(text, "m3u_plus", false)) {
                    final Uri uri = Uri.parse(text);
                    pef.commentValue.setText(StringsKt.substringBefore(text, "get.php", text));
                    final String username = uri.getQueryParameter("username");
                    pef.loginValue.setText(username == null ? "" : username);
                    final String password = uri.getQueryParameter("password");
                    pef.passwordValue.setText(password != null ? password : "");
                    pef.setButtonVisible(true);
                }
                // Runs for any non-blank text that did not return early above, including text for
                // other templates. The text goes through NetworkHelper.withScheme before its host
                // is parsed.
                if (!StringsKt.isBlank(text)) {
                    final NetworkHelper instance = NetworkHelper.INSTANCE;
                    final ViewUpdater updater = new ViewUpdater(6, pef);
                    final String host = Uri.parse(NetworkHelper.withScheme(instance, text)).getHost();
                    if (host != null && !StringsKt.isBlank(host)) {
                        // A host schedules an ActionTask2 after 100 ms with a ViewUpdater of code
                        // 6. A missing or blank host calls that updater with false at once.
                        AppGlobals.postDelayed(100L, new ActionTask2(host, 19, updater));
                    } else {
                        updater.invoke(Boolean.FALSE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The device name text fills the slot that the login and password prompts use for
                // their header, and the device id is the initial text. The result goes to a
                // ViewUpdater with code 3.
                final TextInputDialog f = new TextInputDialog(6, pef.deviceNameValue.getText().toString(), false);
                TextInputDialog.setInitialText(f, pef.deviceIdValue.getText(), null, 2);
                f.showDialog(pef.requireActivity(), null, new ViewUpdater(3, pef));
                return Unit.INSTANCE;
            }
            case 4: {
                String text = (String) obj;
                // Result of the login prompt that action 0 opens.
                pef.loginValue.setText(text);
                pef.setButtonVisible(true);
                return Unit.INSTANCE;
            }
            case 5: {
                String text = (String) obj;
                // Result of the password prompt that action 1 opens.
                pef.passwordValue.setText(text);
                pef.setButtonVisible(true);
                return Unit.INSTANCE;
            }
            case 6: {
                String text = (String) obj;
                pef.deviceNameValue.setText(text);
                pef.setButtonVisible(true);
                return Unit.INSTANCE;
            }
            case 7: {
                // Used as the completion callback of the bare-word provider load above.
                pef.commentValue.setText("");
                return Unit.INSTANCE;
            }
            default: {
                // Prompt for the serial, labelled with serialLabel's text. The result goes to a
                // ViewUpdater with code 4.
                final TextInputDialog dlg = new TextInputDialog(6, pef.serialLabel.getText().toString(), false);
                TextInputDialog.setInitialText(dlg, pef.serialValue.getText(), null, 2);
                dlg.showDialog(pef.requireActivity(), null, new ViewUpdater(4, pef));
                return Unit.INSTANCE;
            }
        }
    }
}
