package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import net.calmenex.tv.extra.SourcesReader;
import net.calmenex.tv.model.Source;

import reader.ResultHolder;

/**
 * The two constructors store different types in the same Object fields, and mode records which
 * constructor ran. run() casts according to mode, so a mismatched pairing would throw
 * ClassCastException.
 */
public final class PlaylistFetchTask implements Runnable {
    public final int mode;
    public final Object firstArg;
    public final String playlistUrl;
    public final Object secondArg;
    public final Object source;
    public final boolean flag;

    /**
     * Mode 1 forwards the holder, URL, reader, source and flag unchanged to processSource.
     */
    public PlaylistFetchTask(ResultHolder firstArg, String playlistUrl, SourcesReader secondArg, Source source, boolean flag) {
        this.mode = 1;
        this.firstArg = firstArg;
        this.playlistUrl = playlistUrl;
        this.secondArg = secondArg;
        this.source = source;
        this.flag = flag;
    }

    /**
     * Mode 0 uses the flag to choose between passing the URL to onSuccess and passing the message
     * to onRejected.
     */
    public PlaylistFetchTask(boolean flag, Function1 firstArg, String playlistUrl, Function1 secondArg, String source) {
        this.mode = 0;
        this.flag = flag;
        this.firstArg = firstArg;
        this.playlistUrl = playlistUrl;
        this.secondArg = secondArg;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Function1 onSuccess = (Function1) firstArg;
                Function1 onRejected = (Function1) secondArg;
                String message = (String) source;
                // All four values are checked although only one callback runs, so a null on either
                // path fails.
                Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
                Intrinsics.checkNotNullParameter(playlistUrl, "$playlistUrl");
                Intrinsics.checkNotNullParameter(onRejected, "$onRejected");
                Intrinsics.checkNotNullParameter(message, "$message");
                if (flag) {
                    onSuccess.invoke(playlistUrl);
                } else {
                    onRejected.invoke(message);
                }
                break;
            default:
                SourcesReader.processSource((ResultHolder) firstArg, playlistUrl, (SourcesReader) secondArg, (Source) source, flag);
                break;
        }
    }
}
