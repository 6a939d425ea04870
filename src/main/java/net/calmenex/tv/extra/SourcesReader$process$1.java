package net.calmenex.tv.extra;

import net.calmenex.tv.model.Source;

import reader.ResultHolder;

/** The step of SourcesReader.process run for one source. No caller creates it. */
public final class SourcesReader$process$1 {

    public static void processSource(ResultHolder holder, String playlistUrl, SourcesReader reader, Source source, boolean flag) {
    }
}
