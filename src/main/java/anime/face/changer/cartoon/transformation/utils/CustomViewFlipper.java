/*
 * Keeps ViewFlipper's behaviour as it is; the two constructors let it be created in code and
 * inflated from an XML layout.
 */
package anime.face.changer.cartoon.transformation.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper of the mirror editor's tool panels.
 */
public class CustomViewFlipper extends ViewFlipper {
    public CustomViewFlipper(Context context) {
        super(context);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
