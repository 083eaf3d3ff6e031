/*
 * Declares one factory method per widget kind: text, date and phone fields, selections, check
 * boxes, dropdowns, lists, grids, tabs, tables, a browser panel and a location tracker. Most
 * methods take a style string and an isRTL flag, most take an id, and several take an action
 * string. Every method except populateList returns the object it builds.
 */
package com.infosys.uicomponents;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import app.constants.PageParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Builds the form widgets.
 */
public interface UiFactory {
    DateDisplay createDateField(String id, String text, int length, int width, int height, String hint, boolean enabled, String style, String action, boolean isRTL, String format);

    TextDisplay createTextDisplay(String id, String text, String style, int state, boolean isRTL);

    SelectionField createSelectionWithRadio(String id, String label, String[] options, boolean enabled, String style, boolean isRTL);

    CheckBoxField createFilteredCheckBoxes(String id, String label, String[] options, String value, String style, boolean isRTL);

    DropdownField createDropdown(String id, String label, String[] options, String value, boolean enabled, String style, boolean isRTL, String action);

    MarqueeTextView createMarquee(String id, String style, boolean isRTL);

    ClickableLabel createLabel(String id, String text, String value, String style, boolean isRTL, String action);

    ListItemView createIconItem(String id, String text, String action, String style, boolean enabled, boolean visible, boolean isRTL, String image);

    RelativeLayout createItemView(String id, String text, String style, boolean enabled, boolean visible, boolean isRTL, String image);

    /**
     * ComponentFactory.createGrid takes these same parameters in the same order. There, the lists
     * are parallel and read by cell index, with one action, label and action flag per cell and
     * per-image cache, scale and option entries. A "NULL" entry in images or labels marks a
     * missing image or label.
     */
    RelativeLayout createGridLayout(ArrayList images, ArrayList labels, ArrayList actions, String style, boolean isRTL, ArrayList actionFlags, ArrayList cacheFlags, ArrayList scaleFlags, ArrayList imageOptions);

    SelectionField createSelectionWithFilter(String id, String label, String[] options, String value, String style, boolean isRTL);

    FormTextField createTextField(String id, int max, String value, String style, Integer progress, boolean enabled, String hint, String action, boolean isRTL, String format);

    RelativeLayout createBrowserPanel(String id, String style, boolean isRTL);

    RelativeLayout createScrollPanel(String id, String text, String value, String style, boolean enabled, boolean visible, boolean scrollable, boolean isRTL, String image);

    ImageView createEmptyImage();

    SegmentBar createSegmentBar(String id, String style, boolean isRTL);

    CallButton createCallButton(String id, String text, String value, String action, String style, boolean enabled, boolean visible, boolean isRTL, String image);

    /**
     * populateList is the only void method; it takes a widget id and a list of values rather than
     * returning a widget.
     */
    void populateList(String id, ArrayList values);

    ImageView loadImage(String source);

    TabHost createTabs(ArrayList titles, ArrayList icons, ArrayList contents, ArrayList actions, int selectedIndex, String style, ArrayList flags, ArrayList images, ArrayList labels, ArrayList values, ArrayList options, ArrayList states);

    SelectableOption createSelector(String id, String label, String[] options);

    CheckBoxField createCheckBoxes(String id, String label, String[] options, String value, String style, boolean enabled, String action, boolean isRTL);

    ListItemView createLinkItem(String id, String text, String value, String hint, String style, boolean enabled, String action, boolean visible, boolean isRTL, String image);

    /**
     * Matches ListPanel.build's parameters. items maps row index to row view, count is the row
     * total the adapter reports, and tagStates maps each row's tag to the string that decides the
     * checked flag sent on click.
     */
    ListPanel createList(String id, Hashtable items, ArrayList values, String style, int count, HashMap tagStates);

    FormTextField createTextFieldWithSuggestions(String id, int max, String value, String style, Integer progress, boolean enabled, String hint, String action, String[] options, boolean isRTL);

    TableBuilder createTable(String id, PageParser parser, String[] columns, int rows, boolean isRTL, int width);

    FormButton createFormButton(String id, String url, String text, String style, String hint, String action, boolean enabled, String title, String image, String value, String format, boolean visible, boolean editable, boolean isRTL, String options);

    /**
     * Returns the LocationTracker type whose hasFix, latitude, longitude, pending and timer fields
     * the GPS and network listeners write.
     */
    LocationTracker createLocator(String id, String action, int timeout, String style);

    PhoneInputField createPhoneField(String id, String name, String text, String value, String style, String hint, String action, String title, String image, String format, String label, String options, String mask, String prefix, boolean isRTL);

    CheckBoxField createCheckBoxesWithImages(String id, String label, String[] options, String value, String style, boolean enabled, String action, boolean isRTL);

    SelectionField createSelectionWithImages(String id, String label, String[] options, String value, String style, boolean enabled, String action, boolean isRTL);

    DropdownField createStoredListDropdown(String id, String text, String style, boolean isRTL);
}
