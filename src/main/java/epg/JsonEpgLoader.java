/*
 * Fetches the guide, streams it as lenient JSON and files each programme under its channel id. A
 * LinkedHashMap keeps the channels in the order their ids are first met. load decides between a
 * root array and a root object. readList reads the array, taking each element through
 * ProviderEpgParser.readProgram with a one-slot array that receives the programme's channel id.
 */
package epg;

import android.util.JsonReader;
import android.util.JsonToken;

import app.http.WebFetcher;

import epg2.EpgRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Loads a JSON guide (format 4) by its address: a list of programmes
 * [{"channel":id,"start":s,"stop":s,"title":..,"desc":..}] (or an object holding it under
 * "programs"), grouped into channels by id in the order met.
 */
public final class JsonEpgLoader {
    public final ArrayList<EpgChannel> load(String url, Object headers, Object listener, int mask) throws IOException {
        BufferedReader reader = WebFetcher.openReader(url, null, null, 14);
        // When the fetch gives no reader, the result is an empty list rather than an exception.
        if (reader == null) {
            return new ArrayList<>();
        }
        LinkedHashMap<String, EpgChannel> channels = new LinkedHashMap<>();
        try (JsonReader json = new JsonReader(reader)) {
            json.setLenient(true);
            if (json.peek() == JsonToken.BEGIN_OBJECT) {
                json.beginObject();
                while (json.hasNext()) {
                    // Only a "programs" member holding an array is read. Other members, and a
                    // "programs" of any other type, are skipped, so an object without it gives no
                    // channels.
                    if (json.nextName().equals("programs") && json.peek() == JsonToken.BEGIN_ARRAY) {
                        readList(json, url, channels);
                    } else {
                        json.skipValue();
                    }
                }
                json.endObject();
            } else {
                readList(json, url, channels);
            }
        }
        return new ArrayList<>(channels.values());
    }

    private static void readList(JsonReader json, String url, LinkedHashMap<String, EpgChannel> channels) throws IOException {
        json.beginArray();
        while (json.hasNext()) {
            // A new slot for each element, so a programme without a "channel" member cannot
            // inherit the previous programme's id.
            String[] channelId = new String[1];
            EpgRecord record = ProviderEpgParser.readProgram(json, channelId);
            // Programmes with no channel id or no positive start time are dropped.
            if (channelId[0] == null || record.startTime <= 0) {
                continue;
            }
            EpgChannel channel = channels.get(channelId[0]);
            if (channel == null) {
                channel = new EpgChannel(channelId[0], url);
                channels.put(channelId[0], channel);
            }
            channel.programs.add(record);
        }
        json.endArray();
    }
}
