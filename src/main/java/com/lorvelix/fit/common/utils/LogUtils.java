/*
 * Gated console logging and crash-log capture for the app, all switched by
 * VersionUpdateCheck.PRINT_ON. The throwable overload renders a stack trace, sends it to logcat,
 * and writes it to a timestamped file on external storage when that storage is mounted. It then
 * reads that file back line by line through the info logger. The string overloads prefix every tag
 * with "Spt.Train: " and drop messages StringUtils.isNull rejects.
 */
package com.lorvelix.fit.common.utils;

import android.os.Environment;
import android.util.Log;

import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {
	
	/**
	 * Shared by every crash write, which is why its use below is wrapped in a synchronized block:
	 * SimpleDateFormat keeps mutable state and is not thread-safe.
	 */
	private static DateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd-HH-mm-ss", new Locale("zh", "CN"));
	
	private static final String TAG = LogUtils.class.getName(); 

	public static void e(Throwable ex) {  
		
		// When printing is off, the crash file is not written either, not just the console output.
		if(!VersionUpdateCheck.PRINT_ON){
			return ;
		}
		
        try {
        	//将错误信息打印到控制台
	        StringWriter writer = new StringWriter();
	        PrintWriter printWriter = new PrintWriter(writer);
	        ex.printStackTrace(printWriter);
	        Throwable cause = ex.getCause();
	        while (cause != null) {
	                cause.printStackTrace(printWriter);
		                cause = cause.getCause();
	        }
	        printWriter.close();
	        String result = writer.toString();
    		Log.e("Spt.Train: error", result);
    		
    		//将错误信息输出到文件
    		try {  
    			long timestamp = System.currentTimeMillis();
    			String time;
    			// Locks on the shared formatter so concurrent crash reports on different threads
    			// cannot corrupt each other's time string.
    			synchronized (formatter) {
    				time = formatter.format(new Date());
    			}
    			// The name joins a second-resolution time and the millisecond timestamp, so two
    			// crashes within the same second still get distinct file names.
    			String fileName = "log-" + time + "-" + timestamp + ".txt";  
    			
    			// If external storage is not mounted, nothing is saved and the trace only reached
    			// logcat.
    			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {   
    				String path = "/mnt/sdcard/crash/log/";
    				File dir = new File(path);  
    				if (!dir.exists()) {  
    					dir.mkdirs();  
    				}  
    				// The finally block closes the stream even if the write or the read-back
    				// throws; any exception then lands in the inner catch.
    				FileOutputStream fos = new FileOutputStream(path + fileName);  
    				try {
    					fos.write(writer.toString().getBytes());  
    					sendCrashLog2PM(path + fileName);
    				} finally {
    					fos.close();
    				}
    			}  
    			return;  
    		} catch (Exception e) { 
    			e.printStackTrace();  
    		}  
        } catch (Exception e) {
                e.printStackTrace();
        }
	}  
	
    private static final String TEST_MSG="-------------------";  
    /**
     * Messages longer than this are split. A 7000-character message is logged as chunks of 3072,
     * 3072 and 856 characters, each prefixed with TEST_MSG.
     */
    private static final int Log_Length_Limit=3072;  
    
    public static void e(String strTag,String strMsg)  
    {  
    	if(!VersionUpdateCheck.PRINT_ON){
			return ;
		}
    	
    	// Null or empty messages, as judged by StringUtils.isNull, produce no output.
    	if(StringUtils.isNull(strMsg)){
    		return;
    	}
    	
        // A message of at most 3072 characters goes out in one call with no separator prefix.
        if(Log_Length_Limit >= strMsg.length())  
        {  
            Log.e("Spt.Train: "+strTag,strMsg);  
            return;  
        }  
        while(strMsg.length()> Log_Length_Limit)  
        {  
            String logContent = strMsg.substring(0, Log_Length_Limit);  
            strMsg = strMsg.substring(Log_Length_Limit);  
            Log.e("Spt.Train: "+strTag, TEST_MSG + logContent);  
        }  
        // Logs the remainder left after the loop, which is at most 3072 characters.
        Log.e("Spt.Train: "+strTag,TEST_MSG+strMsg);  
    }  
	
	public static void d(String strTag,String strMsg){  
		if(!VersionUpdateCheck.PRINT_ON){
			return;
		}
		
		if(StringUtils.isNull(strMsg)){
			return;
		}
		Log.d("Spt.Train: "+strTag, strMsg);  
	}  
	
	 public static void i(String strTag,String strMsg){ 
		 
		 if(!VersionUpdateCheck.PRINT_ON){
				return;
		}
		 
		if(StringUtils.isNull(strMsg)){
			return;
		}
		 
		 Log.i("Spt.Train: "+strTag, strMsg);  
	 }
	 
	 /**
	  * Echoes a saved crash file to logcat one line at a time via i(), so lines appear only while
	  * PRINT_ON is set and lines isNull rejects are skipped. A missing file is a silent no-op.
	  */
	 private static void sendCrashLog2PM(String fileName){  
	        if(!new File(fileName).exists()){  
	                return;  
	        }  
	        FileInputStream fis = null;  
	        BufferedReader reader = null;  
	        String line = null;  
	        try{  
	                fis = new FileInputStream(fileName);  
	                // Decodes the bytes with the platform default charset, the same one getBytes()
	                // used when the file was written.
	                reader = new BufferedReader(new InputStreamReader(fis));  
	                while(true){  
	                        line = reader.readLine();  
	                        if(line == null) break;  
	                        //将异常日志逐行打印到控制台
	                        LogUtils.i(TAG, line);  
	                }  
	        }catch(IOException e){  
	                e.printStackTrace();  
	        }finally{  
	                // Closes the reader before the underlying stream. Close failures are only
	                // printed, never rethrown.
	                try{  
	                        if(reader != null){  
	                                reader.close();  
	                        }  
	                        if(fis != null){  
	                                fis.close();  
	                        }  
	                }catch(IOException e){  
	                        e.printStackTrace();  
	                }  
	        }  
	}
}
