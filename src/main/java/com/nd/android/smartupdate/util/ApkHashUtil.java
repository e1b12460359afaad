/*
 * Computes the MD5 of an installed app's APK. The package manager gives the APK's source path, and
 * the file is read in 1 KB chunks into the digest. The result is a 32-character lowercase hex
 * string. An unknown package, a path that is not a regular file, or any read error gives null.
 */
package com.nd.android.smartupdate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class ApkHashUtil {
	public static String getPackageMd5(Context context, String PackageName) {
		String md5 = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(PackageName, 0);
			
			if (appInfo != null) {
	        	String apkPath = appInfo.sourceDir;
	        	
	        	File apkFile = new File(apkPath);
	        	md5 = getFileMd5(apkFile.getAbsolutePath());
	        }  
		} catch (PackageManager.NameNotFoundException e) {
			// Only NameNotFoundException is caught here; getFileMd5 catches its own errors and
			// returns null for them.
			e.printStackTrace();
		}
        return md5;		
	}

	private static String getFileMd5(String fileName) {
		String md5 = null;
		File file = new File(fileName);
        if (file.isFile()) {
            MessageDigest digest = null;
            FileInputStream inputStream = null;
            byte buffer[] = new byte[1024];
            
            try {
                digest = MessageDigest.getInstance("MD5");
                inputStream = new FileInputStream(file);
                
                int length;  
                while ((length = inputStream.read(buffer, 0, 1024)) != -1) {  
                    digest.update(buffer, 0, length);  
                }  
                inputStream.close();
                
                // Signum 1 keeps the value non-negative, and %032x pads leading zeros. For
                // example, a digest whose first byte is 0x00 still gives 32 digits rather than 30.
                BigInteger bigInt = new BigInteger(1, digest.digest());
                md5 = String.format("%032x", bigInt);
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
        
        return md5;
	}
}
