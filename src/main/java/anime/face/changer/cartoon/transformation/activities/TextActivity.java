/*
 * Lets the user type text and style it with bold, italic, underline, colour, size and font, then
 * renders it as a bitmap for the editor and mirror screens. Style state lives in the boolean flags
 * and iCurrentPaint. Underline is applied through paint flags, and bold and italic through the
 * typeface style, which onClick rebuilds after every toggle. On Done, the EditText is drawn to a
 * bitmap, run through BitmapHelper.CropBitmapTransparency and handed to both screens through
 * SingletonHelper, then the activity closes.
 */
package anime.face.changer.cartoon.transformation.activities;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.SeekBar;

import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.adapter.SpinnerFontAdapter;
import anime.face.changer.cartoon.transformation.databinding.ActivityTextBinding;
import anime.face.changer.cartoon.transformation.helpers.BitmapHelper;
import anime.face.changer.cartoon.transformation.helpers.DataUtils;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;

public class TextActivity extends AppCompatActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener {
    private ActivityTextBinding binding;

    /**
     * Seeds the colour picker. It changes only when the picker's OK button is pressed.
     */
    int currentColor = Color.WHITE;
    /**
     * Toggle state for the three style buttons. All start false, matching the gray tint set in
     * onCreate.
     */
    boolean bBold, bItalic, bUnderline;
    /**
     * Snapshot of the EditText's original paint flags. Underline on sets it to this value OR
     * UNDERLINE_TEXT_FLAG, and off restores exactly this value, so the toggle never piles flags
     * up.
     */
    int iCurrentPaint;

    /**
     * Parallel to the spinner's name list by position. Index 0 is null for the "None" entry.
     */
    ArrayList<Typeface> listTypeface;

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text);

        // Cancel closes the screen without delivering any bitmap.
        binding.tvCancel.setOnClickListener(v -> TextActivity.this.onBackPressed());

        binding.AviaryAppCompatButtonDone.setOnClickListener(v -> {
            // Empty text just closes, with no bitmap produced or delivered.
            if (binding.editText.getText().length() <= 0) {
                onBackPressed();
                return;
            }
            // Hides the cursor before capture so it is not drawn into the bitmap.
            binding.editText.setCursorVisible(false);
            Bitmap bitmapText = BitmapHelper.CropBitmapTransparency(BitmapHelper.getViewBitmap(binding.editText));
            // Each delivery has its own try, so if one target screen throws, for example when its
            // singleton field is not set, the other still gets the bitmap and the screen still
            // closes.
            try {
                SingletonHelper.getInstance().activityEditor.onResultTextBitmap(bitmapText);
            } catch (Exception e) {
            }
            try {
                SingletonHelper.getInstance().activityMirror.onResultTextBitmap(bitmapText);
            } catch (Exception e) {
            }
            onBackPressed();
        });

        binding.ivBold.setOnClickListener(this);
        binding.ivItalic.setOnClickListener(this);
        binding.ivUnderline.setOnClickListener(this);
        binding.ivColor.setOnClickListener(this);

        // All three toggles start unselected (gray tint, no background), in line with the false
        // flags.
        binding.ivBold.setColorFilter(color(R.color.editor_gray_color));
        binding.ivItalic.setColorFilter(color(R.color.editor_gray_color));
        binding.ivUnderline.setColorFilter(color(R.color.editor_gray_color));

        iCurrentPaint = binding.editText.getPaintFlags();

        // Range 0 to 100, starting at 35. onProgressChanged uses the progress directly as the text
        // size, so 35 means 35sp.
        binding.textSeekBar.setMax(100);
        binding.textSeekBar.setProgress(35);
        binding.textSeekBar.setOnSeekBarChangeListener(this);

        // Each font file in the list is loaded from assets/fonts. Its display name is the part
        // before the first dot, so "Name.ttf" shows as "Name". Each file name must contain a dot,
        // or substring throws for index -1.
        ArrayList<String> listFontStr = DataUtils.getListFont(this);
        listTypeface = new ArrayList<>();
        ArrayList<String> listFontName = new ArrayList<>();
        for (String fontFile : listFontStr) {
            Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/" + fontFile);
            listTypeface.add(typeface);
            listFontName.add(fontFile.substring(0, fontFile.indexOf(".")));
        }
        // "None" and a null typeface are inserted together at index 0, so a spinner position picks
        // the matching entry in listTypeface.
        listFontName.add(0, "None");
        listTypeface.add(0, null);
        SpinnerFontAdapter adapter = new SpinnerFontAdapter(
                this, R.layout.item_spinner_font,
                R.id.tvFontName,
                listFontName, listTypeface);
        binding.spinner.setAdapter(adapter);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 passes null, which drops the custom font.
                binding.editText.setTypeface(listTypeface.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Resolves a colour resource id to an ARGB value. Context.getColor exists from API 23 (M);
     * older devices use the Resources variant.
     */
    public int color(int colorValue)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            return this.getColor(colorValue);
        } else {
            return getResources().getColor(colorValue);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case flips one flag and updates that button's look. The code after the switch then
        // reapplies the typeface style on every click, the colour button included.
        switch (view.getId()) {
            case R.id.ivBold:
                bBold = !bBold;
                if (bBold) {
                    view.setBackgroundColor(color(R.color.editor_gray_color));
                    binding.ivBold.setColorFilter(Color.WHITE);
                } else {
                    // Resource 0 removes the button's background, which marks it as unselected.
                    view.setBackgroundResource(0);
                    binding.ivBold.setColorFilter(color(R.color.editor_gray_color));
                }
                break;

            case R.id.ivItalic:
                bItalic = !bItalic;
                if (bItalic) {
                    view.setBackgroundColor(color(R.color.editor_gray_color));
                    binding.ivItalic.setColorFilter(Color.WHITE);
                } else {
                    view.setBackgroundResource(0);
                    binding.ivItalic.setColorFilter(color(R.color.editor_gray_color));
                }
                break;

            case R.id.ivColor:
                // Builds a flower-wheel picker with only a lightness slider, starting from
                // currentColor. Live selection and Cancel do nothing, so the text colour changes
                // only on OK.
                ColorPickerDialogBuilder
                        .with(this)
                        .setTitle("Choose color")
                        .initialColor(currentColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(8)
                        .setOnColorSelectedListener(selectedColor -> {
                        })
                        .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                            currentColor = selectedColor;
                            binding.editText.setTextColor(selectedColor);
                        })
                        .setNegativeButton("cancel", (dialog, which) -> {
                        })
                        .lightnessSliderOnly()
                        .build().show();
                break;
            case R.id.ivUnderline:
                bUnderline = !bUnderline;
                if (bUnderline) {
                    binding.ivUnderline.setColorFilter(Color.WHITE);
                    view.setBackgroundColor(color(R.color.editor_gray_color));
                    // ORs the underline bit onto the original flags rather than the current ones.
                    binding.editText.setPaintFlags(iCurrentPaint | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    view.setBackgroundResource(0);
                    binding.ivUnderline.setColorFilter(color(R.color.editor_gray_color));
                    binding.editText.setPaintFlags(iCurrentPaint);
                }
                break;
        }
        // Starting from the NORMAL variant of the current font lets a style be turned off. For
        // example, with bBold true and bItalic false the style becomes BOLD; clear both and the
        // text goes back to NORMAL instead of staying bold.
        Typeface tf = Typeface.create(binding.editText.getTypeface(), Typeface.NORMAL);
        if (bBold && bItalic) {
            binding.editText.setTypeface(tf, Typeface.BOLD_ITALIC);
        }else if (bBold) {
            binding.editText.setTypeface(tf, Typeface.BOLD);
        }else if (bItalic) {
            binding.editText.setTypeface(tf, Typeface.ITALIC);
        } else {
            binding.editText.setTypeface(tf, Typeface.NORMAL);
        }

        // Forces a redraw so the new paint flags show at once.
        binding.editText.invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // TextView.setTextSize(float) uses sp units, so progress 0 gives size 0.
        binding.editText.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the fade animation to the finish that super.onBackPressed just started.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onPause() {
        // Clears the shared current-activity reference that onResume set.
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }
}
