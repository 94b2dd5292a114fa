/*
 * Turns a JSON catalog fetched by POST into a browsable tree. The first listChildren call, with no
 * parent, posts only the key and app name, keeps any server-supplied "url" as baseUrl for later
 * requests, and returns sections plus filter categories. It also stores the search request for
 * later use. Each leaf keeps its request under "req" in transientTag. Expanding a leaf runs
 * fetchItems, which posts that request with paging fields and maps the returned entries to
 * playable or expandable items. The getNextPage function is the pager object built around this
 * instance.
 */
package app.playlist2;

import app.cast.StreamSource;
import app.epg.model.Channel;
import app.epg.model.ItemKind;
import app.http.WebFetcher;
import app.epg.MediaTree;
import app.playlist3.VodItem;
import app.tasks.ActionHandler;
import app.upnp.StringUtils;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import app.util.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Парсер "json-каталога" платформы: разделы ({@code items}), фильтры ({@code controls.filters})
 * и запрос поиска ({@code controls.search}).
 */
public final class CatalogProvider extends StreamSource {
	public final ActionHandler pager = new ActionHandler(1, this);
	public String searchRequest;
	/**
	 * Базовый URL источника
	 */
	public String baseUrl;

	@Override
	public final Function2<String, Integer, List<VodItem>> getNextPage() {
		return pager;
	}
	
	@Override
	public final List<VodItem> listChildren(VodItem parent, MediaTree.LoadProgress logs) {
		try {
			List<VodItem> res = Collections.emptyList();
			if (parent == null) { // load list of supported categories
				JSONObject rs = postJson(Collections.emptyMap());
				if (rs == null) return res;
				// An error reply adds its description, or "unknown", to logs.errors and leaves the
				// result empty.
				if (rs.has("type") && Objects.equals(rs.opt("type"), "error")) {
					Object description = rs.opt("description");
					logs.errors.add("error " + String.valueOf(description == null ? "unknown" : description));
				} else {
					res = new ArrayList<>();
					
					String url = StringUtils.trimToNull(rs.optString("url"));
					if (url != null) baseUrl = url;
					
					JSONArray items = rs.optJSONArray("items");
					if (items != null) for (int i = 0; i < items.length(); i++) {
						JSONObject item = items.getJSONObject(i);
						String title = StringUtils.trimToNull(item.optString("title"));
						if (title == null) continue;
						JSONObject request = item.optJSONObject("request");
						if (request == null) continue;
						// Paging fields are dropped because fetchItems sets its own offset and
						// limit.
						request.remove("offset");
						request.remove("limit");
						VodItem ch = new VodItem(null, ItemKind.ITEM);
						ch.setTitle(title);
						ch.transientTag = new JSONObject().put("req", JsonHelper.parseMap(request.toString())).toString();
						res.add(ch);
					}
					JSONObject controls = rs.optJSONObject("controls");
					if (controls != null) {
						JSONArray filters = controls.optJSONArray("filters");
						if (filters != null) {
							// Keyed by title, so a repeated filter title replaces the earlier
							// choices but keeps the first position; filters whose choices are all
							// unusable are left out.
							Map<String, Map<String, String>> menu = new LinkedHashMap<>();
							for (int i = 0; i < filters.length(); i++) {
								Map<String, String> list = new LinkedHashMap<>();
								JSONObject fil = filters.getJSONObject(i);
								String title = StringUtils.trimToNull(fil.optString("title"));
								if (title == null) continue;
								JSONArray choices = fil.optJSONArray("items");
								if (choices != null) for (int j = 0; j < choices.length(); j++) {
									JSONObject ch = choices.getJSONObject(j);
									String caption = StringUtils.trimToNull(ch.optString("title"));
									JSONObject request = ch.optJSONObject("request");
									String val = StringUtils.trimToNull(request == null ? null : request.toString());
									if (caption != null && val != null) list.put(caption, val);
								}
								if (!list.isEmpty()) menu.put(title, list);
							}
							for (Map.Entry<String, Map<String, String>> cat : menu.entrySet()) {
								String title = cat.getKey();
								Map<String, String> choices = cat.getValue();
								VodItem category = new VodItem(null, ItemKind.CATEGORY);
								category.setTitle(title);
								res.add(category);
								for (Map.Entry<String, String> ch : choices.entrySet()) {
									VodItem ch2 = new VodItem(category, ItemKind.ITEM);
									ch2.setTitle(ch.getKey());
									// Unlike section tags, this stores the request as a JSON
									// string; fetchItems parses whatever sits under "req" in
									// either form.
									ch2.transientTag = new JSONObject().put("req", ch.getValue()).toString();
									category.children.add(ch2);
								}
							}
						}
						JSONObject search = controls.optJSONObject("search");
						if (search != null) {
							JSONObject request = search.optJSONObject("request");
							String caption = StringUtils.trimToNull(request == null ? null : request.toString());
							if (caption != null) searchRequest = caption;
						}
					}
				}
			} else if (parent.transientTag != null) {
				// Mask 4 discards the request argument, so the parent's tag is the request that
				// gets posted.
				res = fetchItems(this, parent, null, 4);
			}
			return res;
		} catch (Throwable e) {
			// Rethrows checked exceptions such as JSONException unchanged without declaring them.
			throw rethrow(e);
		}
	}
	
	public final JSONObject postJson(Map<String, ?> query) throws JSONException {
		String url = baseUrl;
		if (url == null) {
			String playlistUrl = channel.url;
			url = StringUtils.trimToNull(playlistUrl != null ? StringsKt.substringAfter(playlistUrl, "]", playlistUrl) : null);
		}
		if (url == null) return null;
		JSONObject params = new JSONObject();
		String playlistUrl = channel.url;
		String s;
		String key;
		if (playlistUrl != null && (s = StringsKt.substringAfter(playlistUrl, "[key:", "")) != null) {
			key = StringsKt.substringBefore(s, "]", s);
		} else {
			key = null;
		}
		params.put("key", StringUtils.trimToNull(key));
		params.put("app", "ott-play");
		for (Map.Entry<String, ?> entry : query.entrySet()) {
			String k = entry.getKey();
			Object v = entry.getValue();
			if (v instanceof Integer) params.put(k, ((Integer) v).intValue());
			else if (v instanceof Long) params.put(k, ((Long) v).longValue());
			else params.put(k, v.toString());
		}
		String body = StringUtils.trimToNull(WebFetcher.fetchString(url, null, params.toString(), null, false, 122));
		// Any body that does not start with "{" is treated as no response.
		return body == null || !body.startsWith("{") ? null : new JSONObject(body);
	}
	
	/**
	 * @param defaultsMask bit 1 drops {@code parent}, bit 4 drops {@code request}
	 */
	/** fetchItems under the name the search pager calls. */
	public static List<VodItem> fetchItems$default(CatalogProvider provider, VodItem parent, String request, int defaultsMask) {
		return fetchItems(provider, parent, request, defaultsMask);
	}

	/**
	 * A non-null request string takes precedence over the parent's tag; with neither, or with an
	 * empty filter, the result is the empty list.
	 */
	public static List<VodItem> fetchItems(CatalogProvider provider, VodItem parent, String request, int defaultsMask) {
		try {
			if ((defaultsMask & 1) != 0) parent = null;
			if ((defaultsMask & 4) != 0) request = null;
			List<VodItem> res = Collections.emptyList();
			Map filter;
			if (request != null) filter = JsonHelper.parseMap(request);
			else if (parent == null) return res;
			else if (parent.transientTag == null) return res;
			else {
				Object rs = JsonHelper.parseMap(parent.transientTag).get("req");
				filter = JsonHelper.parseMap(rs == null ? null : rs.toString());
			}
			if (filter.isEmpty()) filter = null;
			if (filter != null) {
				List<VodItem> list = new ArrayList<>();
				Map<String, Object> query = new LinkedHashMap<String, Object>(filter);
				query.put("offset", Integer.valueOf(0));
				// Only one page of up to 200 entries is requested from offset 0.
				query.put("limit", Integer.valueOf(200));
				JSONObject rs = provider.postJson(query);
				if (rs != null) {
					JSONArray items = rs.optJSONArray("items");
					if (items != null) {
						items = items.length() <= 0 ? null : items;
						if (items != null) for (int i = 0; i < items.length(); i++) {
							JSONObject item = items.getJSONObject(i);
							// A missing "type" throws and the exception propagates; types other
							// than "stream" and "multistream" are skipped.
							String type = item.getString("type");
							boolean isVideo = Objects.equals(type, "stream");
							boolean isCategory = Objects.equals(type, "multistream");
							if (isVideo || isCategory) {
								VodItem ch = new VodItem(parent,
										isVideo ? ItemKind.PLAYABLE : ItemKind.ITEM
								);
								ch.setTitle(item.getString("title"));
								ch.info.image = StringUtils.trimToNull(item.optString("img"));
								// The entry's "url" is kept in description.
								ch.description = StringUtils.trimToNull(item.optString("url"));
								ch.info.year = item.optInt("year");
								if (isCategory) {
									JSONObject request2 = item.optJSONObject("request");
									// Only "multistream" entries get a request tag, which makes
									// them expandable through listChildren later.
									ch.transientTag = new JSONObject().put("req", JsonHelper.parseMap(request2 == null ? null : request2.toString())).toString();
								}
								ch.info.plot = StringUtils.trimToNull(item.optString("description"));
								ch.info.ageLimit = item.optInt("agelimit");
								list.add(ch);
							}
						}
					}
					// A reply without "items" still yields an empty list here; only a null reply
					// keeps the initial empty result.
					res = list;
				}
			}
			return res;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	@Override
	public final List<Channel> listItems() {
		return Collections.emptyList();
	}
	
	@Override
	public final String getStreamUrl(Channel item) {
		return null;
	}
	
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
