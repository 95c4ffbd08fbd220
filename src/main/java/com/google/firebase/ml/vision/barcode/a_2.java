/*
 * Runs barcode detection with a BarhopperV2 engine and RecognitionOptions built once from the
 * constructor's settings. start creates the engine, stop closes and drops it, and d1 uses it,
 * creating one with a warning when none exists. Each detected Barcode has its corner points
 * remapped through the metadata's matrix when present, then is wrapped in b_2.
 */
package com.google.firebase.ml.vision.barcode;

import android.graphics.Matrix;
import android.graphics.Point;
import android.util.Log;

import com.google.android.gms.internal.firebase_ml.y7_2;
import com.google.android.libraries.barhopper.Barcode;
import com.google.android.libraries.barhopper.BarhopperV2;
import com.google.android.libraries.barhopper.RecognitionOptions;

import j4.d_2;

import java.util.ArrayList;
import java.util.List;

final class a_2 extends e8.b_2.a_2 {
  private BarhopperV2 b;
  private final RecognitionOptions a;

  a_2(e8.a_2 settings) {
    this.a = new RecognitionOptions();
    this.a.a(settings.a);
  }

  @Override
  public final j4.b_2 d1(j4.b_2 imageWrapper, y7_2 metadata) {
    Barcode[] barcode;
    BarhopperV2 engine;
    // Detecting without an engine is tolerated: one is created here, so a later start only logs
    // that it already exists.
    if (this.b == null) {
      Log.w("BarcodeDetectorImpl", "Start method should be called first before detection.");
      this.b = new BarhopperV2();
      this.b.a();
    }
    f5.b_2 image = (f5.b_2) d_2.y1(imageWrapper);
    if (image.a() != null) {
      engine = this.b;
      barcode = engine.e(image.a(), this.a);
    } else {
      engine = this.b;
      barcode = engine.b(metadata.a, metadata.b, image.b().array(), this.a);
    }
    List<b_2> results = new ArrayList<>();
    Matrix correctionMatrix = metadata.f();
    int length = barcode.length;
    for (int i = 0; i < length; i++) {
      Barcode barcode2 = barcode[i];
      // Without corner points or a matrix the points stay as detected, but the barcode is still
      // added to the results.
      if (barcode2.cornerPoints != null && correctionMatrix != null) {
        // Map the corner points through the matrix, then write them back shifted by the metadata offset.
        float[] points = new float[8];
        for (int j = 0; j < barcode2.cornerPoints.length; j++) {
          points[j * 2] = (float) barcode2.cornerPoints[j].x;
          points[(j * 2) + 1] = (float) barcode2.cornerPoints[j].y;
        }
        correctionMatrix.mapPoints(points);
        int left = metadata.e;
        for (int k = 0; k < barcode2.cornerPoints.length; k++) {
          // Write-back is rotated by metadata.e: mapped point k goes to corner (e+k) mod n, so
          // with e 1 and four corners, point 0 lands in corner 1 and point 3 in corner 0.
          Point point = barcode2.cornerPoints[(left + k) % barcode2.cornerPoints.length];
          point.x = (int) points[k * 2];
          point.y = (int) points[(k * 2) + 1];
        }
      }
      results.add(new b_2(barcode2));
    }
    return d_2.z1(results);
  }

  @Override
  public final void start() {
    if (this.b != null) {
      Log.w("BarcodeDetectorImpl", "Barcode engine has been started already.");
      return;
    }
    this.b = new BarhopperV2();
    this.b.a();
  }

  @Override
  public final void stop() {
    // Nulling the field lets a later start or d1 create a fresh engine; stopping twice does
    // nothing.
    if (this.b != null) {
      this.b.close();
      this.b = null;
    }
  }
}
