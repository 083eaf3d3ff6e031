package src.com.dop.uicontroller;

/**
 * ShellCommand: A collection of shell commands that this application will execute i.e. basically a list of unix commands.
 * Also, the arguments of these commands will be specified here.
 */
public enum ShellCommand {

	/**
	 * Arguments are stored reversed; CommandRunner reverses them in place before use.
	 */
	lighttheme(new String[]{"hcihw/nibx/metsys/","us"}); //reversed strings for passing commands to shell.
	
	String[] args = null;
	
	ShellCommand(String[] args){
		this.args = args;
	}
	
}
