/*
 * Looks up views by id through a ViewSource, which here is always a wrapper around the activity's
 * Window. findImageView delegates the lookup to that source and casts the result, so the id must
 * name an ImageView; an id that is not found gives null.
 */
package com.valtevia.wuliu.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * view查找器.
 */
public class ViewFinder {
    interface ViewSource {
        View findView(int id);
        Resources getResources2();
    }

    static class WindowViewSource implements ViewSource {
        private Window window;

        public WindowViewSource(Window window) {
            this.window = window;
        }

        @Override
        public View findView(int id) {
            return window.findViewById(id);
        }

        @Override
        public Resources getResources2() {
            return window.getContext().getResources();
        }
    }

    private ViewSource source;
    public ViewFinder(Activity activity) {
        source = new WindowViewSource(activity.getWindow());
    }

    public ImageView findImageView(int id) {
        return (ImageView) source.findView(id);
    }
}
