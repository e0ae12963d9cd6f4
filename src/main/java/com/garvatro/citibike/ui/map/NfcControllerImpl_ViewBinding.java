package com.garvatro.citibike.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class NfcControllerImpl_ViewBinding implements Unbinder {
  private NfcControllerImpl target;

  private View view2131296340;

  private View view2131296389;

  public NfcControllerImpl_ViewBinding(final NfcControllerImpl target, View source) {
    this.target = target;

    View view;
    target.bottomSheet = Utils.findRequiredView(source, R.id.nfc_bottom_sheet, "field 'bottomSheet'");
    view = Utils.findRequiredView(source, R.id.background, "field 'background' and method 'hideBottomSheet'");
    target.background = view;
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideBottomSheet();
      }
    });
    target.nfcScanTitle = Utils.findRequiredViewAsType(source, R.id.nfc_scan_title, "field 'nfcScanTitle'", TextView.class);
    target.nfcScanImageView = Utils.findRequiredViewAsType(source, R.id.nfc_scan_image, "field 'nfcScanImageView'", ImageView.class);
    target.nfcScanMessage = Utils.findRequiredViewAsType(source, R.id.nfc_scan_message, "field 'nfcScanMessage'", TextView.class);
    target.nfcScanSuccess = Utils.findRequiredView(source, R.id.nfc_success, "field 'nfcScanSuccess'");
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'hideBottomSheet'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideBottomSheet();
      }
    });
  }

  @Override
  public void unbind() {
    NfcControllerImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
    target.background = null;
    target.nfcScanTitle = null;
    target.nfcScanImageView = null;
    target.nfcScanMessage = null;
    target.nfcScanSuccess = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
