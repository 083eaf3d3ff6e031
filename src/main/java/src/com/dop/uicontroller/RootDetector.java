package src.com.dop.uicontroller;

import android.graphics.Color;
import android.os.Build;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;

import src.com.dop.controller.UrlConstants;

/**
 * Reports a device-integrity colour: Color.RED if any check flags the device, Color.GREEN
 * otherwise. A static initializer fills lookupTable from the public fields of UrlConstants. Each
 * check then reads its probe string (a build tag, file paths or a shell command) by a one-letter
 * key. The checks run in a fixed order inside getStatusColor, and || stops at the first one that
 * returns true.
 */
public class RootDetector
{
    public static final String marker = "ds";
    static HashMap lookupTable;
    static
    {
        lookupTable = new HashMap();
        Class precacheClass = UrlConstants.class;
        Field[] publicFields = precacheClass.getFields();
        // Each value is stored reversed; its last character becomes the lookup key
        for(Field field: publicFields)
        {
            try
            {
                // A value such as "wxyz" reverses to "zyxw", stored as key "z" with value "yxw".
                // Fields whose values end in the same character overwrite each other. An empty
                // value would make substring throw, and only the two reflection exceptions below
                // are caught.
                StringBuffer builder = new StringBuffer(field.get(null).toString()).reverse();
                String key = builder.substring(0, 1);
                String val = builder.substring(1);
                lookupTable.put(key, val);
            }
            catch(IllegalArgumentException ex)
            {
            }
            catch(IllegalAccessException ex)
            {
            }
        }

        className = RootDetector.class.getName();
    }

    static String className;

    private static boolean hasTestKeys()
    {
        String tags = Build.TAGS;
        // A null Build.TAGS counts as not flagged.
        return ((tags != null) && tags.contains((CharSequence)(lookupTable.get("a"))));
    }

    private static boolean hasSuperuserFile()
    {
        // Only checks that the file at the looked-up path exists; nothing is read from it.
        File suFile = new File((String)(lookupTable.get("b")));
        return suFile.exists();
    }

    public static boolean canRunSu()
    {
        boolean allowed = false;
        Process process = null;
        try
        {
            // If su cannot be started, exec throws IOException, which is caught, and the result
            // stays false.
            process = Runtime.getRuntime().exec("su");
            DataOutputStream outStream = new DataOutputStream(process.getOutputStream());
            // The looked-up command and then "exit" are written to su's standard input, so su ends
            // after running it.
            outStream.writeBytes((String)(lookupTable.get("k")));
            outStream.writeBytes("exit\n");
            outStream.flush();
            try
            {
                process.waitFor();
                int exitValue = process.exitValue();
                // waitFor blocks until su exits. Exit code 255 counts as denied and any other code
                // as allowed. An interrupt leaves the result false.
                if (exitValue==255)
                    allowed=false;
                else
                    allowed=true;
            } catch (InterruptedException ex) { }
        } catch (IOException ex)
        {

        }finally    
        {
            // Destroys the process whichever way the block ended, ignoring any error from destroy.
            if (process != null){try{process.destroy();}catch(Exception ex2){}}
            
        }
        return allowed;
    }

    private static boolean isEmulator()
    {
        // Keys c through j map to file paths that are probed only when SDK_INT is below 30.
        String[] emulator = {"c","d","e","f","g","h","i","j"};
        int os_version = Build.VERSION.SDK_INT;

        for(String str:emulator)
        {
            try
            {
                // Below SDK 30 the loop returns true at the first path that exists. From 30 on,
                // the first pass always returns, so the Build fields are tested once and the keys
                // are not used.
                if (os_version<30)
                {
                    System.out.println("::: sdk < 30::");
                    File file = new File((String)(lookupTable.get(str)));
                    if(file.exists())
                    {
                        return true;
                    }
                }
                else
                {
                    System.out.println("Device Version::"+os_version);
                    if (Build.BRAND.startsWith("generic") ||
                            Build.DEVICE.startsWith("generic") ||
                            Build.BRAND.contains("google"))
                        return true;
                    else if (Build.FINGERPRINT.startsWith("generic") ||
                            Build.FINGERPRINT.startsWith("unknown"))
                        return true;
                    else if (Build.HARDWARE.contains("goldfish") ||
                            Build.HARDWARE.contains("ranchu"))
                        return true;
                    else if (Build.MODEL.contains("google_sdk") ||
                            Build.MODEL.contains("Emulator") ||
                            Build.MODEL.contains("sdk_gphone") ||
                            Build.MODEL.contains("Android SDK built for x86") ||
                            Build.MANUFACTURER.contains("Genymotion"))
                        return true;
                    else if (Build.PRODUCT.contains("sdk_google") ||
                            Build.PRODUCT.contains("google_sdk") ||
                            Build.PRODUCT.contains("sdk") ||
                            Build.PRODUCT.contains("sdk_x86") ||
                            Build.PRODUCT.contains("sdk_gphone64_arm64") ||
                            Build.PRODUCT.contains("vbox86p") ||
                            Build.PRODUCT.contains("emulator") ||
                            Build.PRODUCT.contains("simulator"))
                        return true;
                    else if (Build.BRAND.startsWith("generic") ||
                            Build.DEVICE.startsWith("generic") ||
                            Build.BRAND.contains("google"))
                        return true;
                    else if (Build.FINGERPRINT.startsWith("generic") ||
                            Build.FINGERPRINT.startsWith("unknown"))
                        return true;
                    else if (Build.HARDWARE.contains("goldfish") ||
                            Build.HARDWARE.contains("ranchu"))
                        return true;
                    else if (Build.MODEL.contains("google_sdk") ||
                            Build.MODEL.contains("Emulator") ||
                            Build.MODEL.contains("sdk_gphone") ||
                            Build.MODEL.contains("Android SDK built for x86") ||
                            Build.MANUFACTURER.contains("Genymotion"))
                        return true;
                    else if (Build.PRODUCT.contains("sdk_google") ||
                            Build.PRODUCT.contains("google_sdk") ||
                            Build.PRODUCT.contains("sdk") ||
                            Build.PRODUCT.contains("sdk_x86") ||
                            Build.PRODUCT.contains("sdk_gphone64_arm64") ||
                            Build.PRODUCT.contains("vbox86p") ||
                            Build.PRODUCT.contains("emulator") ||
                            Build.PRODUCT.contains("simulator"))
                        return true;
                    else
                    {
                        System.out.println("Not an Emulator:::");
                        return false;
                    }
                }
            }
            catch(Exception ex)
            {
                // Any exception returns false and ends the loop. For example, a missing key passes
                // null to the File constructor, which throws.
                System.out.println("getResources catch");
                return false;
            }
        }

        // Reached only below SDK 30 when none of the paths exists.
        return false;
    }

    private static boolean hasThemeOverride()
    {
        CommandRunner runner = new CommandRunner();
        // Any non-null result counts as a hit, whatever it contains.
        java.util.ArrayList result = runner.runCommand(ShellCommand.lighttheme);
        if(result != null)
        {
            return true;
        }

        return false;
    }

    public static int getStatusColor()
    {
        int retVal = Color.GREEN;

        // Checks are ordered so that canRunSu, which starts a process and waits for it, runs only
        // when the checks before it all pass.
        if (hasTestKeys() || isEmulator() || hasSuperuserFile() || canRunSu() ||hasThemeOverride())
            retVal = Color.RED;

        return retVal;
    }
}
