/*
 * Appends one formatted line to the current log file and then closes the writer. Any error while
 * writing is printed and not rethrown.
 */
package com.belvevia.android.log;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 写日志文件任务。
 * 
 */
class LogWriteTask implements Runnable
{
	@Override
	public final void run()
	{
		SimpleDateFormat timeFormat = LogFileManager.timeFormat;
		PrintWriter writer = null;
		try
		{
			// The true flag opens the file in append mode, so earlier lines in the same day's file
			// are kept.
			writer = new PrintWriter(new FileWriter(LogFileManager.getLogFile(), true));
			String logger = "";
			writer.println(String.format("%s %s-%s/%s %s/%s %s", LogFileManager.timeFormat.format(new Date()),
					Integer.valueOf(android.os.Process.myPid()), Integer.valueOf(android.os.Process.myUid()), "?", "UNKNOWN", null, logger));
		}catch(Throwable e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The writer stays null if opening the file failed, so only an opened writer gets
			// closed.
			if(null != writer)
			{
				try
				{
					writer.close();
				}
				catch (Throwable e)
				{
				}
			}
		}
	}
}
