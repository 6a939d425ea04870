package net.calmenex.tv.extra;

import net.calmenex.tv.model.Source;

import reader.ResultHolder;

/** Reads the user-added playlist sources; only its type and the step below are used. */
public final class SourcesReader {

    /** The step of process run for one source. No caller creates it. */
    public static void processSource(ResultHolder holder, String playlistUrl, SourcesReader reader, Source source, boolean flag) {
    }
}
