/*
 * Records failures and warnings to timestamped text files and to the server log, each report on
 * its own background thread. As an uncaught exception handler it writes the stack trace to a file,
 * sends it to the server, then hands the exception to the default handler that was set when this
 * object was constructed. caughtException and reportWorning format handled errors and warnings the
 * same way. All three share writeToFile and getFileName, and each prunes old files in its own log
 * directory.
 */
package com.welravo.error.handling;

import android.util.Log;

import com.welravo.MyApp;
import com.welravo.helpers.Debug;
import com.welravo.helpers.FileUtilities;
import com.welravo.rest.service.ServicesUtilty;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportErrorToServer implements Thread.UncaughtExceptionHandler {
	/**
	 * Nothing in this class assigns it, so caughtException always takes the file branch.
	 */
	private boolean sendCaughtExceptionToLog=true;
	
    private Thread.UncaughtExceptionHandler defaultUEH;
 
    public ReportErrorToServer() {
    	
        // Captured at construction, so installing this object as the default afterwards still lets
        // it forward to the previous handler.
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
  
      
    }
 
    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
    	// The crashing thread returns as soon as this thread starts; the previous handler only
    	// runs at the end of run, after file and server logging.
    	Thread sendExceptionLog = new Thread("Sent UncaughtException to server") { 
    	    @Override
    	    public void run() {

    	        Writer result = new StringWriter();
    			final PrintWriter printWriter = new PrintWriter(result);
    			e.printStackTrace(printWriter);
    			String stacktrace = result.toString();
    			printWriter.close();
    			stacktrace = "Uncaught Exception:\n "+stacktrace;
    			// Any failure while writing the file is printed and swallowed, so the server
    			// report and the delegation below still happen.
    			try {
    				String fileName = getFileName(); 
 	    			File logFile=FileUtilities.getFileInUManageDownloadsDir(FileUtilities.Dir_Logs_UncaughtException, fileName);
 	    			writeToFile(stacktrace,logFile);
 	    			FileUtilities.cleanDirFromOldFiles(logFile.getParentFile(),30);
 	    			Log.w("ReportErrorToServer", "UncaughtException was writing to File:"+fileName);
    		    } catch (Exception e1){
    			    e1.printStackTrace(); 
    		    }
    		    ServicesUtilty.WriteLog(stacktrace, true, true);
    			Log.e("ReportErrorToServer", "UncaughtException was sent to server:"+ MyApp.userPreferences.getIp());
    			defaultUEH.uncaughtException(t, e);
 	    	   
    	    }  
    	  }; 
    	  sendExceptionLog.start();
    		
    }
    
    public void caughtException(Throwable e) {
    	caughtException(e, null); 
    }
    public void caughtException(final Throwable e,final String msg) {
    	Thread exceptionLog =new Thread("Sent caughtException to server") { 
    	    @Override
    	    public void run() {
    			Writer result = new StringWriter();
    			PrintWriter printWriter = new PrintWriter(result);
    			e.printStackTrace(printWriter);
    			String stacktrace = result.toString();
    			printWriter.close();
    			if(msg != null){
    				stacktrace = "Caught Exception: \n"+msg+"\n"+stacktrace;
    			}else{
    				stacktrace = "Caught Exception: \n"+stacktrace;
    			}
    			
    			// A handled exception goes to either the file or the server, never both, whereas
    			// the uncaught path does both.
    			if(sendCaughtExceptionToLog){
	   				String fileName = getFileName();
	    			File logFile=FileUtilities.getFileInUManageDownloadsDir("Logs/CaughtException", fileName);
	    			writeToFile(stacktrace, logFile);
	    			FileUtilities.cleanDirFromOldFiles(logFile.getParentFile(),15);
	    			Log.w("ReportErrorToServer", "CaughtException was writing to File:"+fileName);
	    		}else{
	    			ServicesUtilty.WriteLog(stacktrace, true, false);
	    			Log.w("ReportErrorToServer", "CaughtException was sent to server:"+ MyApp.userPreferences.getIp());
	    		}
	    		Log.w("ReportErrorToServer", e.getMessage(), e);
 	    	   
    	    }  
    	  }; 
    	  
    	 exceptionLog.start();
    	
    }
    
    public void reportWorning(final String msg) {
    	Thread reportWorning = new Thread("Report Worning to server") { 
    	    @Override
    	    public void run() {
    				String finalMsg = "Wornong : \n"+msg;
    		    	try{
    		    		String fileName = getFileName();
		    			File logFile=FileUtilities.getFileInUManageDownloadsDir("Logs/Worning", fileName);
		    			// Here old files are pruned before writing, the reverse order of the other
		    			// two paths.
		    			FileUtilities.cleanDirFromOldFiles(logFile.getParentFile(),15);
		    			writeToFile(finalMsg, logFile);
		    			Log.w("ReportErrorToServer", "Worning was writing to File:"+fileName);
    				}catch (Exception e1){
    					e1.printStackTrace();
    				}
    		    	ServicesUtilty.WriteLog(finalMsg, true, false);
    		    	Debug.printWorning("Wornong was sent to server:"+ MyApp.userPreferences.getIp());
    		    	Debug.printWorning(finalMsg);
 	    	       	Log.w("ReportErrorToServer", "Wornong was sent to server:"+ MyApp.userPreferences.getIp());
    	    }
    	  };
    	  reportWorning.start();
    }
    
    private void writeToFile(String stacktrace, File file) {
		try {
			// FileWriter without an append flag replaces any existing file of the same name.
			BufferedWriter bos = new BufferedWriter(new FileWriter(file));
			bos.write(stacktrace);
			bos.flush();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    private String getFileName() {
    		// Names have one-second resolution: two reports of the same kind in the same second
    		// share a name, and the later write replaces the earlier file.
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss"); 
			String currentDateandTime = sdf.format(new Date()); 
			return "Log_"+currentDateandTime+".txt";
	}

 	

}
