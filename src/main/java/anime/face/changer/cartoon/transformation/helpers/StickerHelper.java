/*
 * Creates sticker ImageViews sized by the bitmap's aspect ratio and centred by layout params, then
 * moves them only through translation, so their layout stays centred. Selection lives in the
 * layer's tag and shows the remove button; removeSelected clears both.
 */
package anime.face.changer.cartoon.transformation.helpers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stickers of the editors: images on a FrameLayout layer that a drag moves. The sticker last
 * added or touched is the selected one, kept as the layer's tag, and the one that remove takes.
 */
public class StickerHelper {

    /**
     * Adds the bitmap centred on the layer at a third of its width, and selects it.
     */
    public static ImageView addSticker(FrameLayout layer, Bitmap bitmap, View removeButton) {
        return addSticker(layer, bitmap, removeButton, layer.getWidth() / 3);
    }

    /**
     * Adds the bitmap centred on the layer at the given width (at most the layer's), and selects it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static ImageView addSticker(FrameLayout layer, Bitmap bitmap, View removeButton, int width) {
        ImageView sticker = new ImageView(layer.getContext());
        sticker.setImageBitmap(bitmap);
        // Clamped between 1 and the layer width, so a layer not yet laid out still gives a 1-pixel
        // sticker rather than 0.
        width = Math.max(1, Math.min(width, layer.getWidth()));
        // Height keeps the bitmap's ratio: width 300 for a 400 by 200 bitmap gives 150.
        int height = Math.max(1, width * bitmap.getHeight() / bitmap.getWidth());
        layer.addView(sticker, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        select(layer, sticker, removeButton);
        sticker.setOnTouchListener(new View.OnTouchListener() {
            // Last raw pointer position, updated after every event, so each move adds only the
            // step since the one before.
            float lastX, lastY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        select(layer, view, removeButton);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates, so the sticker's own movement does not change
                        // the measured step.
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                        break;
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Consumes every event so that the moves of the gesture keep coming.
                return true;
            }
        });
        return sticker;
    }

    private static void select(ViewGroup layer, View sticker, View removeButton) {
        // The tag replaces any earlier choice, so one sticker per layer is selected.
        layer.setTag(sticker);
        removeButton.setVisibility(View.VISIBLE);
    }

    public static void removeSelected(ViewGroup layer, View removeButton) {
        // A null or non-View tag removes nothing but still hides the button.
        if (layer.getTag() instanceof View) {
            layer.removeView((View) layer.getTag());
        }
        layer.setTag(null);
        removeButton.setVisibility(View.INVISIBLE);
    }
}
