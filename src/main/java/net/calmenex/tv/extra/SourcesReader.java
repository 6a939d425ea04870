package net.calmenex.tv.extra;

/** Reads the user-added playlist sources; only its type is used. */
public final class SourcesReader {
}
