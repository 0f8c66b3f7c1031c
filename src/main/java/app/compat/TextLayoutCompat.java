/*
 * Forwards layout and drawing settings to StaticLayout.Builder, LayerDrawable and StrictMode
 * thread-policy builders, one call each. The builder setters change the builder passed in, so
 * callers obtain a builder, apply these setters, then build it themselves.
 */
package app.compat;

import android.graphics.drawable.LayerDrawable;
import android.os.StrictMode;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

public abstract class TextLayoutCompat 
{
    /**
     * The text always starts at offset 0, so end is both the end offset and the number of
     * characters laid out.
     */
    public static StaticLayout.Builder obtainStaticLayoutBuilder (CharSequence source, int end, TextPaint paint, int width) 
    { return StaticLayout.Builder.obtain(source, 0, end, paint, width); }

    /**
     * Index 1 is the drawable's second layer; setLayerSize below targets that same layer.
     */
    public static void centerLayer (LayerDrawable drawable) 
    { drawable.setLayerGravity(1, Gravity.CENTER); }

    public static void setLayerSize (LayerDrawable drawable, int width, int height) 
    { drawable.setLayerSize(1, width, height); }

    public static void detectResourceMismatches (StrictMode.ThreadPolicy.Builder builder) 
    { builder.detectResourceMismatches(); }

    /**
     * The extra spacing added per line is fixed at 0, so only the multiplier changes line height,
     * and 1.0 keeps the font's normal spacing.
     */
    public static void setLineSpacing (StaticLayout.Builder builder, float spacingMult) 
    { builder.setLineSpacing(0.0f, spacingMult); }

    public static void setMaxLines (StaticLayout.Builder builder, int maxLines) 
    { builder.setMaxLines(maxLines); }

    public static void setAlignment (StaticLayout.Builder builder, Layout.Alignment alignment) 
    { builder.setAlignment(alignment); }

    public static void setTextDirection (StaticLayout.Builder builder, TextDirectionHeuristic direction) 
    { builder.setTextDirection(direction); }

    public static void setEllipsize (StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) 
    { builder.setEllipsize(ellipsize); }

    public static void setIncludePad (StaticLayout.Builder builder, boolean includepad) 
    { builder.setIncludePad(includepad); }

    public static void setHyphenationFrequency (StaticLayout.Builder builder, int hyphenationFrequency) 
    { builder.setHyphenationFrequency(hyphenationFrequency); }
}
