/*
 * Click handler for rows of the account list: each row's view id encodes its position, and a click
 * on any row but the header copies that position's value and label into the owner and its input
 * field.
 */
package src.com.dop.uicontroller;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {

    final TableBuildTask task;

    MenuItemClickListener(TableBuildTask tablebuildtask) {
        super();
        task = tablebuildtask;
    }
    @Override

    public void onClick(View view) {

        int rowId;
        int headerRowId;
        rowId = view.getId();
        headerRowId = 121212;
        if (rowId != headerRowId) {
            int index;
                // Row ids are offsets from the header id, so a view with id 121215 gives index 3,
                // selecting values[3] and labels[3].
                index = rowId - headerRowId;

                task.owner.value = task.owner.values[index];
                task.owner.visible = Boolean.TRUE;
                System.out.println((new StringBuilder()).append("server key ").append(task.owner.value).toString());

                // The dialog closes before the input field receives the chosen label's text.
                task.owner.dialog.dismiss();

                task.owner.inputField.setText(task.owner.labels[index].getText().toString());
        }


    }
}
