/*
 * Builds a grid of tappable image or text cells inside a RelativeLayout, sizing the grid from
 * style attributes and the screen width. createGrid reads the style once through loadAttributes
 * and derives the column count, cell width and cell height. It then loads the images and adds one
 * view per action, each wired to a ClickHandler that holds this factory. The container style is
 * applied last. The argument lists are parallel and are read by the same cell index.
 */
package com.infosys.uicomponents;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.constants.AppConstants;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ComponentFactory {

    /**
     * Parses as a double and truncates, so "5.7" gives 5; null, blank or non-numeric text such as
     * "10dp" returns def.
     */
    private int parseIntOrDefault(String value, int def) {
        try {
            return value != null && value.trim().length() > 0 ? (int) Double.parseDouble(value) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Forwards the action to CommonUtils.sendRequest with a new ActivityMessageHandler, null as
     * the third argument, the fixed value 28 and the given flag.
     */
    final void showAlert(String action, boolean flag) {
        CommonUtils.sendRequest(action, new ActivityMessageHandler(), null, 28, flag);
    }

    // Lays out one cell per action; cells flow right to left when isRTL is set.
    public RelativeLayout createGrid(ArrayList images, ArrayList labels, ArrayList actions,
                          String style, boolean isRTL,
                          ArrayList actionFlags,
                          ArrayList cacheFlags, ArrayList scaleFlags, ArrayList imageOptions) {
        // TextPaint is used only to measure label widths, so it must carry the same text size the
        // cells will use: textSize is in scaled points, as the cells take it, and the paint in
        // pixels.
        Paint paint = new TextPaint();
        RelativeLayout relativeLayout = new RelativeLayout(AppConstants.SHARED_CONTEXT);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        HashMap attributes = AppConstants.UTILITY_INSTANCE.loadAttributes(style);
        String numColumns = (String) attributes.get("android:numColumns");
        int horizontalSpacing = parseIntOrDefault((String) attributes.get("android:horizontalSpacing"), 5);
        int verticalSpacing = parseIntOrDefault((String) attributes.get("android:verticalSpacing"), 5);
        int screenWidth = AppConstants.ACTIVITY_CONTEXT.getResources().getDisplayMetrics().widthPixels;
        TextView defaultTextView = new TextView(AppConstants.SHARED_CONTEXT);
        float scale = defaultTextView.getResources().getDisplayMetrics().scaledDensity;
        // When textSize is absent, the default TextView's pixel size is turned back into scaled
        // points and rounded. For example, 42 px at scale 3.0 gives 14, and the paint then gets 14
        // * 3.0 = 42 px.
        float textSize = parseIntOrDefault((String) attributes.get("android:textSize"), Math.round(defaultTextView.getTextSize() / scale));
        paint.setTextSize(textSize * scale);
        int columns;
        int cellWidth;
        if (numColumns != null && numColumns.trim().length() != 0) {
            columns = (int) Double.parseDouble(numColumns);
            cellWidth = 0;
        } else {
            cellWidth = parseIntOrDefault((String) attributes.get("android:columnWidth"), 70);
            // Fits as many columnWidth cells as the screen allows, then drops one if the spacing
            // overflows. At 1080 px and width 70 there are 15 columns, which need 15*5 + 15*70 =
            // 1125 px, so 14 remain.
            columns = screenWidth / cellWidth;
            if (screenWidth - (columns * horizontalSpacing + columns * cellWidth) < 0) {
                columns--;
            }
        }
        int size = actions != null ? actions.size() : 0;
        // The width is recomputed so the cells share the screen. With 14 columns and 20 items each
        // cell is (1080 - 14*5) / 14 = 72 px. With only 3 items each is (1080 - 3*5) / 3 = 355 px,
        // so a short single row stretches across.
        if (size > columns) {
            cellWidth = (screenWidth - columns * horizontalSpacing) / columns;
        } else if (size != 0) {
            cellWidth = (screenWidth - size * horizontalSpacing) / size;
        }
        Drawable[] drawables;
        int cellHeight;
        int imageCount;
        if (images != null && (imageCount = images.size()) > 0) {
            drawables = new Drawable[imageCount];
            cellHeight = 0;
            // Cell height becomes the tallest intrinsic height among the loaded images. An entry
            // of "NULL" (in any case) or a null from loadDrawable leaves that slot null, so that
            // cell shows its label instead.
            for (int j = 0; j < imageCount; j++) {
                String source;
                if (((String) images.get(j)).equalsIgnoreCase("NULL")) {
                    source = null;
                } else {
                    source = (String) images.get(j);
                }
                Drawable drawable;
                if (source != null) {
                    drawable = CommonUtils.loadDrawable(source, Boolean.parseBoolean((String) cacheFlags.get(j)),
                            (Boolean) scaleFlags.get(j), (String) imageOptions.get(j));
                    if (drawable != null && drawable.getIntrinsicHeight() > cellHeight) {
                        cellHeight = drawable.getIntrinsicHeight();
                    }
                } else {
                    drawable = null;
                }
                drawables[j] = drawable;
            }
        } else {
            cellHeight = 0;
            drawables = null;
        }
        String columnHeight = (String) attributes.get("android:columnHeight");
        // A non-blank columnHeight overrides the image heights. 70 is used when columnHeight is
        // unparseable, or when it is blank and no image gave a height.
        if (columnHeight != null && columnHeight.trim().length() > 0 || cellHeight == 0) {
            cellHeight = parseIntOrDefault(columnHeight, 70);
        }
        String background = (String) attributes.get("android:background");
        int backgroundColor;
        // A missing or unparseable background becomes -1, which as an ARGB int is opaque white.
        if (background != null) {
            try {
                backgroundColor = Color.parseColor(background);
            } catch (Exception e) {
                backgroundColor = -1;
            }
        } else {
            backgroundColor = -1;
        }
        View view = null;
        // view holds the previous cell so the next one can sit beside it, and getChildAt(i -
        // columns) is the cell one row up.
        for (int i = 0; i < size; i++) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
            layoutParams.setMargins(0, verticalSpacing, horizontalSpacing, 0);
            if (isRTL) {
                if (i == 0) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (i < columns) {
                    layoutParams.addRule(RelativeLayout.LEFT_OF, view.getId());
                } else {
                    layoutParams.addRule(RelativeLayout.BELOW, relativeLayout.getChildAt(i - columns).getId());
                    // With 3 columns, cell 3 starts a row (3 % 3 == 0), so it sits only below cell
                    // 0, at the right edge. Cell 4 sits below cell 1 and left of cell 3.
                    if (i % columns != 0) {
                        layoutParams.addRule(RelativeLayout.LEFT_OF, view.getId());
                    } else {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                }
            } else if (i != 0) {
                if (i < columns) {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, view.getId());
                } else {
                    layoutParams.addRule(RelativeLayout.BELOW, relativeLayout.getChildAt(i - columns).getId());
                    // Row starts get no horizontal rule, so they fall to the left edge.
                    if (i % columns != 0) {
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, view.getId());
                    }
                }
            }
            if (drawables == null || drawables[i] == null) {
                String label = (String) labels.get(i);
                TextView textView;
                // The label, with "NULL" shown as "Image Not Found", gets a plain centred TextView
                // only if it fits with 6 px to spare. Otherwise it gets a scrolling
                // MarqueeTextView.
                if (cellWidth - 6 > (int) paint.measureText(label.equalsIgnoreCase("NULL") ? "Image Not Found" : label)) {
                    textView = new TextView(AppConstants.SHARED_CONTEXT);
                    if (label.equalsIgnoreCase("NULL")) {
                        label = "Image Not Found";
                    }
                    textView.setText(label);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);
                    textView.setTextSize(textSize);
                } else {
                    MarqueeTextView marqueeTextView = new MarqueeTextView();
                    textView = marqueeTextView;
                    if (label.equalsIgnoreCase("NULL")) {
                        label = "Image Not Found";
                    }
                    marqueeTextView.init(label, null, isRTL);
                    textView.setTextColor(Color.BLACK);
                    textView.setTextSize(textSize);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                }
                // Text cells get a rounded box filled with the background colour and a 1 px black
                // border; image cells get no background.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(backgroundColor);
                gradientDrawable.setStroke(1, Color.BLACK);
                gradientDrawable.setCornerRadius(12.0f);
                textView.setBackgroundDrawable(gradientDrawable);
                view = textView;
            } else {
                ImageView imageView = new ImageView(AppConstants.SHARED_CONTEXT);
                imageView.setImageDrawable(drawables[i]);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view = imageView;
            }
            view.setLayoutParams(layoutParams);
            view.setId(i + 1);
            // Ids are i + 1, which the placement rules of later cells refer to. The action passes
            // through CommonUtils.clean, and the per-cell flag is parsed from its string form.
            view.setOnClickListener(new ClickHandler(this, CommonUtils.clean((String) actions.get(i)), Boolean.parseBoolean((String) actionFlags.get(i))));
            relativeLayout.addView(view);
        }
        AppConstants.UTILITY_INSTANCE.applyContainerStyle(relativeLayout, attributes);
        return relativeLayout;
    }
}
