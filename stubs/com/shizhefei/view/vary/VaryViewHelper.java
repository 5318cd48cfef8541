// Stand-in for MVCHelper's VaryViewHelper (not served on Maven Central): only the members this app calls.
package com.shizhefei.view.vary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Puts another view in the place of a view inside its parent, and back. */
public class VaryViewHelper {
    private final View view;
    private View current;

    public VaryViewHelper(View view) {
        this.view = view;
        this.current = view;
    }

    public Context getContext() {
        return view.getContext();
    }

    public void showLayout(View layout) {
        if (layout == null || layout == current) return;
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent == null) return; // not in a hierarchy (yet): nothing to swap
        int index = parent.indexOfChild(current);
        if (layout.getParent() instanceof ViewGroup) ((ViewGroup) layout.getParent()).removeView(layout);
        parent.removeViewAt(index);
        parent.addView(layout, index, view.getLayoutParams());
        current = layout;
    }

    public void restoreView() {
        showLayout(view);
    }
}
