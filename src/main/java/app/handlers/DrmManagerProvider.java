/*
 * Supplies the media source factory with a DRM session manager by returning whatever is stored in
 * the shared reference holder's element when get is called, cast to DrmSessionManager.
 */
package app.handlers;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

import kotlin.jvm.internal.Ref;

public final class DrmManagerProvider implements DrmSessionManagerProvider {
    public final int mode;
    /**
     * Holder shared with the code that builds the manager; its element is read on each get call
     * rather than once at construction.
     */
    public final Ref.ObjectRef drmSessionManager;

    public DrmManagerProvider(Ref.ObjectRef drmSessionManager, int mode) {
        this.mode = mode;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        switch (mode) {
            case 0:
                return (DrmSessionManager) drmSessionManager.element;
            default:
                return (DrmSessionManager) drmSessionManager.element;
        }
    }
}
