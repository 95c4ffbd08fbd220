/*
 * Adapts a Barcode to the f_2 interface by returning its valueFormat, displayValue and format
 * fields directly on each call, with no conversion.
 */
package com.google.firebase.ml.vision.barcode;

import com.google.android.libraries.barhopper.Barcode;

import e8.f_2;

final class b_2 implements f_2 {
  private final Barcode a;

  b_2(Barcode barcode) {
    this.a = barcode;
  }

  @Override
  public final int a() {
    return this.a.valueFormat;
  }

  @Override
  public final String b() {
    return this.a.displayValue;
  }

  @Override
  public final int getFormat() {
    return this.a.format;
  }
}
