/*
 * Runs one ShellCommand as a process and returns its standard output as a list of lines, or null
 * if exec throws.
 */
package src.com.dop.uicontroller;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

class CommandRunner {

	public ArrayList runCommand(ShellCommand shell) {
		ArrayList<String> list = new ArrayList<String>();
		String[] arguments = shell.args;
		// A ShellCommand keeps its arguments as reversed text; reversing each one gives the words
		// passed to exec.
		for(int i =0;i<arguments.length;i++){
			arguments[i] = new StringBuffer(arguments[i]).reverse().toString();
		}
		Process process;
		try {
			process = Runtime.getRuntime().exec(arguments);
		} catch (Exception e) {
			return null;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// A read error ends collection and returns the lines read so far; the process is destroyed
		// either way.
		try {
			String line;
			while((line = reader.readLine())!=null){
				list.add(line);
			}
		} catch (Exception e) {

		}finally{
			try {
				process.destroy();
			} catch (Exception e) {}
		}
		return list;
	}

}
