package com.infosys.uicomponents;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import app.constants.AppConstants;

/**
 * <p>
 * List wrapper class to read and write named list object to local storage.
 * </p>
 */
public class FileListStore {

	/**
	 * Loads the list present in the local storage to the named list object.
	 * 
	 * @param filename
	 *            local storage file name to load the list.
	 * @param onClickAction
	 *            action passed on to the list.
	 * @param message
	 *            text passed on to the list.
	 * @param listDynamicProperties
	 *            flag passed on to the list.
	 * @return App named list, or null if the file holds no lines.
	 */
	public DropdownField loadList(String filename, String onClickAction,
			String message, boolean listDynamicProperties) {
		// A missing or unreadable file is only logged, so it gives the same null result as an
		// empty file.
		ArrayList list = new ArrayList();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					AppConstants.SHARED_CONTEXT.openFileInput(filename)));
			String string = "";
			while ((string = reader.readLine()) != null) {
				list.add(string);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		// Each line of the file becomes one element of the list.
		if (list.size() != 0) {
			String elements[] = new String[list.size()];
			list.toArray(elements);
			DropdownField appList = new DropdownField();
			return appList.setup(filename, onClickAction, elements, "OBO",
					false, message, listDynamicProperties, "NULL");
		} else {
			return null;
		}
	}

	/**
	 * Appends to the local storage the items of the list that are not stored
	 * there yet.
	 * 
	 * @param filename
	 *            local storage file name to store the list.
	 * @param elements
	 *            named list object that needs to be made persistent.
	 */
	public void saveList(final String filename, ArrayList elements) {
		// Only items missing from the file are appended, so saving the same list twice adds
		// nothing; duplicates inside the given list are each still written, since the file
		// contents are read only once. A null list writes nothing.
		BufferedWriter writer = null;
		ArrayList list = new ArrayList();
		try {
			writer = new BufferedWriter(new OutputStreamWriter(
					AppConstants.SHARED_CONTEXT.openFileOutput(filename,
							AppConstants.SHARED_CONTEXT.MODE_APPEND)));
			int length = 0;
			if (elements != null)
				length = elements.size();
			BufferedReader reader = null;
			try {
				// The file is read after opening it for append, so a missing file has already been
				// created empty and no stored lines are lost.
				reader = new BufferedReader(new InputStreamReader(
						AppConstants.SHARED_CONTEXT.openFileInput(filename)));
				String string = "";
				while ((string = reader.readLine()) != null) {
					list.add(string);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
			for (int i = 0; i < length; i++) {
				if (!list.contains(elements.get(i))) {
					writer.append((CharSequence) elements.get(i));
					writer.flush();
					writer.newLine();
					writer.flush();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
