package app.handlers;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

public final class DrmManagerProvider implements DrmSessionManagerProvider {
    public final int mode;
    public final a4.f_2 drmSessionManager;

    public DrmManagerProvider(a4.f_2 drmSessionManager, int mode) {
        this.mode = mode;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        int mode = this.mode;
        a4.f_2 drmSessionManager = this.drmSessionManager;
        switch (mode) {
            case 0:
                return (DrmSessionManager) drmSessionManager.d;
            default:
                return (DrmSessionManager) drmSessionManager.d;
        }
    }
}
