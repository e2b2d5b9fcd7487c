package com.pelteno.qr.scanner.scanner_feature.tabs.scan.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.subjects.PublishSubject;

/**
 * Crop view that also hands on its touches, so the screen can scan again once the crop frame is let go.
 */
public final class MyCropImageView extends CropImageView {
    public final PublishSubject<MotionEvent> touches = PublishSubject.create();

    public MyCropImageView(Context context) {
        super(context);
    }

    public MyCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touches.onNext(event);
        super.onTouchEvent(event);
        return true;
    }
}
