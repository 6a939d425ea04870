/*
 * Creates the platform-backed media DRM for the requested scheme UUID. When the device does not
 * support that scheme, it returns a dummy DRM instead of letting UnsupportedDrmException escape,
 * so the session manager that asked for it can still be built.
 */
package app.handlers;

import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import java.util.UUID;

public final class FrameworkDrmProvider implements ExoMediaDrm.Provider {
    public final int mode;

    public FrameworkDrmProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        // FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the scheme or the
        // platform DRM is unavailable, which the catch below handles.
        try {
        switch (this.mode) {
            case 0:
                return FrameworkMediaDrm.newInstance(uuid);
            default:
                return FrameworkMediaDrm.newInstance(uuid);
        }
        } catch (UnsupportedDrmException e) {
            return new DummyExoMediaDrm();
        }
    }
}
