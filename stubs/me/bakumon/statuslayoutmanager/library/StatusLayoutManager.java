// Stand-in for Bakumon's StatusLayoutManager (JitPack, not served here): shows a loading, empty or error
// layout in the place of a content view (same parent, index and layout params), or the content again.
package me.bakumon.statuslayoutmanager.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class StatusLayoutManager {

    private final View contentLayout;
    private View emptyLayout;
    private int emptyLayoutId;
    private View errorLayout;
    private int errorLayoutId;
    private int errorClickViewId;
    private int defaultBackgroundColor;
    private OnStatusChildClickListener listener;
    private View loadingLayout;
    /** The view now standing in the content's place. */
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        emptyLayout = builder.emptyLayout;
        emptyLayoutId = builder.emptyLayoutId;
        errorLayoutId = builder.errorLayoutId;
        errorClickViewId = builder.errorClickViewId;
        defaultBackgroundColor = builder.defaultBackgroundColor;
        listener = builder.listener;
        currentLayout = contentLayout;
    }

    public void showSuccessLayout() {
        replace(contentLayout);
    }

    public void showLoadingLayout() {
        if (loadingLayout == null) {
            // A bare ProgressBar in this stub; the library's default loading layout also shows a
            // line of text under the spinner.
            loadingLayout = new ProgressBar(contentLayout.getContext());
            loadingLayout.setBackgroundColor(defaultBackgroundColor);
        }
        replace(loadingLayout);
    }

    public void showEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = inflate(emptyLayoutId);
        }
        replace(emptyLayout);
    }

    public void showErrorLayout() {
        if (errorLayout == null) {
            errorLayout = inflate(errorLayoutId);
            View clickView = errorLayout.findViewById(errorClickViewId);
            if (clickView != null && listener != null) {
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onErrorChildClick(view);
                    }
                });
            }
        }
        replace(errorLayout);
    }

    private View inflate(int layoutId) {
        // With no id set this gives a blank View, unlike the library, which inflates its own
        // default empty or error layout with an image, text and a click button.
        if (layoutId == 0) {
            return new View(contentLayout.getContext());
        }
        return LayoutInflater.from(contentLayout.getContext()).inflate(layoutId, null);
    }

    private void replace(View layout) {
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (layout == currentLayout || parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentLayout);
        parent.removeViewAt(index);
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parent.addView(layout, index, contentLayout.getLayoutParams());
        currentLayout = layout;
    }

    public static final class Builder {

        private final View contentLayout;
        private View emptyLayout;
        private int emptyLayoutId;
        private int errorLayoutId;
        private int errorClickViewId;
        private int defaultBackgroundColor;
        private OnStatusChildClickListener listener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setEmptyLayout(int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            this.emptyLayout = null;
            return this;
        }

        public Builder setEmptyLayout(View emptyLayout) {
            this.emptyLayout = emptyLayout;
            return this;
        }

        public Builder setErrorLayout(int errorLayoutId) {
            this.errorLayoutId = errorLayoutId;
            return this;
        }

        public Builder setErrorClickViewID(int errorClickViewId) {
            this.errorClickViewId = errorClickViewId;
            return this;
        }

        /** The background of the layouts this class makes itself (the loading one). */
        public Builder setDefaultLayoutsBackgroundColor(int defaultBackgroundColor) {
            this.defaultBackgroundColor = defaultBackgroundColor;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
