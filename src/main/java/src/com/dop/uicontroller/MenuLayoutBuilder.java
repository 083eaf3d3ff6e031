package src.com.dop.uicontroller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import com.infosys.util.CommonUtils;
import src.com.dop.R;
import app.constants.AppConstants;

/**
 * Builds and shows a full-screen account picker when clicked, reading everything from the flat
 * string array state.items and storing each created view and counter on the shared
 * AccountComboController. The header stacks a logo bar with a Logout button, a hidden strip of up
 * to five page thumbnails and a title bar whose icons run right to left; below it a scroll view
 * holds the first list row. A static loading flag blocks re-entry. If items holds exactly endIndex
 * plus nine entries, a no-accounts message is shown instead; otherwise the picker is shown and
 * TableBuildTask fills it.
 */
class MenuLayoutBuilder implements View.OnClickListener {

    /**
     * Shared controller that receives every view, list and counter built here; the listeners
     * created below read them back through this field.
     */
    final AccountComboController state;
    /**
     * Key this picker was built for; it is only consulted to choose the no-accounts message.
     */
    private final String key;

    MenuLayoutBuilder(AccountComboController accountcombocontroller, String key) {
        super();
        state = accountcombocontroller;
        this.key = key;
    }

    @Override
    public void onClick(View view) {


        // The static flag is set just below and not cleared anywhere in this method, so later
        // clicks on any picker are ignored until other code resets it.
        if (AccountComboController.loading) {
            return;
        }

        AccountComboController.loading = true;
        // options becomes the same array as items, so later reads of options, including the icon
        // loop's EndHere test and the listeners' command lookups, see items.
        state.options = state.items;
        // The dialog belongs to the parent of the shared context, so SHARED_CONTEXT must be an
        // Activity.
        state.dialog = new Dialog(((Activity) AppConstants.SHARED_CONTEXT).getParent(), android.R.style.Theme_Black_NoTitleBar);
        ((WindowManager) AppConstants.ACTIVITY_CONTEXT.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        state.headerLayout = new RelativeLayout(AppConstants.SHARED_CONTEXT);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        state.headerLayout.setLayoutParams(headerParams);
        // Fixed slots: items[5] is the selected label and items[6] the selected id.
        state.selectedLabel = state.items[5];
        state.selectedId = state.items[6];
        state.footerLayout = new RelativeLayout(AppConstants.SHARED_CONTEXT);
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        state.footerLayout.setLayoutParams(footerParams);
        state.footerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Ids come from hashCode so that sibling views can be anchored to this bar with BELOW
        // rules.
        state.footerLayout.setId(state.footerLayout.hashCode());

        ImageView imageview = new ImageView(AppConstants.SHARED_CONTEXT);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        logoParams.topMargin = 15;
        logoParams.bottomMargin = 15;
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageview.setLayoutParams(logoParams);
        imageview.setId(imageview.hashCode());
        // items[7] is a drawable resource name looked up in the app package at run time.
        imageview.setImageBitmap(BitmapFactory.decodeResource(AppConstants.SHARED_CONTEXT.getResources(), AppConstants.SHARED_CONTEXT.getResources().getIdentifier(state.items[7], "drawable", AppConstants.SHARED_CONTEXT.getPackageName())));

        Button button = new Button(AppConstants.SHARED_CONTEXT);
        RelativeLayout.LayoutParams logoutParams = new RelativeLayout.LayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        logoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoutParams.rightMargin = 10;
        logoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        button.setLayoutParams(logoutParams);
        button.setText("Logout");
        AppConstants.UTILITY_INSTANCE.applyStyle(button, "FBheadlogout", false);
        button.setOnClickListener(new MenuLogoutClickListener(this));
        state.footerLayout.addView(imageview);
        state.footerLayout.addView(button);
        // The logo bar is added to headerLayout first and pinned to its top.
        state.headerLayout.addView(state.footerLayout);
        RelativeLayout relativelayout = new RelativeLayout(AppConstants.SHARED_CONTEXT);
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The title bar is laid out below the logo bar through the id set on it above.
        titleBarParams.addRule(RelativeLayout.BELOW, state.footerLayout.getId());
        relativelayout.setLayoutParams(titleBarParams);
        relativelayout.setId(relativelayout.hashCode());
        LinearLayout linearlayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
        RelativeLayout.LayoutParams spacerParams = new RelativeLayout.LayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10));
        // A transparent 10-pixel spacer anchored below the title bar.
        spacerParams.addRule(RelativeLayout.BELOW, relativelayout.getId());
        linearlayout.setLayoutParams(spacerParams);
        linearlayout.setBackgroundColor(Color.TRANSPARENT);
        state.headerLayout.addView(linearlayout);
        LinearLayout thumbStrip = new LinearLayout(AppConstants.SHARED_CONTEXT);
        RelativeLayout.LayoutParams thumbStripParams = new RelativeLayout.LayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        thumbStripParams.addRule(RelativeLayout.BELOW, relativelayout.getId());
        thumbStrip.setLayoutParams(thumbStripParams);
        thumbStrip.setOrientation(LinearLayout.HORIZONTAL);
        // entries is rebuilt on every open; PageThumbClickListener finds a tapped thumbnail's
        // position with indexOf on this list.
        state.entries = new ArrayList();

        RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // index and offset live on the controller and are not reset here, so thumbnails are added
        // only while both are under their limits. Starting from 0 and 8, items[8], [10], [12],
        // [14] and [16] give five thumbnails, and the loop ends with index 5 and offset 18.
        while (state.index < 5 && state.offset < 18) {
            state.entries.add(state.index, new ImageView(AppConstants.SHARED_CONTEXT));
            ((ImageView) state.entries.get(state.index)).setLayoutParams(thumbParams);
            // Even slots hold the image name; the odd slot after it holds the command
            // PageThumbClickListener dispatches for that thumbnail.
            Drawable drawable = CommonUtils.loadDrawable(state.items[state.offset], false, null);
            ((ImageView) state.entries.get(state.index)).setImageDrawable(drawable);
            ((ImageView) state.entries.get(state.index)).setId(((ImageView) state.entries.get(state.index)).hashCode());
            // Outer edges get wider padding: 13 on the left of the first thumbnail and 6 on the
            // right of the fifth, against 3 and 4 between thumbnails.
            int leftPadding = state.index != 0 ? 3 : 13;
            int rightPadding = state.index != 4 ? 4 : 6;
            ((ImageView) state.entries.get(state.index)).setPadding(leftPadding, 6, rightPadding, 6);
            ((ImageView) state.entries.get(state.index)).setClickable(true);
            thumbStrip.addView(((View) (state.entries.get(state.index))));
            ((ImageView) state.entries.get(state.index)).setOnClickListener(new PageThumbClickListener(this));
            // One view per step but two array slots, since each thumbnail uses an image name and a
            // command.
            state.index = state.index + 1;
            state.offset = state.offset + 2;
        }
        thumbStrip.setBackgroundColor(Color.parseColor("#5B6064"));
        thumbStrip.setGravity(Gravity.BOTTOM);
        // The strip starts hidden; the first title-bar icon toggles it through
        // ExpandToggleListener.
        thumbStrip.setVisibility(View.GONE);
        state.headerLayout.addView(thumbStrip);

        TextView textview = new TextView(AppConstants.SHARED_CONTEXT);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleParams.leftMargin = 10;
        textview.setText(state.items[2]);
        textview.setLayoutParams(titleParams);
        textview.setTextColor(Color.WHITE);
        textview.setId(textview.hashCode());
        textview.setTextSize(state.pageSize);
        textview.setTypeface(Typeface.DEFAULT, 0);
        textview.setPadding(0, 5, 3, 3);

        // listeners holds the title-bar icons in creation order; PageThumbNavListener maps a
        // tapped icon to its command with indexOf on this list.
        state.listeners = new ArrayList();
        ArrayList iconParamsList = new ArrayList();
        RelativeLayout.LayoutParams firstIconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        firstIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        firstIconParams.rightMargin = 1;
        // Icon pairs start at slot 18, right after the five thumbnail pairs: the image name sits
        // at count and its command at count plus one.
        state.count = 18;
        int iconIndex = 0;
        // Stops at the end of the array or at an EndHere entry; for example, an icon name in
        // items[18] and EndHere in items[20] yields a single icon.
        for (; state.count < state.items.length && !"EndHere".equals(state.options[state.count]); state.count = state.count + 2) {
            state.listeners.add(iconIndex, new ImageView(AppConstants.SHARED_CONTEXT));
            // The first icon is pinned to the right edge and each later one is placed LEFT_OF the
            // one before, so icons fill from right to left.
            if (state.count == 18) {
                ((ImageView) state.listeners.get(iconIndex)).setLayoutParams(firstIconParams);
            } else {
                int previousIndex = iconIndex - 1;
                // This anchor relies on the previous icon's id having been set during the previous
                // pass.
                iconParamsList.add(previousIndex, new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                ((android.widget.RelativeLayout.LayoutParams) iconParamsList.get(previousIndex)).addRule(RelativeLayout.LEFT_OF, ((ImageView) state.listeners.get(previousIndex)).getId());
                ((ImageView) state.listeners.get(iconIndex)).setLayoutParams(((ViewGroup.LayoutParams) (iconParamsList.get(previousIndex))));
            }
            Drawable iconDrawable = null;
            // Only an icon named search.png, in any letter case, gets an image; other icons get a
            // null drawable but are still laid out and, after the first, still dispatch on click.
            if (state.items[state.count].equalsIgnoreCase("search.png"))
                iconDrawable = CommonUtils.loadDrawable(state.items[state.count], false, null);
            ((ImageView) state.listeners.get(iconIndex)).setImageDrawable(iconDrawable);
            ((ImageView) state.listeners.get(iconIndex)).setId(((ImageView) state.listeners.get(iconIndex)).hashCode());
            ((ImageView) state.listeners.get(iconIndex)).setPadding(3, 3, 3, 3);
            relativelayout.addView(((View) (state.listeners.get(iconIndex))));
            // The first icon toggles the thumbnail strip instead of dispatching, so its command in
            // slot 19 is never read.
            if (state.count == 18) {
                ((ImageView) state.listeners.get(iconIndex)).setOnClickListener(new ExpandToggleListener(this, thumbStrip));
            } else {
                // A second set of params again anchors this icon LEFT_OF the previous one and
                // replaces those set above. A tapped icon at position k dispatches options[2k +
                // 19], so the second icon uses slot 21.
                iconParamsList.add(iconIndex, new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                ((android.widget.RelativeLayout.LayoutParams) iconParamsList.get(iconIndex)).addRule(RelativeLayout.LEFT_OF, ((ImageView) state.listeners.get(iconIndex - 1)).getId());
                ((ImageView) state.listeners.get(iconIndex)).setLayoutParams(((ViewGroup.LayoutParams) (iconParamsList.get(iconIndex))));
                ((ImageView) state.listeners.get(iconIndex)).setOnClickListener(new PageThumbNavListener(this));
            }
            iconIndex++;
        }

        // The title bar's style name comes from items[0]; its text, items[2], and its size,
        // pageSize, were set on the TextView above.
        AppConstants.UTILITY_INSTANCE.applyStyle(relativelayout, state.items[0], false);
        relativelayout.addView(textview);
        state.headerLayout.addView(relativelayout);
        new LinearLayout(AppConstants.SHARED_CONTEXT);
        // Android accepts window features only before content is added, so this must come before
        // addContentView below.
        state.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scrollview = new ScrollView(AppConstants.SHARED_CONTEXT);
        state.container = null;
        state.container = new LinearLayout(AppConstants.SHARED_CONTEXT);
        LinearLayout contentLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setClickable(false);
        contentLayout.setFocusable(false);
        state.container = new LinearLayout(AppConstants.SHARED_CONTEXT);
        state.container.setOrientation(LinearLayout.VERTICAL);
        state.container.setClickable(false);
        state.container.setFocusable(false);
        state.container.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayout.addView(state.headerLayout);
        // rows gets one slot per three items and values one per item; for example, 30 items give
        // 10 rows and 30 values. Only rows[0] is built here.
        state.rows = new LinearLayout[state.items.length / 3];
        state.values = new String[state.items.length];
        state.rows[0] = new LinearLayout(AppConstants.SHARED_CONTEXT);
        state.rows[0].setOrientation(LinearLayout.HORIZONTAL);
        state.rows[0].setClickable(true);
        state.rows[0].setFocusable(true);
        // 121212 marks the header row; MenuItemClickListener ignores this id and derives the other
        // rows' positions from their offset to it.
        state.rows[0].setId(121212);
        AppConstants.UTILITY_INSTANCE.applyStyle(state.rows[0], "table_rowExpandFirstClick", false);
        TextView firstRowLabel = new TextView(AppConstants.SHARED_CONTEXT);
        // The first row's label and its style name sit at endIndex plus six and plus seven.
        firstRowLabel.setText(state.items[state.endIndex + 6]);
        AppConstants.UTILITY_INSTANCE.applyStyle(firstRowLabel, state.items[state.endIndex + 7], false);
        firstRowLabel.setTextColor(Color.WHITE);
        // The flipper's first child is the plus icon and its second the minus icon.
        state.flipper = new ViewFlipper(AppConstants.SHARED_CONTEXT);
        ImageView plusIcon = new ImageView(AppConstants.SHARED_CONTEXT);
        ImageView minusIcon = new ImageView(AppConstants.SHARED_CONTEXT);
        plusIcon.setImageResource(R.drawable.plus);
        minusIcon.setImageResource(R.drawable.minus);
        state.flipper.addView(plusIcon);
        state.flipper.addView(minusIcon);
        state.flipper.setPadding(0, 0, 10, 0);
        state.rows[0].addView(firstRowLabel);
        state.container.addView(state.rows[0]);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollview.addView(state.container);
        contentLayout.addView(scrollview);
        contentLayout.setBackgroundResource(R.drawable.bg2x);
        state.dialog.addContentView(contentLayout, contentParams);
        // Only one row, the header, is in place so far.
        state.rowCount = 1;


        // no account rows: show a message popup instead of the list
        if (state.items.length == state.endIndex + 9) {
            // The picker dialog built above is not shown on this path; only this message dialog
            // is.
            Dialog messageDialog = new Dialog(((Activity) AppConstants.SHARED_CONTEXT).getParent());
            LinearLayout messageLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
            TextView messageText = new TextView(AppConstants.SHARED_CONTEXT);
            Button okButton = new Button(AppConstants.SHARED_CONTEXT);

            // On the Android_ViewMMID_Menu page, key account1 shows the IMPS register text and
            // account2 the view-MMID text; every other case shows the generic no-account text.
            if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ViewMMID_Menu") && key.equals("account1"))
                messageText.setText(CommonUtils.getLocalizedString("STR_IMPS_REGISTER"));
            else if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ViewMMID_Menu") && key.equals("account2"))
                messageText.setText(CommonUtils.getLocalizedString("STR_IMPS_VIEWMMID"));
            else
                messageText.setText(CommonUtils.getLocalizedString("STR_TEXTACCORDIAN_NOACCOUNT"));

            AppConstants.UTILITY_INSTANCE.applyStyle(messageText, "PopUp_text", false);
            okButton.setText("Ok");
            AppConstants.UTILITY_INSTANCE.applyStyle(okButton, "FBAlertbutton", false);
            messageLayout.setOrientation(LinearLayout.VERTICAL);
            messageLayout.addView(messageText);
            messageLayout.addView(okButton);
            RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            messageDialog.addContentView(messageLayout, messageParams);
            messageDialog.show();
            // The Ok button closes only this message dialog.
            okButton.setOnClickListener(new DialogCloseListener(this, messageDialog));
        } else {
            // The picker is shown before the task starts, so the remaining rows appear once
            // TableBuildTask runs; the task takes no parameters.
            state.dialog.show();
            new TableBuildTask(state).execute(new Void[0]);
        }
    }

}
