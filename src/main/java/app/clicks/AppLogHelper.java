/*
 * Collects static helpers for running a ChunkParser, building and emitting log text, and
 * converting visibility codes to and from names. The string helpers let callers finish one message
 * and start the next in a single call. Instances register as player event listeners.
 */
package app.clicks;

import android.util.Log;

import app.async.ErrorPlayerEvent;
import app.async.PlayerEvent;
import app.async.PlayerEventSource;
import app.async.PlayerEvents;
import campaign.payload.BaseCampaignPayload;
import app.ui.observer.ObserverDispatcher;

import checks.Checks;

import com.google.common.collect.ImmutableList;
import com.ixtania.music.utils.CommonUtils;

import logging.Logger;

import parser.ChunkParser;
import parser.ParsedResult;

import java.util.HashMap;

public final class AppLogHelper implements PlayerEvents.EventListener {
    public AppLogHelper(String label, int value, PlayerEventSource.Listener listener) {}

    public static void parseAll(ChunkParser parser, byte[] data, ChunkParser.Options options, ObserverDispatcher output) {
        // Parses the whole array from offset 0 and passes the caller's options and output straight
        // through.
        parser.parse(data, 0, data.length, options, output);
    }

    public static ParsedResult parseToResult(ChunkParser parser, byte[] data, int length) {
        ImmutableList.Builder results = ImmutableList.builder();
        // Only the first length bytes are parsed, with default options. Each result is added to
        // the builder in the order the parser emits it.
        parser.parse(data, 0, length, ChunkParser.Options.DEFAULT, results::add);
        return new ParsedResult(results.build());
    }

    public static String appendDescription(BaseCampaignPayload payload, StringBuilder builder) {
        builder.append(payload.toString());
        // Returns the builder's full contents, including any text placed in it before the payload.
        return builder.toString();
    }

    public static StringBuilder logErrorAndStartNew(StringBuilder builder, String suffix, String tag, String next) {
        builder.append(suffix);
        // The finished message goes out at error level. The returned builder is new and holds only
        // next, so the old builder is no longer part of the chain.
        Log.e(tag, builder.toString());
        return new StringBuilder(next);
    }

    public static StringBuilder putAndStartNew(StringBuilder builder, String suffix, HashMap map, String key, String next) {
        builder.append(suffix);
        // Stores the finished text under key, replacing any earlier value for that key, then
        // starts a new builder seeded with next.
        map.put(key, builder.toString());
        return new StringBuilder(next);
    }

    public static HashMap newSingleEntryMap(Object owner, String key, String value) {
        // Checks.verify runs on owner before the map is built.
        Checks.verify(owner);
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void logWithNumber(String prefix, int number, CommonUtils utils, String tag) {
        String message = new StringBuilder(prefix).append(number).toString();
        CommonUtils.logMessage(tag, message);
    }

    public static void logConcatenated(String prefix, String suffix, String tag) {
        Logger.log(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static String visibilityName(int visibility) {
        if (visibility == 1) {
            return "VISIBLE";
        }
        if (visibility == 2) {
            return "HIDDEN";
        }
        // Any code other than 1 or 2 gives the four-letter string "null", not a null reference.
        return "null";
    }

    /**
     * This is the inverse of visibilityName for codes 1 and 2. A null name throws
     * NullPointerException, and any other name except the two accepted ones throws
     * IllegalArgumentException.
     */
    public static int visibilityFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("VISIBLE")) {
            return 1;
        }
        if (!name.equals("HIDDEN")) {
            throw new IllegalArgumentException("No enum constant com.moengage.inapp.internal.model.enums.ViewVisibility."
                    .concat(name));
        }
        return 2;
    }

    @Override
    public void onPlayerEvent(PlayerEvent event) {
        if (((ErrorPlayerEvent) event).isFatal()) {
            throw null;
        }
    }
}
