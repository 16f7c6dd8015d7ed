/*
 * Converts between the date text formats this app passes around (yyyy-MM-dd HH:mm:ss,
 * yyyyMMddHHmmss, yyyyMMdd and variants), builds current-time strings, and measures gaps between
 * two times. Fixed patterns live in shared static formatters, while most methods build a fresh
 * SimpleDateFormat per call. No formatter sets a zone, so every result uses the device's default
 * time zone. The current-time builders chain: getCurrentTimeInLong feeds getTime,
 * getCurrentTimeInString strips that text's separators, and the yyMMddHHmm and yyyyMMdd getters
 * cut the resulting 14-character string. Most parse failures are printed and turned into a
 * fallback value (the input text, false, null or 0) instead of being thrown.
 */
package com.privenix.cardticket.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {
	/**
	 * Not used by any method here.
	 */
	private static DateFormat format= new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Shared by dateStringConver and hourStringConver to read full timestamps before reformatting
	 * them.
	 */
	public final static SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	
	public final static SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(
			"yyyy-MM-dd");

	public final static SimpleDateFormat DATE_FORMAT_HOUR = new SimpleDateFormat(
			"HH:mm:ss");

	public final static SimpleDateFormat DATE_FORMAT_DATE_ = new SimpleDateFormat(
			"yyyyMMdd");

	/**
	 * Throwing here keeps the class static-only, failing even an instantiation made through
	 * reflection.
	 */
	private TimeUtils() {
		throw new AssertionError();
	}

	/**
	 * 转换时间格式 yyyy-MM-dd HH:mm:ss-->yyyy-MM-dd 如果异常返回原String
	 * 
	 * @param time
	 * @return
	 */
	public static String dateStringConver(String time) {

		try {
			// Text that does not begin with the full yyyy-MM-dd HH:mm:ss pattern raises
			// ParseException, and the original string is returned unchanged.
			Date date = DEFAULT_DATE_FORMAT.parse(time);
			return DATE_FORMAT_DATE.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;

	}

	public static boolean compareTime_isLittleBetween_365(String ltime, String ctime){
		// The 1L keeps the product in long arithmetic: 24*60*60*1000*365 is 31,536,000,000 ms,
		// beyond int's maximum of 2,147,483,647. Leap days are not counted, and both strings are
		// read as yyyyMMdd.
		return compareTime_(ltime, ctime, 1L*24*60*60*1000*365, "yyyyMMdd");
	}
	
	/**
	 * Returns true when ctime minus ltime is under between ms, which includes any ctime earlier
	 * than ltime (a negative gap); a parse failure leaves b false.
	 */
	private static boolean compareTime_(String ltime, String ctime, long between, String sdf){
		SimpleDateFormat SDF = new SimpleDateFormat(sdf);
		boolean b = false;
		try {
			long lt = SDF.parse(ltime.trim()).getTime();
			System.out.println("ltime1==="+lt);
			long ct = SDF.parse(ctime.trim()).getTime();
			System.out.println("cur==="+ct);
			if(ct - lt < between){ //间隔小于 between 毫秒 true
				b = true;
			}else{
				b = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return b;
		
		
	}
	
	public static boolean compareTime_isLittle(String ltime, String ctime){
		return compareTime(ltime, ctime, "yyyyMMdd");
	}
	
	/**
	 * True when ltime is at or before ctime under the given pattern; any exception, including a
	 * null argument reaching trim, yields false.
	 */
	public static boolean compareTime(String ltime, String ctime, String sdf){
		SimpleDateFormat SDF = new SimpleDateFormat(sdf);
		boolean b = false;
		try {
			long lt = SDF.parse(ltime.trim()).getTime();
			long ct = SDF.parse(ctime.trim()).getTime();
			if(lt <= ct){
				b = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return b;
		
	}
	
	/**
	 * Formats the current time with the given pattern; date stays null only if format itself
	 * throws.
	 */
	public static String getStringByFormat(String format){
		SimpleDateFormat sdf =new SimpleDateFormat(format);
		String date = null;
		try{
			date= sdf.format( new Date() );
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return date;
	}

	/**
	 * 转换时间格式 yyyy-MM-dd HH:mm:ss-->HH:mm:ss 如果异常返回原String
	 * 
	 * @param time
	 * @return
	 */
	public static String hourStringConver(String time) {
		try {
			Date date = DEFAULT_DATE_FORMAT.parse(time);
			return DATE_FORMAT_HOUR.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;

	}

	/**
	 * 将Long型的时间转换成时间字符串
	 * 
	 * @param time
	 * @return
	 */
	public static String getTime(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return (format.format(new Date(time)));
	}

	/**
	 * 获取long型时间
	 * 
	 * @return
	 */
	public static long getCurrentTimeInLong() {
		return System.currentTimeMillis();
	}

	/**
	 * 获取long型时间 后10位字符长度
	 * 
	 * @return
	 */
	public static String getCurrentTimeInLong10() {
		String str = String.valueOf(System.currentTimeMillis());
		// Keeps the last 10 digits of the millisecond count, e.g. 1712345678901 becomes
		// 2345678901, so the value repeats every 10^10 ms.
		str = str.substring(str.length() - 10, str.length());
		return str;
	}
	
	/**
	 * 毫秒时间戳后7位 + 随机数后3位，共10位字符
	 */
	public static String get10String() {
		String str = String.valueOf(System.currentTimeMillis());
		str = str.substring(str.length() - 7, str.length());
		// Three characters are cut from the end of a random int's decimal text; a negative value
		// such as -42 contributes "-42", so the result is not always all digits.
		String string = String.valueOf(new Random().nextInt());
		string = string.substring(string.length() - 3, string.length());
		return str + string;
	}

	/**
	 * 获取系统当前时间 yyyyMMddHHmmss
	 * 
	 * @return
	 */
	public static String getCurrentTimeInString() {
		// replaceAll takes regexes, but '-', ' ' and ':' are literal there, so yyyy-MM-dd HH:mm:ss
		// becomes the 14-character yyyyMMddHHmmss.
		return getTime(getCurrentTimeInLong()).replaceAll("-", "")
				.replaceAll(" ", "").replaceAll(":", "");
	}
	
	public static String getCurTime_YYMMDDHHMM(){
		String curTime = getCurrentTimeInString();
		// From yyyyMMddHHmmss, characters 2 to 11 give yyMMddHHmm (10 characters), dropping the
		// century and the seconds.
		if(curTime.length() > 12){
			return curTime.substring(2, 12);
		}
		return curTime;
	}
	
	public static String getCurTime_yyyyMMdd(){
		String curTime = getCurrentTimeInString();
		// A length above 7 guarantees the 8 characters substring(0, 8) needs for the yyyyMMdd
		// prefix.
		if(curTime.length() > 7){
			return curTime.substring(0, 8);
		}
		return curTime;
	}

	/**
	 * 获取系统当前时间 yyyy-MM-dd HH:mm:ss
	 * 
	 * @return
	 */
	public static String getCurrentTime() {
		return getTime(getCurrentTimeInLong());
	}

	/**
	 * 从请求的时间格式转换到传出的时间格式 yyyy-MM-dd HH:mm:ss -> yyyyMMddHHmmss
	 * 
	 * @param str
	 * @return
	 */
	public static String timeToTimeStr(String str) {
		return str.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
	}

	/**
	 * 从请求的时间格式转换到传出的时间格式 yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
	 * 
	 * @param str
	 * @return
	 */
	public static String timeToTime(String str) {

		// "".equals(str) is false for null, so the null test is still reached; a non-empty str
		// must hold at least 14 characters or substring throws StringIndexOutOfBoundsException.
		if ("".equals(str) || str == null) {
			return "";
		} else {
			return str.substring(0, 4) + "-" + str.substring(4, 6) + "-"
					+ str.substring(6, 8) + " " + str.substring(8, 10) + ":"
					+ str.substring(10, 12) + ":" + str.substring(12, 14);
		}
	}
	
	public static String timetotime(String str) {

		if ("".equals(str) || str == null) {
			return "";
		} else {
			// Needs at least 8 characters and renders yyyyMMdd with the Chinese year, month and
			// day markers between the parts.
			return str.substring(0, 4) + "年" + str.substring(4, 6) + "月"
					+ str.substring(6, 8) + "日";
		}
	}

	/**
	 * 判断两个时间 (yyyyMMddHHmmss) 之差是否小于 ttime 秒
	 * 
	 * @param time_new 新时间
	 * @param time_old 旧时间，为空串时返回 false
	 * @param ttime 间隔秒数
	 * @return 间隔小于 ttime 秒返回 true，解析失败返回 false
	 */
	public static boolean time_30(String time_new, String time_old, int ttime) {

		// An empty old time always gives false, before any parsing.
		if ("".equals(time_old)) {
			return false;
		} else {
			long time_new_ = 0;
			long time_old_ = 0;
			long time = 0;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date time1 = sdf.parse(time_new);
				time_new_ = time1.getTime();
				Date time2 = sdf.parse(time_old);
				time_old_ = time2.getTime();
				System.out.println("time1==" + time_new_);
				System.out.println("time2==" + time_old_);
				System.out
						.println("(time1 - time2) / 1000 ===="
								+ (time_new_ - time_old_) / 1000 + "=="
								+ "time=" + ttime);
				time = (time_new_ - time_old_) / 1000;
			} catch (ParseException e) {
				e.printStackTrace();
				return false;
			}

			// Example: time_new ending 000130 and time_old ending 000100 with equal prefixes give
			// 30 s; ttime 30 returns false, ttime 31 true. A time_old later than time_new gives a
			// negative gap and so true.
			if (time >= ttime) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * 比较两个日期大小，返回两个日期之间的秒数
	 * 
	 * @param first
	 *            第一个日期
	 * @param second
	 *            第二个日期
	 * @return 返回两个日期之间的秒数
	 */
	public static int getTimeDelta(Date first, Date second) {
		long time_first = first.getTime();
		long time_second = second.getTime();
		long delta = (time_first - time_second) / 1000;
		// Both branches give the absolute value; gaps over Integer.MAX_VALUE seconds (about 68
		// years) wrap when cast to int.
		return delta > 0 ? (int) delta : (int) Math.abs(delta);
	}
	
	/**
	 * 比较两个日期大小，返回两个日期之间的秒数
	 * 
	 * @param first
	 *            第一个日期 日期格式 yyyy-MM-dd HH:mm:ss
	 * @param second
	 *            第二个日期 日期格式 yyyy-MM-dd HH:mm:ss
	 * @return 返回两个日期之间的秒数
	 */
	public static int getTimeDelta(String first, String second) {
		// parseDateByPattern returns null on failure, and the Date overload then throws
		// NullPointerException at getTime.
		Date date_first = parseDateByPattern(first, "yyyy-MM-dd HH:mm:ss");
		Date date_second = parseDateByPattern(second, "yyyy-MM-dd HH:mm:ss");
		return getTimeDelta(date_first, date_second);
	}
	
	/**
	 * 根据格式转换字符串为Date
	 * 
	 * @param source
	 *            日期字符串
	 * @param pattern
	 *            日期字符串的格式
	 * @return 返回转换后的日期，如果转换发生异常，返回null
	 */
	public static Date parseDateByPattern(String source, String pattern) {
		Date returnDate = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		try {
			returnDate = dateFormat.parse(source);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return returnDate;
	}

	/**
	 * 两个时间 (yyyyMMddHHmmss) 之差，单位毫秒，解析失败返回 0
	 * 
	 * @param time_new 新时间
	 * @param time_old 旧时间
	 * @return time_new - time_old 的毫秒数
	 */
	public static long time_dif(String time_new, String time_old) {

			long time = 0;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date time1 = sdf.parse(time_new);
				long time_new_ = time1.getTime();
				Date time2 = sdf.parse(time_old);
				long time_old_ = time2.getTime();
				// Signed result; a parse failure also returns 0, the same as two equal times.
				time = (time_new_ - time_old_);
			} catch (ParseException e) {
				e.printStackTrace();
				return 0;
			}
		return time;
	}
	
	public static void main(String[] args){
		long currentTime =  getCurrentTimeInLong();
		System.out.println("---->>"+currentTime);
		
		// The 1970 string is parsed in the default zone, so the printed seconds equal epoch
		// seconds shifted by the zone offset.
		int timeDelta = getTimeDelta(getCurrentTime(), "1970-01-01 00:00:00");
		String s = String.valueOf(timeDelta);
		
		System.out.println(""+timeDelta);
		
	}
	
}
