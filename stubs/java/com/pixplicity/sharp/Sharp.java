// Stand-in for the Sharp SVG library (not served by any registry here): hands SVG parsing and drawing on to AndroidSVG.
package com.pixplicity.sharp;

import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class Sharp {
    private final InputStream stream;

    private Sharp(InputStream stream) {
        this.stream = stream;
    }

    public static Sharp loadInputStream(InputStream stream) {
        return new Sharp(stream);
    }

    /**
     * Reads and parses the SVG now, on the calling thread (the caller may close the stream once this
     * returns), then shows it on the view from the main thread: as the image of an ImageView, as the
     * background of any other view. A stream that is not SVG throws IllegalArgumentException.
     */
    public void into(final View view) {
        final SVG svg;
        try {
            svg = SVG.getFromInputStream(stream);
        } catch (SVGParseException e) {
            throw new IllegalArgumentException("Not a readable SVG: " + e.getMessage(), e);
        }
        Picture picture = svg.renderToPicture();
        final Drawable drawable = new PictureDrawable(picture);
        Runnable show = () -> {
            // a Picture is drawn in software only
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(drawable);
            } else {
                view.setBackground(drawable);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
