/*
 * Holds the shared date formats and the log directory, and builds the path of the log file for the
 * current day and process. The directory is created on demand.
 */
package com.belvevia.android.log;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log文件管理器
 * 
 */
public class LogFileManager
{

	/**
	 * Gives millisecond precision for each log line's timestamp.
	 */
	public final static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	public final static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");

	public static final File logDir;
	static
	{
		HandlerThread handlerThread = new HandlerThread("CLOGThread");
		handlerThread.start();
		new Handler(handlerThread.getLooper());
		logDir = new File(Environment.getExternalStorageDirectory(), "lvms/log/");
	}
	
	/**
	 * The file name joins the yyyyMMdd day and the process id, so each day and each process gets
	 * its own file. For example, pid 1234 gives CLog_<day>_1234.log.
	 */
	public static File getLogFile()
	{
		File file = new File(logDir, String.format("CLog_%s_%s.log", LogFileManager.dayFormat.format(new Date()),
				Integer.valueOf(android.os.Process.myPid())));
		File parent = file.getParentFile();
		// Creates the missing directory chain so that callers can open the file for writing
		// straight away.
		if (!parent.exists())
		{
			parent.mkdirs();
		}
		return file;
	}
}
