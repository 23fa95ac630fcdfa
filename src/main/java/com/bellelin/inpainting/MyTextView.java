/*
 * A text view that replaces its text with the fixed string "123456" only when built with the
 * three-argument constructor; the one- and two-argument constructors leave the inherited behavior
 * unchanged.
 */
package com.bellelin.inpainting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setText("123456");
    }
}
