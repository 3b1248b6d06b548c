// Stand-in for ExoPlayerFactory, which the served ExoPlayer 2.14.2 no longer has: builds the player with SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.lang.reflect.Field;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
    }

    /** This form takes no context: the one the renderers factory was made with is used. */
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector,
                                                    LoadControl loadControl) {
        return new SimpleExoPlayer.Builder(contextOf(renderersFactory), renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }

    /** The Context the renderers factory holds, else the running application. */
    private static Context contextOf(RenderersFactory renderersFactory) {
        for (Class<?> c = renderersFactory.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Context.class.isAssignableFrom(f.getType())) {
                    try {
                        f.setAccessible(true);
                        Context context = (Context) f.get(renderersFactory);
                        if (context != null) return context;
                    } catch (ReflectiveOperationException | RuntimeException ignored) {
                        // fall through to the application
                    }
                }
            }
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No context for the player", e);
        }
    }
}
