/*
 * Rewrites the parameter list of each outgoing request in place and returns the same list. It
 * first adds channel parameters to every request. It then applies changes keyed either on
 * requestId or on the page name in app.constants.AppConstants.CURRENT_PAGE_NAME, filling client
 * id, user id and OTP values from the DataCache singleton. Last, it tags the request with a
 * freshly generated id, held in a thread-local, and an APP_ID derived from the app's signing
 * certificates and that id.
 */
package src.com.dop.uicontroller;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.infosys.network.ResultTransformer;
import com.infosys.util.CommonUtils;
import src.com.dop.controller.DataCache;
import src.com.dop.controller.AppConstants;

public class RequestParamModifier implements ResultTransformer {

	String logTag = "URLModifier";
	/**
	 * Session values such as client id, user id and OTPs are read from this cache.
	 */
	DataCache controller = DataCache.getInstance();
	public static boolean pending=false;
	
	@SuppressWarnings("rawtypes")
	@Override
	public List transform(String requestId, List nameValuePairs) {

		Log.d(logTag, "here0");
		Log.d(logTag, requestId);
		// These three pairs are added to every request before any request-specific handling.
		nameValuePairs.add(new BasicNameValuePair("Action.Init.ChannelId", "G"));
		nameValuePairs.add(new BasicNameValuePair("fatClient", "Yes"));
		nameValuePairs.add(new BasicNameValuePair("mbparam",AppConstants.currentValue));

		Log.d(logTag, requestId);
		Log.d(logTag, "here1");
		if(requestId.equals("Android_ForgotMPIN")){
			String clientId =controller.get("act_ClientID");
			nameValuePairs.add(new BasicNameValuePair("CLIENT_ID", clientId));
		}
		
		// Removes the first pair named Activation_NewMPIN or Activation_ConfirmMPIN.
		// LICENSE_STORE_SUCCESS and CLIENT_ID then follow AppConstants.mpinSet, and CLIENT_ID is
		// sent empty when the MPIN is not set.
		if(requestId.equals("Android_SetMPINRq")){
			for(int i = 0; i < nameValuePairs.size(); i++){
				NameValuePair pair = (NameValuePair)nameValuePairs.get(i);
				String name = pair.getName();
				if(name.equalsIgnoreCase("Activation_NewMPIN") || name.equalsIgnoreCase("Activation_ConfirmMPIN")){
					nameValuePairs.remove(i);
					break;
				}
			}
			NameValuePair pair;
			if(AppConstants.mpinSet){
				nameValuePairs.add(new BasicNameValuePair("LICENSE_STORE_SUCCESS", "TRUE"));
				String clientId = controller.get("act_ClientID");
				pair = new BasicNameValuePair("CLIENT_ID", clientId);
			}
			else{
				pair = new BasicNameValuePair("CLIENT_ID","");
				nameValuePairs.add(new BasicNameValuePair("LICENSE_STORE_SUCCESS", "FALSE"));
			}
			nameValuePairs.add(pair);
		}
		
		// CHANGE_MPIN_DONE is TRUE in both branches; they differ in CHANGE_MPIN_OTP, which is
		// empty when mpinChanged is true and otherwise holds the cached gen_otp.
		if(requestId.equals("Android_ChangeMPIN")){
			for(int i = 0; i < nameValuePairs.size(); i++){
				NameValuePair pair = (NameValuePair)nameValuePairs.get(i);
				String name = pair.getName();
				if(name.equalsIgnoreCase("ChangeMpin_OldMPIN") || name.equalsIgnoreCase("ChangeMpin_NewMPIN") || name.equalsIgnoreCase("ChangeMpin_ConfirmMPIN"))	{
					nameValuePairs.remove(i);
					break;
				}
			}
			NameValuePair pair;
			if(AppConstants.mpinChanged){
				nameValuePairs.add(new BasicNameValuePair("CHANGE_MPIN_DONE", "TRUE"));
				nameValuePairs.add(new BasicNameValuePair("CHANGE_MPIN_OTP", ""));
				String clientId =controller.get("act_ClientID");
				pair = new BasicNameValuePair("CLIENT_ID", clientId);
			}
			else{
				nameValuePairs.add(new BasicNameValuePair("CHANGE_MPIN_DONE", "TRUE"));
				String otp = controller.get("gen_otp");
				nameValuePairs.add(new BasicNameValuePair("CHANGE_MPIN_OTP", otp));
				String clientId =controller.get("act_ClientID");
				pair = new BasicNameValuePair("CLIENT_ID", clientId);
			}
			nameValuePairs.add(pair);
		}
		
		// This check uses the page name from app.constants.AppConstants, not requestId; the
		// imported AppConstants is another class.
		if(app.constants.AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq")){
			
			String appVersion = new CommonUtils().getProperty("APP_VERSION").trim();
			nameValuePairs.add(new BasicNameValuePair("VERSION",appVersion ));
			
			
		}
		
		// Marks the contact search as region- or state-based and drops the other dropdown value.
		
		if(app.constants.AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ContactUS")){
		    for(int i = 0; i < nameValuePairs.size(); i++){
		    	NameValuePair pair = (NameValuePair)nameValuePairs.get(i);
		    	String name = pair.getName();
		    	// ByRegion adds ISREGION=Y and drops the first DRPDWN_STATE pair; ByState adds
		    	// ISREGION=N and drops the first DRPDWN_REGION pair.
		    	if(name.equalsIgnoreCase("ByRegion")){
		    		nameValuePairs.add(new BasicNameValuePair("ISREGION","Y"));
		    		// removing State dropdown value.
		    		for(int k=0; k< nameValuePairs.size(); k++){
		    			NameValuePair pair1 = (NameValuePair)nameValuePairs.get(k);
		    			if(pair1.getName().equalsIgnoreCase("DRPDWN_STATE")){
		    				nameValuePairs.remove(k);
		    				break;
		    			}
		    		}
		    		
		    	}else if(name.equalsIgnoreCase("ByState")){
		    		nameValuePairs.add(new BasicNameValuePair("ISREGION","N"));
		    		// removing Region dropdown value.
		    		for(int k=0; k< nameValuePairs.size(); k++){
		    			NameValuePair pair1 = (NameValuePair)nameValuePairs.get(k);
		    			if(pair1.getName().equalsIgnoreCase("DRPDWN_REGION")){
		    				nameValuePairs.remove(k);
		    				break;
		    			}
		    		}
		    	}
		    }
		}
		
		// The OTP pair keeps its position and only its value is replaced. login_userId must be in
		// the cache, because it is upper-cased without a null check.
		if(requestId.equals("Android_LoginRq")){
			String  clientId = controller.get("clientID");
			String userId = controller.get("login_userId");
			String otp= controller.get("otp");
			for(int i = 0; i < nameValuePairs.size(); i++){
				NameValuePair pair = (NameValuePair)nameValuePairs.get(i);
				String name = pair.getName();
				if(name.equalsIgnoreCase("OTP")){
				nameValuePairs.set(i, new BasicNameValuePair(name
						, otp));
				break;
				}
			}
			userId=userId.toUpperCase();
			nameValuePairs.add(new BasicNameValuePair("USER_ID", userId));
			nameValuePairs.add(new BasicNameValuePair("CLIENT_ID", clientId));
				
		}
		
		if(app.constants.AppConstants.CURRENT_PAGE_NAME.equals("Android_MorePage")){
			// The enabled2 flag is consumed: only the next MorePage request carries
			// DeactivateUser, and then the flag is cleared.
			if(ButtonClickController.enabled2){
				nameValuePairs.add(new BasicNameValuePair("DeactivateUser", "Yes"));
				ButtonClickController.enabled2 = false;
			}
			
		}

		for(int i = 0; i < nameValuePairs.size(); i++){
			NameValuePair pair = (NameValuePair)nameValuePairs.get(i);
			pair.getValue() ;
			pair.getName()  ;
		}
		
		String app_id = null;
		// The new id is stored in the thread-local and read back, so USER_REQUEST_ID and the salt
		// used below are the same value for this request.
		String request_id = AppConstants.generateRequestId();
		AppConstants.threadLocalValue.set(request_id);
		String threadLocaRequestId = AppConstants.threadLocalValue.get().toString();
		nameValuePairs.add(new BasicNameValuePair("USER_REQUEST_ID", threadLocaRequestId));
		try {
			String key_store_password = null;
			PackageInfo packageInfo = app.constants.AppConstants.SHARED_CONTEXT.getPackageManager().getPackageInfo(app.constants.AppConstants.SHARED_CONTEXT.getPackageName(), PackageManager.GET_SIGNATURES);
			// For each signing certificate, the Base64 of its SHA-512 digest is the password and
			// the request id bytes are the salt. PBKDF2WithHmacSHA1 then runs 100 iterations to a
			// 512-bit key, whose Base64 becomes app_id. With several signatures, the last one
			// wins.
			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA-512");
				md.update(signature.toByteArray());

				key_store_password = Base64Codec.encode(md.digest());

				byte[] salt = AppConstants.threadLocalValue.get().toString().getBytes();
				byte[] sha_signature = signature.toByteArray();

				String dig_sig = new String(sha_signature);

				char[] keyStorePass = (key_store_password).toCharArray();

				PBEKeySpec password = new PBEKeySpec(keyStorePass, salt, 100, 512);
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
				SecretKey key = keyFactory.generateSecret(password);
				byte[] gotSalt = key.getEncoded();
				app_id =  Base64Codec.encode(gotSalt);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		nameValuePairs.add(new BasicNameValuePair("APP_ID", app_id));
		
		return nameValuePairs;
	}

}
