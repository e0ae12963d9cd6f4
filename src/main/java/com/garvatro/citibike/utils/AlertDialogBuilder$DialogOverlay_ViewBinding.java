/*
 * Connects a DialogOverlay to its layout. The constructor finds the title and body text views and
 * the close button inside the source view and stores the text views in the dialog's fields. A
 * click on the close button calls closeAlert. unbind reverses this by clearing those fields and
 * the listener, and it throws if the bindings were already cleared.
 */
package com.garvatro.citibike.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Butterknife binder class.
 */
public final class AlertDialogBuilder$DialogOverlay_ViewBinding implements Unbinder {

    private AlertDialogBuilder.DialogOverlay target;
    private View closeFab;

    public AlertDialogBuilder$DialogOverlay_ViewBinding(AlertDialogBuilder.DialogOverlay target) {
        // Uses the dialog window's decor view as the search root, so the layout must already be
        // set when this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AlertDialogBuilder$DialogOverlay_ViewBinding(final AlertDialogBuilder.DialogOverlay target, View source) {
        this.target = target;
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.body_text, "field 'bodyTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.close_fab, "method 'closeAlert'");
        closeFab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeAlert();
            }
        });
    }

    @Override
    public void unbind() {
        AlertDialogBuilder.DialogOverlay target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleTextView = null;
        target.bodyTextView = null;
        closeFab.setOnClickListener(null);
        closeFab = null;
    }
}
