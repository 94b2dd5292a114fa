/*
 * Fetches programme guide data for a chunk of channels from the account's server in one request.
 * loadEpg indexes the channels by their epgId string, builds a URL listing those ids, then streams
 * the JSON response into a JsonSectionReader that gets the index and this loader. readProgramme
 * turns a single programme object into an EpgRecord tied to a channel's search key. The stored
 * listener receives the records that are collected.
 */
package app.playlist2;

import android.net.Uri;
import android.util.JsonReader;

import app.cast.ProviderFunction;
import app.channel.actions.Endpoints;
import app.epg.model.Channel;
import app.epg2.EpgBatchCollector;
import app.epg2.EpgLoadState;
import app.epg2.EpgLoader.BatchListener;
import app.http.WebFetcher;
import app.media.MiscUtils;
import app.tasks.TaskAction;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import app.util.JsonHelper;
import epg2.EpgRecord;

import java.io.BufferedReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("TryFinallyCanBeTryWithResources")
public final class EpgLoader {
	public final XtreamVodProvider account;
	public final EpgLoadState config;
	public final BatchListener listener;

	public EpgLoader(XtreamVodProvider account, EpgLoadState config, EpgBatchCollector listener) {
		this.account = account;
		this.config = config;
		this.listener = listener;
	}

	public void loadEpg(List<Channel> chunk) {
		int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(chunk, 10));
		// Capacity has a floor of 16, so small chunks still get the default table size.
		Map<String, Channel> byStreamId = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
		for (Channel ch : chunk) {
			// Keys must match the stream_id values sent in the URL, since the response is matched
			// back through this map.
			byStreamId.put(String.valueOf(ch.epgId), ch);
		}

		String url = buildEpgUrl(chunk);
		// With no base URI, or a reader that fails to open, the method returns quietly and the
		// listener gets nothing.
		if (url == null) return;

		BufferedReader reader = WebFetcher.openReader(url, null, null, 14);
		if (reader == null) return;
		Throwable readerError = null;
		try {
			JsonReader jr = JsonHelper.newReader(reader);
			Throwable jsonError = null;
			try {
				JsonHelper.readObject(jr, new JsonSectionReader(jr, byStreamId, this));
			} catch (Throwable t) {
				jsonError = t;
				throw t;
			} finally {
				// The JSON reader is closed before the underlying reader, and each close is given
				// any error already in flight.
				MiscUtils.closeSafely(jr, jsonError);
			}
		} catch (Throwable t) {
			readerError = t;
			throw t;
		} finally {
			MiscUtils.closeSafely(reader, readerError);
		}
	}

	public String buildEpgUrl(List<Channel> batch) {
		Uri base = account.getBaseUri();
		if (base == null) return null;
		return base.buildUpon()
				.appendPath(Endpoints.dateFormatter.getValue())
				.appendQueryParameter("username", account.getUsername())
				.appendQueryParameter("password", account.getPassword())
				.appendQueryParameter("action", Endpoints.liveStreamPath.getValue())
				.appendQueryParameter("stream_id", CollectionsKt.joinToString(batch, ",", "", "", -1, "...", new ProviderFunction(6)))
				.toString();
	}

	/** Parses a single programme; returns null when it has no valid time range or no title. */
	public static EpgRecord readProgramme(Channel channel, JsonReader reader) {
		EpgRecord record = new EpgRecord();
		record.separator = channel.searchKey;
		record.syncAliases();
		JsonHelper.readObject(reader, new TaskAction(record, 11, reader));
		// For example, a start of 100 with a stop of 100 fails the range check and yields null.
		if(record.startTime > 0 && record.stopTime > record.startTime && !StringsKt.isBlank(record.title)) return record;
		return null;
	}

	/** Exception without a stack trace. */
	public static final class SilentException extends RuntimeException {
		@Override
		public final Throwable fillInStackTrace() {
			return this;
		}
	}
}
