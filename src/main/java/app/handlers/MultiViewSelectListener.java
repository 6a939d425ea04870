/*
 * Handles a choice from a multi-view picker dialog. In playlist mode it starts an asynchronous
 * fetch of the chosen playlist for a slot. In channel mode it builds and starts an ExoPlayer for
 * the chosen channel: it decodes the URL and parses headers, picks a user agent, looks up a DRM
 * license in the cached playlist, detects the MIME type, optionally builds a DRM session manager,
 * and binds the player to one of six views. The activity's players array and binding are shared
 * state, and the slot's old player is released before a new one is stored.
 */
package app.handlers;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.databinding.MultiviewBindingBase;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import net.calmenex.tv.MultiViewActivity;
import net.calmenex.tv.R;
import net.calmenex.tv.extra.HttpClient;
import net.calmenex.tv.model.Channel;
import net.calmenex.tv.model.DrmLicense;
import net.calmenex.tv.model.Playlist;
import okhttp3.OkHttpClient;
import util.FavoritesHelper;

/**
 * Mode 0 loads the chosen playlist into a slot; mode 1 plays the chosen channel in a slot.
 */
public final class MultiViewSelectListener implements DialogInterface.OnClickListener {
    /**
     * Set to 0 by the items-first constructor and to 1 by the activity-first one; onClick treats
     * any non-zero value as channel mode.
     */
    public final int mode;
    /**
     * Holds Triple entries in playlist mode and Channel entries in channel mode, and the dialog
     * index is used directly, so the order must match the list the dialog shows.
     */
    public final ArrayList items;
    public final MultiViewActivity activity;
    /**
     * Used to index both activity.players and the six player views, so only 0 to 5 can reach a
     * view; a larger value throws inside the try and ends in the failure toast.
     */
    public final int slot;

    /**
     * The parameter order selects the mode: passing items first builds a playlist-mode listener.
     */
    public MultiViewSelectListener(ArrayList items, MultiViewActivity activity, int slot) {
        this.mode = 0;
        this.items = items;
        this.activity = activity;
        this.slot = slot;
    }

    public MultiViewSelectListener(MultiViewActivity activity, int slot, ArrayList items) {
        this.mode = 1;
        this.activity = activity;
        this.slot = slot;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        switch (mode) {
            case 0: {
                // The Triple's second element is the display name and its third is the source URL;
                // a blank URL falls back to the stored playlist source URL.
                Triple playlistEntry = (Triple) items.get(index);
                String sourceUrl = (String) playlistEntry.getThird();
                if (StringsKt.isBlank(sourceUrl)) {
                    sourceUrl = activity.preferences.getPlaylistSourceUrl();
                }
                Toast.makeText(activity, "Memuat " + ((String) playlistEntry.getSecond()) + "...", Toast.LENGTH_SHORT).show();
                Toast.makeText(activity, "Memuat daftar channel...", Toast.LENGTH_SHORT).show();
                // The request is enqueued rather than run here, and PlaylistCallback gets the
                // activity and slot so it can apply the result once it arrives.
                new HttpClient(false).create(FavoritesHelper.INSTANCE.buildRequest(sourceUrl)).enqueue(new PlaylistCallback(activity, slot));
                break;
            }
            default: {
                Channel channel = (Channel) items.get(index);
                ExoPlayer[] players = activity.players;
                try {
                    // The previous player in this slot is released before the new one is built.
                    ExoPlayer oldPlayer = players[slot];
                    if (oldPlayer != null) {
                        oldPlayer.release();
                    }
                    String streamUrl = channel.getStreamUrl();
                    if (streamUrl == null) {
                        streamUrl = "";
                    }
                    // rawUrl keeps the undecoded text for the play URL, while the decoded copy is
                    // used to parse headers.
                    String rawUrl = streamUrl;
                    try {
                        // Decoding turns an encoded "%7C" into '|', so "a.m3u8%7CReferer=x" splits
                        // into "a.m3u8" and "Referer=x"; it also turns '+' into a space. If
                        // decoding fails, the text is left undecoded and parsing continues.
                        streamUrl = URLDecoder.decode(streamUrl, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The stream URL may carry request headers after '|' as key=value pairs
                    List parts = StringsKt.split(streamUrl, new String[]{"|"}, false, 0);
                    // The play URL is the undecoded text before the first '|' or "%7C", so a '+' or
                    // an escape in its query reaches the server as it is.
                    String playUrl = StringsKt.trim(rawUrl.split("\\||%7[Cc]", 2)[0]).toString();
                    LinkedHashMap<String, String> headers = new LinkedHashMap<>();
                    int size = parts.size();
                    String userAgent = null;
                    for (int partIndex = 1; partIndex < size; partIndex++) {
                        String part = StringsKt.trim((String) parts.get(partIndex)).toString();
                        int separator = StringsKt.indexOf(part, '=', 0, false);
                        if (separator > 0) {
                            String key = StringsKt.trim(part.substring(0, separator)).toString();
                            String value = StringsKt.trim(part.substring(separator + 1)).toString();
                            // Keys are compared case-insensitively and aliases map to the standard
                            // header names. The user agent is kept out of the map because it is
                            // applied through setUserAgent on each data source factory.
                            if (StringsKt.equals(key, "user-agent", true) || StringsKt.equals(key, "http-user-agent", true)) {
                                userAgent = value;
                            } else if (StringsKt.equals(key, "referer", true) || StringsKt.equals(key, "http-referer", true) || StringsKt.equals(key, "referrer", true) || StringsKt.equals(key, "http-referrer", true)) {
                                headers.put("Referer", value);
                            } else if (StringsKt.equals(key, "origin", true) || StringsKt.equals(key, "http-origin", true)) {
                                headers.put("Origin", value);
                            } else if (StringsKt.equals(key, "cookie", true) || StringsKt.equals(key, "http-cookie", true) || StringsKt.equals(key, "http-user-cookie", true)) {
                                headers.put("Cookie", value);
                            } else {
                                // Unrecognised keys pass through unchanged, and a later part with
                                // the same key overwrites an earlier one.
                                headers.put(key, value);
                            }
                        }
                    }
                    // Runs when no user agent was given or its value was empty.
                    if (userAgent == null || userAgent.length() == 0) {
                        String[] stringArray = activity.getResources().getStringArray(R.array.user_agent);
                        List agents = Arrays.asList(Arrays.copyOf(stringArray, stringArray.length));
                        Iterator it = agents.iterator();
                        Object match;
                        // Prefer a user agent whose product name appears in the stream URL
                        while (true) {
                            if (!it.hasNext()) {
                                match = null;
                                break;
                            }
                            match = it.next();
                            String agent = (String) match;
                            String channelUrl = channel.getStreamUrl();
                            if (channelUrl != null) {
                                // The product name is the text before the first '/', lowercased,
                                // and it is matched case-sensitively against the undecoded channel
                                // URL; for example "VLC/3.0" matches a URL containing "vlc". An
                                // agent with no '/' makes indexOf return -1, so substring throws
                                // and the outer catch reports it.
                                String product = agent.substring(0, StringsKt.indexOf(agent, "/", 0, false));
                                Locale locale = Locale.getDefault();
                                String lowerCase = product.toLowerCase(locale);
                                if (StringsKt.contains(channelUrl, lowerCase, false)) {
                                    break;
                                }
                            }
                        }
                        userAgent = (String) match;
                        // If no agent matches, one is picked at random; an empty resource array
                        // makes nextInt throw.
                        if (userAgent == null || userAgent.length() == 0) {
                            userAgent = (String) agents.get(new Random().nextInt(agents.size()));
                        }
                    }
                    DrmLicense license = null;
                    // The first license whose name equals the channel's DRM name wins; a channel
                    // with no DRM name gets no license.
                    for (DrmLicense drmLicense : Playlist.Companion.getCached().getDrmLicenses()) {
                        String drmName = channel.getDrmName();
                        if (drmName != null && drmName.equals(drmLicense.getName())) {
                            license = drmLicense;
                            break;
                        }
                    }
                    String licenseUrl = license != null ? license.getUrl() : null;
                    String type = license != null ? license.getType() : null;
                    String manifestType = channel.getManifestType();
                    // DASH is detected from the manifest type or from ".mpd" or "mpd.php" in the
                    // play URL, and HLS the same way. DASH is checked first, so a URL that matches
                    // both gets the DASH MIME type, and anything else without ".mp4" leaves the
                    // MIME type unset.
                    boolean isDash = ((manifestType == null || !StringsKt.equals(manifestType, "dash", true)) && !StringsKt.contains(playUrl, ".mpd", true) && !StringsKt.contains(playUrl, "mpd.php", true)) ? false : true;
                    boolean isHls = ((manifestType == null || !StringsKt.equals(manifestType, "hls", true)) && !StringsKt.contains(playUrl, ".m3u8", true) && !StringsKt.contains(playUrl, "m3u8.php", true)) ? false : true;
                    MediaItem.Builder builder = new MediaItem.Builder().setUri(Uri.parse(playUrl));
                    if (isDash) {
                        builder.setMimeType("application/dash+xml");
                    } else if (isHls) {
                        builder.setMimeType("application/x-mpegURL");
                    } else if (StringsKt.contains(playUrl, ".mp4", true)) {
                        builder.setMimeType("video/mp4");
                    }
                    MediaItem mediaItem = builder.build();
                    // element is assigned only when a license URL exists, and the DRM provider
                    // is attached only when element is non-null.
                    Ref.ObjectRef drmSessionManager = new Ref.ObjectRef<>();
                    // One client with 20-second connect and read timeouts serves both license
                    // requests and media requests.
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout(20L, timeUnit);
                    clientBuilder.readTimeout(20L, timeUnit);
                    clientBuilder.followRedirects(true);
                    clientBuilder.followSslRedirects(true);
                    clientBuilder.retryOnConnectionFailure(true);
                    OkHttpClient okHttpClient = clientBuilder.build();
                    if (!(licenseUrl == null || licenseUrl.length() == 0)) {
                        // The type comparisons are case-sensitive. ClearKey is chosen for any type
                        // containing "clearkey", or for "cbcs" when the license text contains ':'
                        // or '{'; that text is then handed to parseKeys instead of being used as a
                        // URL.
                        boolean isClearKey = Intrinsics.areEqual(type, "clearkey") || Intrinsics.areEqual(type, "org.w3.clearkey") || (type != null && StringsKt.contains(type, "clearkey", false)) || (Intrinsics.areEqual(type, "cbcs") && (StringsKt.contains(licenseUrl, ":", false) || StringsKt.contains(licenseUrl, "{", false)));
                        boolean isPlayReady = Intrinsics.areEqual(type, "playready") || (type != null && StringsKt.contains(type, "playready", false));
                        // PlayReady is chosen for types containing "playready"; every other type
                        // falls back to Widevine.
                        UUID uuid = isClearKey ? C.CLEARKEY_UUID : isPlayReady ? C.PLAYREADY_UUID : C.WIDEVINE_UUID;
                        List keys = isClearKey ? MultiViewActivity.parseKeys(licenseUrl) : null;
                        // With parsed keys, licenses are answered locally by ClearKeyDrmCallback.
                        // A ClearKey type whose parse yields no keys falls through to an HTTP
                        // license request to the license text, still using the ClearKey UUID.
                        if (isClearKey && keys != null && !keys.isEmpty()) {
                            drmSessionManager.element = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, new FrameworkDrmProvider(0)).setMultiSession(true).build(new MultiViewActivity.ClearKeyDrmCallback(keys));
                        } else {
                            OkHttpDataSource.Factory licenseFactory = new OkHttpDataSource.Factory(okHttpClient).setUserAgent(userAgent);
                            // The parsed headers go both onto the license data source and onto
                            // each key request made by the callback.
                            if (!headers.isEmpty()) {
                                licenseFactory.setDefaultRequestProperties(headers);
                            }
                            HttpMediaDrmCallback callback = new HttpMediaDrmCallback(licenseUrl, licenseFactory);
                            if (!headers.isEmpty()) {
                                for (Map.Entry<String, String> header : headers.entrySet()) {
                                    callback.setKeyRequestProperty(header.getKey(), header.getValue());
                                }
                            }
                            FrameworkDrmProvider mediaDrmProvider = new FrameworkDrmProvider(1);
                            drmSessionManager.element = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid, mediaDrmProvider).setMultiSession(true).build(callback);
                        }
                    }
                    // Media requests use the same client, user agent and headers as the license
                    // requests.
                    OkHttpDataSource.Factory httpFactory = new OkHttpDataSource.Factory(okHttpClient).setUserAgent(userAgent);
                    if (!headers.isEmpty()) {
                        httpFactory.setDefaultRequestProperties(headers);
                    }
                    // DefaultDataSource routes http(s) URIs to the OkHttp factory and handles
                    // other schemes, such as file and asset, itself.
                    DefaultDataSource.Factory factory = new DefaultDataSource.Factory(activity, httpFactory);
                    DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(factory);
                    // Without a license URL no manager is built, and the factory keeps its default
                    // DRM handling.
                    if (drmSessionManager.element != null) {
                        defaultMediaSourceFactory.setDrmSessionManagerProvider(new DrmManagerProvider(drmSessionManager, 0));
                    }
                    // Extension decoders are tried before platform ones.
                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                    ExoPlayer player = new ExoPlayer.Builder(activity, renderersFactory).setMediaSourceFactory(defaultMediaSourceFactory).build();
                    player.setMediaItem(mediaItem);
                    // prepare starts loading, and setPlayWhenReady(true) lets playback begin as
                    // soon as enough is buffered.
                    player.prepare();
                    player.setPlayWhenReady(true);
                    // Slot 0 maps to playerView1 and slot 5 to playerView6.
                    PlayerView[] views = new PlayerView[6];
                    MultiviewBindingBase binding = activity.binding;
                    views[0] = binding.playerView1;
                    views[1] = binding.playerView2;
                    views[2] = binding.playerView3;
                    views[3] = binding.playerView4;
                    views[4] = binding.playerView5;
                    views[5] = binding.playerView6;
                    Arrays.asList(views).get(slot).setPlayer(player);
                    // The new player is stored in the shared array, so the next selection for this
                    // slot can release it.
                    players[slot] = player;
                    activity.setAudioFocus(slot);
                    Toast.makeText(activity, "Memutar: " + channel.getName(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Gagal memutar channel: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
