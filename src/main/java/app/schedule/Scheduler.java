package app.schedule;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's schedule: channel starts at set times, restored from a backup (SettingsTask). Each
 * item is kept in the app's preferences under "schedule/" + its key; a schedule travels as text,
 * a JSON array of {channel, start, title, enabled}.
 */
public final class Scheduler {
    public static final Scheduler INSTANCE = new Scheduler();
    public static final String PREFIX = "schedule/";

    public static final List<Item> items = new CopyOnWriteArrayList<>();
    public static final List<Item> all = items;

    private Scheduler() {
    }

    public static final class Item {
        public final String channel;
        public final long start;
        public String title;
        public boolean enabled;

        public Item(String channel, long start, String title, boolean enabled) {
            this.channel = channel;
            this.start = start;
            this.title = title;
            this.enabled = enabled;
        }

        /** Channel and start, joined with "/": one item a channel and start. */
        public String key() {
            return channel + "/" + start;
        }

        JSONObject toJson() throws JSONException {
            return new JSONObject().put("channel", channel).put("start", start).put("title", title).put("enabled", enabled);
        }

        static Item fromJson(JSONObject o) {
            return new Item(o.optString("channel", null), o.optLong("start"), o.optString("title", null), o.optBoolean("enabled", true));
        }
    }

    /** The items of a schedule text; text that is not a schedule gives none. */
    public static ArrayList<Item> parse(String text) {
        ArrayList<Item> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null && o.has("channel")) {
                    list.add(Item.fromJson(o));
                }
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    /** Replaces the stored schedule with the one in text. */
    public static void importAll(String text, SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(PREFIX)) {
                editor.remove(key);
            }
        }
        try {
            for (Item item : parse(text)) {
                editor.putString(PREFIX + item.key(), item.toJson().toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        editor.commit();
    }

    /** Reads the stored schedule into items. */
    public void load(SharedPreferences preferences) {
        ArrayList<Item> loaded = new ArrayList<>();
        for (java.util.Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(PREFIX) && entry.getValue() instanceof String) {
                try {
                    loaded.add(Item.fromJson(new JSONObject((String) entry.getValue())));
                } catch (JSONException ignored) {
                    // not an item: left out
                }
            }
        }
        items.clear();
        items.addAll(loaded);
    }

    public void add(Item item) {
        for (Item old : items) {
            if (old.key().equals(item.key())) {
                items.remove(old);
            }
        }
        items.add(item);
    }

    public void save(Item item, SharedPreferences preferences) {
        try {
            preferences.edit().putString(PREFIX + item.key(), item.toJson().toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
