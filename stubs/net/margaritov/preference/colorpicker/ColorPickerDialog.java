// Stand-in for the ColorPickerDialog of the net.margaritov colour-picker library, which no package
// registry here serves. A small dialog: a preview of the colour and red, green and blue sliders,
// starting at the given colour (its alpha is kept); OK hands the chosen colour to the listener.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final int alpha;
    private final SeekBar[] bars = new SeekBar[3];
    private final View preview;
    private OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        // The alpha of the initial colour stays fixed because this stub offers no alpha slider;
        // the real dialog can show one through setAlphaSliderVisible.
        alpha = Color.alpha(initialColor);
        int[] start = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 3 * pad));
        // Colour is picked with red, green and blue sliders here, while the real dialog uses a hue
        // bar and a saturation-value square.
        for (int i = 0; i < 3; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setProgress(start[i]);
            bars[i].setOnSeekBarChangeListener(this);
            layout.addView(bars[i], new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onColorChanged(getColor());
                dismiss();
            }
        });
        layout.addView(ok);
        preview.setBackgroundColor(getColor());
        setContentView(layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Color");
    }

    private int getColor() {
        return Color.argb(alpha, bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
