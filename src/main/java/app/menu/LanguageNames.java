/*
 * Holds a constant lookup table from a two-letter language code to a pair of that language's name
 * in its own script and its English name.
 */
package app.menu;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Only a holder for the static map; it has no instance members.
 */
public final class LanguageNames {

    /**
     * MapsKt.mapOf keeps the 46 pairs in insertion order, so iterating the map yields Arabic first
     * and Albanian last. A code that is absent, such as "id" or "he", returns null from get,
     * because Indonesian and Hebrew are stored under the older codes "in" and "iw", the form
     * java.util.Locale reports on many runtimes. The Belarusian native name contains an escaped
     * combining acute accent (U+0301), so that string is one char longer than it looks and won't
     * equal a spelling without that mark. There are no duplicate keys.
     */
    public static final Map<String, Pair<String, String>> LANGUAGES = MapsKt.mapOf(
            new Pair<>("ar", new Pair<>("العربية", "Arabic")),
            new Pair<>("be", new Pair<>("Белару\u0301ская", "Belarusian")),
            new Pair<>("bn", new Pair<>("বাঙালি", "Bengali")),
            new Pair<>("zh", new Pair<>("中文", "Chinese")),
            new Pair<>("nl", new Pair<>("Nederlandse", "Dutch")),
            new Pair<>("de", new Pair<>("Deutsch", "German")),
            new Pair<>("en", new Pair<>("English", "English")),
            new Pair<>("et", new Pair<>("Eesti", "Estonian")),
            new Pair<>("fa", new Pair<>("فارسی", "Persian")),
            new Pair<>("fr", new Pair<>("Français", "French")),
            new Pair<>("in", new Pair<>("Bahasa Indo", "Indonesian")),
            new Pair<>("it", new Pair<>("Italiano", "Italian")),
            new Pair<>("iw", new Pair<>("עברית", "Hebrew")),
            new Pair<>("hi", new Pair<>("हिंदी", "Hindi")),
            new Pair<>("ja", new Pair<>("日本語", "Japanese")),
            new Pair<>("ko", new Pair<>("한국어", "Korean")),
            new Pair<>("lv", new Pair<>("Latviešu", "Latvian")),
            new Pair<>("lt", new Pair<>("Lietuvių", "Lithuanian")),
            new Pair<>("ms", new Pair<>("Melayu", "Malay")),
            new Pair<>("pl", new Pair<>("Polski", "Polish")),
            new Pair<>("pt", new Pair<>("Português", "Portuguese")),
            new Pair<>("pa", new Pair<>("ਪੰਜਾਬੀ", "Panjabi")),
            new Pair<>("ru", new Pair<>("Русский", "Russian")),
            new Pair<>("sr", new Pair<>("Srpski", "Serbian")),
            new Pair<>("es", new Pair<>("Español", "Spanish")),
            new Pair<>("tr", new Pair<>("Türk", "Turkish")),
            new Pair<>("uk", new Pair<>("Українська", "Ukrainian")),
            new Pair<>("el", new Pair<>("Ελληνική", "Greek")),
            new Pair<>("hr", new Pair<>("Hrvatski", "Croatian")),
            new Pair<>("sv", new Pair<>("Svenska", "Swedish")),
            new Pair<>("ro", new Pair<>("Română", "Romanian")),
            new Pair<>("cs", new Pair<>("Český", "Czech")),
            new Pair<>("bg", new Pair<>("Български", "Bulgarian")),
            new Pair<>("vi", new Pair<>("Tiếng Việt", "Vietnamese")),
            new Pair<>("uz", new Pair<>("Oʻzbek tili", "Uzbek")),
            new Pair<>("th", new Pair<>("ไทย", "Thai")),
            new Pair<>("az", new Pair<>("Azərbaycanca", "Azerbaijani")),
            new Pair<>("hu", new Pair<>("Magyar", "Hungarian")),
            new Pair<>("bs", new Pair<>("Bosanski", "Bosnian")),
            new Pair<>("da", new Pair<>("Dansk", "Danish")),
            new Pair<>("fi", new Pair<>("Suomi", "Finnish")),
            new Pair<>("ka", new Pair<>("ქართული", "Georgian")),
            new Pair<>("no", new Pair<>("Norsk", "Norwegian")),
            new Pair<>("sk", new Pair<>("Slovenčina", "Slovak")),
            new Pair<>("sl", new Pair<>("Slovenščina", "Slovenian")),
            new Pair<>("sq", new Pair<>("Shqip", "Albanian"))
    );
}
