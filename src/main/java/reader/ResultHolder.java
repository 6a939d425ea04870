package reader;

/** Holds the result of SourcesReader; only its type is used. */
public final class ResultHolder {
}
