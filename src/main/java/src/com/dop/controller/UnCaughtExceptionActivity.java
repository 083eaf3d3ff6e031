/*
 * Dialog-themed screen shown after a crash. Its restart button opens SplashActivity again and
 * clears any activities above it in the task.
 */
package src.com.dop.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import src.com.dop.R;

public class UnCaughtExceptionActivity extends Activity implements View.OnClickListener{
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent();
		intent.setClass(UnCaughtExceptionActivity.this, SplashActivity.class);
		
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
		
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate and setContentView, or the dialog style
		// does not apply.
		setTheme(android.R.style.Theme_Dialog);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uncaughtexp_layout);
        final Button b = (Button) findViewById(R.id.restart);
        b.setOnClickListener(this);
	}

}
