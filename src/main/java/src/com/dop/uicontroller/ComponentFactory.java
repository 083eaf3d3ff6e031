/*
 * Implements the UiFactory interface by handing each request for a form widget to a newly created
 * helper and returning what that helper builds. Each create method makes a fresh controller, view
 * or store per call and passes its arguments through, so results depend only on the arguments and
 * on the helpers. createSelector is the one method with branching: it picks one of thirteen popup,
 * header or accordion helpers from the type string, or in two cases from the name string, and
 * returns null when nothing matches. populateList saves a named list through FileListStore, and
 * createStoredListDropdown builds a dropdown through another FileListStore.
 */
package src.com.dop.uicontroller;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import app.constants.PageParser;

import com.infosys.uicomponents.BrowserPanel;
import com.infosys.uicomponents.CallButton;
import com.infosys.uicomponents.CheckBoxField;
import com.infosys.uicomponents.ClickableLabel;
import com.infosys.uicomponents.SegmentBar;
import com.infosys.uicomponents.DateDisplay;
import com.infosys.uicomponents.DividerFactory;
import com.infosys.uicomponents.DropdownField;
import com.infosys.uicomponents.FileListStore;
import com.infosys.uicomponents.FormButton;
import com.infosys.uicomponents.FormTextField;
import com.infosys.uicomponents.ListItemView;
import com.infosys.uicomponents.ListPanel;
import com.infosys.uicomponents.LocationTracker;
import com.infosys.uicomponents.MarqueeTextView;
import com.infosys.uicomponents.PhoneInputField;
import com.infosys.uicomponents.SelectableOption;
import com.infosys.uicomponents.SelectionField;
import com.infosys.uicomponents.TableBuilder;
import com.infosys.uicomponents.TextDisplay;
import com.infosys.uicomponents.UiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ComponentFactory implements UiFactory {
	AlertDialog dialog;


	@Override
	public DateDisplay createDateField(String basicAttributeCode,
			String paramName, int type, int kgap, int marLR, String ont,
			boolean multiline, String hint, String isInput, boolean singleLine,
			String isPass) {

		// A new DateFieldController is made per call, and the date widget comes back from
		// createDateDisplay with all eleven arguments passed in the order received.
		DateFieldController andrsController = new DateFieldController();
		DateDisplay createDateDisplay = andrsController.createDateDisplay(basicAttributeCode, paramName, type, kgap, marLR, ont,
				multiline, hint, isInput, singleLine, isPass);
		return createDateDisplay;
	}

	@Override
	public TextDisplay createTextDisplay(String fieldName, String paramName, String litteral,
			int tops, boolean bold) {
		// The tops value goes to the TextDisplay constructor, while the other four arguments go to
		// configure, whose result is what the caller receives.
		TextDisplay checkBox = new TextDisplay(tops);
		return checkBox.configure(fieldName, paramName, litteral, bold);

	}

	@Override
	public SelectionField createSelectionWithRadio(String basicAttributeCode, String paramName,
			String[] option, boolean multiline, String hint, boolean singleLine) {
		
			// The same RadioToastController type backs createSelectionWithImages, through withImages
			// instead of withRadio.
			RadioToastController custSpinnerField = new RadioToastController();
		    SelectionField spinner = custSpinnerField.withRadio(basicAttributeCode,paramName ,option,
		    		multiline,hint,singleLine);
			return spinner;

		
	}

	@Override
	public CheckBoxField createFilteredCheckBoxes(String basicAttributeCode, String paramName,
			String[] values, String fontStyle, String ont, boolean multiline) {
	
			
			// The filtered check boxes are built by CheckBoxField itself through buildFiltered,
			// unlike createCheckBoxes, which goes through SportsCheckBoxHandler.
			CheckBoxField seg=new CheckBoxField();
			return seg.buildFiltered(basicAttributeCode,paramName ,values,fontStyle,ont,
					multiline);

		
	}

	@Override
	public DropdownField createDropdown(String basicAttributeCode, String paramName,
			String[] values, String fontStyle, boolean multiline, String errMsg,
			boolean singleLine, String format) {
		
		// The dropdown is produced by a ClickableField helper rather than by DropdownField, and
		// setup receives all eight arguments unchanged.
		ClickableField togglebtn=new ClickableField();
		DropdownField toggleGroup=togglebtn.setup(basicAttributeCode,paramName ,values,fontStyle,multiline,
				errMsg,singleLine,format);
		return toggleGroup;
		

		
	}

	@Override
	public MarqueeTextView createMarquee(String basicAttributeCode, String paramName,
			boolean singleLine) {
		
		MarqueeTextView cb=new MarqueeTextView();
		cb.speed=9250;
		// init() sets up and returns cb itself, so the widget keeps the speed set above.
		return cb.init(basicAttributeCode,paramName ,singleLine);
		
		
	}

	@Override
	public ClickableLabel createLabel(String basicAttributeCode, String paramName,
			String litteral, String font_type, boolean seq_val,
			String mnuBtnIcon) {
		
		// The label is whatever ClickableInputView.init returns; litteral, font_type and
		// mnuBtnIcon are forwarded as given.
		ClickableInputView cl=new ClickableInputView();
		return cl.init(basicAttributeCode,paramName ,litteral,font_type,seq_val, mnuBtnIcon);

	}

	@Override
	public ListItemView createIconItem(String basicAttributeCode, String paramName,
			String litteral, String type, boolean seq_val, boolean multiline,
			boolean singleLine, String viewType) {
		
		// The icon item comes from ClickableLabelView.buildIcon, not from ListItemView, even
		// though the declared return type is ListItemView.
		ClickableLabelView cbutton=new ClickableLabelView();
		return cbutton.buildIcon(basicAttributeCode,paramName ,litteral,type,seq_val, multiline, singleLine, viewType);

	}

	@Override
	public RelativeLayout createItemView(String basicAttributeCode, String paramName,
			String litteral, boolean singleLine, boolean filter,
			boolean sequenceVal, String multiline) {
		
		 // The same ListItemView type also backs createScrollPanel, through createView instead of
		 // buildView; here the last argument is a String named multiline, forwarded as is.
		 ListItemView listview=new ListItemView();
		 RelativeLayout relativelayout = listview.buildView(basicAttributeCode, paramName, litteral, singleLine, filter, sequenceVal, multiline);
		 
		 return relativelayout;
		 
		

	}

	@Override
	public RelativeLayout createGridLayout(ArrayList fieldNames,
			ArrayList layoutTypes, ArrayList p1,
			String errorMessage, boolean isDefault, ArrayList param1,
			ArrayList param2, ArrayList param3, ArrayList param4) {
		
		// The fully qualified name is required because this class's own simple name,
		// ComponentFactory, would otherwise refer to this class rather than to the grid builder.
		com.infosys.uicomponents.ComponentFactory cp=new com.infosys.uicomponents.ComponentFactory();
		// All nine arguments are passed through unchanged to the grid ComponentFactory.createGrid, which
		// receives the lists as given.
		RelativeLayout view=cp.createGrid(fieldNames,layoutTypes, p1, errorMessage,isDefault,param1,param2,param3,param4);
		return view;
		
		
	}

	@Override
	public SelectionField createSelectionWithFilter(String basicAttributeCode, String paramName,
			String[] values, String fontStyle, String err_msg, boolean multiline) {
		
		// SelectionField builds its own filtered variant through withFilter, with err_msg passed
		// in the fifth position.
		SelectionField sf=new SelectionField();
		SelectionField combo=sf.withFilter(basicAttributeCode,paramName ,values,fontStyle,err_msg,multiline);
		return combo;

		
	}

	@Override
	public FormTextField createTextField(String basicAttributeCode, int color,
			String paramName, String litteral, Integer type, boolean multiline,
			String errorMessage, String max_val, boolean p1, String jSONObject) {
		
		// A new FormFieldController is created, and buildField receives p1 and the jSONObject
		// string as its last two arguments.
		FormFieldController andrsController = new FormFieldController();
		FormTextField editableTextBox = andrsController.buildField(basicAttributeCode, color,
				paramName, litteral, type, multiline, errorMessage, max_val,
				p1, jSONObject);
		return editableTextBox;
		
		
	}

	@Override
	public RelativeLayout createBrowserPanel(String basicAttributeCode, String paramName,
			boolean singleLine) {

		  // The browser panel is returned as the RelativeLayout built by BrowserPanel.createView,
		  // not as the BrowserPanel object itself.
		  BrowserPanel navigationPanel = new BrowserPanel();
		  RelativeLayout headerPanel = navigationPanel.createView(basicAttributeCode, paramName, singleLine);
			return headerPanel;
		  
	}

	@Override
	public RelativeLayout createScrollPanel(String basicAttributeCode,
			String paramName, String litteral, String viewType, boolean singleLine,
			boolean multiline, boolean default_value, boolean sequenceVal, String onKey) {

		// The scroll panel is the RelativeLayout returned by ListItemView.createView, which takes
		// nine arguments, including onKey as the last.
		ListItemView listItemView = new ListItemView();
		RelativeLayout addScrollPanel = listItemView.createView(basicAttributeCode, paramName, litteral, viewType, singleLine,
				multiline, default_value, sequenceVal, onKey);
		return addScrollPanel;
	}

	@Override
	public ImageView createEmptyImage() {
		
		// createEmptyImage takes no arguments and returns DividerFactory's thick divider;
		// loadImage uses the same factory's createThinDivider with an image source.
		DividerFactory view = new DividerFactory();
		ImageView initWithBakrgnd = view.createThickDivider();
		return initWithBakrgnd;
		
	}

	@Override
	public SegmentBar createSegmentBar(String basicAttributeCode, String paramName,
			boolean singleLine) {
		
		// SegmentBar.initialize returns the bar that is handed back, built from the code,
		// parameter name and single-line flag.
		SegmentBar mapView = new SegmentBar();
		return mapView.initialize(basicAttributeCode, paramName, singleLine);
	}

	@Override
	public CallButton createCallButton(String basicAttributeCode, String paramName,
			String value, String isDefaultValue, String tag, boolean singleLine,
			boolean multiline, boolean showFilter, String err_text) {
		
		// TouchClickController.setup builds the call button from all nine arguments in the order
		// received.
		TouchClickController customCallButton = new TouchClickController();
		CallButton initCalBtnLayout =  customCallButton.setup(basicAttributeCode, paramName,
				value, isDefaultValue, tag, singleLine, multiline, showFilter,
				err_text);
		return initCalBtnLayout;
	}

	@Override
	public void populateList(String listName, ArrayList item) {
		// populateList returns nothing: the list is handed to a new FileListStore under listName
		// via saveList, and the store object is then dropped, so any persistence happens inside
		// saveList.
		FileListStore listStore = new FileListStore();
		listStore.saveList(listName, item);

	}

	@Override
	public ImageView loadImage(String imageSource) {
		
		DividerFactory dividerFactory = new DividerFactory();
		ImageView initWithImage = dividerFactory.createThinDivider(imageSource);
		return initWithImage;
		
	}

	@Override
	public TabHost createTabs(ArrayList literal, ArrayList tabHead,
			ArrayList contentList, ArrayList thms_id_lst,
			int maxTabgt, String param,
			ArrayList thms_id_lst_tb_selected,
			ArrayList thms_id_lst_tb_unselected,
			ArrayList check_button_clr_sel,
			ArrayList check_button_clr_unsel,
			ArrayList set_margin, ArrayList literal_title) {
		// HomeTabHost.buildTabHost receives all twelve arguments in their original order; the
		// theme, colour and margin lists pass through untouched.
		HomeTabHost homeTabHost = new HomeTabHost();
		TabHost view = homeTabHost.buildTabHost(literal, tabHead, contentList, thms_id_lst,
				maxTabgt, param, thms_id_lst_tb_selected, thms_id_lst_tb_unselected,
				check_button_clr_sel, check_button_clr_unsel, set_margin, literal_title);
		return view;

	}

	@Override
	public SelectableOption createSelector(String name, String type, String[] data) {
     // Branches are tested top to bottom and the first match wins. Most compare type ignoring
     // case, but mbparam and License_Data compare name. So name "mbparam" with type
     // "ErrorMessages" reaches ErrorMessageDialog, because that type test comes first, while name
     // "mbparam" with type "EBErrorMessages" reaches SelectionComponent. A null type throws
     // NullPointerException at this first test.
     if (type.equalsIgnoreCase("FBDashboard")) {
			IconGridController xml_Popup_Control = new IconGridController();
			return xml_Popup_Control.withOptions(name, data);
		} else if (type.equalsIgnoreCase("Expand")) {
			ExpandableTableRow table_Expand_Control = new ExpandableTableRow();
			return table_Expand_Control.withOptions(name, data);
		} else if (type.equalsIgnoreCase("Expand2")) {
			ExpandableTable table_Expand2_Control = new ExpandableTable();
			return table_Expand2_Control.withOptions(name, data);
		} else if (type.equalsIgnoreCase("PageHead")) 
		{
			HeaderBar header_Bar_Contoller = new HeaderBar();
			return header_Bar_Contoller.withOptions(name, data);
		} else if (type.equalsIgnoreCase("CustomLogout")) {
			HeaderController header_Controller = new HeaderController();
			return header_Controller.withOptions(name, data);
		} else if (type.equalsIgnoreCase("SimpleAccordian"))// single
		{
			AccountComboController acc_Single_Controller = new AccountComboController();
			return acc_Single_Controller.withOptions(name, data);
		} else if (type.equalsIgnoreCase("MultiAccordian"))// multiple
		{
			AccountSelector acc_Multi_Controller = new AccountSelector();
			return acc_Multi_Controller.withOptions(name, data);
		} else if (type.equalsIgnoreCase("ErrorMessages")) {
			ErrorMessageDialog error_Message_Dialog_Controller = new ErrorMessageDialog();
			return error_Message_Dialog_Controller.withOptions(name, data);
		} else if (name.equalsIgnoreCase("mbparam")) {
			SelectionComponent mb_param = new SelectionComponent();
			return mb_param.withOptions(name, data);
		} else if (type.equalsIgnoreCase("EBErrorMessages")) {
			AlertDialogView xml_Popup_Controller = new AlertDialogView();
			return xml_Popup_Controller.withOptions(name, data);
		}else if (name.equalsIgnoreCase("License_Data")) {
			LicenseActivationView license_Activation_Controller = new LicenseActivationView();
			return license_Activation_Controller.withOptions(name, data);
		}
		else if (type.equalsIgnoreCase("ReferPopUp")) {
			DialogController xml_Popup_Controller1 = new DialogController();
			return xml_Popup_Controller1.withOptions(name, data);
		}
		else if (type.equalsIgnoreCase("CustomBack")) {
			FormDataComponent customBackController = new FormDataComponent();
			return customBackController.withOptions(name, data);
		}
		// Reached when no branch matches, for example type "Unknown" with name "x", so callers
		// receive null rather than an exception.
		return null;

	}

	
	@Override
	public CheckBoxField createCheckBoxes(String basicAttributeCode, String paramName,
			String[] values, String fontStyle, String ont, boolean multiline,
			String errMsg, boolean singleLine) {
		
	 // createCheckBoxes and createCheckBoxesWithImages share SportsCheckBoxHandler; this one calls build()
	 // and the other buildWithImages().
	 SportsCheckBoxHandler cd=new SportsCheckBoxHandler();
	 return cd.build(basicAttributeCode,paramName,values,fontStyle,ont,multiline,errMsg,singleLine);

		
	}

	@Override
	public ListItemView createLinkItem(String basicAttributeCode, String paramName,
			String value, String isDefaultValue, String tag, boolean singleLine,
			String err_text, boolean multiline, boolean showFilter, String lit_val_sub) {
		// LinkViewController.setup takes err_text before multiline and showFilter, matching this
		// method's own parameter order, and passes lit_val_sub last.
		LinkViewController customHyperlink = new LinkViewController();
		
		ListItemView setup = customHyperlink.setup(basicAttributeCode, paramName,
				value, isDefaultValue, tag, singleLine, err_text, multiline,
				showFilter, lit_val_sub);
		return setup;
	}

	@Override
	public ListPanel createList(String butText, Hashtable ht,
			ArrayList lt, String key, int PlusMinsLimt,
			HashMap listform_data_map) {
		
		// ItemListComponent.build gets the hashtable, list, key, PlusMinsLimt and form data map
		// unchanged and returns the ListPanel.
		ItemListComponent itemListComponent = new ItemListComponent();
		ListPanel build = itemListComponent.build(butText, ht, lt, key,PlusMinsLimt, listform_data_map);
		return build;

	}

	@Override
	public FormTextField createTextFieldWithSuggestions(String basicAttributeCode, int color,
			String paramName, String litteral, Integer type,
			boolean multiline, String errorMessage, String max_val,
			String[] thms_id_lst, boolean spnr_fil_rng) {
		
		FormFieldController andrsController = new FormFieldController();
		// createTextFieldWithSuggestions differs from createTextField only in calling createWithSuggestions
		// with the thms_id_lst array and the spnr_fil_rng flag.
		FormTextField editableTextBox = andrsController.createWithSuggestions(basicAttributeCode, color,
				paramName, litteral, type, multiline, errorMessage, max_val,
				thms_id_lst, spnr_fil_rng);
		return editableTextBox;

	}

	@Override
	public TableBuilder createTable(String basicAttributeCode, PageParser pageParser,
			String[] values, int row, boolean multiline, int columnWidth) {
		
		TableBuilder tableBuilder = new TableBuilder();
		TableBuilder build = tableBuilder.build(basicAttributeCode, pageParser, values,
				row, multiline);
		return build;
		
		
	}

	@Override
	public FormButton createFormButton(String basicAttributeCode, String paramName,
			String litteral, String type, String format, String font_type,
			boolean sequence, String ont, String onColour, String ImgSelect,
			String unSelect, boolean multiline, boolean singleLine, boolean filter,
			String seq_val) {
		
		// ButtonClickController.configure receives all fifteen arguments, including the selected
		// and unselected image names, in the order received.
		ButtonClickController WebBrowser = new ButtonClickController();
		FormButton initButton = WebBrowser.configure(basicAttributeCode, paramName,
				litteral, type, format, font_type, sequence, ont, onColour, ImgSelect,
				unSelect, multiline, singleLine, filter, seq_val);
		return initButton;
	}

	@Override
	public LocationTracker createLocator(String basicAttributeCode,
			String paramName, int kgap, String font_type) {
		
		// A new LocationTracker is created, and the result of startInterrogation is returned
		// directly.
		return new LocationTracker().startInterrogation(basicAttributeCode, paramName, kgap, font_type);
	}

	@Override
	public PhoneInputField createPhoneField(String basicAttributeCode, String paramName,
			String litteral, String font_type, String format, String ont,
			String hint, String errMsg, String errMsgFontTyp, String seq_val,
			String dateFormat, String multiline, String errMsg_link,
			String errMSgFrnt_link, boolean singleLine) {
		
		// PhoneInputField.setup receives all fifteen arguments, with multiline passed as a String
		// here, and returns the field that is handed back.
		PhoneInputField formView = new PhoneInputField();
		PhoneInputField setup = formView.setup(basicAttributeCode, paramName, litteral, font_type,
				format, ont, hint, errMsg, errMsgFontTyp, seq_val, dateFormat,
				multiline, errMsg_link, errMSgFrnt_link, singleLine);
		return setup;

	}

	@Override
	public CheckBoxField createCheckBoxesWithImages(String basicAttributeCode, String paramName,
			String[] values, String fontStyle, String ont, boolean multiline,
			String errMsg, boolean singleLine) {
		
		SportsCheckBoxHandler statusSegmentBar = new SportsCheckBoxHandler();
		CheckBoxField initCustomSeg = statusSegmentBar.buildWithImages(basicAttributeCode, paramName,
				values, fontStyle, ont, multiline, errMsg, singleLine);
		return initCustomSeg;
		
	}

	@Override
	public SelectionField createSelectionWithImages(String basicAttributeCode, String paramName,
			String[] values, String fontStyle, String ont, boolean display_count,
			String img_id, boolean singlelin) {
		
		RadioToastController selectionField = new RadioToastController();
		// The call passes fontStyle and ont before values, which differs from this method's own
		// parameter order, so any change must follow withImages' parameter list rather than this
		// one.
		SelectionField withImages = selectionField.withImages(basicAttributeCode, paramName, fontStyle, ont,
				values, display_count, img_id, singlelin);
		return withImages;
		
	}

	@Override
	public DropdownField createStoredListDropdown(String basicAttrCode, String paramName,
			String values, boolean singleLine) {
		// The dropdown is built by FileListStore.loadList from the values string, not by
		// DropdownField.
		FileListStore toggleButton = new FileListStore();
		DropdownField loadList = toggleButton.loadList(basicAttrCode, paramName,
				values, singleLine);
		return loadList;
	}
}
